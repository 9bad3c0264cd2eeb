/*
 * Robolectric tests of opening a link in a custom tab. The first registers one package that has
 * both an http VIEW activity and a custom tabs service. It opens the link from HomeActivity, then
 * fires the pending intents of the second menu item and of the action button, and checks the toast
 * each one shows. The second test registers no such package and checks that CustomTabLauncher
 * hands the link to the fallback callback instead of starting anything.
 */
package com.ashokvarma.bottomnavigation.sample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomTabLauncherTest {
    private final Uri uri = Uri.parse("http://www.quotehelp.example/helptextgram");

    @Test
    public void homeCustomTabActionsToastThePageTheBrowserFillsIn() throws Exception {
        StubServer.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shadow package manager makes exactly one browser visible: an activity that resolves
        // http VIEW intents and, in the same package, a service that answers the custom tabs
        // action.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));

        activity.openCustomTab(uri);

        Intent tab = shadowOf(activity).getNextStartedActivity();
        // The tab intent is pinned to that browser package and carries the link as its data.
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(uri, tab.getData());
        ArrayList<Bundle> items = tab.getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS);
        // Index 1 is the second menu item, which its toast calls Menu item 2.
        PendingIntent item = items.get(1).getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        // The fill-in intent carries the page URI, and the toast is expected to end with it.
        item.send(activity, 0, new Intent().setData(uri));
        // Runs the work posted by the pending intent, so the latest toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("Menu item 2: " + uri, ShadowToast.getTextOfLatestToast());
        PendingIntent button = tab.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE).getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        button.send(activity, 0, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
        assertEquals("Action Button: " + uri, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutACustomTabBrowserTheCallbackGetsTheLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback record the URI it is given.
        final Uri[] opened = new Uri[1];
        CustomTabLauncher.launch(activity, new CustomTabsIntent.Builder().build(), uri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity from, Uri fallbackUri) {
                opened[0] = fallbackUri;
            }
        });
        assertEquals(uri, opened[0]);
        // With no browser, nothing is started: the fallback replaces the launch.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
