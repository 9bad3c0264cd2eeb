/*
 * Forwards a tag and message to Android's debug-level log.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.util.Log;

public class DebugLog {


    public static void debug(String tag, String message)
    {
        Log.d(tag, message);
    }
}
