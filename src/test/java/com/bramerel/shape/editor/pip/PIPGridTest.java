package com.bramerel.shape.editor.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.shape.editor.EditorScreens;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.TextFormatActivitypip;
import com.bramerel.shape.editor.sticker_view.StickerImageView;
import com.bramerel.shape.editor.sticker_view.StickerTextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPGridTest {

    private PIPGrid grid;

    private PIPFrame openFrame() throws Exception {
        grid = Robolectric.buildActivity(PIPGrid.class).setup().get();
        Intent intent = EditorScreens.pickTemplateAndPhoto(grid, 3);
        assertEquals(PIPFrame.class.getName(), intent.getComponent().getClassName());
        final PIPFrame frame = Robolectric.buildActivity(PIPFrame.class, intent).setup().get();
        final SubsamplingScaleImageView photo = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main);
        EditorScreens.waitUntil(frame, () -> photo.isImageLoaded()
                && frame.findViewById(R.id.processLout).getVisibility() == View.GONE);
        return frame;
    }

    @Test
    public void templateAndPhotoOpenTheFrameWithThePhoto() throws Exception {
        PIPFrame frame = openFrame();
        Bitmap shown = EditorScreens.draw(frame.findViewById(R.id.img_main));
        assertTrue(EditorScreens.isPhoto(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        // the tapped thumbnail has the colour of the frame it opens
        View border = (View) frame.findViewById(R.id.img_main).getParent();
        assertEquals(BitmapFactory.decodeResource(grid.getResources(), grid.mThumbIds[3]).getPixel(0, 0),
                ((ColorDrawable) border.getBackground()).getColor());
    }

    @Test
    public void stickerAndTextAreSavedAndShared() throws Exception {
        final PIPFrame frame = openFrame();
        frame.findViewById(R.id.card_view_unselect1).performClick();
        EditorScreens.clickItem(frame.findViewById(R.id.gridviewForBOSTCatagory), 0);
        EditorScreens.clickItem(frame.findViewById(R.id.gridviewForBOSTItem), 0);
        final ViewGroup stickers = (ViewGroup) frame.findViewById(R.id.StickerLayout);
        assertTrue(stickers.getChildAt(0) instanceof StickerImageView);

        frame.findViewById(R.id.card_view_unselect2).performClick();
        EditorScreens.waitUntil(frame, () -> shadowOf(frame).peekNextStartedActivityForResult() != null);
        Intent textScreen = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivitypip.class.getName(), textScreen.getComponent().getClassName());
        shadowOf(frame).receiveResult(textScreen, Activity.RESULT_OK,
                new Intent().putExtra("Text", "Hello").putExtra("Color", Color.BLUE));
        ViewGroup texts = (ViewGroup) frame.findViewById(R.id.TextLayout);
        assertTrue(texts.getChildAt(0) instanceof StickerTextView);

        shadowOf(frame).clickMenuItem(R.id.save);
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertTrue(saved.getPath().contains("/Pictures/Edited Images/AP_"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(frame.findViewById(R.id.rlout_full_img).getWidth(), jpeg.getWidth());
        assertTrue(frame.isFinishing());
    }
}
