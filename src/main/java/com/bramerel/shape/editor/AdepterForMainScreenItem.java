package com.bramerel.shape.editor;

import android.content.Context;

/**
 * The main screen's menu items: a title and an icon for each. The home screen and the quotes
 * maker build it; nothing shows it yet.
 */
public class AdepterForMainScreenItem {

    private Context context;
    private String[] titles;
    private Integer[] icons;

    public AdepterForMainScreenItem(Context context, String[] titles, Integer[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }
}
