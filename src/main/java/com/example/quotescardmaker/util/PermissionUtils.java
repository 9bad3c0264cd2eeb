/*
 * Checks whether the app holds every permission listed in Constants.permissions, and opens the
 * app's page in system settings so the user can grant them there.
 */
package com.example.quotescardmaker.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

abstract public class PermissionUtils
{
    private static android.support.v7.app.AlertDialog permissionDialog = null;
    public static void openAppSettings(Activity context) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK starts the settings page as its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    public static boolean hasAllPermissions(Activity context)
    {
        // Before API 23 permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // An empty list counts as not having all permissions.
            if (Constants.permissions.length == 0)
                return false;
            for (String permission : Constants.permissions)
            {
                int permissionCheck = android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                        permission);
                // The first permission not granted ends the loop with false.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }

      return true;
    }


}
