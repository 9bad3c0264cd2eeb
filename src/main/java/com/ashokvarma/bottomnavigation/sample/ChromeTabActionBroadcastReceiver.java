package com.ashokvarma.bottomnavigation.sample;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.photoeditor.applex.g.R;

/**
 * Receives the custom tab's menu items (source 1 and 2) and action button (3), with the page's
 * URL as the intent data, and names the action and the page in a toast.
 */
public class ChromeTabActionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        int source = intent.getIntExtra("org.chromium.customtabsdemos.ACTION_SOURCE", -1);
        String action;
        switch (source) {
            case 1:
                action = context.getString(R.string.title_menu_1);
                break;
            case 2:
                action = context.getString(R.string.title_menu_2);
                break;
            case 3:
                action = "Action Button";
                break;
            default:
                return;
        }
        Toast.makeText(context, action + ": " + url, Toast.LENGTH_SHORT).show();
    }
}
