/*
 * Turns each row of a color table into a left-to-right gradient swatch in an ImageView, reusing
 * convertView when it is already an ImageView.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * A swatch for each row of colors, made of the row's first colorCount colors.
 */
public class GradientColorAdapter extends PositionAdapter {
    private final int[][] colors;
    private final int colorCount;

    public GradientColorAdapter(Context context, int[][] colors, int colorCount) {
        super(context, colors.length);
        this.colors = colors;
        this.colorCount = colorCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradientDrawable swatch = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                Arrays.copyOf(colors[position], colorCount));
        // The 80 by 48 size becomes the drawable's intrinsic size, which the ImageView measures
        // itself from.
        swatch.setSize(80, 48);
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageDrawable(swatch);
        return view;
    }
}
