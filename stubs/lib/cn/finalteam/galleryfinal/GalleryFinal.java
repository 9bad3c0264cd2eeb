// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens {@link PhotoSelectActivity} and hands the chosen photos to the caller's callback.
 */
public class GalleryFinal {

    static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static a callback;
    static int requestCode;
    static int maxSize;

    public interface a {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public interface OnHanlderResultCallback extends a {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void a(CoreConfig config) {
        init(config);
    }

    public static void a(int requestCode, a callback) {
        a(requestCode, coreConfig == null ? null : coreConfig.functionConfig, callback);
    }

    public static void a(int requestCode, FunctionConfig config, a callback) {
        open(requestCode, config, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, a callback) {
        open(requestCode, coreConfig == null ? null : coreConfig.functionConfig, maxSize, callback);
    }

    /**
     * Unlike GalleryFinal, which reports a failure when neither a FunctionConfig nor a global one
     * is set, this stub opens the picker with a null config and passes max straight through.
     */
    private static void open(int code, FunctionConfig config, int max, a listener) {
        if (coreConfig == null) {
            listener.onHanlderFailure(code, "GalleryFinal is not initialised");
            return;
        }
        functionConfig = config;
        callback = listener;
        requestCode = code;
        maxSize = max;
        coreConfig.context.startActivity(new Intent(coreConfig.context, PhotoSelectActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
