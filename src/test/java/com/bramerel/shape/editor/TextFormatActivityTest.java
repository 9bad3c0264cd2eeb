/*
 * Robolectric tests for the text screens. The first test fills in the text, colour and font
 * dialogs in turn, saves, and checks the extras of the result intent. The second test saves each
 * of three screen variants untouched and starts that same variant again from its own result.
 * colorWheel finds the colour wheel inside a dialog by walking its view tree.
 */
package com.bramerel.shape.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.sticker.applex.a.ColorWheelView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextFormatActivityTest {

    @Test
    public void textScreenReturnsTypedTextPickedColourAndFont() {
        TextFormatActivity activity = Robolectric.buildActivity(TextFormatActivity.class,
                new Intent().putExtra("Text", "old")).setup().get();

        activity.findViewById(R.id.txt_format).performClick();
        AlertDialog textDialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) textDialog.findViewById(R.id.add_txt);
        // The entry dialog is prefilled from the "Text" extra.
        assertEquals("old", input.getText().toString());
        input.setText("Hello");
        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the dialog click before the next panel opens.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.lout_txt_color).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog colorDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wheel is found by type because the dialog exposes no id for it here; setColor picks
        // the colour before the positive button is pressed.
        colorWheel(colorDialog.getWindow().getDecorView()).setColor(Color.RED);
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.lout_txt_font).performClick();
        ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_style);
        // List position 2 maps to "font/font3.ttf", a file number one above the position.
        fonts.performItemClick(null, 2, 2);

        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello", result.getStringExtra("Text"));
        assertEquals(Color.RED, result.getIntExtra("Color", 0));
        assertEquals("font/font3.ttf", result.getStringExtra("Font"));
    }

    @Test
    public void aResultSavedWithoutAFontOpensTheTextScreensAgain() {
        // Each variant is saved without a font being picked. Its result intent then serves as the
        // start intent, so the result must carry "Text" in the form the screen reads.
        for (Class<? extends Activity> screen : Arrays.asList(TextFormatActivity.class, TextFormatActivityboresh.class, TextFormatActivitypip.class)) {
            Activity first = Robolectric.buildActivity(screen, new Intent().putExtra("Text", "Hi")).setup().get();
            shadowOf(first).clickMenuItem(R.id.action_save);
            Activity again = Robolectric.buildActivity(screen, shadowOf(first).getResultIntent()).setup().get();
            assertEquals("Hi", ((TextView) again.findViewById(R.id.txt_format)).getText().toString());
        }
    }

    /**
     * Depth-first search in child order that returns the first ColorWheelView found, or null when
     * the tree has none.
     */
    private static ColorWheelView colorWheel(View view) {
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorWheelView wheel = colorWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }
}
