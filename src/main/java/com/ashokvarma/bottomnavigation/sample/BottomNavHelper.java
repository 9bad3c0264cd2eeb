package com.ashokvarma.bottomnavigation.sample;

import android.content.Context;

/**
 * Started by the home screen and the quotes maker with the application context, which it keeps.
 */
public class BottomNavHelper {

    private Context context;

    public void start(Context context) {
        this.context = context.getApplicationContext();
    }
}
