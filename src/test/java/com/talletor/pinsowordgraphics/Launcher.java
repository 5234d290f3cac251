/*
 * Plays the device launcher in tests. launch finds the package's launch intent, loads the activity
 * class it names, runs the activity through setup and idles the main looper. The start test
 * combines launch and writeScreen to save a PNG of the screen, and EditorCase reuses launch to get
 * the editor.
 */
package com.talletor.pinsowordgraphics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the activity that the manifest names as launcher, as the device's
 * launcher would, and writes what its screen shows, an open dialog included, to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        writeScreen(launch(), new File("target/screenshot.png"));
    }

    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared as launcher, and the
        // next line then fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate and resume and makes the activity visible, so its
        // views are laid out before any drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the work posted during start-up, so the screen and any dialog exist when the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void writeScreen(Activity activity, File file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Only the latest dialog is drawn; an older dialog that is still showing is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Darkens the screen drawing beneath the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 1080-wide screen and an 800-wide dialog give an x offset of
            // 140.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2.0F,
                    (screen.getHeight() - window.getHeight()) / 2.0F);
            window.draw(canvas);
        }
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
