// Stand-in for the TwoWayGridView library (com.jess.ui), which no registry serves.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Base of the item views, under the short name its callers use: holds the item click
 * listener.
 */
public abstract class a<T extends Adapter> extends HorizontalScrollView {

    public interface c {
        void onItemClick(a<?> parent, View view, int position, long id);
    }

    private c onItemClickListener;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(c listener) {
        onItemClickListener = listener;
    }

    void performItemClick(View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position, id);
        }
    }
}
