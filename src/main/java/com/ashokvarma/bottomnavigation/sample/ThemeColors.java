/*
 * Maps a theme style resource id to an accent color as a packed ARGB int. It does this with a
 * switch over the theme styles, and any id not listed falls back to one default color.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.graphics.Color;

public class ThemeColors {

    public static int getThemeColor(int theme) {

        // Ids with no matching case keep this default, because the switch has no default branch.
        int color = Color.parseColor("#21425d");

        switch (theme) {
            case R.style.New_AppTheme:
                // Color.parseColor turns a #RRGGBB string into an int with full alpha, so #E91E63
                // becomes 0xFFE91E63.
                color = Color.parseColor("#E91E63");
                break;
            case R.style.New_AppTheme_Red:
                color = Color.parseColor("#B71C1C");
                break;
            case R.style.New_AppTheme_Green:
                color = Color.parseColor("#2E7D32");
                break;
            // The Blue, blue and Cyan themes all return this same color, so callers cannot tell
            // these three themes apart by the result.
            case R.style.New_AppTheme_Blue:
                color = Color.parseColor("#1f5069");
                break;
            case R.style.New_AppTheme_blue:
                color = Color.parseColor("#1f5069");
                break;
            case R.style.New_AppTheme_Yellow:
                color = Color.parseColor("#F9A825");
                break;
            case R.style.New_AppTheme_DeepPurple:
                color = Color.parseColor("#673AB7");
                break;
            case R.style.New_AppTheme_Cyan:
                color = Color.parseColor("#1f5069");
                break;
            case R.style.New_AppTheme_Amber:
                color = Color.parseColor("#FF8F00");
                break;
            case R.style.New_AppTheme_Indigo:
                color = Color.parseColor("#283593");
                break;
            case R.style.New_AppTheme_LightGreen:
                color = Color.parseColor("#558B2F");
                break;
            case R.style.New_AppTheme_Lime:
                color = Color.parseColor("#9E9D24");
                break;
            case R.style.New_AppTheme_Orange:
                color = Color.parseColor("#EF6C00");
                break;
            case R.style.New_AppTheme_Purple:
                color = Color.parseColor("#6e4b8c");
                break;
            case R.style.New_AppTheme_Teal:
                color = Color.parseColor("#00695C");
                break;
        }

        // The value is always one of the fixed colors above, whatever id is passed.
        return color;

    }
}
