package ir.zalrora.freelancer.project1.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Shared steps of the catalog tests: the stand-in server, its data and waiting for the screen. */
public class CatalogTestSupport {

    public static final String LIST_URL = "http://www.catalog.example/cafe/list2.php?action=read";
    public static final String MAIN_URL = "http://www.catalog.example/cafe/main2.php?action=read";

    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Array {@code index} of the JSON the server gives for {@code url}, read the way the app reads it. */
    public static JSONArray serverList(String url, int index) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(index);
        }
    }

    /** Runs the clock and the main looper until the condition holds (downloads finish on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Lays the list out so that its rows are bound, as a frame would. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }
}
