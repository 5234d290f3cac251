/*
 * Shows each drawable resource at its position in an ImageView, reusing convertView when it is an
 * ImageView and padding every side by 4 pixels.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Each drawable at its own size. The view gets no layout params of its own, so GridView and
 * Gallery each give it theirs.
 */
public class ImageAdapter extends PositionAdapter {
    private final int[] drawableIds;

    public ImageAdapter(Context context, int[] drawableIds) {
        super(context, drawableIds.length);
        this.drawableIds = drawableIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Padding is set again on every bind, so a reused view never keeps padding that was set on
        // it elsewhere.
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(drawableIds[position]);
        return view;
    }
}
