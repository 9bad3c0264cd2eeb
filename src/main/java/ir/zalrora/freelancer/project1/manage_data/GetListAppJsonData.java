/*
 * Downloads a JSON document from one fixed endpoint on a background AsyncTask and turns its first
 * two inner arrays into two lists of App objects. startDownload copies the endpoint into the base
 * class URL and runs the nested task. When the task finishes, onPostExecute on the main thread
 * calls storeResult, which records the text and status in GetRawData and then calls parseJson.
 * Both lists are created once in the constructor and returned directly by the getters. They are
 * cleared and refilled on each successful parse, so callers should read them after the task has
 * completed.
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

public class GetListAppJsonData extends GetRawData {
    private List<App> appList;
    private List<App> secondAppList;
    private String tag = GetListAppJsonData.class.getSimpleName();
    private Uri uri;
    /**
     * Passes a null URL to the base class and parses the endpoint afterwards, so the base URL
     * stays null until startDownload copies it in.
     */
    public GetListAppJsonData() {
        super(null);
        initUri();
        appList = new ArrayList<>();
        secondAppList = new ArrayList<>();
    }

    @Override
    public void startDownload() {
        // Setting the base URL first means storeResult reports a failed fetch as FAILED_OR_EMPTY
        // rather than NOT_INITIALISED.
        super.setUrl(uri.toString());
        DownloadJsonData data = new DownloadJsonData();
        Log.v(tag, "Built URI = " + uri.toString());
        data.execute(uri.toString());
    }

    public boolean initUri() {
        uri = Uri.parse("http://www.catalog.example/cafe/list2.php?action=read");
        return (uri != null);


    }

    public List<App> getAppList() {
        return appList;
    }

    public List<App> getSecondAppList() {
        return secondAppList;
    }

    /**
     * Only logs when the last download did not end in OK, leaving both lists as they were. The
     * payload must be an array whose elements 0 and 1 are arrays of objects, each with all seven
     * keys. A missing key, or a rating, price or action that is not numeric, throws JSONException;
     * the catch logs it and parsing stops with whatever was already added. For example, if the
     * fourth object of element 1 lacks "url", appList is complete and secondAppList holds three
     * apps.
     */
    public  void parseJson() {
        if (getStatus() != DownloadStatus.OK) {
            Log.e(tag, "Error Downloading raw file");
        } else {
            appList.clear();
            secondAppList.clear();
            try {

                JSONArray jsonArray = new JSONArray(getRawData());
                JSONArray jsonArray0 = jsonArray.getJSONArray(0);
                for (int i = 0; i < jsonArray0.length(); i++) {
                    JSONObject jsonObject = jsonArray0.getJSONObject(i);


                    String name = jsonObject.getString("name");
                    String icon = jsonObject.getString("icon");
                    int rating = jsonObject.getInt("rating");
                    int price = jsonObject.getInt("price");
                    String bazar = jsonObject.getString("bazar");
                    int action = jsonObject.getInt("action");
                    String url = jsonObject.getString("url");

                    App app = new App(icon, name, price, rating, action, bazar, url);
                    appList.add(app);
                }

                for (App app : appList) {
                    Log.v(tag, app.toString());
                }


                JSONArray jsonArray1 = jsonArray.getJSONArray(1);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);


                    String name = jsonObject.getString("name");
                    String icon = jsonObject.getString("icon");
                    int rating = jsonObject.getInt("rating");
                    int price = jsonObject.getInt("price");
                    String bazar = jsonObject.getString("bazar");
                    int action = jsonObject.getInt("action");
                    String url = jsonObject.getString("url");

                    App app = new App(icon, name, price, rating, action, bazar, url);
                    secondAppList.add(app);
                }

                for (App app : secondAppList) {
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
            // Ignores the passed parameters and always fetches the endpoint held by the enclosing
            // object.
            return super.fetchRaw(uri.toString());
        }


        @Override
        protected void onPostExecute(String raw) {
            //now process this data
            storeResult(raw);
        }

        @Override
        protected void storeResult(String raw) {
            // The base call must run first, because it sets the status that parseJson checks;
            // swapping these lines would parse against the previous download's status.
            super.storeResult(raw);
            parseJson();
        }
    }
}
