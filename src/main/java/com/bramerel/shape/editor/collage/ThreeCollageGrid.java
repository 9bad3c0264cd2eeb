package com.bramerel.shape.editor.collage;

import com.photoeditor.applex.g.R;

/**
 * Lists the eight three-photo collage layouts. A tap asks the gallery for up to three photos, then
 * starts ThreeCollageFrame.
 */
public class ThreeCollageGrid extends FourCollageGrid {
    {
        mThumbIds = new Integer[]{
                R.drawable.thumb_collage_3_1,
                R.drawable.thumb_collage_3_2,
                R.drawable.thumb_collage_3_3,
                R.drawable.thumb_collage_3_4,
                R.drawable.thumb_collage_3_5,
                R.drawable.thumb_collage_3_6,
                R.drawable.thumb_collage_3_7,
                R.drawable.thumb_collage_3_8};
        LayoutGrid = R.layout.collage_grid_three;
        Title = "Three Frame";
        PhotoCount = 3;
        FrameClass = ThreeCollageFrame.class;
    }
}
