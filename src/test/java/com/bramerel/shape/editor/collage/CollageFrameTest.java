package com.bramerel.shape.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.bramerel.shape.editor.ShareActivitySingleee;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFrameTest {

    @Test
    public void eachGridOpensItsFrameWithThePickedPhotosAndSavesThemForSharing() throws Exception {
        Class<?>[][] kinds = {
                {OneCollageGrid.class, OneCollageFrame.class}, {TwoCollageGrid.class, TwoCollageFrame.class},
                {ThreeCollageGrid.class, ThreeCollageFrame.class}, {FourCollageGrid.class, FourCollageFrame.class},
                {FiveCollageGrid.class, FiveCollageFrame.class}, {SixCollageGrid.class, SixCollageFrame.class}};
        for (int n = 1; n <= 6; n++) {
            @SuppressWarnings("unchecked")
            Activity frame = CollageSteps.openFrame((Class<? extends Activity>) kinds[n - 1][0], 8 - n, n);
            assertEquals(kinds[n - 1][1], frame.getClass());
            Bitmap saved = CollageSteps.save(frame);
            for (int i = 0; i < n; i++) {
                View slot = CollageSteps.slot(frame, i);
                assertEquals(View.VISIBLE, slot.getVisibility());
                int colour = CollageSteps.colourAt(saved, frame, slot);
                assertTrue(n + " photos, slot " + i + ": " + Integer.toHexString(colour), CollageSteps.near(CollageSteps.COLOURS[i], colour));
            }
        }
    }

    @Test
    public void changingASlotShowsTheNewlyPickedPhoto() throws Exception {
        CollageSteps.photos(2);
        final Activity frame = CollageSteps.openFrame(OneCollageGrid.class, 7, 1);
        final SubsamplingScaleImageView slot = CollageSteps.slot(frame, 0);
        CollageSteps.longPress(slot, 1);
        CollageSteps.pick(1);
        CollageSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                CollageSteps.draw(frame);
                return slot.isImageLoaded();
            }
        });
        assertTrue(CollageSteps.near(CollageSteps.COLOURS[1], CollageSteps.colourAt(CollageSteps.save(frame), frame, slot)));
    }

    @Test
    public void removingASlotBringsBackItsPicker() throws Exception {
        Activity frame = CollageSteps.openFrame(TwoCollageGrid.class, 0, 2);
        assertEquals("حذف", CollageSteps.longPress(CollageSteps.slot(frame, 1), 2));
        assertEquals(View.GONE, CollageSteps.slot(frame, 1).getVisibility());
        assertEquals(View.VISIBLE, frame.findViewById(CollageSteps.id(frame, "img_main_select2")).getVisibility());
        assertEquals(View.VISIBLE, CollageSteps.slot(frame, 0).getVisibility());
    }

    @Test
    public void rotatingASlotTurnsItsPhotoAQuarter() throws Exception {
        Activity frame = CollageSteps.openFrame(SixCollageGrid.class, 2, 6);
        CollageSteps.longPress(CollageSteps.slot(frame, 3), 4);
        assertEquals(90, CollageSteps.slot(frame, 3).getOrientation());
        assertEquals(0, CollageSteps.slot(frame, 2).getOrientation());
    }

    @Test
    public void savingFromTheBackDialogWritesTheCollageAndOffersToShareIt() throws Exception {
        Activity frame = CollageSteps.openFrame(FiveCollageGrid.class, 1, 5);
        frame.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio").listFiles();
        assertEquals(1, saved.length);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("ImagePath"));
    }
}
