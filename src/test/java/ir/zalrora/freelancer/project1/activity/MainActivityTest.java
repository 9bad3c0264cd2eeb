/*
 * Checks MainActivity under Robolectric against the catalog test server. Once the main layout
 * turns visible, the banner pager and each row list must hold as many items as the matching array
 * of the main response, and the progress bar must be gone. A second test binds each of the five
 * project adapters by hand to check that a holder reused for a free app after a priced one shows
 * the free label.
 */
package ir.zalrora.freelancer.project1.activity;

import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.MAIN_URL;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.serverList;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import ir.zalrora.freelancer.project1.adapter.ProjectBannerAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectCardAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectGridAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectListAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectTileAdapter;
import ir.zalrora.freelancer.project1.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fillsItsBannerAndRowsFromTheServer() throws Exception {
        // Each test starts the server itself, as this class has no setup method.
        CatalogTestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final LinearLayout main = activity.findViewById(R.id.mainLinearLayout);
        // The main layout turning visible marks the end of loading; every check below reads views
        // filled by then.
        waitUntil(() -> main.getVisibility() == View.VISIBLE);

        // The banner is the layout's first child; its page count must match array 0, the preview
        // row array 1 and the special row array 2.
        ViewPager banner = (ViewPager) main.getChildAt(0);
        assertEquals(serverList(MAIN_URL, 0).length(), banner.getAdapter().getCount());
        assertEquals(serverList(MAIN_URL, 1).length(), ((RecyclerView) activity.findViewById(R.id.previewRecyclerView)).getAdapter().getItemCount());
        assertEquals(serverList(MAIN_URL, 2).length(), ((RecyclerView) activity.findViewById(R.id.specialRecyclerView)).getAdapter().getItemCount());
        for (int id : new int[]{R.id.previewRecyclerViewtwo, R.id.previewRecyclerViewthree, R.id.specialRecyclerViewtwo}) {
            // The extra rows reuse arrays: specialRecyclerViewtwo must match array 2, the other
            // two preview rows array 1.
            int array = id == R.id.specialRecyclerViewtwo ? 2 : 1;
            assertEquals(serverList(MAIN_URL, array).length(), ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aCardReboundFromAPricedToAFreeAppShowsFree() throws Exception {
        CatalogTestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView parent = activity.findViewById(R.id.previewRecyclerView);
        // A priced app (1500) sits at position 0 and a free one (price 0) at position 1.
        List<App> apps = Arrays.asList(new App("a.png", "Paid", 1500, 1, "com.paid", "u"), new App("b.png", "Free", 0, 1, "com.free", "u"));
        RecyclerView.Adapter[] adapters = {new ProjectGridAdapter(activity, R.layout.preview_card_row, apps),
                new ProjectTileAdapter(activity, R.layout.preview_card_row, apps), new ProjectCardAdapter(activity, R.layout.preview_card_row, apps),
                new ProjectBannerAdapter(activity, R.layout.preview_card_row, apps), new ProjectListAdapter(activity, R.layout.list_activity_row, apps)};
        for (RecyclerView.Adapter adapter : adapters) {
            // One holder per adapter is bound to position 0 and then to position 1, as when a
            // RecyclerView recycles a row; the list adapter uses the list row layout and btnPrice,
            // the others the card layout's mainTxtPrice.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            TextView price = holder.itemView.findViewById(adapter instanceof ProjectListAdapter ? R.id.btnPrice : R.id.mainTxtPrice);
            adapter.onBindViewHolder(holder, 0);
            assertEquals("1500", price.getText().toString());
            adapter.onBindViewHolder(holder, 1);
            // After the rebind the price view must show the catalog_free string, not the 1500 left
            // from the first bind.
            assertEquals(activity.getString(R.string.catalog_free), price.getText().toString());
        }
    }
}
