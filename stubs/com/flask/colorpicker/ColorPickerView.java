// Stand-in for the flask color picker library: a color wheel, hue around the centre and
// saturation out from it. A touch on the wheel gives each listener the color under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private Bitmap wheel;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * The opaque color drawn at (x, y), or transparent outside the wheel.
     */
    private int colorAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0F;
        float dx = x - getWidth() / 2.0F;
        float dy = y - getHeight() / 2.0F;
        double distance = Math.hypot(dx, dy);
        if (distance > radius) {
            return Color.TRANSPARENT;
        }
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0);
        return Color.HSVToColor(new float[]{hue, (float) (distance / radius), 1.0F});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x + 0.5F, y + 0.5F);
            }
        }
        wheel = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheel != null) {
            canvas.drawBitmap(wheel, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on every touch action with the exact pixel's color. The library instead moves its
        // selection to the nearest drawn color dot and tells selected listeners when the finger
        // lifts.
        int color = colorAt(event.getX(), event.getY());
        if (color != Color.TRANSPARENT) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
