/*
 * Builds the main screen: a banner at the top, three horizontal rows built from the featured apps
 * and two from the categories, all filled from one JSON download. onCreate binds the views,
 * inserts the banner into the hidden main layout, and sets up the rows. It then either downloads
 * at once or, when offline, shows a dialog and polls connectivity on a thread until it can
 * download. ProcessData's storeResult lets the parent parse the text, then creates every adapter,
 * reveals the layout and calls the banner's f(). The "all" label opens ListActivity, and the
 * banner's f() and g() are paired with onResume and onPause.
 */
package ir.zalrora.freelancer.project1.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import ir.zalrora.freelancer.project1.adapter.ImagePagerAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectBadgeAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectGridAdapter;
import ir.zalrora.freelancer.project1.manage_data.GetMainAppJsonData;
import ir.zalrora.freelancer.project1.util.ImageUrl;

public class MainActivity extends AppCompatActivity {

    private static final String logTag = MainActivity.class.getSimpleName();

    private ProgressBar progressBar;
    private RecyclerView previewRecyclerView1;
    private RecyclerView specialRecyclerView1;
    private RecyclerView previewRecyclerView2;
    private RecyclerView previewRecyclerView3;
    private RecyclerView specialRecyclerView2;
    private LinearLayout mainLayout;
    private TextView allTextView;

    private ProjectGridAdapter previewAdapter1;
    private ProjectBadgeAdapter specialAdapter1;
    private ProjectGridAdapter previewAdapter2;
    private ProjectGridAdapter previewAdapter3;
    private ProjectBadgeAdapter specialAdapter2;
    /**
     * Created in code by bindViews rather than found in the layout, then inserted into mainLayout
     * by setupBanner.
     */
    private cn.a.a.a.a.a bannerView;
    private ImagePagerAdapter bannerAdapter;
    /**
     * Created only on the offline path; the poller dismisses it once the connection returns.
     */
    private AlertDialog connectionDialog;
    /**
     * Shown by storeResult when the download returned null.
     */
    private AlertDialog noDataDialog;
    /**
     * Stays null when the first connectivity check succeeds; onDestroy tests for that.
     */
    private Thread waitThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincafe);
        // Must run before anything else here, since the calls below use the fields it assigns,
        // bannerView included.
        bindViews();

        mainLayout.setVisibility(View.INVISIBLE);

        // Placed after bindViews because it needs both bannerView and mainLayout.
        setupBanner();

        // Each row is horizontal with reverseLayout set to true, so items run from the end of the
        // row backwards.
        previewRecyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        specialRecyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        previewRecyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        previewRecyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        specialRecyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        allTextView.setText("همه"+">");
        // createFromAsset throws if fontello.ttf is missing from the assets.
        allTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fontello.ttf"));
        allTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listActivityIntent = new Intent(MainActivity.this, ListActivity.class);
                startActivity(listActivityIntent);
            }
        });

        // One check at start-up chooses between downloading now and waiting on the poller.
        if (!ImageUrl.isConnected(getApplicationContext())) {
            showConnectionError();
            waitForConnection();
        } else {
            new ProcessApps().startDownload();
        }
    }

    // Polls connectivity every 500 ms and starts the download once online.
    private void waitForConnection() {
        // Made on the UI thread, because onCreate calls this method, so the posted view changes
        // run there.
        final Handler handler = new Handler();
        waitThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The loop ends after a successful connectivity check, or when onDestroy
                        // interrupts it.
                        while (true) {
                            try {
                                // The first check comes 500 ms after the start; a connection that
                                // returns at 1.2 s is detected at 1.5 s, on the third check.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // An interrupt from onDestroy ends polling here, or at the next
                                // sleep if it came during a check.
                                return;
                            }
                            if (ImageUrl.isConnected(MainActivity.this)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the spinner again, with the main layout still
                                        // hidden until storeResult reveals it.
                                        progressBar.setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.INVISIBLE);
                                    }
                                });
                                if (connectionDialog != null) {
                                    connectionDialog.dismiss();
                                }
                                new ProcessApps().startDownload();
                                // Stopping after one success keeps the poller from starting more
                                // downloads.
                                break;
                            }
                        }
                    }
                }
        );
        waitThread.start();

    }

    private void showConnectionError() {
        // Hides the spinner so that only the dialog shows while offline.
        progressBar.setVisibility(View.INVISIBLE);
        connectionDialog = new AlertDialog
                .Builder(this)
                .setTitle("اتصال خود را به اینترنت متصل کنید")
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton("باشه", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        connectionDialog.show();
    }

    private void showNoDataDialog() {
        // Hides the spinner. storeResult still goes on to build the adapters and show the layout
        // after this dialog appears.
        progressBar.setVisibility(View.INVISIBLE);
        noDataDialog = new AlertDialog
                .Builder(this)
                .setTitle("اطلاعات دریافت نشد")
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton("باشه", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        noDataDialog.show();
    }

    // Banner is half as tall as the screen is wide and is inserted at the top of the main layout.
    private void setupBanner()
    {
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        // Height is half the screen width in pixels: a width of 1080 px gives a banner 540 px
        // tall.
        layoutParams.height = (int) (getScreenWidth() / 2.0f);
        layoutParams.width = ViewPager.LayoutParams.FILL_PARENT;
        bannerView.setLayoutParams(layoutParams);
        bannerView.setInterval(2000);
        bannerView.setCycle(true);
        // Index 0 makes the banner the first child, above the rows from the layout file.
        mainLayout.addView(bannerView, 0);
    }

    private float getScreenWidth()
    {
        // Width in raw pixels, returned as a float so setupBanner can divide it without integer
        // truncation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    private void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        mainLayout = findViewById(R.id.mainLinearLayout);
        bannerView = new cn.a.a.a.a.a(this);
        previewRecyclerView1 = findViewById(R.id.previewRecyclerView);
        specialRecyclerView1 = findViewById(R.id.specialRecyclerView);
        previewRecyclerView2 = findViewById(R.id.previewRecyclerViewtwo);
        previewRecyclerView3 = findViewById(R.id.previewRecyclerViewthree);
        specialRecyclerView2 = findViewById(R.id.specialRecyclerViewtwo);
        allTextView = findViewById(R.id.txtAll);
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with the f() call in onResume and at the end of storeResult.
        bannerView.g();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        bannerView.f();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the poller so that it cannot start a download after the activity is gone.
        if (waitThread != null) waitThread.interrupt();
    }

    public class ProcessApps extends GetMainAppJsonData {

        @Override
        public void startDownload() {
            // The empty array gives fetchRaw no arguments, so the parent class decides what is
            // fetched.
            new ProcessData().execute(new String[0]);
        }

        public class ProcessData extends GetMainAppJsonData.DownloadJsonData {
            // The task callbacks forward to the download and result methods.
            @Override
            protected String doInBackground(String... params) {
                // The text returned here is what onPostExecute passes to storeResult.
                return fetchRaw(params);
            }

            @Override
            protected void onPostExecute(String webData) {
                storeResult(webData);
            }

            @Override
            protected String fetchRaw(String... params) {
                return super.fetchRaw(params);
            }

            @Override
            protected void storeResult(String data) {
                // Parsing must happen first; getFeaturedApps(), getCategories() and getBanners()
                // below read what it produced.
                super.storeResult(data);
                Log.i(logTag, getFeaturedApps().size() + "");
                if (data == null) {
                    // Null data shows the dialog, but the adapters below are still built from
                    // whatever the getters return.
                    showNoDataDialog();
                }
                // All three preview rows are given the same getFeaturedApps() result, each through
                // its own adapter.
                previewAdapter1 = new ProjectGridAdapter(MainActivity.this, R.layout.preview_card_row, getFeaturedApps());
                previewRecyclerView1.setAdapter(previewAdapter1);
                previewAdapter2 = new ProjectGridAdapter(MainActivity.this, R.layout.preview_card_row, getFeaturedApps());
                previewRecyclerView2.setAdapter(previewAdapter2);
                previewAdapter3 = new ProjectGridAdapter(MainActivity.this, R.layout.preview_card_row, getFeaturedApps());
                previewRecyclerView3.setAdapter(previewAdapter3);
                // Both badge rows are built from getCategories().
                specialAdapter1 = new ProjectBadgeAdapter(MainActivity.this, R.layout.special_card_row, getCategories());
                specialRecyclerView1.setAdapter(specialAdapter1);
                specialAdapter2 = new ProjectBadgeAdapter(MainActivity.this, R.layout.special_card_row, getCategories());
                specialRecyclerView2.setAdapter(specialAdapter2);
                bannerAdapter = new ImagePagerAdapter(getBanners(), MainActivity.this);
                bannerView.setAdapter(bannerAdapter);
                // GONE frees the spinner's space, unlike the INVISIBLE it gets in the dialog
                // methods.
                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // Called only after the banner adapter is set, matching the f() call in onResume.
                bannerView.f();
            }
        }
    }
}
