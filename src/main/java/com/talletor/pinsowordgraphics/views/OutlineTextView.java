/*
 * Adds stacked shadows and an outline stroke to a TextView by redrawing the same text several
 * times with one shared paint object. The setters only store values and call invalidate, and
 * onDraw reads them on the next frame. onDraw runs one pass per shadow, then a stroke pass only if
 * the width is positive, then a final plain pass. It restores the paint's state between passes so
 * that the last pass draws normally.
 */
package com.talletor.pinsowordgraphics.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that draws its shadows, then an outline in the stroke color, then the text itself.
 * Each is drawn by TextView's own onDraw with the paint changed for that pass, so the paint's
 * shader and mask filter apply to all of them.
 */
public class OutlineTextView extends TextView {
    /**
     * Shadows are drawn in insertion order, so a later shadow paints over earlier ones; the list
     * only grows until clearShadows is called.
     */
    private final List<Shadow> shadows = new ArrayList<>();
    /**
     * A width of 0 or less skips the stroke pass entirely.
     */
    private float strokeWidth;
    private int strokeColor;

    public OutlineTextView(Context context) {
        super(context);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public void clearShadows() {
        shadows.clear();
        invalidate();
    }

    /**
     * Adds a shadow to those drawn; clearShadows removes them all.
     */
    public void setShadow(float radius, float dx, float dy, int color) {
        shadows.add(new Shadow(radius, dx, dy, color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        for (Shadow shadow : shadows) {
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            // Each shadow costs a full redraw of the text, so n shadows mean n extra draws per
            // frame.
            super.onDraw(canvas);
        }
        // Clearing here keeps the last shadow from being repeated under the stroke pass and the
        // final text pass.
        paint.clearShadowLayer();
        if (strokeWidth > 0) {
            // SRC_IN keeps the glyphs' coverage and paints it in the stroke color, whatever the
            // text color or shader.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            // The final pass uses the same paint, so without this reset the text body would draw
            // hollow and in the stroke color.
            paint.setStyle(Paint.Style.FILL);
            paint.setColorFilter(null);
        }
        super.onDraw(canvas);
    }

    private static class Shadow {
        final float radius;
        final float dx;
        final float dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
