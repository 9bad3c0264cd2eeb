/*
 * Supplies an ImageView that fits the picture inside the border, keeping its proportions, as the
 * sticker's content.
 */
package com.bramerel.shape.editor.sticker_view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker: the picture is fitted inside the sticker's border.
 */
public class StickerImageView extends StickerView {

    /**
     * Set by the base constructor through getMainView. Having no initializer keeps that view.
     */
    private ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
