/*
 * Checks UiHelper.setStatusBarColor against the colour resources. Index 1 must give orange1, 5
 * must give grey1, an unknown 9 must leave the bar at grey1, and index 2 must still apply teal1
 * after the release string is set to a letter.
 */
package com.example.quotescardmaker.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
    @Test
    public void statusBarTakesTheIndexedColourOnAnyReleaseAndIgnoresUnknownIndexes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.setStatusBarColor(activity, 1);
        assertEquals(ContextCompat.getColor(activity, R.color.orange1), activity.getWindow().getStatusBarColor());
        UiHelper.setStatusBarColor(activity, 5);
        assertEquals(ContextCompat.getColor(activity, R.color.grey1), activity.getWindow().getStatusBarColor());
        // Index 9 must leave the bar at grey1, the colour that index 5 set just before.
        UiHelper.setStatusBarColor(activity, 9);
        assertEquals(ContextCompat.getColor(activity, R.color.grey1), activity.getWindow().getStatusBarColor());
        // a preview build's release is a letter
        ShadowBuild.setVersionRelease("P");
        // After the release is changed, index 2 must still take effect and give teal1.
        UiHelper.setStatusBarColor(activity, 2);
        assertEquals(ContextCompat.getColor(activity, R.color.teal1), activity.getWindow().getStatusBarColor());
    }
}
