/*
 * Drives ListActivity and ListActivityfour under Robolectric against the catalog test server that
 * setUp starts before each test. The tests check that each screen shows its own array of the list
 * response, and that tapping a row launches the installed app or else opens its store page. They
 * also check that an offline start shows a dialog and loads nothing until the connection returns.
 * loadedList is the shared entry that every row check goes through. Connectivity is faked through
 * the shadow ConnectivityManager's active network info.
 */
package ir.zalrora.freelancer.project1.activity;

import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.LIST_URL;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.layout;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.serverList;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void setUp() throws Exception {
        CatalogTestSupport.startServer();
    }

    /**
     * Returns the list only after waitUntil sees an adapter on it, then passes it to layout before
     * callers read rows through getChildAt.
     */
    private static RecyclerView loadedList(Activity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        waitUntil(() -> list.getAdapter() != null);
        layout(list);
        return list;
    }

    @Test
    public void eachListShowsItsArrayFromTheServer() throws Exception {
        // The loop index is also the array index in the list response, so ListActivity is checked
        // against array 0 and ListActivityfour against array 1.
        Class<?>[] screens = {ListActivity.class, ListActivityfour.class};
        for (int index = 0; index < 2; index++) {
            final RecyclerView list = loadedList(Robolectric.buildActivity((Class<? extends Activity>) screens[index]).setup().get());
            JSONArray apps = serverList(LIST_URL, index);
            assertEquals(apps.length(), list.getAdapter().getItemCount());
            // Holds the row checks until every child's imgIcon has a drawable, so the icon loads
            // are done before rows are read; with no children the condition passes at once.
            waitUntil(() -> {
                for (int i = 0; i < list.getChildCount(); i++)
                    if (((ImageView) list.getChildAt(i).findViewById(R.id.imgIcon)).getDrawable() == null) return false;
                return true;
            });
            // Child i is read as position i for every app, so all rows of the array are expected
            // to be laid out as children.
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                assertEquals(app.getString("name"), ((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
                // The server's integer rating is compared with zero tolerance, e.g. a rating of 4
                // must show exactly 4.0 stars.
                assertEquals(app.getInt("rating"), ((RatingBar) list.getChildAt(i).findViewById(R.id.rtb)).getRating(), 0f);
                // Free apps (price 0) are skipped here, and MainActivityTest checks their label; a
                // priced app, e.g. 1500, must show the bare number "1500".
                if (app.getInt("price") != 0)
                    assertEquals("" + app.getInt("price"), ((Button) list.getChildAt(i).findViewById(R.id.btnPrice)).getText().toString());
            }
        }
    }

    @Test
    public void tappingAnAppLaunchesItWhenInstalledElseItsStorePage() throws Exception {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView list = loadedList(activity);
        JSONArray apps = serverList(LIST_URL, 0);
        // Takes the first app whose action is 0; if no row has action 0, getJSONObject throws once
        // row passes the end of the array.
        int row = 0;
        while (apps.getJSONObject(row).getInt("action") != 0) row++;
        String packageName = apps.getJSONObject(row).getString("bazar");

        // A launcher-category resolve for the package makes the shadow package manager report it
        // as installed and launchable, so the first tap must start an intent for that package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        list.getChildAt(row).findViewById(R.id.hame).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(packageName, started.getComponent().getPackageName());

        // With the launcher entry removed the package no longer resolves, so the same tap must
        // open the store's details URI for it, addressed to the store's package.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(launcher, packageName);
        list.getChildAt(row).findViewById(R.id.hame).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("bazaar://details?id=" + packageName, started.getDataString());
        assertEquals("com.farsitel.bazaar", started.getPackage());
    }

    @Test
    public void offlineStartShowsTheDialogThenLoadsOnceConnected() throws Exception {
        // The disconnected Wi-Fi state is set before the activity is built, so its start sees no
        // connection.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        // Gives any background load a second to run; the adapter staying null shows nothing loaded
        // while offline.
        Thread.sleep(1000);
        assertNull(list.getAdapter());

        // Only the shadow network changes here, so the activity has to pick up the connection on
        // its own, fill the list from array 0 and dismiss the dialog.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waitUntil(() -> list.getAdapter() != null && !dialog.isShowing());
        assertEquals(serverList(LIST_URL, 0).length(), list.getAdapter().getItemCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheScreenWhileOfflineEndsTheWaitForAConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Class<?>[] screens = {ListActivity.class, ListActivityfour.class};
        RecyclerView[] lists = new RecyclerView[2];
        for (int index = 0; index < 2; index++) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) screens[index]).setup();
            lists[index] = screen.get().findViewById(R.id.listRecyclerView);
            // Each screen is started offline and then destroyed, keeping only its RecyclerView to
            // inspect.
            screen.pause().stop().destroy();
        }

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Runs the main looper in 20 ms steps for about three seconds after reconnecting, so any
        // callback the destroyed screens left posted gets to run; both adapters staying null shows
        // neither screen loaded after destruction.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertNull(lists[0].getAdapter());
        assertNull(lists[1].getAdapter());
    }
}
