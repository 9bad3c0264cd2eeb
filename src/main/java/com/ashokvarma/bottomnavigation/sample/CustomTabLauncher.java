package com.ashokvarma.bottomnavigation.sample;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens a link in a custom tab of a browser that supports them, or hands it to the callback
 * when no such browser is installed.
 */
public class CustomTabLauncher {

    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabCallback callback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (callback != null) callback.onFallback(activity, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    public interface CustomTabCallback {
        void onFallback(Activity activity, Uri uri);
    }
}
