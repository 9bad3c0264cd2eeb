/*
 * Checks ColorPickerDialog's buttons. OK must report the initial colour to the listener, which
 * adds it to a shared list, while Cancel must close the dialog and add nothing.
 */
package com.bramerel.sticker.applex.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    @Test
    public void okReturnsTheWheelsColourAndCancelReturnsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ColorPickerDialog dialog = new ColorPickerDialog(activity, Color.BLUE, picked::add);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets any work posted by the click run before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(Color.BLUE), picked.get(0));

        ColorPickerDialog cancelled = new ColorPickerDialog(activity, Color.RED, picked::add);
        cancelled.show();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The list is shared by both dialogs, so a size of 1 means only the OK result of the first
        // dialog was recorded.
        assertEquals(1, picked.size());
        assertFalse(cancelled.isShowing());
    }
}
