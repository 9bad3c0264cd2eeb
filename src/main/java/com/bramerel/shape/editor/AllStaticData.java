package com.bramerel.shape.editor;

import com.photoeditor.applex.g.R;

/**
 * Drawables shared by the editing screens. Each Thumb array is shown in a grid and the Orignal
 * array at the same index is applied. Background categories are gallery, colour, set one and set
 * two; overlay categories are none, set one and set two; sticker categories are set one and set two.
 */
public class AllStaticData {

    public static Integer BackgroundImage = R.drawable.background_image;

    public static Integer[] RBackgtoundCatagoryThumb = {R.drawable.bg_cat_gallery, R.drawable.bg_cat_color, R.drawable.bg_cat_one, R.drawable.bg_cat_two};
    public static Integer[] RBackgtoundOneThumb = {R.drawable.bg_one_thumb_1, R.drawable.bg_one_thumb_2, R.drawable.bg_one_thumb_3};
    public static Integer[] RBackgtoundOneOrignal = {R.drawable.bg_one_1, R.drawable.bg_one_2, R.drawable.bg_one_3};
    public static Integer[] RBackgtoundTwoThumb = {R.drawable.bg_two_thumb_1, R.drawable.bg_two_thumb_2, R.drawable.bg_two_thumb_3};
    public static Integer[] RBackgtoundTwoOrignal = {R.drawable.bg_two_1, R.drawable.bg_two_2, R.drawable.bg_two_3};

    public static Integer[] ROverlayCatagoryThumb = {R.drawable.overlay_cat_none, R.drawable.overlay_cat_one, R.drawable.overlay_cat_two};
    public static Integer[] ROverlayOneThumb = {R.drawable.overlay_one_thumb_1, R.drawable.overlay_one_thumb_2, R.drawable.overlay_one_thumb_3};
    public static Integer[] ROverlayOneOrignal = {R.drawable.overlay_one_1, R.drawable.overlay_one_2, R.drawable.overlay_one_3};
    public static Integer[] ROverlayTwoThumb = {R.drawable.overlay_two_thumb_1, R.drawable.overlay_two_thumb_2, R.drawable.overlay_two_thumb_3};
    public static Integer[] ROverlayTwoOrignal = {R.drawable.overlay_two_1, R.drawable.overlay_two_2, R.drawable.overlay_two_3};

    public static Integer[] RStickerCatagoryThumb = {R.drawable.sticker_cat_one, R.drawable.sticker_cat_two};
    public static Integer[] RStickerOneThumb = {R.drawable.sticker_one_thumb_1, R.drawable.sticker_one_thumb_2, R.drawable.sticker_one_thumb_3};
    public static Integer[] RStickerOneOrignal = {R.drawable.sticker_one_1, R.drawable.sticker_one_2, R.drawable.sticker_one_3};
    public static Integer[] RStickerTwoThumb = {R.drawable.sticker_two_thumb_1, R.drawable.sticker_two_thumb_2, R.drawable.sticker_two_thumb_3};
    public static Integer[] RStickerTwoOrignal = {R.drawable.sticker_two_1, R.drawable.sticker_two_2, R.drawable.sticker_two_3};
}
