/*
 * Stores and reads one first-launch flag in a private SharedPreferences file. The constructor
 * opens the file and a single editor, and setFirstTimeLaunch reuses that editor for each write.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    Context context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "androidhive-welcome";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    public FirstLaunchPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefs.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        // commit writes synchronously, so the flag is stored before the method returns.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Until a value has been stored, the default of true reports a first launch.
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }
}
