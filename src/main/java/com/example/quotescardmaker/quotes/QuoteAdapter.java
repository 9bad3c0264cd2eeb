/*
 * Fills each grid cell from a Quote: the Quote's file name goes into the view with id text, and
 * its bitmap into the view with id image. Both ids must exist in the layout passed in.
 */
package com.example.quotescardmaker.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import java.util.ArrayList;

/**
 * Grid of saved cards: each cell shows the card's picture and its file name.
 */
public class QuoteAdapter extends ArrayAdapter<Quote>
{
    private int layoutResourceId;

    public QuoteAdapter(Context context, int layoutResourceId, ArrayList<Quote> items)
    {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null) {
            // A recycled cell is reused; a new one is inflated with attachToRoot false, because
            // the grid attaches it.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        Quote item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getFileName());
        ((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getBitmap());
        return row;
    }
}
