package com.example.quotescardmaker.quotes;

import android.graphics.Bitmap;

/**
 * A saved card: its picture and its file name.
 */
public class Quote
{
    private Bitmap bitmap;
    private String fileName;

    public Quote(Bitmap bitmap, String fileName)
    {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public String getFileName()
    {
        return fileName;
    }
}
