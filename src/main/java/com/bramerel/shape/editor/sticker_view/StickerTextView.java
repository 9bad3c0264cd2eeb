/*
 * Uses a centred TextView as the sticker content, with uniform auto-size between 8 and 200 sp. The
 * setters change its text, colour and font.
 */
package com.bramerel.shape.editor.sticker_view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A text sticker: the text grows and shrinks with the sticker's size.
 */
public class StickerTextView extends StickerView {

    /**
     * Created when the base constructor calls getMainView. With no initializer here, that view is
     * kept.
     */
    private TextView textView;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(40);
            // Uniform auto-size fits the text to the view in 1 sp steps, so resizing the sticker
            // resizes the text.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Sets the font from an asset path such as "font/font2.ttf". */
    public void setTextFamily(String assetPath) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }
}
