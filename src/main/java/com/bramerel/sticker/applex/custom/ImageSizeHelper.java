package com.bramerel.sticker.applex.custom;

/**
 * The largest side, in pixels, a picture is decoded to for editing: 2048 is the smallest texture
 * side every hardware-accelerated canvas can draw.
 */
public class ImageSizeHelper {

    public static int getMaxDimension() {
        return 2048;
    }
}
