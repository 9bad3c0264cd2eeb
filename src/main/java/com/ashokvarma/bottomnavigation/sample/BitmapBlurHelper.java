package com.ashokvarma.bottomnavigation.sample;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box filter of the given radius, run twice across the rows and the columns
 * so that it comes close to a Gaussian blur. The work is linear in the pixels, whatever the radius.
 */
public class BitmapBlurHelper
{
    /**
     * Returns the blurred picture: the given bitmap itself when it may be reused and is mutable,
     * otherwise a blurred copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap)
    {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w == 0 || h == 0)
        {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++)
        {
            boxBlur(pixels, buffer, w, h, 1, w, Math.min(radius, w - 1));
            boxBlur(buffer, pixels, h, w, w, 1, Math.min(radius, h - 1));
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with the radius pixels on either side along lines of the given length,
     * edges repeated. step moves along a line, lineStep from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius)
    {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++)
        {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++)
            {
                int p = in[start + Math.max(0, Math.min(length - 1, i)) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++)
            {
                out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int p = in[start + Math.min(length - 1, i + radius + 1) * step];
                int q = in[start + Math.max(0, i - radius) * step];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }
}
