/*
 * Gives each typeface position an "Abc" label, built by PositionAdapter.label and then set to the
 * typeface at the same index.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A sample of each typeface, in array order; a null typeface shows the default one.
 */
public class FontAdapter extends PositionAdapter {
    private final Typeface[] fonts;

    public FontAdapter(Context context, Typeface[] fonts) {
        // The item count comes from the array length, and the array is kept rather than copied, so
        // replacing its entries changes later rows.
        super(context, fonts.length);
        this.fonts = fonts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = label(convertView, "Abc");
        sample.setTypeface(fonts[position]);
        return sample;
    }
}
