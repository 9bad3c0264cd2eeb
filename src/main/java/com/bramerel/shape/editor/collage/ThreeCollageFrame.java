package com.bramerel.shape.editor.collage;

import com.photoeditor.applex.g.R;

/**
 * Collage editor for three cells: FiveCollageFrame on the three_collage_frame layouts, whose
 * fourth and fifth cells are hidden. The grid sends three paths, so only the first three cells
 * are filled.
 */
public class ThreeCollageFrame extends FiveCollageFrame {
    {
        mLayoutFrame = new Integer[]{
                R.layout.three_collage_frame1,
                R.layout.three_collage_frame2,
                R.layout.three_collage_frame3,
                R.layout.three_collage_frame4,
                R.layout.three_collage_frame5,
                R.layout.three_collage_frame6,
                R.layout.three_collage_frame7,
                R.layout.three_collage_frame8};
    }
}
