package com.bramerel.shape.editor.collage;

import com.photoeditor.applex.g.R;

/**
 * Lists the eight six-photo collage layouts. A tap asks the gallery for up to six photos, then
 * starts SixCollageFrame.
 */
public class SixCollageGrid extends FourCollageGrid {
    {
        mThumbIds = new Integer[]{
                R.drawable.thumb_collage_6_1,
                R.drawable.thumb_collage_6_2,
                R.drawable.thumb_collage_6_3,
                R.drawable.thumb_collage_6_4,
                R.drawable.thumb_collage_6_5,
                R.drawable.thumb_collage_6_6,
                R.drawable.thumb_collage_6_7,
                R.drawable.thumb_collage_6_8};
        LayoutGrid = R.layout.collage_grid_six;
        Title = "Six Frame";
        PhotoCount = 6;
        FrameClass = SixCollageFrame.class;
    }
}
