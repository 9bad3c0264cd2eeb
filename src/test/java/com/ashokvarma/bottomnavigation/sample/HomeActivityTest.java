/*
 * Robolectric tests of HomeActivity with StubServer running. They cover catalog loading, the
 * offline warning and the later load, the buttons of both boom menus, the path from photo picker
 * through the editor to the share screen, the bottom bar and the update dialog. The helpers read
 * the field home, which start sets, so they are valid only after start in the same test. tapMenu
 * clicks a sub-button by its index in view-tree order. assertStarts clicks a view in the latest
 * dialog and checks the class of the activity started. Expected row counts come from
 * CatalogTestSupport.serverList, so they follow the server data rather than fixed numbers.
 */
package com.ashokvarma.bottomnavigation.sample;

import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.MAIN_URL;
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
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bramerel.shape.editor.GalleryActivity;
import com.bramerel.shape.editor.PhotoShapeGridActivity;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.collage.FiveCollageGrid;
import com.bramerel.shape.editor.collage.FourCollageGrid;
import com.bramerel.shape.editor.collage.OneCollageGrid;
import com.bramerel.shape.editor.collage.SixCollageGrid;
import com.bramerel.shape.editor.collage.ThreeCollageGrid;
import com.bramerel.shape.editor.collage.TwoCollageGrid;
import com.bramerel.shape.editor.pip.PIPGrid;
import com.example.quotescardmaker.activity.ActivityMain;
import com.photoeditor.applex.g.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        // StubServer is running before any test calls start().
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, the version test with its replace of /version.txt included;
        // restore is called on the handle that start() returns.
        StubServer.start().restore();
    }

    private HomeActivity start() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    private int rowCount(int id) {
        // Throws if the list has no adapter yet, so call it only after waitForCatalog.
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    private void waitForCatalog() throws Exception {
        final LinearLayout main = home.findViewById(R.id.mainLinearLayout);
        // The main layout turning visible is the sign the catalog is in; counting rows before then
        // would hit a missing adapter.
        waitUntil(() -> main.getVisibility() == View.VISIBLE);
    }

    /** Opens a boom menu and taps its sub-button number index. */
    private static void tapMenu(View menu, int index) {
        menu.performClick();
        List<View> buttons = new ArrayList<>();
        // Sub-buttons are gathered across the whole window, depth first in child order, and index
        // counts in that order.
        collectButtons(menu.getRootView(), buttons);
        buttons.get(index).performClick();
    }

    private static void collectButtons(View view, List<View> buttons) {
        // A matching view is added, and its children are still searched.
        if (view instanceof com.nightonke.boommenu.BoomButtons.a) buttons.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectButtons(((ViewGroup) view).getChildAt(i), buttons);
    }

    private Intent nextStarted() {
        // Each call consumes one started activity, so several launches are read in the order they
        // happened.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertStarts(Class<?> screen, int viewId) {
        // The same latest dialog serves repeated calls, so several of its buttons can be checked
        // in a row, as the PIP and collage checks do.
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startFillsTheBannerAndTheSixRowsFromTheServer() throws Exception {
        start();
        waitForCatalog();
        // The banner is the main layout's first child and matches server list 0; the six rows
        // match lists 1 to 6.
        ViewPager banner = (ViewPager) ((LinearLayout) home.findViewById(R.id.mainLinearLayout)).getChildAt(0);
        assertEquals(serverList(MAIN_URL, 0).length(), banner.getAdapter().getCount());
        assertEquals(serverList(MAIN_URL, 1).length(), rowCount(R.id.previewRecyclerView));
        assertEquals(serverList(MAIN_URL, 2).length(), rowCount(R.id.specialRecyclerView));
        assertEquals(serverList(MAIN_URL, 3).length(), rowCount(R.id.previewRecyclerViewtwo));
        assertEquals(serverList(MAIN_URL, 4).length(), rowCount(R.id.previewRecyclerViewthree));
        assertEquals(serverList(MAIN_URL, 5).length(), rowCount(R.id.specialRecyclerViewtwo));
        assertEquals(serverList(MAIN_URL, 6).length(), rowCount(R.id.previewRecyclerViewfour));
        // The progress bar is gone once the rows are filled.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void offlineTheWarningShowsAndTheRowsLoadOnceConnected() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active one makes getActiveNetworkInfo report no
        // connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        start();
        // The offline warning is recognised by holding a view with id t01.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.t01) != null);
        // After a second offline the first row still has no adapter, so nothing loaded.
        Thread.sleep(1000);
        assertNull(((RecyclerView) home.findViewById(R.id.previewRecyclerView)).getAdapter());

        // Only the network state changes here, with no new start; the rows then loading shows the
        // activity tries again by itself.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waitForCatalog();
        assertEquals(serverList(MAIN_URL, 1).length(), rowCount(R.id.previewRecyclerView));
    }

    @Test
    public void eachHamMenuButtonOpensItsScreen() {
        start();
        View menu = home.findViewById(R.id.bmb);
        // Index 0 opens a dialog whose pippp and shape views start PIPGrid and
        // PhotoShapeGridActivity.
        tapMenu(menu, 0);
        assertStarts(PIPGrid.class, R.id.pippp);
        assertStarts(PhotoShapeGridActivity.class, R.id.shape);
        // Indexes 1, 3 and 4 are checked here; index 2 has its own photo edit test.
        tapMenu(menu, 1);
        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
        tapMenu(menu, 3);
        assertEquals(com.bramerel.sticker.applex.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapMenu(menu, 4);
        Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class, FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        int[] ids = {R.id.button, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        // In the dialog from index 4, button and button3 to button7 start OneCollageGrid to
        // SixCollageGrid, in that order.
        for (int i = 0; i < ids.length; i++) assertStarts(grids[i], ids[i]);
    }

    @Test
    public void eachFabButtonDoesItsAction() {
        start();
        View menu = home.findViewById(R.id.fabb);
        tapMenu(menu, 0);
        // Index 0 starts a VIEW of a store page, index 3 a profile link, and index 4
        // WebViewActivity with its page in extra.url.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor", nextStarted().getDataString());
        tapMenu(menu, 1);
        assertEquals(GalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapMenu(menu, 2);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help dialog closes through its canxel view.
        help.findViewById(R.id.canxel).performClick();
        assertFalse(help.isShowing());
        tapMenu(menu, 3);
        assertEquals("instagram://user?username=studio_photos", nextStarted().getDataString());
        tapMenu(menu, 4);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.studio.example/help", web.getStringExtra("extra.url"));
    }

    @Test
    public void photoEditGoesFromThePickerThroughTheEditorToTheShareScreen() throws Exception {
        // A single small JPEG under DCIM gives the picker one photo, at position 0.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        start();
        tapMenu(home.findViewById(R.id.bmb), 2);
        // This start is recorded on the application's shadow, not on the activity's.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        // The photo grid is the second child of the picker's root layout.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);

        // Picking makes home start the editor for a result.
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        AdobeImageEditorActivity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, edit).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor ends with RESULT_OK during setup, and its result intent is handed back to
        // home by hand.
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        Intent share = nextStarted();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        File edited = new File(share.getStringExtra("ImagePath"));
        // The share screen gets the edited file's path in ImagePath and its bare name in FileName,
        // and the file must not be empty.
        assertTrue(edited.length() > 0);
        assertEquals(edited.getName(), share.getStringExtra("FileName"));
    }

    @Test
    public void theBottomBarSwitchesPanes() {
        start();
        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        // Tab 1 shows the applex pane and hides hom; tab 0 does the reverse.
        bar.selectTab(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.applex).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.hom).getVisibility());
        bar.selectTab(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.applex).getVisibility());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogTheSameVersionNone() throws Exception {
        start();
        // The first start uses the unchanged version file; after 1.5 s and an idle of the looper,
        // no alert exists.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A version_code of 2 counts as newer, so a second start shows the update alert.
        StubServer.start().replace("/version.txt", "{\"version_code\": 2, \"content\": \"<p>New</p>\"}");
        start();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
