package com.bramerel.shape.editor.collage;

import com.photoeditor.applex.g.R;

/**
 * Collage editor for four cells: FiveCollageFrame on the four_collage_frame layouts, whose fifth
 * cell is hidden. The grid sends four paths, so only the first four cells are filled.
 */
public class FourCollageFrame extends FiveCollageFrame {
    {
        mLayoutFrame = new Integer[]{
                R.layout.four_collage_frame1,
                R.layout.four_collage_frame2,
                R.layout.four_collage_frame3,
                R.layout.four_collage_frame4,
                R.layout.four_collage_frame5,
                R.layout.four_collage_frame6,
                R.layout.four_collage_frame7,
                R.layout.four_collage_frame8};
    }
}
