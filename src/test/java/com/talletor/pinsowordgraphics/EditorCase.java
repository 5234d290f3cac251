/*
 * Shared base of the editor's Robolectric tests, run with native graphics so that drawn pixels are
 * real. start launches the app through Launcher.launch and keeps the activity in editor. The other
 * helpers act on that activity and on the latest dialog, and each idles the main looper afterwards
 * so posted work finishes before the test asserts. touch builds multi-pointer MotionEvents and
 * remembers the down time across calls, so a gesture must begin with an ACTION_DOWN sent through
 * this helper.
 */
package com.talletor.pinsowordgraphics;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the editor as its user does: started from the launcher, then clicks, picks, seek bars
 * and touches on its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorCase {
    AugsTextActivity editor;
    /**
     * Set by each ACTION_DOWN and reused by the later events, since all events of one gesture
     * share their down time.
     */
    private long downTime;

    /**
     * Starts the editor and answers its first dialog with OK and the text, unless it is null.
     */
    AugsTextActivity start(String firstText) throws Exception {
        // The cast fails if the manifest's launcher activity is not AugsTextActivity.
        editor = (AugsTextActivity) Launcher.launch();
        if (firstText != null) {
            answer(firstText);
        }
        return editor;
    }

    static void idle() {
        // Runs the tasks already due on the main looper; delayed tasks stay queued until the clock
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void answer(String text) {
        ((EditText) dialog().findViewById(R.id.userInputDialog)).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    void pick(int id, int position) {
        AdapterView<?> view = editor.findViewById(id);
        // A fresh row view is built from the adapter, and the position also serves as the id,
        // matching PositionAdapter.getItemId.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle();
    }

    void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
        idle();
    }

    /**
     * The window point at (x, y) in the view's own coordinates.
     */
    static float[] at(View view, float x, float y) {
        int[] location = new int[2];
        // Window coordinates are what the activity's dispatchTouchEvent expects, so touch takes
        // these points as they are.
        view.getLocationInWindow(location);
        return new float[]{location[0] + x, location[1] + y};
    }

    /**
     * Sends the editor's window one touch event with a pointer at each window point given. A
     * point's third value, if any, is its pointer id; otherwise the id is its index.
     */
    void touch(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Explicit ids let a test keep a pointer's identity when an earlier pointer is left
            // out of an event.
            properties[i].id = points[i].length > 2 ? (int) points[i][2] : i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // For a pointer action on an index other than 0, the caller must already have shifted the
        // index into action; the other arguments are neutral values.
        editor.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        idle();
    }

    void tap(float[] point) {
        touch(MotionEvent.ACTION_DOWN, point);
        touch(MotionEvent.ACTION_UP, point);
    }

    static Bitmap draw(View view) {
        // Needs a laid-out view, because a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * How many pixels of the bitmap show this color, at any alpha but 0.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // pixel >>> 24 is the alpha, and colours match on RGB only, so a half-transparent
                // 0x80FFFFFF counts as Color.WHITE.
                n += pixel >>> 24 != 0 && (pixel & 0xFFFFFF) == (color & 0xFFFFFF) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Touches the middle of the view's pixel (x, y) and returns the color drawn there before.
     */
    int touchColor(int id, int x, int y) {
        View view = editor.findViewById(id);
        // The colour is read before the tap, so it is the picker as it was drawn before any
        // change.
        int color = draw(view).getPixel(x, y);
        // Adding 0.5 aims at the pixel's centre, so rounding in the touch path still lands on (x,
        // y).
        tap(at(view, x + 0.5F, y + 0.5F));
        return color;
    }
}
