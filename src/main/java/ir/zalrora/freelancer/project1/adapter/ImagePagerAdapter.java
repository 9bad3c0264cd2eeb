/*
 * Shows one padded, stretched ImageView per App in a ViewPager, loading each icon through ImageUrl
 * and Picasso and logging the URL. Tapping a page branches on the item's mode: 0 opens the
 * installed package or else a store page, 1 hands the URL to any ACTION_VIEW handler, and 2 opens
 * it in a styled Custom Tab with a WebViewActivity fallback. Every page and listener shares the
 * items list and the Context, and mode 2 needs the Context to be an Activity.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.sample.ChromeTabActionBroadcastReceiver;
import com.ashokvarma.bottomnavigation.sample.CustomTabLauncher;
import com.ashokvarma.bottomnavigation.sample.WebViewActivity;
import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.util.ImageUrl;

public class ImagePagerAdapter extends PagerAdapter {
    private static final String TAG = ImagePagerAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, so getCount and every click read the list as it is at that
     * moment.
     */
    private List<App> items;
    /**
     * Used for resources, Picasso, starting activities and pending intents; openCustomTab casts it
     * to Activity, so a non-Activity context throws ClassCastException there.
     */
    private Context context;

    public ImagePagerAdapter(List<App> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check
        // matches a page to its object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        // The dimension resource is converted to whole pixels and applied equally on all four
        // sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        iv.setPadding(padding, padding, padding, padding);
        // FIT_XY stretches the icon to fill the view without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The item's icon value becomes a full URL here, and the same string is logged further
        // down.
        String url = ImageUrl.toUrl(items.get(position).getIcon());
        Picasso.with(context).load(url).into(iv);
        // The listener captures the position, not the App, so the item is looked up again at click
        // time.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mode other than 0, 1 or 2 falls to the empty default, and the click does
                // nothing.
                switch (items.get(position).getMode()) {
                    case 0: {                             //Internal Launch
                        try {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(items.get(position).getPackageName().toString());
                            context.startActivity(intent);
                        } catch (NullPointerException e) {
                            Toast.makeText(context, "این اپلیکیشن بر روی دستگاه شما نصب نیست ... از اینجا اقدام به نصب کنید", Toast.LENGTH_LONG).show();
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            // The store link carries the package name, and setPackage restricts it
                            // to one store app; if that app is absent, launchIntent swallows the
                            // failure.
                            intent1.setData(Uri.parse("bazaar://details?id=" + items.get(position).getPackageName()));
                            intent1.setPackage("com.farsitel.bazaar");
                            launchIntent(intent1);
                        }
                        break;
                    }
                    case 1: {                           //External Launch
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        // Concatenating with "" turns a null URL into the text "null", so
                        // Uri.parse never receives null.
                        intent1.setData(Uri.parse("" + items.get(position).getUrl()));
                        launchIntent(intent1);
                        break;
                    }
                    case 2: {
                        openCustomTab(Uri.parse("" + items.get(position).getUrl()));
                        break;
                    }
                    default: {

                    }
                }
            }
        });
        Log.i(TAG, url);
        ((ViewPager) container).addView(iv, 0);
        return iv;
    }

    /**
     * The object passed in is the ImageView returned by instantiateItem, hence the cast before
     * removal.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * If no activity can handle the intent, ActivityNotFoundException is caught and the tap ends
     * silently, with no message.
     */
    private void launchIntent(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * Builds a Custom Tab with the app's primary colours, two menu items, an action button and
     * slide animations, then launches the given URI through CustomTabLauncher.
     */
    public void openCustomTab(Uri uri) {
        // Create a Builder.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Set the toolbar color.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Set the secondary toolbar color.
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        // Add menu items.
        builder.addMenuItem(context.getString(R.string.title_menu_1), createActionIntent(1));
        builder.addMenuItem(context.getString(R.string.title_menu_2), createActionIntent(2));

        // Set an action button with an icon.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        // The action button uses request code 3, after the menu items' 1 and 2.
        builder.setActionButton(icon, "Action Button", createActionIntent(3));

        // Set the animations.
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Build it.
        CustomTabsIntent customTabsIntent = builder.build();

        // If CustomTabLauncher calls onFallback, the same URI opens in WebViewActivity instead.
        CustomTabLauncher.launch((Activity) context, customTabsIntent, uri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity activity, Uri uri) {
                openWebView(uri);
            }
        });
    }

    private void openWebView(Uri uri) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The URL travels as a string extra, so the receiving activity has to read the same key.
        intent.putExtra("extra.url", uri.toString());
        context.startActivity(intent);
    }

    /**
     * The source number is both the extra and the request code. PendingIntent matching ignores
     * extras, so without distinct codes the three actions would share one PendingIntent; for
     * example, source 2 gives request code 2 and extra 2.
     */
    private PendingIntent createActionIntent(int source) {
        // Tag the intent with the source of the action.
        Intent intent = new Intent(context, ChromeTabActionBroadcastReceiver.class);
        intent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", source);

        return PendingIntent.getBroadcast(context, source, intent, PendingIntent.FLAG_MUTABLE);
    }
}
