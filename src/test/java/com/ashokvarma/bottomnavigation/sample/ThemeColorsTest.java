/*
 * Checks ThemeColors.getThemeColor: the red and purple theme styles each give their own colour,
 * and an id that matches no style, here 0, gives the default colour.
 */
package com.ashokvarma.bottomnavigation.sample;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    @Test
    public void mapsEachThemeStyleToItsColourAndOthersToTheDefault() {
        assertEquals(Color.parseColor("#B71C1C"), ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        assertEquals(Color.parseColor("#6e4b8c"), ThemeColors.getThemeColor(R.style.New_AppTheme_Purple));
        assertEquals(Color.parseColor("#21425d"), ThemeColors.getThemeColor(0));
    }
}
