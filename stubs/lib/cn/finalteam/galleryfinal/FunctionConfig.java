// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal;

/**
 * The real library's picker options (camera, crop, rotate, preview...). This stand-in picks
 * photos only, so the flags are accepted and have no effect.
 */
public class FunctionConfig {

    public static class a {
        public a a(boolean flag) {
            return this;
        }

        public a b(boolean flag) {
            return this;
        }

        public a c(boolean flag) {
            return this;
        }

        public a d(boolean flag) {
            return this;
        }

        public a e(boolean flag) {
            return this;
        }

        public a f(boolean flag) {
            return this;
        }

        public a g(boolean flag) {
            return this;
        }

        public a h(boolean flag) {
            return this;
        }

        public a i(boolean flag) {
            return this;
        }

        public FunctionConfig a() {
            return new FunctionConfig();
        }

        public FunctionConfig build() {
            return a();
        }
    }

    public static class Builder extends a {
    }
}
