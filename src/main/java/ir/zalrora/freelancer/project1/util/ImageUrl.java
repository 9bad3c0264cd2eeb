package ir.zalrora.freelancer.project1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URI;

/**
 * Network helpers for the catalog: the connectivity check and the URL an icon or image value of
 * the catalog JSON is loaded from.
 */
public class ImageUrl {

    private static final String BASE_URL = "http://www.catalog.example/cafe/";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // An absolute value is kept as it is; a bare file name is taken relative to the catalog folder.
    public static String toUrl(String image) {
        return URI.create(BASE_URL).resolve(image).toString();
    }
}
