/*
 * Feeds hand-built JSON straight into DownloadJsonData.storeResult, bypassing any download, and
 * checks which lists GetMainAppJsonData and GetListAppJsonData fill. BANNER and APP are
 * String.format templates, and banners() and apps() each build a two-element array from them.
 */
package ir.zalrora.freelancer.project1.manage_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogJsonTest {
    private static final String BANNER = "{\"image\":\"b%d.png\",\"bazar\":\"com.b%d\",\"url\":\"http://h/b\",\"action\":%d}";
    private static final String APP = "{\"icon\":\"i%d.png\",\"name\":\"App %d\",\"bazar\":\"com.a%d\",\"url\":\"http://h/a\",\"price\":%d,\"action\":1}";

    private static String banners() {
        return "[" + String.format(BANNER, 1, 1, 0) + "," + String.format(BANNER, 2, 2, 2) + "]";
    }

    private static String apps() {
        return "[" + String.format(APP, 1, 1, 1, 0) + "," + String.format(APP, 2, 2, 2, 500) + "]";
    }

    @Test
    public void mainCatalogFillsEveryRowReadingEachArrayFromLastToFirst() {
        GetMainAppJsonData data = new GetMainAppJsonData();
        // Seven arrays in the order banners, apps, banners, apps, apps, banners, apps. The
        // assertions expect element 0 of each list to be the array's last object: banners give
        // b2.png with action 2, read back as mode 2, and featured apps give App 2 at price 500.
        String all = "[" + banners() + "," + apps() + "," + banners() + "," + apps() + "," + apps() + "," + banners() + "," + apps() + "]";
        data.new DownloadJsonData().storeResult(all);

        assertEquals(2, data.getBanners().size());
        assertEquals("b2.png", data.getBanners().get(0).getIcon());
        assertEquals(2, data.getBanners().get(0).getMode());
        assertEquals("App 2", data.getFeaturedApps().get(0).getName());
        assertEquals(500, data.getFeaturedApps().get(0).getPrice());
        assertEquals("com.b2", data.getCategories().get(0).getPackageName());
        for (int size : new int[]{data.getTopApps().size(), data.getEditorsPicks().size(), data.getSliders().size(), data.getRecentApps().size()}) {
            assertEquals(2, size);
        }
    }

    @Test
    public void aBrokenArrayKeepsTheRowsParsedBeforeIt() {
        GetMainAppJsonData data = new GetMainAppJsonData();
        // The third array's object has only an image field, so parsing it fails, yet the two lists
        // filled before it keep their two entries and categories stays empty.
        data.new DownloadJsonData().storeResult("[" + banners() + "," + apps() + ",[{\"image\":\"x\"}]]");
        assertEquals(2, data.getBanners().size());
        assertEquals(2, data.getFeaturedApps().size());
        assertTrue(data.getCategories().isEmpty());
    }

    @Test
    public void aFailedDownloadParsesNothing() {
        GetMainAppJsonData data = new GetMainAppJsonData();
        // A null result is the failed-download case: the status must end up other than OK and no
        // banners are parsed.
        data.new DownloadJsonData().storeResult(null);
        assertTrue(data.getStatus() != DownloadStatus.OK);
        assertTrue(data.getBanners().isEmpty());
    }

    @Test
    public void listCatalogSplitsItsTwoArraysAndReadsRatings() {
        GetListAppJsonData data = new GetListAppJsonData();
        String row = "{\"name\":\"%s\",\"icon\":\"i.png\",\"rating\":%s,\"price\":0,\"bazar\":\"com.x\",\"action\":0,\"url\":\"u\"}";
        // The list response holds two arrays. The first fills getAppList and the second
        // getSecondAppList in array order, so Third stays at index 1. A rating of 4.5 reads back
        // as 4, so the fraction is dropped.
        data.new DownloadJsonData().storeResult("[[" + String.format(row, "First", "4.5") + "],["
                + String.format(row, "Second", "3") + "," + String.format(row, "Third", "5") + "]]");
        assertEquals("First", data.getAppList().get(0).getName());
        assertEquals(4f, data.getAppList().get(0).getRating(), 0f);
        assertEquals(2, data.getSecondAppList().size());
        assertEquals("Third", data.getSecondAppList().get(1).getName());
    }
}
