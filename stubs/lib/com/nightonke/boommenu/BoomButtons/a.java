// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One opened sub-button, under the name the obfuscated callers use: the builder's icon and text,
 * as a circle (icon above the text) or as a wide bar (icon left of the text).
 */
public class a extends TextView {

    public a(Context context, BoomButtonBuilder builder, boolean circle) {
        super(context);
        setText(builder.text);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
        setCompoundDrawablePadding(8);
        if (builder.imageRes != 0) {
            if (circle) {
                setCompoundDrawablesWithIntrinsicBounds(0, builder.imageRes, 0, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(builder.imageRes, 0, 0, 0);
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(255, 87, 34));
        if (circle) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setCornerRadius(12);
        }
        setBackground(background);
    }
}
