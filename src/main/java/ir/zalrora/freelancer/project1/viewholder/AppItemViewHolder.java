/*
 * Shows one app's icon in a list row and reacts to a tap according to the app's mode. bind loads
 * the icon with Picasso and installs a click listener. The listener starts the installed app
 * (falling back to its store page), views the app's URL with ACTION_VIEW, or opens the URL in a
 * custom tab through openCustomTab. The custom tab carries two menu items and an action button
 * backed by broadcast PendingIntents, and its fallback callback opens the page in WebViewActivity.
 * The context given to the constructor is used for every launch and must be an Activity for the
 * custom tab path, which casts it.
 */
package ir.zalrora.freelancer.project1.viewholder;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.sample.ChromeTabActionBroadcastReceiver;
import com.ashokvarma.bottomnavigation.sample.CustomTabLauncher;
import com.ashokvarma.bottomnavigation.sample.WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.util.ImageUrl;

public class AppItemViewHolder extends RecyclerView.ViewHolder {
    RoundedImageView appIcon;
    Context context;

    /**
     * The row layout must contain a RoundedImageView with id imgSpecial; it is the only view this
     * holder binds.
     */
    public AppItemViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        this.appIcon = itemView.findViewById(R.id.imgSpecial);
    }

    /**
     * Each call replaces the listener set by the previous bind, so a recycled row acts only on the
     * app it now shows.
     */
    public void bind(final App app, int position) {
        Log.e("LOG", "download app icon link : " + app.getIcon());
        Picasso.with(context).load(ImageUrl.toUrl(app.getIcon())).into(appIcon);
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mode other than 0, 1 or 2 makes the tap do nothing.
                switch (app.getMode()) {
                    default:
                        break;
                    case 0: // open the installed app, or its Bazaar page when it is missing
                        try {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                                    app.getPackageName().toString());
                            context.startActivity(intent);
                        } catch (NullPointerException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("bazaar://details?id=" + app.getPackageName()));
                            // Tying the intent to that package means launchIntent does nothing
                            // when the store app is absent, though the toast still appears.
                            intent.setPackage("com.farsitel.bazaar");
                            launchIntent(intent);
                            Toast.makeText(context, "این اپلیکیشن بر روی دستگاه شما نصب نیست ... از اینجا اقدام به نصب کنید", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1: // view the link
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Concatenating with "" turns a null URL into the text "null" instead of
                        // throwing.
                        intent.setData(Uri.parse("" + app.getUrl()));
                        launchIntent(intent);
                        break;
                    case 2: // open the link in a custom tab
                        openCustomTab(Uri.parse("" + app.getUrl()));
                        break;
                }
            }
        });
    }

    /**
     * Swallows ActivityNotFoundException, so an intent that no installed app can handle is dropped
     * without any message.
     */
    private void launchIntent(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Needs the context to be an Activity, because it is cast for CustomTabLauncher.launch. The
     * menu items use request codes 1 and 2, and the action button uses 3.
     */
    public void openCustomTab(Uri uri) {

        // create an intent builder
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // set colors
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        // adds menu items
        intentBuilder.addMenuItem(context.getString(R.string.title_menu_1), createActionPendingIntent(1));
        intentBuilder.addMenuItem(context.getString(R.string.title_menu_2), createActionPendingIntent(2));

        // set action button
        intentBuilder.setActionButton(
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher),
                "Action Button",
                createActionPendingIntent(3));

        // add animations
        intentBuilder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        intentBuilder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // build custom tabs intent
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        // If the launcher calls onFallback, the page opens in WebViewActivity instead of a custom
        // tab.
        CustomTabLauncher.launch((Activity) context, customTabsIntent, uri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity activity, Uri uri) {
                // open the page in WebViewActivity
                openWebPage(uri);
            }
        });
    }

    private void openWebPage(Uri uri) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // WebViewActivity has to read the URL under this same "extra.url" key for the page to
        // load.
        intent.putExtra("extra.url", uri.toString());
        context.startActivity(intent);
    }

    /**
     * PendingIntent matching ignores extras, so the distinct request code is what keeps the three
     * broadcasts apart. With a shared code, later calls would get back the first PendingIntent,
     * still carrying its original source value.
     */
    private PendingIntent createActionPendingIntent(int requestCode) {
        Intent actionIntent = new Intent(context, ChromeTabActionBroadcastReceiver.class);

        // The request code travels in this extra so the receiver can tell which of the three
        // controls sent the broadcast.
        actionIntent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", requestCode);

        return PendingIntent.getBroadcast(context, requestCode, actionIntent, PendingIntent.FLAG_MUTABLE);
    }
}
