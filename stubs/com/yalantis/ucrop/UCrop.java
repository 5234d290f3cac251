// Stand-in for the uCrop library, which no registry here serves: it starts
// CropActivity, which crops the picture to the asked aspect and answers under request code 69.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String INPUT = "com.yalantis.ucrop.InputUri";
    static final String OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String ERROR = "com.yalantis.ucrop.Error";
    static final String ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String COLOR = "com.yalantis.ucrop.Color";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(INPUT, source).putExtra(OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Carries only the background color, whereas the library's Options bundle also carries
     * compression, toolbar and gesture settings into the crop screen.
     */
    public UCrop withOptions(Options options) {
        cropIntent.putExtra(COLOR, options.color);
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(ASPECT_X, x).putExtra(ASPECT_Y, y);
        return this;
    }

    public void start(Activity activity) {
        // Starts this crop activity, whereas the library starts its own interactive UCropActivity
        // under the same request code.
        activity.startActivityForResult(cropIntent.setClass(activity, CropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(ERROR);
    }

    public static class Options {
        int color;

        /**
         * The crop screen's background color.
         */
        public void setRootViewBackgroundColor(int color) {
            this.color = color;
        }
    }
}
