/*
 * Fixes GradientColorAdapter's count at five, so each swatch uses the first five colors of its
 * row.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;

/**
 * A swatch for each row of colors, made of all five colors of the row.
 */
public class GradientAdapter extends GradientColorAdapter {
    public GradientAdapter(Context context, int[][] colors) {
        super(context, colors, 5);
    }
}
