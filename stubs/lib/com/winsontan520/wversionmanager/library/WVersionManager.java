// Stand-in for the WVersionManager library (com.winsontan520.wversionmanager), which no registry serves.
package com.winsontan520.wversionmanager.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks for a newer version of the app: {@link #a()} fetches the JSON
 * {"version_code": N, "content": "..."} from the content URL in the background and, when N is
 * newer than the app's versionCode and not ignored, shows a dialog with update now (opens the
 * update URL), remind me later (asks again after the reminder time) and ignore this version.
 */
public class WVersionManager {

    private final Activity activity;
    private final SharedPreferences prefs;
    private String versionContentUrl;
    private String updateUrl;
    private String title = "New update available";
    private String updateNowLabel = "Update now";
    private String remindMeLaterLabel = "Remind me later";
    private String ignoreThisVersionLabel = "Ignore this version";
    private int reminderTimer = 60;

    public WVersionManager(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("wversionmanager", Activity.MODE_PRIVATE);
    }

    /** Sets the URL of the version JSON. */
    public void g(String url) {
        versionContentUrl = url;
    }

    /** Sets the URL the update button opens. */
    public void f(String url) {
        updateUrl = url;
    }

    /** Sets the dialog title. */
    public void d(String text) {
        title = text;
    }

    /** Sets the update now label. */
    public void a(String text) {
        updateNowLabel = text;
    }

    /** Sets the remind me later label. */
    public void b(String text) {
        remindMeLaterLabel = text;
    }

    /** Sets the ignore this version label. */
    public void c(String text) {
        ignoreThisVersionLabel = text;
    }

    /** Sets how many minutes remind me later waits. */
    public void a(int minutes) {
        reminderTimer = minutes;
    }

    /** Checks the version in the background; the dialog shows on the main thread. */
    public void a() {
        if (System.currentTimeMillis() < prefs.getLong("remind_time", 0)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject json = new JSONObject(fetch(versionContentUrl));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(json.optInt("version_code"), json.optString("content"));
                        }
                    });
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void show(final int versionCode, String content) {
        int current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (versionCode <= current || versionCode == prefs.getInt("ignored_version", 0) || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(content))
                .setPositiveButton(updateNowLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    }
                })
                .setNeutralButton(remindMeLaterLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putLong("remind_time", System.currentTimeMillis() + reminderTimer * 60000L).apply();
                    }
                })
                .setNegativeButton(ignoreThisVersionLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt("ignored_version", versionCode).apply();
                    }
                })
                .show();
    }
}
