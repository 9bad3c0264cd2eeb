// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * The picker's look: the title bar colours and the screen background. The other colour slots
 * of the real library's theme are accepted and not drawn by this stand-in.
 */
public class ThemeConfig {

    final int titleBarTextColor;
    final int titleBarBgColor;
    final Drawable background;

    ThemeConfig(a builder) {
        titleBarTextColor = builder.titleBarTextColor;
        titleBarBgColor = builder.titleBarBgColor;
        background = builder.background;
    }

    public static class a {
        private int titleBarTextColor = Color.WHITE;
        private int titleBarBgColor = Color.DKGRAY;
        private Drawable background;

        /** Title bar text colour. */
        public a a(int color) {
            titleBarTextColor = color;
            return this;
        }

        /** Title bar background colour. */
        public a b(int color) {
            titleBarBgColor = color;
            return this;
        }

        public a c(int color) {
            return this;
        }

        public a d(int color) {
            return this;
        }

        public a e(int color) {
            return this;
        }

        public a f(int color) {
            return this;
        }

        public a g(int color) {
            return this;
        }

        public a h(int color) {
            return this;
        }

        public a i(int color) {
            return this;
        }

        /** Background of the picker screen. */
        public a a(Drawable drawable) {
            background = drawable;
            return this;
        }

        /** Background of the real library's preview screen, which this stand-in does not have. */
        public a b(Drawable drawable) {
            return this;
        }

        public ThemeConfig a() {
            return new ThemeConfig(this);
        }

        public ThemeConfig build() {
            return a();
        }
    }

    public static class Builder extends a {
    }
}
