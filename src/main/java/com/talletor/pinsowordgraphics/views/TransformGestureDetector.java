/*
 * Callers pass each MotionEvent to onTouchEvent. While at least two pointers are down, it updates
 * the focus, the span vector and the span length, and it reports the begin and each later move to
 * the listener. The listener reads these values back through the getters during its callbacks.
 * baseSpan is reset on begin and whenever onTransform returns true, and getScaleFactor measures
 * from it. A single RotationVector is reused and overwritten on every event.
 */
package com.talletor.pinsowordgraphics.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the first two pointers on a view: their focus (the midpoint), their span vector (from
 * the first pointer to the second) and how the span's length changes. A transform begins when a
 * second pointer goes down and ends when a pointer lifts.
 */
public class TransformGestureDetector {
    /**
     * The default callbacks accept every begin and never reset the base, so a subclass overrides
     * only what it needs.
     */
    public static class TransformGestureListener {
        /**
         * Returning false declines the transform, and no onTransform calls follow.
         */
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            return true;
        }

        /**
         * Returning true makes this event the base that the next scale factor is measured from;
         * false keeps the earlier base.
         */
        public boolean onTransform(View view, TransformGestureDetector detector) {
            return false;
        }
    }

    private final TransformGestureListener listener;
    private final RotationVector currentSpanVector = new RotationVector();
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private float currentSpan;
    private float baseSpan;

    public TransformGestureDetector(TransformGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Any pointer lifting ends the transform, even when two of three pointers stay down; a new
        // transform needs another ACTION_POINTER_DOWN.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
        } else if (event.getPointerCount() >= 2) {
            // Only pointer indexes 0 and 1 are used, so further pointers never move the focus or
            // change the span.
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
            currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            currentSpan = currentSpanVector.length();
            // The begin check runs on every POINTER_DOWN while no transform is in progress, so a
            // declined begin is offered again when another pointer goes down.
            if (action == MotionEvent.ACTION_POINTER_DOWN && !inProgress) {
                baseSpan = currentSpan;
                inProgress = listener.onTransformBegin(view, this);
            } else if (action == MotionEvent.ACTION_MOVE && inProgress
                    && listener.onTransform(view, this)) {
                baseSpan = currentSpan;
            }
        }
        // True on the accepted begin event and on every move while the transform runs; false once
        // a pointer lifts.
        return inProgress;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public RotationVector getCurrentSpanVector() {
        // The same instance is returned every time and the next event overwrites it, so a caller
        // that needs it later must copy it.
        return currentSpanVector;
    }

    /**
     * The span's length now over its length at the base event; 1 when the base span is 0.
     */
    public float getScaleFactor() {
        return baseSpan > 0 ? currentSpan / baseSpan : 1.0F;
    }
}
