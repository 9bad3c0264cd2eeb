/*
 * Downloads a JSON document from one fixed endpoint on a background AsyncTask and splits its seven
 * inner arrays into seven lists of App objects for a main screen. startDownload copies the
 * endpoint into the base class URL and runs the nested task. onPostExecute on the main thread then
 * calls storeResult, which records the text and status in GetRawData and afterwards calls
 * parseJson. The lists are created once in the constructor and returned directly by the getters.
 * They are cleared and refilled on each successful parse, so callers should read them only after
 * the task completes.
 */
package ir.zalrora.freelancer.project1.manage_data;

import android.net.Uri;
import android.util.Log;

import ir.zalrora.freelancer.project1.model.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMainAppJsonData extends GetRawData {
    private List<App> featuredApps;
    private List<App> banners;
    private List<App> categories;
    private List<App> topApps;
    private List<App> editorsPicks;
    private List<App> recentApps;
    private List<App> sliders;
    private String tag = GetMainAppJsonData.class.getSimpleName();
    private Uri uri;
    /**
     * Passes a null URL to the base class; the endpoint is parsed here but reaches the base URL
     * only when startDownload copies it in.
     */
    public GetMainAppJsonData() {
        super(null);
        initUri();
        featuredApps = new ArrayList<>();
        banners = new ArrayList<>();
        categories = new ArrayList<>();
        topApps = new ArrayList<>();
        editorsPicks = new ArrayList<>();
        sliders = new ArrayList<>();
        recentApps = new ArrayList<>();
    }

    @Override
    public void startDownload() {
        // Without this, storeResult would see a null base URL and report a failed fetch as
        // NOT_INITIALISED instead of FAILED_OR_EMPTY.
        super.setUrl(uri.toString());
        DownloadJsonData data = new DownloadJsonData();
        Log.v(tag, "Built URI = " + uri.toString());
        data.execute(uri.toString());
    }

    public boolean initUri() {
        uri = Uri.parse("http://www.catalog.example/cafe/main2.php?action=read");
        return (uri != null);


    }

    public List<App> getFeaturedApps() {
        return featuredApps;
    }

    public List<App> getBanners() {
        return banners;
    }

    public List<App> getCategories() {
        return categories;
    }

    public List<App> getTopApps() {
        return topApps;
    }

    public List<App> getEditorsPicks() {
        return editorsPicks;
    }

    public List<App> getRecentApps() {
        return recentApps;
    }

    public List<App> getSliders() {
        return sliders;
    }

    /**
     * Skips parsing and keeps all seven lists as they were unless the last download ended in OK.
     * Sections are read by fixed index: 0 banners, 1 featured, 2 categories, 3 top, 4 editors'
     * picks, 5 sliders, 6 recent. A JSONException from a missing index or key stops parsing at
     * that point. Lists already filled keep their items, and the later ones stay empty because
     * they were cleared. For example, an object without "price" in section 3 leaves sections 0 to
     * 2 complete, topApps partly filled and sections 4 to 6 empty.
     */
    public  void parseJson() {
        if (getStatus() != DownloadStatus.OK) {
            Log.e(tag, "Error Downloading raw file");
        } else {
            // Clearing every list before the try means a parse error never mixes entries from an
            // earlier download with new ones.
            featuredApps.clear();
            banners.clear();
            categories.clear();
            topApps.clear();
            editorsPicks.clear();
            recentApps.clear();
            sliders.clear();
            try {

                JSONArray jsonArray = new JSONArray(getRawData());
                JSONArray jsonArray0 = jsonArray.getJSONArray(0);
                // Walks the section from last to first, as every loop below does. Each list
                // therefore holds its entries in reverse JSON order: a section [a, b, c] becomes
                // [c, b, a].
                for (int i = jsonArray0.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray0.getJSONObject(i);


                    String image = jsonObject.getString("image");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int action = jsonObject.getInt("action");

                    // Banner objects need only the image, bazar, url and action keys, and use the
                    // four-argument App constructor with the image first.
                    App app = new App(image, action, bazar, url);
                    banners.add(app);
                }
                for (App app : banners) {
                    Log.v(tag, app.toString());
                }

                JSONArray jsonArray1 = jsonArray.getJSONArray(1);
                for (int i = jsonArray1.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);


                    String icon = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int price = jsonObject.getInt("price");
                    int action = jsonObject.getInt("action");

                    // Featured, top, editors' pick and recent objects all read icon, name, bazar,
                    // url, price and action, with no rating.
                    App app = new App(icon, name, price, action, bazar, url);
                    featuredApps.add(app);
                }

                for (App app : featuredApps) {
                    Log.v(tag, app.toString());
                }

                JSONArray jsonArray2 = jsonArray.getJSONArray(2);
                for (int i = jsonArray2.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);

                    String image = jsonObject.getString("image");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int action = jsonObject.getInt("action");

                    // Categories read the same four keys as banners and sliders but call the
                    // overload that takes the action first instead of the image.
                    App app = new App(action, image, bazar, url);
                    categories.add(app);
                }

                for (App app : categories) {
                    Log.v(tag, app.toString());
                }

                JSONArray jsonArray3 = jsonArray.getJSONArray(3);
                for (int i = jsonArray3.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray3.getJSONObject(i);

                    String icon = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int price = jsonObject.getInt("price");
                    int action = jsonObject.getInt("action");

                    App app = new App(icon, name, price, action, bazar, url);
                    topApps.add(app);
                }
                for (App app : topApps) {
                    Log.v(tag, app.toString());
                }

                JSONArray jsonArray4 = jsonArray.getJSONArray(4);
                for (int i = jsonArray4.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray4.getJSONObject(i);

                    String icon = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int price = jsonObject.getInt("price");
                    int action = jsonObject.getInt("action");

                    App app = new App(icon, name, price, action, bazar, url);
                    editorsPicks.add(app);

                }
                for (App app : editorsPicks) {
                    Log.v(tag, app.toString());
                }


                JSONArray jsonArray5 = jsonArray.getJSONArray(5);
                for (int i = jsonArray5.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray5.getJSONObject(i);


                    String image = jsonObject.getString("image");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int action = jsonObject.getInt("action");

                    // Slider objects share the banner keys and the image-first constructor.
                    App app = new App(image, action, bazar, url);
                    sliders.add(app);
                }
                for (App app : sliders) {
                    Log.v(tag, app.toString());
                }

                JSONArray jsonArray6 = jsonArray.getJSONArray(6);
                for (int i = jsonArray6.length()-1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray6.getJSONObject(i);

                    String icon = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    String bazar = jsonObject.getString("bazar");
                    String url = jsonObject.getString("url");
                    int price = jsonObject.getInt("price");
                    int action = jsonObject.getInt("action");

                    App app = new App(icon, name, price, action, bazar, url);
                    recentApps.add(app);
                }
                for (App app : recentApps) {
                    Log.v(tag, app.toString());
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(tag, "Error Processing Json data");
            }
        }
    }

    public class DownloadJsonData extends DownloadRawData {

        @Override
        protected String fetchRaw(String... params) {
            // Ignores the passed parameters and always fetches this object's endpoint.
            return super.fetchRaw(uri.toString());


        }

        @Override
        protected void onPostExecute(String raw) {
            //now process this data
            storeResult(raw);
        }

        @Override
        protected void storeResult(String raw) {
            // The base call sets rawData and the status before parseJson reads them; swapping the
            // order would parse the previous result.
            super.storeResult(raw);
            parseJson();
        }
    }
}
