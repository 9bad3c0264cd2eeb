/*
 * Binds one App to a list row and turns a tap on the row into an action. bind fills the icon,
 * price, name and rating views found once in the constructor, then sets a click listener chosen by
 * the app's mode. Mode 0 launches the installed app or falls back to its store page by
 * packageName, mode 1 opens the store page named by url, and any other mode does nothing. Store
 * intents go through startActivitySafely, so a missing handler is ignored.
 */
package ir.zalrora.freelancer.project1.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

import ir.zalrora.freelancer.project1.util.ImageUrl;
import ir.zalrora.freelancer.project1.model.App;

public class AppListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used for image loading, for the package manager and for starting every activity, so it must
     * be able to start activities.
     */
    Context context;
    ImageView icon;
    Button priceButton;
    TextView nameView;
    RatingBar ratingBar;
    LinearLayout container;

    public AppListViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        container = view.findViewById(R.id.hame);
        icon = view.findViewById(R.id.imgIcon);
        priceButton = view.findViewById(R.id.btnPrice);
        nameView = view.findViewById(R.id.txtName);
        ratingBar = view.findViewById(R.id.rtb);
    }

    public void bind(final App app, int position) {

        // ImageUrl.toUrl turns the icon value into a full address, and Picasso loads it into this
        // row's image view.
        Picasso.with(context).load(ImageUrl.toUrl(app.getIcon())).into(icon);
        // A price of 0 shows the free text, so a recycled row never keeps another app's price.
        if (app.getPrice()!=0) priceButton.setText(app.getPrice()+""); else priceButton.setText(R.string.catalog_free);
        nameView.setText(app.getName());
        // Rating is a float, so entries built without one show zero stars.
        ratingBar.setRating(app.getRating());

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (app.getMode()) {
                    case 0:
                        // Any NullPointerException in the launch, including one from a null
                        // packageName, leads to a toast and the store page instead.
                        try {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName().toString());
                            context.startActivity(launchIntent);
                        } catch (NullPointerException e) {
                            Toast.makeText(context, "این اپلیکیشن بر روی دستگاه شما نصب نیست ... از اینجا اقدام به نصب کنید", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Here the store page is looked up by packageName, while mode 1 uses
                            // url.
                            intent.setData(Uri.parse("bazaar://details?id=" + app.getPackageName()));
                            intent.setPackage("com.farsitel.bazaar");
                            startActivitySafely(intent);
                        }
                        //launch
                        break;
                    case 1:
                        //link
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + app.getUrl()));
                        intent.setPackage("com.farsitel.bazaar");
                        startActivitySafely(intent);
                        break;
                }

            }
        });

    }

    /**
     * Swallows ActivityNotFoundException, so when no app handles the store intent the tap has no
     * visible effect.
     */
    private void startActivitySafely(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no activity can handle this intent
        }
    }
}
