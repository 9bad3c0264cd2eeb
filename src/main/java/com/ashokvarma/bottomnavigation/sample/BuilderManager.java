package com.ashokvarma.bottomnavigation.sample;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.photoeditor.applex.g.R;

/**
 * Builders for the home screen's two boom menus. Each call hands out the next button of its menu,
 * in the order the menu's listener numbers them, and starts over after the last.
 */
public class BuilderManager {

    private static String[] circleTexts = {"Rate us", "Gallery", "Help", "Instagram", "Help page"};
    private static int[] circleImages = {R.drawable.ic_rateus, R.drawable.ic_gallary, R.drawable.ic_moreapp, R.drawable.ic_shareapp, R.drawable.ic_moreapp};
    private static int circleIndex = 0;

    private static String[] hamTexts = {"Photo Shape / PIP", "Quotes", "Photo Edit", "Stickers & Text", "Collage"};
    private static int[] hamImages = {R.drawable.ic_shape, R.drawable.ic_edit, R.drawable.ic_gallary, R.drawable.ic_shareapp, R.drawable.ic_moreapp};
    private static int hamIndex = 0;

    public static BoomButtonBuilder getTextInsideCircleButtonBuilder() {
        int i = circleIndex++ % circleTexts.length;
        return new BoomButtonBuilder().normalImageRes(circleImages[i]).normalText(circleTexts[i]);
    }

    public static BoomButtonBuilder getHamButtonBuilder() {
        int i = hamIndex++ % hamTexts.length;
        return new BoomButtonBuilder().normalImageRes(hamImages[i]).normalText(hamTexts[i]);
    }
}
