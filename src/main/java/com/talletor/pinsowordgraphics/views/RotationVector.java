/*
 * Adds to PointF one static helper that compares the directions of two vectors.
 */
package com.talletor.pinsowordgraphics.views;

import android.graphics.PointF;

/**
 * A vector in a view's coordinates, such as the span from one finger to another.
 */
public class RotationVector extends PointF {
    /**
     * The angle in degrees that turns from onto to, in (-360, 360). With y growing downwards a
     * positive angle turns clockwise on screen, as View.setRotation does.
     */
    public static float getAngle(RotationVector from, RotationVector to) {
        // The difference is not wrapped: from at 170 degrees and to at -170 gives -340, not 20.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
