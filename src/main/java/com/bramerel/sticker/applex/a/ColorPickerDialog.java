/*
 * Alert dialog that hosts a ColorWheelView set to an initial color, with OK and Cancel buttons.
 * Both buttons share one click listener. OK reads the wheel's current color and passes it to the
 * caller's ColorListener, and Cancel dismisses the dialog.
 */
package com.bramerel.sticker.applex.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Dialog box for color picking
 */
public class ColorPickerDialog extends AlertDialog {

    /**
     * Receives the opaque color int that the wheel builds from its HSV state.
     */
    public interface ColorListener {
        void onColorSelected(int color);
    }

    private final ColorListener listener;
    private ColorWheelView colorWheel;

    private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                int color = colorWheel.getColor();
                // The caller is notified only for the positive button; cancelling reports nothing.
                listener.onColorSelected(color);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
           }
        }
    };

    public ColorPickerDialog(Context context, int initialColor, ColorListener listener) {
        super(context);

        this.listener = listener;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT plus centring lets the wheel's onMeasure choose a square size from the
        // space the dialog offers.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorWheel = new ColorWheelView(context);
        // Set before layout; the wheel stores the color as HSV at once and shows it on its first
        // draw.
        colorWheel.setColor(initialColor);
        layout.addView(colorWheel, lp);

        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);

        setView(layout);
    }
}
