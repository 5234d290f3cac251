/*
 * Lists each text size as a centred white label that shows the number, built through
 * PositionAdapter.label.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each text size as its number.
 */
public class SizeAdapter extends PositionAdapter {
    private final int[] sizes;

    public SizeAdapter(Context context, int[] sizes) {
        super(context, sizes.length);
        this.sizes = sizes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // String concatenation turns the int into its decimal text, so 24 shows as "24".
        return label(convertView, "" + sizes[position]);
    }
}
