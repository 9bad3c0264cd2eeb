/*
 * Home screen activity that fills six horizontal lists and bannerSlider from a JSON download, runs
 * two boom menus that open editing, collage, gallery and help screens, and swaps layouts under a
 * configurable bottom navigation bar. onCreate keeps mainLinearLayout hidden, then either starts
 * ProcessApps at once or warns and polls for a connection; ProcessData.onPostExecute sets the
 * adapters and reveals the list. Ham-menu index 2 hands resultCallback to GalleryFinal; its
 * success path sets savedImageFile and starts the AdobeImageIntent editor with requestEdit, and
 * onActivityResult passes that file to ShareActivitySingleee. onDestroy sets destroyed and cancels
 * both fades.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.example.quotescardmaker.activity.ActivityMain;
import com.example.quotescardmaker.util.UiHelper;
import com.hlab.fabrevealmenu.enums.Direction;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.BoomMenuButtonn;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.bramerel.shape.editor.AdepterForMainScreenItem;
import com.bramerel.shape.editor.AllStaticData;
import com.bramerel.shape.editor.GalleryActivity;
import com.bramerel.shape.editor.PhotoShapeGridActivity;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.collage.FiveCollageGrid;
import com.bramerel.shape.editor.collage.FourCollageGrid;
import com.bramerel.shape.editor.collage.OneCollageGrid;
import com.bramerel.shape.editor.collage.SixCollageGrid;
import com.bramerel.shape.editor.collage.ThreeCollageGrid;
import com.bramerel.shape.editor.collage.TwoCollageGrid;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.bramerel.shape.editor.pip.PIPGrid;
import com.bramerel.sticker.applex.MainActivity;
import com.winsontan520.wversionmanager.library.WVersionManager;

import ir.zalrora.freelancer.project1.activity.ListActivity;
import ir.zalrora.freelancer.project1.activity.ListActivityfour;
import ir.zalrora.freelancer.project1.adapter.ImagePagerAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectBadgeAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectBannerAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectCardAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectChipAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectGridAdapter;
import ir.zalrora.freelancer.project1.adapter.ProjectTileAdapter;
import ir.zalrora.freelancer.project1.manage_data.GetMainAppJsonData;
import ir.zalrora.freelancer.project1.util.ImageUrl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends android.support.v7.app.AppCompatActivity implements CompoundButton.OnCheckedChangeListener, BottomNavigationBar.OnTabSelectedListener {
    private static int startMode = 0;
    /**
     * Static, so one value is shared by every instance of this screen. Only onCreateOptionsMenu
     * reads it, and at its initial 1 neither of that method's extra menus is inflated.
     */
    private static int menuMode = 1;
    private static int fixedPage = 1;
    private static final String TAG = HomeActivity.class.getSimpleName();

    AdepterForMainScreenItem mainScreenAdapter;
    private Direction slideDirection = Direction.LEFT;
    Integer galleryRequestCode;
    /**
     * Set to 2000 in onCreate. The ham menu's gallery case passes this value, together with
     * resultCallback, to GalleryFinal.a.
     */
    Integer themeRequestCode;
    ThemeConfig themeConfig;
    String[] fontPaths = new String[]{"font/font1.ttf", "font/font2.ttf", "font/font3.ttf", "font/font4.ttf", "font/font5.ttf", "font/font6.ttf", "font/font7.ttf", "font/font8.ttf",};
    ImageLoader imageLoader;
    CoreConfig galleryConfig;
    FunctionConfig functionConfig;
    GlidePauseOnScrollListener scrollListener;
    Intent galleryIntent;
    private GridView gridView;
    /**
     * Output file for the image editor. resultCallback sets it just before starting the editor,
     * and the requestEdit branch of onActivityResult reads it back. savedImageName holds only its
     * timestamp part, without the AP_ prefix and the .jpg suffix.
     */
    File savedImageFile;
    String savedImageName;
    File pictureDirectory;
    private File externalRoot = Environment.getExternalStorageDirectory();
    private File externalDir = Environment.getExternalStorageDirectory();

    private android.support.v7.app.AlertDialog loadingDialog;

    private ArrayList<Pair> pairList= new ArrayList<>();
    private String nameKey="name";
    private String[] directionLabels = new String[]{"Direction - LEFT", "Direction - UP"};
    private final int pickMode = 1;
    private final int cropMode = 2;

    private boolean selectingPhoto = false;

    BottomNavigationBar bottomNavigationBar;

    private ArrayList<String> tabTitles;
    private ArrayList<String> tabSubtitles;

    CheckBox fixedModeCheckBox;
    CheckBox shiftingModeCheckBox;

    CheckBox staticBgCheckBox;
    CheckBox rippleBgCheckBox;

    CheckBox items3CheckBox;
    CheckBox items4CheckBox;
    CheckBox items5CheckBox;

    CheckBox autoHideCheckBox;

    Button toggleHideButton;
    Button toggleBadgeButton;

    TextView messageText;
    TextView scrollableText;

    /**
     * Rebuilt on every updateBottomNavigation call. Only the four-item layout attaches it to a
     * tab, and onTabSelected rewrites its text to the newly selected position.
     */
    TextBadgeItem badgeItem;

    private BottomNavHelper bottomNavHelper;

    /**
     * Index of the selected bottom tab. It is kept across rebuilds of the bar, and
     * updateBottomNavigation clamps it to the new item count before passing it as the first
     * selection.
     */
    int currentTab = 0;

    int tabMode = 1;

    Integer defaultTabIndex = 1;

    int itemIndex = 0;

    /**
     * Created in onCreate, before any gallery result can arrive. resultCallback clears it and
     * refills it with each successful pick.
     */
    private List<PhotoInfo> photoList;
    private View contentView;
    private ImageView mainImageView;
    private RelativeLayout applexLayout;
    LinearLayout awalLayout;
    LinearLayout narenjiLayout;
    LinearLayout awallLayout;
    LinearLayout narenjiiLayout;
    private ImageView shakeImageView;
    private RelativeLayout homeLayout;
    /**
     * Created in bindViews instead of being looked up from the layout. setupBanner then inserts it
     * as the first child of mainLinearLayout.
     */
    private cn.a.a.a.a.a bannerSlider;
    private ProgressBar progressBar;

    private Button telButton;

    private TextView allAppsButton;
    private TextView allAppsFourButton;

    /**
     * A new dialog is made on each tap of ham-menu index 0. showBounceAnimation and
     * didTapPlayButton look up their views in whichever instance is current.
     */
    private Dialog menuDialog;
    private Dialog outputDialog;

    /**
     * Both fields point at views inside the current menuDialog. showBounceAnimation reassigns
     * them, so the ham menu must call it before it attaches the two click listeners.
     */
    ImageView pipButtonImage;
    ImageView shapeButtonImage;
    private ImageView outputImageView;

    private Animation shakerAnimation;
    private Animation shakeErrorAnimation;

    /** The two endless fades started in onCreate; onDestroy cancels them. */
    private ValueAnimator narenjiiAnimator;
    private ValueAnimator narenjiAnimator;
    /** Set in onDestroy; ends the connectivity polling of waitForNetworkThenLoad. */
    private volatile boolean destroyed;

    private ProjectGridAdapter previewCardAdapter;
    private ProjectBadgeAdapter specialCardAdapter;

    private ProjectTileAdapter previewCardAdapterTwo;
    private ProjectChipAdapter specialCardAdapterTwo;

    private ProjectBannerAdapter previewCardAdapterThree;

    private ProjectCardAdapter previewCardAdapterFour;

    private RecyclerView previewRecyclerView;
    private RecyclerView specialRecyclerView;

    private RecyclerView previewRecyclerViewTwo;

    private RecyclerView previewRecyclerViewThree;

    private RecyclerView specialRecyclerViewTwo;

    private RecyclerView previewRecyclerViewFour;

    private LinearLayout mainLinearLayout;

    private ImagePagerAdapter bannerAdapter;

    /**
     * Parallel to menuIcons by index: six titles and six drawables, both passed to
     * AdepterForMainScreenItem.
     */
    private String[] menuTitles = {"Photo Shape", "Photo Edit", "Gallery", "Rate us", "More app", "Share app"};
    private Integer[] menuIcons = {R.drawable.ic_shape, R.drawable.ic_edit, R.drawable.ic_gallary, R.drawable.ic_rateus, R.drawable.ic_moreapp, R.drawable.ic_shareapp};

    public ArrayList<ObjectAnimator> animators = new ArrayList<>();
    private final float minRotation = 0;
    private final float maxRotation = 45;

    private BoomMenuButton hamMenuButton;
    private BoomMenuButtonn fabMenuButton;

    private GalleryStorage galleryStorage;

    private final int requestPick = 111;

    /**
     * Request code for the editor that resultCallback starts. onActivityResult matches on it to
     * send the saved file to the share screen.
     */
    private final int requestEdit = 222;

    private int currentMode = 0;
    private int defaultMode = 1;

    private String selectedImagePath;
    private Uri pendingUri;
    private int imageSourceMode;

    private ToolsFactory.Tools[] enabledTools;

    private ThumbnailCache thumbnailCache;

    /**
     * Polls for connectivity every 500 ms on a background thread, then starts the JSON download
     * once and stops. An interrupt only prints a stack trace and polling goes on, so the loop
     * exits only after a connection is seen or once the screen is destroyed.
     */
    private void waitForNetworkThenLoad() {
        // The Handler is created here on the calling thread, which is onCreate's main thread. The
        // Runnable posted below therefore swaps progressBar and mainLinearLayout on the UI thread
        // and not on the polling thread.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    try {
                        // Sleeping before each check puts the first check 500 ms after the thread
                        // starts. onCreate has already checked once and found no connection.
                        Thread.sleep(500);

                        if (ImageUrl.isConnected(HomeActivity.this)) {
                            // Shows the progress bar and keeps the list hidden while the download
                            // runs. ProcessData.onPostExecute reverses both.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.VISIBLE);
                                    mainLinearLayout.setVisibility(View.INVISIBLE);
                                }
                            });

                            if (loadingDialog != null)
                                loadingDialog.dismiss();

                            new ProcessApps().startDownload();

                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    private void showWarningDialog() {
        // No download is running yet, so the progress bar is hidden while this dialog is up.
        // waitForNetworkThenLoad shows it again once a connection appears.
        this.progressBar.setVisibility(View.INVISIBLE);
        // show warning dialog
        final Dialog dialog = new Dialog(this, R.style.applex);
        dialog.setTitle("\u0647\u0634\u062f" +
                "\u0627\u0631");
        dialog.setContentView(R.layout.dialog01);
        TextView warningText = (TextView) dialog.findViewById(R.id.t01);
        Button okButton = (Button) dialog.findViewById(R.id.bt01);
        warningText.setText("\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u0636\u0627\u0641\u0647\u060c" +
                " \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f... \u0644\u0627\u0632\u0645 \u0628" +
                "\u0647 \u0630\u06a9\u0631 \u0627\u0633\u062a \u06a9\u0645\u0627\u06a9\u0627\u0646 \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u0631 " +
                "\u06a9\u062f\u0627\u0645 \u0627\u0632 \u062f\u06a9\u0645\u0647 " +
                "\u0647\u0627\u06cc \u0628\u0627\u0644\u0627\u06cc " +
                "\u0635\u0641\u062d\u0647 \u0627\u0632 \u0627\u0645\u06a9\u0627" +
                "\u0646\u0627\u062a \u067e\u0627\u06cc\u0647 \u0627\u06cc \u0627\u06cc\u0646 \u0646\u0631\u0645" +
                " \u0627\u0641\u0632\u0627\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f. ");

        dialog.show();

        // Wiring the OK button after show() is fine. Clicks are dispatched later on the main
        // thread, after this method has returned.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setupBanner() {
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        // The height is half the screen width, which gives a 2:1 banner. For example, a 1080 px
        // wide screen gives 540 px. The cast truncates any fraction.
        layoutParams.height = (int) (getScreenWidth() / 2);
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        bannerSlider.setLayoutParams(layoutParams);
        // The value passed is 5000, written as 5 seconds times 1000 ms.
        bannerSlider.setInterval(5 * 1000);
        bannerSlider.setCycle(true);

        // Index 0 places bannerSlider above every child already in mainLinearLayout. This only
        // works because bindViews has already created both views.
        mainLinearLayout.addView(bannerSlider, 0);
    }

    /**
     * Reads the width in pixels from the display metrics at the moment of the call. Only
     * setupBanner uses it, once per onCreate.
     */
    private float getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Must run before setupBanner and before the layout-manager calls in onCreate, because they
     * dereference the fields filled here. Unlike the other views, bannerSlider is constructed
     * here.
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);

        bannerSlider = new cn.a.a.a.a.a(this);

        previewRecyclerView = (RecyclerView) findViewById(R.id.previewRecyclerView);
        specialRecyclerView = (RecyclerView) findViewById(R.id.specialRecyclerView);

        previewRecyclerViewTwo = (RecyclerView) findViewById(R.id.previewRecyclerViewtwo);

        previewRecyclerViewThree = (RecyclerView) findViewById(R.id.previewRecyclerViewthree);
        specialRecyclerViewTwo = (RecyclerView) findViewById(R.id.specialRecyclerViewtwo);

        previewRecyclerViewFour = (RecyclerView) findViewById(R.id.previewRecyclerViewfour);

        allAppsButton = (TextView) findViewById(R.id.txtAll);
        allAppsFourButton = (TextView) findViewById(R.id.txtAllfour);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerSlider.g();
    }

    @Override
    protected void onDestroy() {
        // Setting destroyed ends the polling loop at its next check, at most about 500 ms later.
        // Both fades repeat without end, so cancelling them here stops their listeners from
        // setting alpha on this screen's layouts.
        super.onDestroy();
        destroyed = true;
        narenjiiAnimator.cancel();
        narenjiAnimator.cancel();
    }

    /**
     * Connects the JSON download to this screen: startDownload runs a fresh ProcessData, and that
     * object's result handler fills the views. Every call site creates a new ProcessApps for each
     * download.
     */
    public class ProcessApps extends GetMainAppJsonData {
        @Override
        public void startDownload() {
            new ProcessData().execute();
        }

        public class ProcessData extends GetMainAppJsonData.DownloadJsonData {
            @Override
            protected String doInBackground(String... params) {
                return super.doInBackground(params);
            }

            @Override
            protected void onPostExecute(String webData) {
                // The inherited handler runs first. The list getters below are read only after it
                // returns.
                super.onPostExecute(webData);

                // Logs the featured-app count under this class's simple name. This helps tell an
                // empty download apart from an empty layout.
                Log.i(TAG, "" + getFeaturedApps().size());

                // Six lists feed six adapters. Featured, top, editors' picks and recent apps use
                // preview_card_row, while categories and sliders use special_card_row. Each
                // adapter is new, so a later download replaces the whole set.
                previewCardAdapter = new ProjectGridAdapter(HomeActivity.this, R.layout.preview_card_row, getFeaturedApps());
                previewRecyclerView.setAdapter(previewCardAdapter);

                previewCardAdapterTwo = new ProjectTileAdapter(HomeActivity.this, R.layout.preview_card_row, getTopApps());
                previewRecyclerViewTwo.setAdapter(previewCardAdapterTwo);

                previewCardAdapterThree = new ProjectBannerAdapter(HomeActivity.this, R.layout.preview_card_row, getEditorsPicks());
                previewRecyclerViewThree.setAdapter(previewCardAdapterThree);

                specialCardAdapter = new ProjectBadgeAdapter(HomeActivity.this, R.layout.special_card_row, getCategories());
                specialRecyclerView.setAdapter(specialCardAdapter);

                specialCardAdapterTwo = new ProjectChipAdapter(HomeActivity.this, R.layout.special_card_row, getSliders());
                specialRecyclerViewTwo.setAdapter(specialCardAdapterTwo);

                previewCardAdapterFour = new ProjectCardAdapter(HomeActivity.this, R.layout.preview_card_row, getRecentApps());
                previewRecyclerViewFour.setAdapter(previewCardAdapterFour);

                // getBanners goes to bannerSlider through a fresh ImagePagerAdapter.
                bannerAdapter = new ImagePagerAdapter(getBanners(), HomeActivity.this);
                bannerSlider.setAdapter(bannerAdapter);

                // Uses GONE here, where waitForNetworkThenLoad used VISIBLE. mainLinearLayout
                // comes back from the INVISIBLE state set in onCreate.
                progressBar.setVisibility(View.GONE);
                mainLinearLayout.setVisibility(View.VISIBLE);

                // Called last, after bannerSlider has its adapter and the list is visible.
                bannerSlider.f();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        android.support.v7.app.AppCompatDelegate.setDefaultNightMode(android.support.v7.app.AppCompatDelegate.MODE_NIGHT_AUTO);

        this.awallLayout = (LinearLayout) findViewById(R.id.awall);
        this.narenjiiLayout = (LinearLayout) findViewById(R.id.narenjii);

        // Fades narenjii in over 9000 ms and back out over 9000 ms, so one full cycle takes 18 s
        // and repeats until onDestroy cancels it.
        narenjiiAnimator = ValueAnimator.ofFloat(0, 1);
        narenjiiAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                narenjiiLayout.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        narenjiiAnimator.setDuration(9000);
        narenjiiAnimator.setRepeatMode(ValueAnimator.REVERSE);
        narenjiiAnimator.setRepeatCount(ValueAnimator.INFINITE);
        narenjiiAnimator.start();

        this.fabMenuButton = (BoomMenuButtonn) findViewById(R.id.fabb);
        assert fabMenuButton != null;
        fabMenuButton.setButtonEnum(ButtonEnum.TextInsideCircle);
        fabMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_4);
        fabMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
        // The loop bound comes from the piece place enum set just above, so changing DOT_5_4 can
        // change how many BuilderManager builders are added.
        for (int i = 0; i < fabMenuButton.getPiecePlaceEnum().a(); i++) {
            fabMenuButton.a(BuilderManager.getTextInsideCircleButtonBuilder());
        }
        fabMenuButton.setOnBoomListener(new com.nightonke.boommenu.c() {
            @Override
            public void a() {
                super.a();
            }
        });
        // This listener handles taps by index. Indices 0 to 4 each have a case, and any other
        // index does nothing. The other callbacks only log.
        fabMenuButton.setOnBoomListener(new com.nightonke.boommenu.b() {
            @Override
            public void a(int index, com.nightonke.boommenu.BoomButtons.a boomButton) {
                switch (index) {
                    case 0:
                        // Any exception from startActivity, such as no app being able to open the
                        // store link, is caught and shown as a long toast instead of crashing.
                        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
                        appStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoeditor"));
                        try {
                            startActivity(appStoreIntent);
                        } catch (Exception e) {
                            Toast.makeText(HomeActivity.this, "\u0628\u0627\u0632\u0627\u0631 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633" +
                                    "\u062a" +
                                    "\u06af\u0627\u0647 " +
                                    "\u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633" +
                                    "\u062a! ل" +
                                    "\u0637" +
                                    "\u0641\u0627 " +
                                    "\u0628\u0639\u062f \u0627\u0632 \u0646\u0635" +
                                    "\u0628 " +
                                    "\u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1:
                        // Reuses the galleryIntent field for the launch of GalleryActivity.
                        galleryIntent = new Intent(HomeActivity.this, GalleryActivity
                                .class);
                        startActivity(galleryIntent);
                        break;
                    case 2:
                        // A new help dialog is built on each tap. Tapping outside it, or tapping
                        // the canxel button, dismisses it.
                        final Dialog helpDialog = new Dialog(HomeActivity.this, R.style.applex);
                        helpDialog.setContentView(R.layout.help);
                        helpDialog.setCanceledOnTouchOutside(true);
                        Button button;
                        button = (Button) helpDialog.findViewById(R.id.canxel);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                helpDialog.dismiss();
                            }
                        });
                        helpDialog.show();
                        break;
                    case 3:
                        // Same pattern as case 0. If no installed app handles the instagram
                        // scheme, the exception ends in a long toast.
                        Intent instaIntent = new Intent(Intent.ACTION_VIEW);
                        instaIntent.setData(Uri.parse("instagram://user?username=studio_photos"));
                        try {
                            startActivity(instaIntent);
                        } catch (Exception e) {
                            Toast.makeText(HomeActivity.this, "\u0627\u06cc\u0646\u0633\u062a" +
                                    "\u0627\u06af\u0631\u0627\u0645 \u0628\u0631 \u0631\u0648\u06cc " +
                                    "\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0646\u0635" +
                                    "\u0628 \u0646" +
                                    "\u06cc\u0633\u062a! لط\u0641\u0627 \u0628\u0639\u062f \u0627\u0632" +
                                    " \u0646" +
                                    "\u0635\u0628 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9" +
                                    "\u0646\u06cc" +
                                    "\u062f.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 4:
                        // Goes through openCustomTab, so the same toolbar colors, menu items,
                        // action button and fallback apply here.
                        openCustomTab(Uri.parse("http://www.studio.example/help"));
                        break;
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                // This callback and the three below only log. All four append d() and e() of
                // fabMenuButton, and all are tagged fabb except this one, which uses BMB.
                Log.d("BMB", "onBoomWillHide: " + fabMenuButton.d() + " " + fabMenuButton.e());
            }

            @Override
            public void d() {
                Log.d("fabb", "onBoomDidHide: " + fabMenuButton.d() + " " + fabMenuButton.e());
            }

            @Override
            public void a() {
                Log.d("fabb", "onBoomWillShow: " + fabMenuButton.d() + " " + fabMenuButton.e());
            }

            @Override
            public void e() {
                Log.d("fabb", "onBoomDidShow: " + fabMenuButton.d() + " " + fabMenuButton.e());
            }
        });
        this.hamMenuButton = (BoomMenuButton) findViewById(R.id.bmb);
        assert hamMenuButton != null;
        hamMenuButton.setButtonEnum(ButtonEnum.Ham);
        hamMenuButton.setPiecePlaceEnum(PiecePlaceEnum.HAM_5);
        hamMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.HAM_5);
        // Same builder loop as the fab menu, but with ham buttons and HAM_5 piece and button
        // placement.
        for (int i = 0; i < hamMenuButton.getPiecePlaceEnum().a(); i++) {
            hamMenuButton.a(BuilderManager.getHamButtonBuilder());
        }
        hamMenuButton.setOnBoomListener(new com.nightonke.boommenu.c() {
            @Override
            public void a() {
                super.a();
            }
        });
        // Indices 0 to 4 each open a dialog or a screen, and other indices are ignored. As with
        // the fab menu, the remaining callbacks only log, here always under the BMB tag.
        hamMenuButton.setOnBoomListener(new com.nightonke.boommenu.b() {
            @Override
            public void a(int index, com.nightonke.boommenu.BoomButtons.a boomButton) {
                switch (index) {
                    case 0:
                        // A new dialog is made on each tap, so listeners from an earlier tap stay
                        // with the old dialog.
                        menuDialog = new Dialog(HomeActivity.this, R.style.applex);
                        menuDialog.setContentView(R.layout.custom_message_content);
                        // Must come after setContentView and before the listeners. It looks up
                        // pipButtonImage and shapeButtonImage in this dialog, and the two
                        // setOnClickListener calls below use those fields, which are null until
                        // the first call.
                        showBounceAnimation();
                        menuDialog.setCanceledOnTouchOutside(true);
                        pipButtonImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, PIPGrid.class));
                            }
                        });
                        shapeButtonImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, PhotoShapeGridActivity.class));
                            }
                        });
                        menuDialog.show();
                        break;
                    case 1:
                        startActivity(new Intent(HomeActivity.this, ActivityMain.class));
                        break;
                    case 2:
                        // Built at tap time from themeConfig, imageLoader and functionConfig as
                        // they stand once onCreate has finished, which means the second set
                        // assigned there. A new GlidePauseOnScrollListener is made here instead of
                        // reusing scrollListener.
                        galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                .a(functionConfig)
                                .a(new GlidePauseOnScrollListener(false, true))
                                .a();
                        GalleryFinal.init(galleryConfig);
                        // themeRequestCode holds 2000 here. resultCallback is the handler whose
                        // success path starts the image editor.
                        GalleryFinal.a(themeRequestCode.intValue(), resultCallback);
                        break;
                    case 3:
                        startActivity(new Intent(HomeActivity.this, MainActivity.class));
                        break;
                    case 4:
                        // Six views, button and button3 to button7, open OneCollageGrid through
                        // SixCollageGrid in that order. Launching one does not dismiss the dialog,
                        // and an outside tap closes it.
                        final Dialog collageDialog = new Dialog(HomeActivity.this, R.style.applex);
                        collageDialog.setContentView(R.layout.collage);
                        ImageView oneCollageButton = (ImageView) collageDialog.findViewById(R.id.button);
                        ImageView twoCollageButton = (ImageView) collageDialog.findViewById(R.id.button3);
                        ImageView threeCollageButton = (ImageView) collageDialog.findViewById(R.id.button4);
                        ImageView fourCollageButton = (ImageView) collageDialog.findViewById(R.id.button5);
                        ImageView fiveCollageButton = (ImageView) collageDialog.findViewById(R.id.button6);
                        ImageView sixCollageButton = (ImageView) collageDialog.findViewById(R.id.button7);
                        collageDialog.setCanceledOnTouchOutside(true);
                        oneCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, OneCollageGrid.class));
                            }
                        });
                        twoCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, TwoCollageGrid.class));
                            }
                        });
                        threeCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, ThreeCollageGrid.class));
                            }
                        });
                        fourCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, FourCollageGrid.class));
                            }
                        });
                        fiveCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, FiveCollageGrid.class));
                            }
                        });
                        sixCollageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HomeActivity.this, SixCollageGrid.class));
                            }
                        });
                        collageDialog.show();
                        break;
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                Log.d("BMB", "onBoomWillHide: " + hamMenuButton.d() + " " + hamMenuButton.e());
            }

            @Override
            public void d() {
                Log.d("BMB", "onBoomDidHide: " + hamMenuButton.d() + " " + hamMenuButton.e());
            }

            @Override
            public void a() {
                Log.d("BMB", "onBoomWillShow: " + hamMenuButton.d() + " " + hamMenuButton.e());
            }

            @Override
            public void e() {
                Log.d("BMB", "onBoomDidShow: " + hamMenuButton.d() + " " + hamMenuButton.e());
            }
        });
        galleryRequestCode = 1000;
        themeRequestCode = 2000;

        // This builder and the functionConfig and imageLoader below are replaced further down in
        // onCreate. No menu tap can read them before that, so they never reach the gallery.
        themeConfig = new ThemeConfig.Builder()
                .b(Color.rgb(255, 87, 34))//orange
                .a(Color.BLACK)
                .c(Color.BLACK)
                .g(Color.RED)
                .h(Color.BLUE)
                .d(Color.WHITE)
                .a(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .b(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .f(R.color.transpent)
                .i(R.color.transpent)
                .e(Color.BLACK)
                .a();

        imageLoader = new GlideImageLoader();
        functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .c(true)
                .i(true)
                .f(false)
                .h( false)
                .a();

        bottomNavHelper = new BottomNavHelper();
        bottomNavHelper.start(getApplicationContext());
        thumbnailCache = new ThumbnailCache(HomeActivity.this);
        galleryStorage = new GalleryStorage(HomeActivity.this);
        this.applexLayout = (RelativeLayout) findViewById(R.id.applex);
        this.awalLayout = (LinearLayout) findViewById(R.id.awal);
        this.narenjiLayout = (LinearLayout) findViewById(R.id.narenji);

        // Same 9000 ms reversing, endless fade as narenjiiAnimator, applied here to narenjiLayout.
        // onDestroy cancels both.
        narenjiAnimator = ValueAnimator.ofFloat(0, 1);
        narenjiAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                narenjiLayout.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        narenjiAnimator.setDuration(9000);
        narenjiAnimator.setRepeatMode(ValueAnimator.REVERSE);
        narenjiAnimator.setRepeatCount(ValueAnimator.INFINITE);
        narenjiAnimator.start();

        // shakeErrorAnimation runs on the image and shakerAnimation on the tel button. Each is
        // started once, here.
        shakerAnimation = AnimationUtils.loadAnimation(this, R.anim.shaker);
        shakeErrorAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_error);
        shakeImageView = (ImageView) findViewById(R.id.imageView3);
        shakeImageView.startAnimation(shakeErrorAnimation);
        telButton = (Button) findViewById(R.id.tel);
        telButton.startAnimation(shakerAnimation);

        // setStatusBarColor exists from API 21. The window must draw system bar backgrounds for
        // the color to show, which is why the flag is added before the call.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLUE);
        }

        final RelativeLayout fontRoot = (RelativeLayout) findViewById(R.id.font);
        GlobalVariable.applyFonts(HomeActivity.this, fontRoot);
        GlobalVariable.applyStyles(HomeActivity.this, fontRoot);

        this.homeLayout = (RelativeLayout) findViewById(R.id.hom);
        // Built once and reused for the screen's lifetime. Tapping anywhere on its root layout
        // dismisses it.
        outputDialog = new Dialog(this, R.style.applex);
        outputDialog.setContentView(R.layout.photoshop_output);
        outputImageView = (ImageView) outputDialog.findViewById(R.id.output);
        RelativeLayout outputRoot = (RelativeLayout) outputDialog.findViewById(R.id.dia);
        outputRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outputDialog.dismiss();
            }
        });

        // Must come before setupBanner and the layout-manager calls below, which dereference the
        // fields it fills.
        bindViews();

        // Stays hidden until ProcessData.onPostExecute makes it visible. INVISIBLE, unlike GONE,
        // keeps its space in the layout while hidden.
        mainLinearLayout.setVisibility(View.INVISIBLE);

        setupBanner();

        // With reverseLayout set to true, each horizontal list starts at the right edge. Item 0
        // sits at the right and the list scrolls toward the left. All six lists share this setup.
        previewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        specialRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        previewRecyclerViewTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        previewRecyclerViewThree.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        specialRecyclerViewTwo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        previewRecyclerViewFour.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        // Both see-all buttons get the same label and the same asset typeface. Each
        // createFromAsset call loads the font file again.
        allAppsButton.setText("\u0647\u0645\u0647\uE800");
        allAppsButton.setTypeface(Typeface.createFromAsset(getAssets(),
                "font/IRANSansMobile.ttf"));

        // Opens ListActivity. The second button opens ListActivityfour.
        allAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent listActivity = new Intent(HomeActivity.this, ListActivity.class);
                startActivity(listActivity);
            }
        });

        allAppsFourButton.setText("\u0647\u0645\u0647\uE800");
        allAppsFourButton.setTypeface(Typeface.createFromAsset(getAssets(),
                "font/IRANSansMobile.ttf"));

        allAppsFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent listActivityfour = new Intent(HomeActivity.this, ListActivityfour.class);
                startActivity(listActivityfour);
            }
        });

        // check if device connected
        if (ImageUrl.isConnected(getApplicationContext())) {
            // When connected, the download starts at once. When offline, the warning is shown once
            // and waitForNetworkThenLoad polls every 500 ms until a connection starts the same
            // download.
            new ProcessApps().startDownload();
        } else {
            showWarningDialog();
            waitForNetworkThenLoad();
        }


        tabTitles = new ArrayList<>();
        tabSubtitles = new ArrayList<>();
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);

        gridView = (GridView) findViewById(R.id.gridview00);

        fixedModeCheckBox = (CheckBox) findViewById(R.id.mode_fixed);
        shiftingModeCheckBox = (CheckBox) findViewById(R.id.mode_shifting);

        staticBgCheckBox = (CheckBox) findViewById(R.id.bg_static);
        rippleBgCheckBox = (CheckBox) findViewById(R.id.bg_ripple);

        items3CheckBox = (CheckBox) findViewById(R.id.items_3);
        items4CheckBox = (CheckBox) findViewById(R.id.items_4);
        items5CheckBox = (CheckBox) findViewById(R.id.items_5);

        autoHideCheckBox = (CheckBox) findViewById(R.id.auto_hide);

        toggleHideButton = (Button) findViewById(R.id.toggle_hide);
        toggleBadgeButton = (Button) findViewById(R.id.toggle_badge);

        messageText = (TextView) findViewById(R.id.message);

        scrollableText = (TextView) findViewById(R.id.scrollable_text);

        // Listeners go on only after all eight checkboxes are found, because any callback reads
        // the others and rebuilds the bar.
        fixedModeCheckBox.setOnCheckedChangeListener(this);
        shiftingModeCheckBox.setOnCheckedChangeListener(this);

        rippleBgCheckBox.setOnCheckedChangeListener(this);
        staticBgCheckBox.setOnCheckedChangeListener(this);

        items3CheckBox.setOnCheckedChangeListener(this);
        items4CheckBox.setOnCheckedChangeListener(this);
        items5CheckBox.setOnCheckedChangeListener(this);

        autoHideCheckBox.setOnCheckedChangeListener(this);

        bottomNavigationBar.setTabSelectedListener(this);

        mainImageView = (ImageView) findViewById(R.id.mainImage);

        new ShapeDrawable(new OvalShape()).getPaint().setColor(getResources().getColor(R.color.white));

        // First build of the bar from the checkboxes' initial states. currentTab is still 0 here,
        // so the home layout is shown.
        updateBottomNavigation();

        contentView = findViewById(android.R.id.content);

        galleryRequestCode = 1000;
        themeRequestCode = 2000;

        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .b(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .a(R.color.transpent)
                .f(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .i(R.color.transpent)
                .e(Color.BLACK)
                .a();

        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false, true);
        // Keeps only d(true), replacing the six-option builder from earlier in onCreate.
        functionConfig = new FunctionConfig.Builder().d(true).a();

        photoList = new ArrayList<>();
        mainScreenAdapter = new AdepterForMainScreenItem(getApplicationContext(), menuTitles, menuIcons);

        // The update checker is set up through its lettered setters with two URLs, four display
        // strings and a final a(1000), all passed as given.
        WVersionManager versionManager = new WVersionManager(this);
        versionManager.g("http://www.studio.example/version.txt");

        versionManager.a();
        versionManager.d("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0627\u0648\u0645\u062f!");
        versionManager.a("\u0647\u0645\u06cc\u0646\u0020\u062d\u0627\u0644\u0627\u0020" +
                "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc\u0020\u0645" +
                "\u06cc\u0020\u06a9\u0646\u0645\u0020\u0028\u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u06cc\u0029");
        versionManager.b("\u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u06a9\u0646");
        versionManager.c("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0644\u0627\u0632\u0645 \u0646\u06cc\u0633\u062a (\u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0646\u0645\u06cc \u0634\u0648\u062f)");
        versionManager.f("http://www.studio.example/version.php");
        versionManager.a(1000);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        switch (menuMode) {
            case 2:
                inflater.inflate(R.menu.activity_main, menu);
                break;

            case 3:
                inflater.inflate(R.menu.menu_close, menu);
                break;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {

        super.onActivityResult(requestCode, resultCode, data);

        String savedPhotoName = new SimpleDateFormat("MMddHHmmss").format(new Date());
        File savedPhotoDirectory = new File(Environment.getExternalStorageDirectory(), "");
        savedPhotoDirectory.mkdirs();
        enabledTools = new ToolsFactory.Tools[]{ToolsFactory.Tools.EFFECTS, };
        File selectedPhotoFile = new File(savedPhotoDirectory, "AP_" + savedPhotoName + ".jpg");

        // Only RESULT_OK results go further, so a cancelled pick or edit does nothing.
        if (resultCode == RESULT_OK && resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPick) {

                Uri selectedPhotoUri;

                if (imageSourceMode == 1) {
                    selectedPhotoUri = pendingUri;
                } else if (imageSourceMode == 2) {
                    selectedPhotoUri = Uri.parse(data.getStringExtra(selectedImagePath));
                } else {
                    return;
                }

                String photoName = new SimpleDateFormat("MMddHHmmss").format(new Date());
                File directory = new File(Environment.getExternalStorageDirectory(), "Pictures/Studio Photos/");
                savedPhotoDirectory.mkdirs();
                File photoFile = new File(directory, "AP_" + photoName + ".jpg");
                int editorColor = getResources().getColor(R.color.colorPrimaryDarkk);

            } else if (requestCode == requestEdit) {

                // Reached after the editor started by resultCallback returns OK. savedImageFile
                // and savedImageName were set just before that launch, in this same instance, and
                // both travel to ShareActivitySingleee as ImagePath and FileName.
                System.out.println("IMAGE SAVED.");
                String savedImagePath = savedImageFile.toString();
                Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);

                intent.putExtra("ImagePath", savedImagePath);
                // Rebuilds the file name from savedImageName with the same prefix and suffix, so
                // it matches the name of savedImageFile.
                intent.putExtra("FileName", "AP_" + savedImageName + ".jpg");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            // Each pair, fixed/shifting and static/ripple, keeps exactly one box checked, because
            // changing one sets the other to the opposite. That nested setChecked calls this
            // method again, and its own setChecked then finds the box already in that state, which
            // fires no callback, so the recursion stops after one level.
            case R.id.mode_fixed:
                if (isChecked)
                    shiftingModeCheckBox.setChecked(false);
                else
                    shiftingModeCheckBox.setChecked(true);
                break;
            case R.id.mode_shifting:
                if (isChecked)
                    fixedModeCheckBox.setChecked(false);
                else
                    fixedModeCheckBox.setChecked(true);
                break;

            case R.id.bg_static:
                if (isChecked)
                    rippleBgCheckBox.setChecked(false);
                else
                    rippleBgCheckBox.setChecked(true);
                break;
            case R.id.bg_ripple:
                if (isChecked)
                    staticBgCheckBox.setChecked(false);
                else
                    staticBgCheckBox.setChecked(true);
                break;

            // The three item boxes act like radio buttons: checking one unchecks the other two.
            // Unchecking the last one is handled by the guard below.
            case R.id.items_3:
                if (isChecked) {
                    items4CheckBox.setChecked(false);
                    items5CheckBox.setChecked(false);
                }
                break;
            case R.id.items_4:
                if (isChecked) {
                    items3CheckBox.setChecked(false);
                    items5CheckBox.setChecked(false);
                }
                break;
            case R.id.items_5:
                if (isChecked) {
                    items4CheckBox.setChecked(false);
                    items3CheckBox.setChecked(false);
                }
                break;
        }
        // If no item count is left checked, buttonView is checked again. Example: unchecking
        // items_4 while 3 and 5 are off leaves none, so items_4 turns back on. That calls this
        // method again with isChecked true.
        if (!(items5CheckBox.isChecked() || items3CheckBox.isChecked() || items4CheckBox.isChecked())) {
            buttonView.setChecked(true);
        }

        // The bar is rebuilt on every change, including each nested call, so one tap can rebuild
        // it more than once.
        updateBottomNavigation();
    }

    private void updateBottomNavigation() {
        // itemSize 1 is the last index of the two-item set added under items_3. For example,
        // currentTab 4, left from the five-item bar, selects 1, while 0 and 1 are kept.
        int itemSize = 1;
        // Starts from an empty bar, so items never pile up across rebuilds. The visible layout is
        // refreshed for currentTab before the new items are added.
        bottomNavigationBar.clearAll();

        updateTabContent(currentTab);

        // The badge text starts as currentTab, and the badge hides on select only when autoHide is
        // checked. It is attached only in the four-item branch.
        badgeItem = new TextBadgeItem()
                .setBorderWidth(4)
                .setBackgroundColorResource(R.color.blue)
                .setText("" + currentTab)
                .setHideOnSelect(autoHideCheckBox.isChecked());

        // If neither mode box is checked, the bar keeps its previous mode and background style.
        // The pair logic in onCheckedChanged keeps one of each pair checked.
        if (fixedModeCheckBox.isChecked()) {
            bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        } else if (shiftingModeCheckBox.isChecked()) {
            bottomNavigationBar.setMode(BottomNavigationBar.MODE_SHIFTING);
        }

        if (staticBgCheckBox.isChecked()) {
            bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        } else if (rippleBgCheckBox.isChecked()) {
            bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        }


        if (items3CheckBox.isChecked()) {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_ic, "").setActiveColorResource(R.color.orange))
                    .addItem(new BottomNavigationItem(R.drawable.applex_ic, "").setActiveColorResource(R.color.orange))
                    .setFirstSelectedPosition(currentTab <= 1 ? currentTab : itemSize)
                    .initialise();
        } else if (items4CheckBox.isChecked()) {
            // Four items, so currentTab above 3 is clamped to 3. For example, tab 4 from the
            // five-item bar selects the last tab here.
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_home_white_24dp, "").setActiveColorResource(R.color.orange).setBadgeItem(badgeItem))
                    .addItem(new BottomNavigationItem(R.drawable.ic_book_white_24dp, "").setActiveColorResource(R.color.teal))
                    .addItem(new BottomNavigationItem(R.drawable.ic_music_note_white_24dp, "").setActiveColorResource(R.color.blue))
                    .addItem(new BottomNavigationItem(R.drawable.ic_tv_white_24dp, "").setActiveColorResource(R.color.brown))
                    .setFirstSelectedPosition(currentTab <= 3 ? currentTab : 3)
                    .initialise();
        } else if (items5CheckBox.isChecked()) {
            // Five items cover every index the other sets can leave in currentTab, so it is used
            // without clamping.
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_ic, "").setActiveColorResource(R.color.orange))
                    .addItem(new BottomNavigationItem(R.drawable.photoshop_ic, "").setActiveColorResource(R.color.teal))
                    .addItem(new BottomNavigationItem(R.drawable.textgram_ic, "").setActiveColorResource(R.color.blue))
                    .addItem(new BottomNavigationItem(R.drawable.boresh_ic, "").setActiveColorResource(R.color.brown))
                    .addItem(new BottomNavigationItem(R.drawable.applex_ic, "").setActiveColorResource(R.color.grey))
                    .setFirstSelectedPosition(currentTab)
                    .initialise();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Records the position so later rebuilds select it again. The badge text follows the
        // position only when a badge exists.
        currentTab = position;
        setMessage(position + " Tab Selected");
        if (badgeItem != null)
            badgeItem.setText(Integer.toString(position));
        updateTabContent(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // Only updates the message. The visible layout stays as it is.
        setMessage(position + " Tab Reselected");
    }

    private void setMessage(String message) {
        messageText.setText(message);
    }

    private void updateTabContent(int position) {
        // Positions 0 and 1 switch between homeLayout and applexLayout, each with its own UiHelper
        // status bar value. Positions 2 to 4 leave both layouts as they were and only set
        // scrollableText to para6.
        switch (position) {
            case 0:
                UiHelper.setStatusBarColor(HomeActivity.this, 1);
                homeLayout.setVisibility(View.VISIBLE);
                applexLayout.setVisibility(View.GONE);
                break;
            case 1:
                UiHelper.setStatusBarColor(HomeActivity.this, 5);
                applexLayout.setVisibility(View.VISIBLE);
                homeLayout.setVisibility(View.GONE);
                break;
            default:
                scrollableText.setText(R.string.para6);
        }
    }

    public void applex(View v) {

        Intent temp = null;
        // Maps the tapped view's id to an intent that is started at the end. An id with no case
        // leaves temp null, so nothing starts. tel and first_activity_ll open the same link.
        switch (v.getId()) {
            case R.id.tel:
                temp = new Intent(Intent.ACTION_VIEW);
                temp.setData(Uri.parse("https://telegram.me/studio_official"));
                break;

            case R.id.first_activity_ll:
                temp = new Intent(Intent.ACTION_VIEW);
                temp.setData(Uri.parse("https://telegram.me/studio_official"));
                break;
            case R.id.first_activity_lll:
                temp = new Intent(Intent.ACTION_VIEW);
                temp.setData(Uri.parse("instagram://user?username=studio_photos"));
                break;


            case R.id.first_activity_llll:
                temp = new Intent(Intent.ACTION_VIEW);
                temp.setData(Uri.parse("http://www.studio.example"));
                break;
            case R.id.helptel:
                temp = new Intent(Intent.ACTION_VIEW);
                temp.setData(Uri.parse("https://telegram.me/studio_support"));
                break;

            case R.id.help:
                // SENDTO with a mailto uri offers only apps that handle email addresses. The
                // subject goes in EXTRA_SUBJECT.
                temp = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "team@studio.example", null));
                temp.putExtra(Intent.EXTRA_SUBJECT, "\u0627\u0631\u0633\u0627\u0644 \u0628\u0627\u0632\u062e\u0648\u0631\u062f \u062f\u0631 \u0631\u0627\u0628\u0637\u0647 \u0628\u0627 \u0641\u062a\u0648\u0634\u0627\u067e \u0641\u0627\u0631\u0633\u06cc \u0645\u0648\u0628\u0627\u06cc\u0644");
                startActivity(Intent.createChooser(temp, "\u0627\u0631\u0633\u0627\u0644 \u0628\u0627\u0632\u062e\u0648\u0631\u062f \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0645\u06cc\u0644"));
                // the chooser already handles this intent
                temp = null;
                break;
        }

        if (temp != null)
            startActivity(temp);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms end the process with System.exit(0). The first press shows a
        // toast and schedules resetBackRunnable. Example: presses at 0 ms and 1500 ms exit, while
        // presses at 0 ms and 2500 ms just start a new window.
        if (backPressedOnce) {
            System.exit(0);
        } else {

            backPressedOnce = true;
            Toast.makeText(this, "\u062c\u0647\u062a \u062e\u0631\u0648\u062c \u06cc\u06a9 \u0628\u0627\u0631 \u062f\u06cc\u06af\u0631 \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0632\u0646\u06cc\u062f!", Toast.LENGTH_SHORT).show();
            handler.postDelayed(resetBackRunnable, 2000L);
        }
    }

    public void flww(View v) {
        // Only the fleww id is handled. Taps routed here from other views do nothing.
        switch (v.getId()) {
            case R.id.fleww:
                openCustomTab(Uri.parse("http://www.printshop.example/"));
                break;

        }
    }

    // Opens the uri in a custom tab; the callback opens it in WebViewActivity instead.
    public void openCustomTab(Uri uri) {
        android.support.customtabs.CustomTabsIntent.Builder builder = new android.support.customtabs.CustomTabsIntent.Builder();
        builder.setToolbarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The two menu items use source ids 1 and 2, and the action button below uses 3.
        // ChromeTabActionBroadcastReceiver learns which entry was tapped from that id.
        builder.addMenuItem(getString(R.string.title_menu_1),
                createActionPendingIntent(1));

        builder.addMenuItem(getString(R.string.title_menu_2),
                createActionPendingIntent(2));

        // The launcher icon bitmap is decoded again on every call.
        Bitmap actionIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setActionButton(actionIcon, "Action Button", createActionPendingIntent(3));

        // Entry slides in from the right. Exit uses the platform's slide_in_left and
        // slide_out_right.
        builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabLauncher.launch(this, builder.build(), uri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity activity, Uri uri) {
                openWebView(uri);
            }
        });
    }

    private void openWebView(Uri uri) {
        Intent webViewActivityIntent = new Intent(this, WebViewActivity.class);
        // The URL travels as a string under the extra.url key, which WebViewActivity has to read.
        webViewActivityIntent.putExtra("extra.url", uri.toString());
        // launch webview activity
        startActivity(webViewActivityIntent);
    }

    private PendingIntent createActionPendingIntent(int actionSourceId) {
        Intent actionIntent = new Intent(this, ChromeTabActionBroadcastReceiver.class);
        // Mutable, so that the browser fills in the page's URL, with a distinct request code per
        // source id: one broadcast per action, each carrying its own source id.
        actionIntent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", actionSourceId);
        // Create a pending intent
        return PendingIntent.getBroadcast(this, actionSourceId, actionIntent, PendingIntent.FLAG_MUTABLE);
    }

    public void didTapPlayButton(View sender) {
        // Needs menuDialog to exist with its custom_message_content layout, which ham-menu index 0
        // sets up. It restarts the bounce on the current dialog's two images.
        showBounceAnimation();
    }

    /**
     * Runs for 2000 ms with DampedOscillationInterpolator(0.2, 20). It re-reads both image views from
     * menuDialog on each call. One Animation instance drives both views, so they bounce in step.
     */
    void showBounceAnimation() {
        // Loaded fresh on each call, so setting its duration and interpolator here never affects
        // an animation from an earlier call.
        Animation bounceAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.bounce);

        bounceAnimation.setDuration(2000);

        double decay = 0.2;

        double frequency = 20;

        DampedOscillationInterpolator customInterpolator = new DampedOscillationInterpolator(decay, frequency);

        bounceAnimation.setInterpolator(customInterpolator);
        pipButtonImage = (ImageView) menuDialog.findViewById(R.id.pippp);
        shapeButtonImage = (ImageView) menuDialog.findViewById(R.id.shape);
        pipButtonImage.startAnimation(bounceAnimation);
        shapeButtonImage.startAnimation(bounceAnimation);
    }

    /**
     * Assigned in the instance initializer below, which runs while the activity is being
     * constructed. The callback is therefore ready before any menu tap can pass it on.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback;
    {
        resultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

                String timeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date());
                File directory = new File(Environment.getExternalStorageDirectory(), "");
                directory.mkdirs();

                enabledTools = new ToolsFactory.Tools[]{ToolsFactory.Tools.EFFECTS};
                File file = new File(directory, "AP_" + timeStamp + ".jpg");
                // A null list does nothing. Otherwise only the first photo is used, so the list
                // must hold at least one entry.
                if (resultList != null) {
                    photoList.clear();
                    photoList.addAll(resultList);
                    // The a() value of the first PhotoInfo is stored as selectedImagePath and
                    // parsed below as the editor's input uri.
                    selectedImagePath = photoList.get(0).a();
                    // Marks the source as 2, the value the pick branch of onActivityResult checks
                    // for.
                    imageSourceMode = 2;
                    Uri uri = Uri.parse(selectedImagePath);

                    // Prepare the output file for the editor.
                    savedImageName = new SimpleDateFormat("MMddHHmmss").format(new Date());
                    pictureDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/Studio Photos/");
                    // mkdirs creates the nested Pictures/Studio Photos folders when they are
                    // missing, so the editor has a directory to write into.
                    pictureDirectory.mkdirs();
                    // MMddHHmmss names the file from month down to second. For example, 5 March at
                    // 14:07:09 gives AP_0305140709.jpg. Two saves within the same second get the
                    // same name.
                    savedImageFile = new File(pictureDirectory, "AP_" + savedImageName + ".jpg");

                    // Reads the accent color for the editor from colorPrimaryDarkk.
                    int editorColor = getResources().getColor(R.color.colorPrimaryDarkk);

                    // create intent with I/O, filters, and outputs (optional)
                    Intent intent = new AdobeImageIntent.Builder(HomeActivity.this)
                            .setData(uri)
                            .withOutput(savedImageFile)
                            .withAccentColor(editorColor)
                            .withOutputFormat(Bitmap.CompressFormat.JPEG)
                            .withOutputSize(MegaPixels.Mp5)
                            .disableUserLogin()
                            .withToolList(new ToolsFactory.Tools[]{ToolsFactory.Tools.ENHANCE,
                                    ToolsFactory.Tools.EFFECTS, ToolsFactory.Tools.FRAMES, ToolsFactory.Tools.STICKERS,
                                    ToolsFactory.Tools.OVERLAYS, ToolsFactory.Tools.CROP, ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS, ToolsFactory.Tools.FOCUS,
                                    ToolsFactory.Tools.VIGNETTE, ToolsFactory.Tools.ORIENTATION, ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH, ToolsFactory.Tools.DRAW,
                                    ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR, ToolsFactory.Tools.REDEYE, ToolsFactory.Tools.WHITEN,
                                    ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR})

                            .build();

                    // The editor writes a JPEG sized at MegaPixels.Mp5 to savedImageFile, with
                    // login disabled and twenty tools listed. Its result comes back to
                    // onActivityResult with requestEdit (222), which passes the file on to the
                    // share screen.
                    startActivityForResult(intent, requestEdit);


                }


            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Shows the library's error text in a short toast. No field changes.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * True only during the 2000 ms window after a first back press. resetBackRunnable clears it.
     */
    private boolean backPressedOnce = false;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it,
     * such as resetBackRunnable, run there.
     */
    private Handler handler = new Handler();


    /**
     * Posted 2000 ms after the first back press. Once it runs, the next press only shows the toast
     * again.
     */
    private Runnable resetBackRunnable = new Runnable() {
        @Override
        public void run() {
            backPressedOnce = false;
        }
    };


}
