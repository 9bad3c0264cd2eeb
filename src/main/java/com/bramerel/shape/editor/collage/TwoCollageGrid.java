package com.bramerel.shape.editor.collage;

import com.photoeditor.applex.g.R;

/**
 * Lists the eight two-photo collage layouts. A tap asks the gallery for up to two photos, then
 * starts TwoCollageFrame.
 */
public class TwoCollageGrid extends FourCollageGrid {
    {
        mThumbIds = new Integer[]{
                R.drawable.thumb_collage_2_1,
                R.drawable.thumb_collage_2_2,
                R.drawable.thumb_collage_2_3,
                R.drawable.thumb_collage_2_4,
                R.drawable.thumb_collage_2_5,
                R.drawable.thumb_collage_2_6,
                R.drawable.thumb_collage_2_7,
                R.drawable.thumb_collage_2_8};
        LayoutGrid = R.layout.collage_grid_two;
        Title = "Two Frame";
        PhotoCount = 2;
        FrameClass = TwoCollageFrame.class;
    }
}
