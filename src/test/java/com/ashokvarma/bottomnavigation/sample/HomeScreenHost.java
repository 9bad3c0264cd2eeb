/*
 * Runs HomeActivity under Robolectric with native graphics, so drawing gives real pixels. After
 * the catalog wait, it dumps the visible view tree as indented text and saves the window as a PNG.
 * Both read the decor view after the same waits, so they show the same settled state.
 */
package com.ashokvarma.bottomnavigation.sample;

import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.waitUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The host that starts the program (see README): not part of the test suite, run it with
 * {@code mvn -B test -Dtest=HomeScreenHost}. It starts the stand-in server, launches HomeActivity,
 * waits for the catalog, prints what the screen shows and writes target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenHost {

    @Test
    public void start() throws Exception {
        StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View main = home.findViewById(R.id.mainLinearLayout);
        waitUntil(() -> main.getVisibility() == View.VISIBLE);
        // The condition only reads the clock, so this is a pause of about three seconds run
        // through waitUntil rather than a sleep.
        final long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);

        View screen = home.getWindow().getDecorView();
        print(screen, "");
        // Throws if the decor view has no size yet, since createBitmap rejects a width or height
        // of zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, which Maven sets to the project folder.
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only a positive id has a resource entry name; other views print an empty one.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text views print only when they hold text. Lists print their adapter's item count and
        // banners their page count, with no null check on the adapter.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        else if (view instanceof RecyclerView)
            System.out.println(indent + "row " + name + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " apps");
        else if (view instanceof ViewPager)
            System.out.println(indent + "banner: " + ((ViewPager) view).getAdapter().getCount() + " pages");
        // Both branches walk the children, so a list's bound rows print indented under its count.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        else if (view instanceof RecyclerView)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
