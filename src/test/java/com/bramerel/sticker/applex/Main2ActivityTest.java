/*
 * Checks the eraser picture list. Two 40 px single-colour PNGs written under Pictures/Eraser must
 * give the grid two items. Tapping the second starts ViewImage, whose name label, shown image and
 * filename extra are checked against each other.
 */
package com.bramerel.sticker.applex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest {

    @Test
    public void listsTheEraserPicturesAndShowsTheTappedOne() throws Exception {
        StickerTestFiles.eraserPicture("a.png", Color.RED);
        StickerTestFiles.eraserPicture("b.png", Color.BLUE);
        Main2Activity list = Robolectric.buildActivity(Main2Activity.class).setup().visible().get();
        GridView grid = (GridView) list.findViewById(R.id.gridview02);
        assertEquals(2, grid.getAdapter().getCount());

        // Which file sits at index 1 depends on the listing order, so the colour is checked
        // against whichever name the viewer shows, and that name must equal element 1 of the
        // filename array extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        ViewImage view = Robolectric.buildActivity(ViewImage.class, next).setup().get();
        String name = ((TextView) view.findViewById(R.id.imagetext)).getText().toString();
        int shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.full_image_view)).getDrawable()).getBitmap().getPixel(1, 1);
        assertEquals(name.equals("a.png") ? Color.RED : Color.BLUE, shown);
        assertEquals(next.getStringArrayExtra("filename")[1], name);
    }
}
