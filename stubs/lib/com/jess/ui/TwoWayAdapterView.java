// Stand-in for the TwoWayGridView library (com.jess.ui), which no registry serves.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * Base of the item views under its plain name, with its own click listener type.
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends a<T> {

    public interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new c() {
            @Override
            public void onItemClick(a<?> parent, View view, int position, long id) {
                listener.onItemClick(TwoWayAdapterView.this, view, position, id);
            }
        });
    }
}
