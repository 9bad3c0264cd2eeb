// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * What the picker needs: a context to start from, the thumbnail loader, its theme and options.
 */
public class CoreConfig {

    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    PauseOnScrollListener pauseOnScrollListener;

    CoreConfig(a builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    /**
     * GalleryFinal's CoreConfig builder also takes the photo and edit-cache folders and the
     * animation settings; this stub keeps only the three constructor values, the FunctionConfig
     * and the scroll listener.
     */
    public static class a {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;

        public a(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public a a(FunctionConfig config) {
            functionConfig = config;
            return this;
        }

        public a setFunctionConfig(FunctionConfig config) {
            return a(config);
        }

        public a a(PauseOnScrollListener listener) {
            pauseOnScrollListener = listener;
            return this;
        }

        public a setPauseOnScrollListener(PauseOnScrollListener listener) {
            return a(listener);
        }

        public CoreConfig a() {
            return new CoreConfig(this);
        }

        public CoreConfig build() {
            return a();
        }
    }

    public static class Builder extends a {
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            super(context, imageLoader, themeConfig);
        }
    }
}
