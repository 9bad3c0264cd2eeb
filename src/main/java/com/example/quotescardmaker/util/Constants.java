/*
 * Holds the runtime permissions the app checks and its external-storage paths: a Quotes folder,
 * with .font and .bg_image subfolders whose leading dot hides them from many file browsers.
 */
package com.example.quotescardmaker.util;

import android.Manifest;
import android.os.Environment;

import java.io.File;

public class Constants
{
    /**
     * PermissionUtils treats an empty array as not having all permissions.
     */
    public static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String quotesDir = Environment.getExternalStorageDirectory() + File.separator + "Quotes";
    public static final String fontDir = Environment.getExternalStorageDirectory() + File.separator + "Quotes" + File.separator + ".font";
    public static final String bgImageDir = Environment.getExternalStorageDirectory() + File.separator + "Quotes"  + File.separator + ".bg_image";
}
