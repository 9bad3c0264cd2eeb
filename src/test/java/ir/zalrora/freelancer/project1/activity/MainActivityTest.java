package ir.zalrora.freelancer.project1.activity;

import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.MAIN_URL;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.serverList;
import static ir.zalrora.freelancer.project1.activity.CatalogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fillsItsBannerAndRowsFromTheServer() throws Exception {
        CatalogTestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final LinearLayout main = activity.findViewById(R.id.mainLinearLayout);
        waitUntil(() -> main.getVisibility() == View.VISIBLE);

        ViewPager banner = (ViewPager) main.getChildAt(0);
        assertEquals(serverList(MAIN_URL, 0).length(), banner.getAdapter().getCount());
        assertEquals(serverList(MAIN_URL, 1).length(), ((RecyclerView) activity.findViewById(R.id.previewRecyclerView)).getAdapter().getItemCount());
        assertEquals(serverList(MAIN_URL, 2).length(), ((RecyclerView) activity.findViewById(R.id.specialRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
