/*
 * Supplies the shared parts of the package's adapters: a fixed item count given at construction,
 * the position itself as both item and id, and a label helper that subclasses call from getView.
 */
package com.talletor.pinsowordgraphics.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Base of the adapters: one item per position, and the item is its position.
 */
abstract class PositionAdapter extends BaseAdapter {
    /**
     * Package-visible so that subclasses can build new views with it when there is no view to
     * reuse.
     */
    final Context context;
    private final int count;

    PositionAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, so callers get an Integer rather than the array element
        // behind that row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A white, centred label, reusing convertView when it is one.
     */
    TextView label(View convertView, String text) {
        // A convertView of any other type is dropped and a new TextView is built, so a view reused
        // from another kind of row is never cast wrongly.
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        label.setText(text);
        label.setTextSize(20.0F);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 8, 0, 8);
        return label;
    }
}
