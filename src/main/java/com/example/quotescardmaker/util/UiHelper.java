/*
 * UI helpers that read the major Android version from the release string, color the status bar
 * from a fixed palette of five colors, and show a dialog that can only be left by going to the
 * app's settings page.
 */
package com.example.quotescardmaker.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.photoeditor.applex.g.R;

public class UiHelper
{
    /**
     * Parses at most the first two characters of RELEASE. So "7.1.2" gives 7.0, "4.4" gives 4.0
     * and "10" gives 10.0. A release that does not start with a number, such as a preview
     * build's letter, counts as newer than any numbered one and gives Float.MAX_VALUE.
     */
    public static float getAndroidVersion() {
        Float f = null;
        try {
            // Major version: up to the first two characters of the release string
            String release = android.os.Build.VERSION.RELEASE;
            f = new Float(release.substring(0, Math.min(2, release.length())));
        } catch (NumberFormatException e) {
            Log.e("UiHelper", " API" + e.getMessage());
            f = Float.MAX_VALUE;
        }
        return f.floatValue();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int colorIndex) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are changed first; this happens
        // whatever the version check below decides.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // For example "4.4" parses to 4.0 and skips the coloring, while "5.1" gives 5.0 and
        // passes.
        if(getAndroidVersion() >= 5.0) {
            // colorIndex picks a color from 1 to 5. Any other value leaves the status bar color
            // unchanged.
            switch (colorIndex){
                case 1:
                    window.setStatusBarColor(activity.getResources().getColor(R.color.orange1));
                    break;
                case 2:
                    window.setStatusBarColor(activity.getResources().getColor(R.color.teal1));
                    break;
                case 3:
                    window.setStatusBarColor(activity.getResources().getColor(R.color.blue1));
                    break;
                case 4:
                    window.setStatusBarColor(activity.getResources().getColor(R.color.brown1));
                    break;
                case 5:
                    window.setStatusBarColor(activity.getResources().getColor(R.color.grey1));
                    break;
            }
        }
    }

    public static void showPermissionDialog(final Activity activity)
    {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_permission));
        builder.setMessage(activity.getString(R.string.dialog_content_permission));
        // The dialog is not cancelable, so the back key and outside taps do not dismiss it; only
        // its single button does.
        builder.setCancelable(false);
        builder.setPositiveButton("حتما", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // The settings page opens after the dialog is dismissed.
                PermissionUtils.openAppSettings(activity);
                // The same long toast is queued five times, so it stays on screen for five toast
                // durations in a row.
                Toast.makeText(activity, R.string.dialog_run_permission, Toast.LENGTH_LONG).show();
                Toast.makeText(activity, R.string.dialog_run_permission, Toast.LENGTH_LONG).show();
                Toast.makeText(activity, R.string.dialog_run_permission, Toast.LENGTH_LONG).show();
                Toast.makeText(activity, R.string.dialog_run_permission, Toast.LENGTH_LONG).show();
                Toast.makeText(activity, R.string.dialog_run_permission, Toast.LENGTH_LONG).show();
            }
        });

        // There is no negative button, so the only way out of the dialog is to go to the settings
        // page.
        builder.show();
    }
}
