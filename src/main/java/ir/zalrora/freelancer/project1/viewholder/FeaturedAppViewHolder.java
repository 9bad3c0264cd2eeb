package ir.zalrora.freelancer.project1.viewholder;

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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.sample.ChromeTabActionBroadcastReceiver;
import com.ashokvarma.bottomnavigation.sample.CustomTabLauncher;
import com.ashokvarma.bottomnavigation.sample.WebViewActivity;
import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

import ir.zalrora.freelancer.project1.util.ImageUrl;
import ir.zalrora.freelancer.project1.model.App;

/**
 * Shows one App as a card, and only the icon reacts to taps. The context is cast to Activity when
 * a custom tab opens, so it must be an Activity.
 */
public class FeaturedAppViewHolder extends RecyclerView.ViewHolder {

    Context context;
    ImageView icon;
    TextView nameView;
    TextView priceView;

    public FeaturedAppViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        icon = view.findViewById(R.id.mainImgIcon);
        nameView = view.findViewById(R.id.mainTxtName);
        priceView = view.findViewById(R.id.mainTxtPrice);
    }

    public void bind(final App app, int position) {
        Log.e("LOG","download app icon link : " + app.getIcon());
        Picasso.with(context).load(ImageUrl.toUrl(app.getIcon())).into(icon);
        // A price of 0 shows the free text, so a recycled card never keeps another app's price.
        if (app.getPrice()!=0) priceView.setText(app.getPrice()+""); else priceView.setText(R.string.catalog_free);
        nameView.setText(app.getName());

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 0 launches the app or offers to install it, 1 opens url as a URI, and
                // 2 opens it in a custom tab. Other values do nothing.
                switch (app.getMode()) {
                    case 0:
                        try {
                            // getLaunchIntentForPackage returns null for an app that is not
                            // installed, and startActivity(null) then throws the
                            // NullPointerException that selects the store fallback. A null package
                            // name lands there too.
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName().toString());
                            context.startActivity(launchIntent);
                        } catch (NullPointerException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("bazaar://details?id=" + app.getPackageName()));
                            intent.setPackage("com.farsitel.bazaar");
                            startActivitySafely(intent);
                            // The toast is shown whether or not the store page opened.
                            Toast.makeText(context, "این اپلیکیشن بر روی دستگاه شما نصب نیست ... از اینجا اقدام به نصب کنید", Toast.LENGTH_LONG).show();
                        }
                        //launch
                        break;
                    case 1:
                        //link
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Unlike the list row, url is the whole URI here and no package is
                        // set. A null id becomes the text "null".
                        intent.setData(Uri.parse("" + app.getUrl()));
                        startActivitySafely(intent);
                        break;
                    case 2:
                        openCustomTab(Uri.parse("" + app.getUrl()));
                        break;
                }

            }
        });

    }

    private void startActivitySafely(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no activity can handle this intent
        }
    }

    public void openCustomTab(Uri uri) {
        // Create a builder
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // Toolbar Color
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

        // Menu Items
        builder.addMenuItem(context.getString(R.string.title_menu_1), createActionPendingIntent(1));
        builder.addMenuItem(context.getString(R.string.title_menu_2), createActionPendingIntent(2));

        // Action Button
        Bitmap actionImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setActionButton(actionImage, "Action Button", createActionPendingIntent(3));

        // Animations
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Build custom tabs intent
        CustomTabsIntent customTabsIntent = builder.build();

        // Launch custom tabs helper
        CustomTabLauncher.launch((Activity) context, customTabsIntent, uri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity activity, Uri fallbackUri) {
                // Fall back to opening url in webview
                openWebView(fallbackUri);
            }
        });
    }

    // Fallback if custom tabs not available
    private void openWebView(Uri uri) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra.url", uri.toString());
        context.startActivity(intent);
    }

    // Helper method to create a pending intent which will be triggered when a custom tab menu item or action button is clicked
    private PendingIntent createActionPendingIntent(int sourceId) {
        Intent actionIntent = new Intent(context, ChromeTabActionBroadcastReceiver.class);
        actionIntent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", sourceId);
        // sourceId also serves as the request code. Because 1, 2 and 3 differ, the three
        // PendingIntents stay apart instead of matching and sharing one sourceId extra.
        return PendingIntent.getBroadcast(context, sourceId, actionIntent, PendingIntent.FLAG_MUTABLE);
    }
}
