/*
 * Runs a two-photo collage editor screen. It picks one of eight frame layouts from the "Position"
 * extra and, on a background thread, passes each photo named by the "Path" extra and its fixed
 * slot file in StoredPath to FileUtils.a, then shows each slot file in a zoomable view. A bottom
 * bar of four tool cards switches between background, overlay and sticker pickers, which share one
 * category grid and one item grid, and a text tool that returns through onActivityResult.
 * Long-pressing a slot opens a menu to edit, replace, blur into the background, remove or rotate
 * that photo; replacing re-encodes the picked photo into the slot file and reloads the view from
 * that path. Saving draws the whole frame view into a bitmap, writes it as a JPEG, asks the media
 * scanner to index it and opens the share screen with its path.
 */
package com.bramerel.shape.editor.collage;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.TextFormatActivity;
import com.bramerel.shape.editor.bost.AllStaticData;
import com.bramerel.shape.editor.bost.ArrayListForCheckBOSTCatagory;
import com.bramerel.shape.editor.bost.ArrayListForCheckBOSTItem;
import com.bramerel.shape.editor.bost.ImageAdepterForBOSTCatagory;
import com.bramerel.shape.editor.bost.ImageAdepterForBOSTItem;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.bramerel.shape.editor.sticker_view.StickerImageView;
import com.bramerel.shape.editor.sticker_view.StickerTextView;
import com.bramerel.shape.editor.sticker_view.StickerView;
import com.photoeditor.applex.g.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Implements the colour picker's callback interface so that onColorSelected receives the colour
 * chosen from the background category grid. Nearly all state lives in fields that the listeners
 * built in onCreate and ClickBost read and change, so those view fields must be bound by
 * initializeVariables before any listener, loader or task touches them.
 */
public class TwoCollageFrame extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2 {

    private static final int DIALOG_ID = 0;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    ImageView BackgroundBlurLayer;
    /**
     * Static, so every instance of this activity shares one reference; each onCreate overwrites it
     * through initializeVariables, and the listeners always act on the views of the most recently
     * created instance.
     */
    private static ImageView back;
    Cursor cursor;
    /**
     * img_blur is the background layer behind the two photos, which the blur, background-picker,
     * background-item and colour paths all draw into. img_select1 and img_select2 are the
     * placeholders that are shown while a slot has no photo. Overlay is the layer that the overlay
     * item grid fills.
     */
    static private ImageView img_blur, img_select1, img_select2, Overlay;
    /**
     * Request code for the background picker launched from category 0 of the background grid.
     * mOnHanlderResultCallbackForBG acts only when the code it gets back equals this value.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * The two zoomable photo slots; index 0 pairs with StoredPath[0], RequestCodeForImageOne and
     * editor request code 11, and index 1 pairs with StoredPath[1], RequestCodeForImageTwo and
     * editor request code 12.
     */
    SubsamplingScaleImageView img_main1, img_main2;
    LinearLayout layout, cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    RelativeLayout processLout, rlout_background, rlout_full_img;
    FrameLayout TextLayout, StickerLayout;
    /**
     * Source file paths from the "Path" extra, one per slot. LoadPhotosTask indexes StoredPath
     * with the same index, so more than two entries would run past StoredPath's two slots, and a
     * missing extra leaves this null when the task reads its length.
     */
    String[] Path;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    /**
     * Request codes 1000 and 2000 used to tell the two slot pickers apart in
     * mOnHanlderResultCallback. They are assigned in onCreate rather than at declaration.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo;
    GlidePauseOnScrollListener pauseOnScrollListener;
    ImageView smallGear, bigGear, ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay, JumpForView, JumpforCatagory;
    Toolbar toolbar;
    File image1;
    Uri editSourceUri;

    /**
     * One layout per frame style, indexed by the "Position" extra. The extra must lie in 0..7 or
     * setContentView fails with an index error before any view exists.
     */
    public Integer[] mLayoutFrame = {R.layout.two_collage_frame1, R.layout.two_collage_frame2, R.layout.two_collage_frame3,
            R.layout.two_collage_frame4, R.layout.two_collage_frame5, R.layout.two_collage_frame6,
            R.layout.two_collage_frame7, R.layout.two_collage_frame8};
    TextView textViewID;
    /**
     * BackgroundNeeded selects which long-press menu a slot shows. save becomes true only after
     * saveimage has written the file, and onBackPressed shows its exit dialog only while it is
     * false.
     */
    Boolean BackgroundNeeded, save = false, ColorSelected = false;
    /**
     * color holds the last colour picked for the background. TextColorValue holds the colour
     * returned from the text screen, where 0 means none was sent and leaves the text view at its
     * own default.
     */
    int color = 0, TextColorValue;
    String TextValue = null, TextFontValue = null;
    /**
     * Parallel to mLayoutFrame: frames 0 to 2 have no background layer, and frames 3 to 7 do. For
     * example, Position 4 loads two_collage_frame5, keeps rlout_background visible and gives the
     * slots the five-entry long-press menu that includes the blur option.
     */
    Boolean[] WantBackground = {false, false, false, true, true, true, true, true};
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    /**
     * Model lists backing the shared grids, in three pairs of category and item lists for
     * background, overlay and sticker. Each loader clears and refills its own pair, and onResume,
     * onPause and the text result clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    /**
     * Every sticker and text view added to the layers, kept so that a tap can hide the control
     * handles on all the others and saving can hide them all before capture. Views are only ever
     * added, never removed, in this class.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
    private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();
    /**
     * Running counters used as view IDs for new stickers and texts. Each starts at 0 and is
     * increased before use, so the first ID is 1; the click handlers compare IDs only within their
     * own list.
     */
    int StickerCounter = 0, TextCounter = 0;

    /**
     * The two fixed slot files inside a hidden .pipcollagetemp folder at the root of external
     * storage, index 0 for the first slot and index 1 for the second. Every photo shown in a slot
     * is loaded from one of these paths, so rewriting a file and reloading the view is how a slot
     * changes.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",};

    List<StickerView> mStickers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));

        /**
         * Frame layout chosen by the "Position" extra
         */
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        // Read once here and never updated; later layout changes do not alter which long-press
        // menu the slots use.
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position", 0)];
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        initializeVariables();
        ClickBost();

        // Must be read before LoadPhotosTask starts below, since doInBackground and onPostExecute
        // both index it.
        Path = getIntent().getStringArrayExtra("Path");

        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // Frames without a background hide the whole background layer, so the blur, colour and
        // background-item paths draw into views that stay hidden there.
        if (!WantBackground[getIntent().getIntExtra("Position", 0)]) {
            rlout_background.setVisibility(View.GONE);
        }

        //Set Image On Image View
        //start set imageview with bitmap from background thread
        mPhotoList = new ArrayList<PhotoInfo>();
        // Created here because both GalleryFinal callbacks clear and refill it on every result,
        // and they would fail on a null list.
        mPhotoList.clear();
        // Order matters here. initializeVariables must run before the task is created, because the
        // task captures img_main1, img_main2, img_select1 and img_select2 into arrays when it is
        // constructed. Path must also be assigned first, because doInBackground reads it.
        new LoadPhotosTask().execute();

        // Set after the task is started but still within onCreate, before any click can open a
        // picker, so the callbacks always compare against these values.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;

        // All four active-state cards start hidden, leaving the four inactive cards as the visible
        // tool bar; onResume enforces the same state again.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        /**
         * Theme of Image picker Library
         */
        theme = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .f(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .i(R.color.transpent)
                .e(Color.BLACK)
                .build();
        // imageloader, theme and functionConfig are built once and reused by every picker launch
        // from this screen.
        imageloader = new GlideImageLoader();
        functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .i(true)
                .g(false)
                .f(false)
                .h(false)
                .build();
        /**
         * Animation
         */
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each tool card gets its own Animation instance, loaded from the same resource, so that
        // the jumps of several cards started in one click run independently instead of sharing one
        // animation's timing.
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpforCatagory = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        /**
         * Select Image First
         */
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config is rebuilt and passed to the static GalleryFinal.init before every
                // launch, the same way in every picker path of this class; the request code passed
                // next is what lets mOnHanlderResultCallback tell slot 0 from slot 1.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        /**
         * Select second Image
         */
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });

        /**
         *
         * Gesture Detection
         * Listener for longClick
         *
         */
        final GestureDetector longClick1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // A long press on a slot opens its option menu with the slot index, 0 here and 1 in
            // longClick2; BackgroundNeeded decides whether the menu carries the blur entry.
            @Override
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });
        final GestureDetector longClick2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(1);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });

        // Every touch on the slot goes through the detector. When the detector reports the event
        // as handled, Android does not pass it on to the view's own touch handling; otherwise the
        // view still receives it for pan and zoom.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return longClick1.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return longClick2.onTouchEvent(event);
            }
        });

    }

    /**
     * Action For Bost
     */
    private void ClickBost() {
        // The back arrow is shown only while the item grid is open. It returns to the category
        // grid and reloads the categories of whichever tool card is active; with none of the first
        // three active, only nothing happens.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    /**
                     *
                     * Load Data into Catagory of Background
                     */
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {

                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {

                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                    LoadCatagoryAndItemSticker();
                }
            }
        });

        /**
         * UnSelect ALL
         */
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            // Tapping an active card deactivates its tool: the card swaps to its inactive form and
            // both grids and the back arrow are hidden, leaving the tool bar in its resting state.
            @Override
            public void onClick(View v) {

                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        /**
         * Select One
         */
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            // Activating the background tool: the jumps mark any tool being switched off, then
            // this card becomes active, the category grid opens with background categories, and
            // the other active cards are hidden so that only one tool is ever active.
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                /**
                 *
                 * Load Data into Catagory of Background
                 */
                LoadCatagoryAndItemBackground();
                // The other tools are forced back to inactive after LoadCatagoryAndItemBackground,
                // which has just replaced both grid adapters and both click listeners with the
                // background ones.
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });
        /**
         * Select Two
         */
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activating the overlay tool follows the same steps as the background card, but
                // loads overlay categories, so later grid clicks change the Overlay layer instead
                // of img_blur.
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);


                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });
        /**
         * Select three
         */
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activating the sticker tool; from here on, taps in the item grid add new sticker
                // views to StickerLayout through the listener set by LoadCatagoryAndItemSticker.
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });
        /**
         * Select Four
         */
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text tool waits for its jump to finish before acting. The listener is set on
                // the shared JumpForText object on each tap, replacing the previous one, and after
                // the jump the other tools are reset and the text screen is opened.
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The grids are only rearranged when both are visible at once; in any
                        // other state their visibility is left as it is.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // Opens the text screen for request code 50; the new text view is created
                        // in onActivityResult.
                        openTextFormat();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /***
     * Alert Dialog For Background Option
     * Long Click
     * @param Index index of Image
     */
    public void ShowAlertDialogWithListviewWithBackground(int Index) {
        // The position of each entry is what the switch below acts on: 0 edits the photo, 1
        // replaces it through the picker, 2 blurs it into the background, 3 removes it and 4
        // rotates it.
        List<String> stringList = new ArrayList<String>();
        stringList.add("ویرایش");
        stringList.add("تغییر");
        stringList.add("تنظیم بعنوان پس زمینه تارشده");
        stringList.add("حذف");
        stringList.add("چرخش");
        final String[] strings = stringList.toArray(new String[stringList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(strings
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Creates the external storage root if needed before any branch runs; the
                        // branches that write files create their own folders as well.
                        File storageDir = new File(
                                Environment.getExternalStorageDirectory(), "");
                        storageDir.mkdirs();

                        switch (which) {
                            case 0:
                                // Index is the slot, 0 or 1; each edit branch differs from the
                                // other only in the slot file it reads and the request code it
                                // uses.
                                if (Index == 0) {
                                    File m = new File(StoredPath[0]);
                                    editSourceUri = Uri.fromFile(m);
                                    // The pattern gives ten digits of month, day, hour, minute and
                                    // second with no year, so the file name is unique only to the
                                    // second within one year.
                                    SimpleDateFormat daFo1 = new SimpleDateFormat("MMddHHmmss");
                                    Date a1 = new Date();
                                    File storageDir1 = new File(
                                            Environment.getExternalStorageDirectory(), "Pictures/Snapwell Gallery/");
                                    storageDir1.mkdirs();
                                    // The editor receives the parsed slot path and writes its
                                    // result to image1. image1 is kept in a field because
                                    // onActivityResult reads it back when the editor returns.
                                    Uri mainImageUri = Uri.parse(StoredPath[0]);
                                    image1 = new File(storageDir1, "AP_" + daFo1.format(a1) + ".jpg");
                                    Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                            .setData(mainImageUri)
                                            .withOutput(image1)
                                            .withToolList(ToolsFactory.Tools.ENHANCE, ToolsFactory.Tools.EFFECTS,
                                                    ToolsFactory.Tools.FRAMES, ToolsFactory.Tools.STICKERS, ToolsFactory.Tools.OVERLAYS,
                                                    ToolsFactory.Tools.CROP, ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS,
                                                    ToolsFactory.Tools.FOCUS, ToolsFactory.Tools.VIGNETTE, ToolsFactory.Tools.ORIENTATION,
                                                    ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH, ToolsFactory.Tools.DRAW,
                                                    ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR, ToolsFactory.Tools.REDEYE,
                                                    ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR)
                                            .build();
                                    // Request code 11 marks a result for slot 0; onActivityResult
                                    // passes image1 and StoredPath[0] to FileUtils.a and then
                                    // reloads img_main1 from the slot file.
                                    startActivityForResult(imageEditorIntent, 11);
                                } else if (Index == 1) {
                                    File m = new File(StoredPath[1]);
                                    editSourceUri = Uri.fromFile(m);
                                    SimpleDateFormat daFo1 = new SimpleDateFormat("MMddHHmmss");
                                    Date a1 = new Date();
                                    File storageDir1 = new File(
                                            Environment.getExternalStorageDirectory(), "Pictures/Snapwell Gallery/");
                                    storageDir1.mkdirs();
                                    Uri mainImageUri = Uri.parse(StoredPath[1]);
                                    image1 = new File(storageDir1, "AP_" + daFo1.format(a1) + ".jpg");
                                    Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                            .setData(mainImageUri)
                                            .withOutput(image1)
                                            .withToolList(ToolsFactory.Tools.ENHANCE, ToolsFactory.Tools.EFFECTS,
                                                    ToolsFactory.Tools.FRAMES, ToolsFactory.Tools.STICKERS, ToolsFactory.Tools.OVERLAYS,
                                                    ToolsFactory.Tools.CROP, ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS,
                                                    ToolsFactory.Tools.FOCUS, ToolsFactory.Tools.VIGNETTE, ToolsFactory.Tools.ORIENTATION,
                                                    ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH, ToolsFactory.Tools.DRAW,
                                                    ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR, ToolsFactory.Tools.REDEYE,
                                                    ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR)
                                            .build();
                                    // Request code 12 is the slot 1 counterpart of 11 and reloads
                                    // img_main2 from StoredPath[1].
                                    startActivityForResult(imageEditorIntent, 12);
                                }
                                break;
                            case 1:
                                if (Index == 0) {
                                    // Replacing a slot reopens the picker with the slot's request
                                    // code, so the result takes the same path as the first pick
                                    // through the placeholder.
                                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                            .setFunctionConfig(functionConfig)
                                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                            .build();
                                    GalleryFinal.init(coreConfig);
                                    GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

                                } else {
                                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                            .setFunctionConfig(functionConfig)
                                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                            .build();
                                    GalleryFinal.init(coreConfig);
                                    GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                                }

                                break;

                            case 2:
                                // The drawable is cleared before Picasso loads so the old
                                // background does not stay visible while the blurred copy is
                                // built. The slot file is read from disk and blurred with
                                // BlurTransformation, radius 5 and sampling 5, into the background
                                // layer.
                                img_blur.setImageDrawable(null);
                                // NO_CACHE keeps Picasso from reusing a cached bitmap for this
                                // path; the slot files keep the same name while their content
                                // changes, so a cached copy would show an earlier photo.
                                Picasso.with(getApplicationContext())
                                        .load(new File(StoredPath[Index]))
                                        .transform(new BlurTransformation(getApplicationContext(),
                                                5, 5))
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .into(img_blur);
                                break;
                            case 3:
                                if (Index == 0) {
                                    // Removing only hides the slot view and brings back its
                                    // placeholder; the slot file stays on disk and is used again
                                    // if the slot is later edited or blurred.
                                    img_main1.setVisibility(View.GONE);
                                    img_select1.setVisibility(View.VISIBLE);
                                } else {
                                    img_main2.setVisibility(View.GONE);
                                    img_select2.setVisibility(View.VISIBLE);
                                }
                                break;

                            case 4:
                                // Rotation changes only the view's display orientation; the slot
                                // file and the saved output are affected only through what the
                                // view draws.
                                rotatePhoto(Index);
                                break;
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /***
     * Alert Dialog For  Option
     * Long Click Without Background
     * @param Index index of Image
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int Index) {
        // The same menu without the blur entry, so the indices shift: 2 removes the photo and 3
        // rotates it, while 0 and 1 keep their meaning.
        List<String> stringList = new ArrayList<String>();
        stringList.add("ویرایش");
        stringList.add("تغییر");
        stringList.add("حذف");
        stringList.add("چرخش");
        final String[] strings = stringList.toArray(new String[stringList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(strings
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File storageDir = new File(
                                Environment.getExternalStorageDirectory(), "");
                        storageDir.mkdirs();
                        switch (which) {
                            case 0:
                                if (Index == 0) {
                                    File m = new File(StoredPath[0]);
                                    editSourceUri = Uri.fromFile(m);
                                    SimpleDateFormat daFo1 = new SimpleDateFormat("MMddHHmmss");
                                    Date a1 = new Date();
                                    File storageDir1 = new File(
                                            Environment.getExternalStorageDirectory(), "Pictures/Snapwell Gallery/");
                                    storageDir1.mkdirs();
                                    Uri mainImageUri = Uri.parse(StoredPath[0]);
                                    image1 = new File(storageDir1, "AP_" + daFo1.format(a1) + ".jpg");
                                    Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                            .setData(mainImageUri)
                                            .withOutput(image1)
                                            .withToolList(ToolsFactory.Tools.ENHANCE, ToolsFactory.Tools.EFFECTS,
                                                    ToolsFactory.Tools.FRAMES, ToolsFactory.Tools.STICKERS, ToolsFactory.Tools.OVERLAYS,
                                                    ToolsFactory.Tools.CROP, ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS,
                                                    ToolsFactory.Tools.FOCUS, ToolsFactory.Tools.VIGNETTE, ToolsFactory.Tools.ORIENTATION,
                                                    ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH, ToolsFactory.Tools.DRAW,
                                                    ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR, ToolsFactory.Tools.REDEYE,
                                                    ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR)
                                            .build();
                                    startActivityForResult(imageEditorIntent, 11);
                                } else if (Index == 1) {
                                    File m = new File(StoredPath[1]);
                                    editSourceUri = Uri.fromFile(m);
                                    SimpleDateFormat daFo1 = new SimpleDateFormat("MMddHHmmss");
                                    Date a1 = new Date();
                                    File storageDir1 = new File(
                                            Environment.getExternalStorageDirectory(), "Pictures/Snapwell Gallery/");
                                    storageDir1.mkdirs();
                                    Uri mainImageUri = Uri.parse(StoredPath[1]);
                                    image1 = new File(storageDir1, "AP_" + daFo1.format(a1) + ".jpg");
                                    Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                            .setData(mainImageUri)
                                            .withOutput(image1)
                                            .withToolList(ToolsFactory.Tools.ENHANCE, ToolsFactory.Tools.EFFECTS,
                                                    ToolsFactory.Tools.FRAMES, ToolsFactory.Tools.STICKERS, ToolsFactory.Tools.OVERLAYS,
                                                    ToolsFactory.Tools.CROP, ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS,
                                                    ToolsFactory.Tools.FOCUS, ToolsFactory.Tools.VIGNETTE, ToolsFactory.Tools.ORIENTATION,
                                                    ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH, ToolsFactory.Tools.DRAW,
                                                    ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR, ToolsFactory.Tools.REDEYE,
                                                    ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR)
                                            .build();
                                    startActivityForResult(imageEditorIntent, 12);
                                }
                                break;
                            case 1:
                                if (Index == 0) {
                                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                            .setFunctionConfig(functionConfig)
                                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                            .build();
                                    GalleryFinal.init(coreConfig);
                                    GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

                                } else {
                                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                            .setFunctionConfig(functionConfig)
                                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                            .build();
                                    GalleryFinal.init(coreConfig);
                                    GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                                }

                                break;

                            // In this menu index 2 is the remove action that is index 3 in the
                            // menu with background.
                            case 2:
                                if (Index == 0) {
                                    img_main1.setVisibility(View.GONE);
                                    img_select1.setVisibility(View.VISIBLE);
                                } else {
                                    img_main2.setVisibility(View.GONE);
                                    img_select2.setVisibility(View.VISIBLE);

                                }
                                break;
                            // Index 3 here is rotation, reached as index 4 in the five-entry menu.
                            case 3:
                                rotatePhoto(Index);
                                break;

                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Initialize variables of layout
     */
    private void initializeVariables() {
        // Binds every view field from the layout chosen in onCreate. Each of the eight frame
        // layouts must contain all these IDs with matching view types, or a cast fails or a later
        // call meets a null view.
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /***
     *
     * @param requestCode Request Code for Corrisponding result
     * @param resultCode Result code for request status
     * @param data Intent Data
     *             Getting Result Of text input and image Edit
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 50 comes from openTextFormat, and 11 and 12 come from the edit entry of the
        // long-press menus for slot 0 and slot 1. Any result other than RESULT_OK, such as a
        // cancelled editor or text screen, changes nothing. The picker codes 1000, 2000 and 150
        // are handled by the GalleryFinal callback fields instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // The text screen returns the text, the colour and the font name as extras; a
                    // missing colour reads as 0 and a missing font as null, and the checks below
                    // then keep the view's defaults.
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");
                    final StickerTextView text = new StickerTextView(getApplicationContext());
                    /**
                     *
                     * ID for Every Text
                     */
                    TextCounter = TextCounter + 1;
                    // The ID ties this view to its entry in TextList, and the click handler finds
                    // the tapped text by comparing IDs.
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    if (TextColorValue != 0) {
                        text.setTextColor(TextColorValue);
                    }
                    if (TextFontValue != null) {
                        text.setTextFamily(TextFontValue);
                    }
                    TextList.add(text);
                    // New text starts with its control handles hidden, so it can be captured
                    // cleanly until the user taps it.
                    text.setControlItemsHidden(true);

                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A tap on a text whose controls are showing hides them. Otherwise
                            // only the tapped text shows its controls and moves to the top of
                            // TextLayout, and every other text and every image sticker hides its
                            // controls, so at most one item in the two lists is in edit mode at a
                            // time.
                            if (text.isVisble()) {
                                text.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < TextList.size(); i++) {
                                    if (TextList.get(i).getId() == v.getId()) {
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    } else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView imgs = StickerImageList.get(i);
                                    if (imgs != null) {
                                        imgs.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Texts live in TextLayout and image stickers in StickerLayout, so
                    // bringToFront reorders items only within their own layer.
                    TextLayout.addView(text);
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    /**
                     *
                     * Clear all For New View open
                     */
                    ArrayListForCheckBItems.clear();
                    // After a text is added, the tool bar returns to its resting state; onResume,
                    // which runs after this result on return to the activity, repeats the same
                    // reset.
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }

            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // image1 is the output file chosen when the editor was launched; it lives only
                    // in this field, so the result handler depends on that launch having set it in
                    // this same instance.
                    String path = Uri.fromFile(image1).getPath();
                    File mainImage = new File(path);
                    String slotPath = StoredPath[0];
                    File Imgmain1 = new File(slotPath);
                    try {
                        // An IOException is reported with a toast, but the view is still reloaded
                        // from the slot file, showing whatever that file then holds.
                        FileUtils.a(mainImage, Imgmain1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    // The slot view reads the photo from the slot path rather than from image1, so
                    // a later blur, edit or replace of this slot works on the edited photo.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    String path = Uri.fromFile(image1).getPath();
                    File mainImage = new File(path);
                    String slotPath = StoredPath[1];
                    File Imgmain1 = new File(slotPath);
                    try {
                        FileUtils.a(mainImage, Imgmain1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));

                }
            }
        }
    }

    /**
     * Save Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save menu, whose item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Listener fo menu item
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.save:

                /**
                 * Save Image
                 */
                saveimage();


                // Returns false even after saving; saveimage has already started the share screen
                // and finished this activity.
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Save and share Image
     */
    private void saveimage() {

        /**
         *
         * Remove Sticker Focus For save
         */
        resetStickersFocus();

        try {
            // The photo layers, background, overlay, stickers and texts are all captured as they
            // are drawn inside rlout_full_img, so anything outside that view is left out of the
            // saved image.
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            SimpleDateFormat daFo = new SimpleDateFormat("MMddHHmmss");
            Date a = new Date();
            // The name is AP_ followed by ten digits of month, day, hour, minute and second and
            // .jpg, the same scheme used for the editor output files.
            String ImageName = "AP_" + daFo.format(a) + ".jpg";
            String path = Environment.getExternalStorageDirectory() +
                    "/Pictures/Snapwell Gallery/" + ImageName;
            // Creates the pictures folder under external storage if it does not exist; without it
            // FileOutputStream would throw FileNotFoundException.
            new File(path).getParentFile().mkdirs();
            FileOutputStream fOut = new FileOutputStream(path);

            // Quality 100 is the highest JPEG setting, which keeps the collage detail at the cost
            // of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            File f = new File(path);
            // Asks the media scanner to index the new file so that gallery apps can list it.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + f.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Marks the work as saved before leaving; onBackPressed uses this flag to decide
            // whether to warn.
            save = true;
            // The share screen receives both the full path and the bare file name; this activity
            // then finishes, so returning from sharing does not come back to the editor.
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            shareIntent.putExtra("ImagePath", path);
            shareIntent.putExtra("FileName", ImageName);
            this.startActivity(shareIntent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset Focus for great bitmap
     */
    private void resetStickersFocus() {
        // Hides the handles on every sticker and text so they are not drawn into the bitmap
        // captured by viewToBitmap; saveimage and the save path of onBackPressed both do this
        // before capture.
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView imgs = StickerImageList.get(i);
            if (imgs != null) {
                imgs.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView text = TextList.get(i);
            if (text != null) {
                text.setControlItemsHidden(true);
            }
        }

    }


    /**
     * OnBack to Previous Screen
     * If user not saved the image
     */
    @Override
    public void onBackPressed() {
        // While unsaved, Back opens a warning dialog whose confirm button saves and whose cancel
        // button leaves without saving. super.onBackPressed is not called in either case, so
        // leaving the screen always goes through finish() in a dialog button.
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Same handle hiding as resetStickersFocus, written inline so the
                            // capture below shows no controls.
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView imgs = StickerImageList.get(i);
                                if (imgs != null) {
                                    imgs.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView text = TextList.get(i);
                                if (text != null) {
                                    text.setControlItemsHidden(true);
                                }
                            }
                            // Captures and writes the collage with the same steps as saveimage,
                            // but inline in the dialog so that it can turn into a success dialog
                            // afterwards instead of leaving at once.
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            SimpleDateFormat daFo = new SimpleDateFormat("MMddHHmmss");
                            Date a = new Date();
                            String path = Environment.getExternalStorageDirectory() +
                                    "/Pictures/Snapwell Gallery/" + "AP_" + daFo.format(a) + ".jpg";
                            new File(path).getParentFile().mkdirs();
                            FileOutputStream fOut = null;
                            try {
                                fOut = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                // When the file cannot be opened, the error toast is shown and the
                                // dialog stays on its warning state with nothing saved.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File f = new File(path);
                            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri contentUri = Uri.fromFile(f);
                            mediaScanIntent.setData(contentUri);
                            TwoCollageFrame.this.sendBroadcast(mediaScanIntent);

                            // The same dialog is reused: changeAlertType switches it to the
                            // success style, and its buttons are replaced with a share choice and
                            // a leave choice.
                            sDialog.setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            sDialog.cancel();
                                            // Unlike saveimage, this share intent carries only the
                                            // path and no file name.
                                            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            shareIntent.putExtra("ImagePath", path);
                                            TwoCollageFrame.this.startActivity(shareIntent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("حالا نه").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    // Leaving after a save through this dialog finishes without
                                    // opening the share screen.
                                    finish();
                                }
                            }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("خروج").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    finish();
                }
            })
                    .show();
        }
    }

    /**
     *
     * @param v View for convert in bitmap
     * @return Bitmap
     */
    public Bitmap viewToBitmap(View v) {
        // Draws the view into a new ARGB_8888 bitmap of its current size, which uses four bytes
        // per pixel, so a 1080 by 1080 frame needs 4,665,600 bytes. A view that has not been laid
        // out has width or height 0, and createBitmap then throws.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and all its children at their current state, which is why sticker
        // handles must be hidden before this call.
        v.draw(new Canvas(screenshot));
        return screenshot;
    }

    /**
     * Text Function
     */
    public void openTextFormat() {
        // Request code 50 routes the result to the text branch of onActivityResult.
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), 50);
    }

    /**
     *
     * Load Catagory and item Detail for Background  Catagory
     */
    private void LoadCatagoryAndItemBackground() {

        // Both background lists are cleared and rebuilt on every call, so opening the tool again
        // never duplicates entries.
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            // Each category is tagged with its position as a string, from "0" upward.
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        // The category grid and the item grid are shared by all three tools, so this call and the
        // two listener calls below replace whatever the overlay or sticker loader set before.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                // textViewID is reassigned on each category tap but is not read in this class.
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Category 0 opens the background picker with request code 150, category 1 opens
                // the colour picker, and 2 and 3 fill the item grid from the two background sets;
                // any other position only clears the item list.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The colour dialog is shown under the tag "d"; its choice returns through
                    // onColorSelected, which paints img_blur with a plain colour.
                    afzkl.development.colorpickerview.a.a cpd = afzkl.development.colorpickerview.a.a
                            .a(0, null, null, Color.BLACK, true);
                    cpd.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    cpd.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // The thumbnail and full-size arrays are read with the same index, so each
                    // full-size array must be at least as long as its thumbnail array.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        // Items from the first set are tagged "0" and those from the second set
                        // "1"; the item click handler reads only the type flag, not this tag.
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);

                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Here the category grid is hidden and the item adapter is rebuilt inside the
                    // loop, once per item, so the last pass leaves an adapter holding the whole
                    // list.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
        // The item listener is set here rather than per category, since both background sets share
        // one item list and one action.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Every background item is created with type true, so each tap applies its
                // full-size drawable.
                if (ArrayListForCheckBItems.get(position).getType()) {

                    // Clearing first drops any picked or blurred bitmap, but a colour set by
                    // onColorSelected remains as the view's background behind the new drawable.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }

            }
        });

    }

    /**
     * Load Catagory and item Detail for Overlay Catagory
     */
    private void LoadCatagoryAndItemOverlay() {

        // Rebuilds the overlay categories from the static arrays and takes over both shared grids,
        // as the background loader does.
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID(i + "");
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // Category 0 swaps the Overlay layer to the none drawable and leaves the grids
                    // as they are; categories 1 and 2 open the item grid with their overlay set.
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // As in the second background set, the adapter and visibility are reset on
                    // each pass, and the final pass leaves the full list showing.
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }


                } else if (position == 2) {
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Tapping an overlay item replaces the single Overlay image; unlike stickers, overlays do
        // not stack.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }

            }
        });

    }

    /**
     * Load Catagory and item Detail for Sticker Catagory
     */
    private void LoadCatagoryAndItemSticker() {

        // Rebuilds the sticker categories and takes over both shared grids; the sticker item
        // listener below adds a new view on each tap.
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID(i + "");
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                // Category 0 and 1 fill the item list from the two sticker sets; any other
                // position leaves it empty and still opens an empty item grid.
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }

                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                }
                // Unlike the background and overlay loaders, the item grid is switched in once
                // after the branches, so every category tap moves to the item grid.
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });
        // Each tap on a sticker item creates a new StickerImageView, so tapping the same item
        // twice adds two stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter is increased before the type check, so an item without the type flag
                // would still use up an ID.
                StickerCounter = StickerCounter + 1;
                if (ArrayListForCheckSItems.get(position).getType()) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same toggle as for text views: tapping a sticker with controls
                            // showing hides them, otherwise only this sticker shows its controls
                            // and moves to the top of StickerLayout while all others and all texts
                            // hide theirs.
                            if (imgs.isVisble()) {
                                imgs.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    if (StickerImageList.get(i).getId() == v.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < TextList.size(); i++) {
                                    StickerTextView text = TextList.get(i);
                                    if (text != null) {
                                        text.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Stored in the list before being added to the layer, so it takes part in
                    // handle hiding and in the ID lookup on its first tap.
                    StickerImageList.add(imgs);
                    StickerLayout.addView(imgs);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Every return to this screen, including after the picker, editor or text screen, puts the
        // tool bar back to all tools inactive and closes both grids; the slot photos, stickers and
        // texts are not touched.
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        // super.onResume runs after the reset, which only touches views and lists.
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Applies the same reset as onResume when leaving the screen, so the bar is already at
        // rest before another activity covers it.
        Log.i("ON_PAUSE", "CALLED-------------------------");
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     *
     * Implement Of Color Picker library of Background
     * Bost Catagory
     *
     */

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The drawable is cleared so the plain colour, set as the view's background, is visible;
        // the colour is also kept in color and ColorSelected is set, and a later background photo
        // pick sets ColorSelected back to false.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Required by the colour picker's callback interface; closing the dialog without a colour
     * changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Custom Function for rotate image
     *
     * @param Index index of Image
     */

    private void rotatePhoto(int Index) {
        // Maps the slot index to its view, 0 to img_main1 and 1 to img_main2.
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2};
        int orignal = ArrayImagesMain[Index].getOrientation();
        // Adds a quarter turn and wraps at 360, assuming the current orientation is a multiple of
        // 90: 0 becomes 90, 180 becomes 270 and 270 becomes 0.
        int rotate = (orignal + 90) % 360;
        ArrayImagesMain[Index].setOrientation(rotate);
    }

    /***
     *
     * AsyncTask to set image on imageview
     */

    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        /**
         * These arrays are filled when the task object is created, not when it runs. Create the
         * task only after initializeVariables, or they hold nulls. Index 0 is the first slot and
         * index 1 the second, the same indexing as Path and StoredPath.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2};
        ImageView[] ArrayImageSelect = {img_select1, img_select2};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the gear animation while the slot files are prepared. It is hidden only when
            // the last filled slot has loaded or failed to load.
            processLout.setVisibility(View.VISIBLE);
            Animation bigRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation smallRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(bigRotation);
            smallGear.startAnimation(smallRotation);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs off the main thread and only touches files. Each source path is passed to
            // FileUtils.a with its slot file at the same index, so a Path of more than two entries
            // would index past StoredPath.
            for (int i = 0; i < Path.length; i++) {
                String sourcePath = Path[i];
                File Imgmain = new File(sourcePath);
                String slotPath = StoredPath[i];
                File Imgmain1 = new File(slotPath);
                try {
                    // A failure is only logged; onPostExecute still points the slot view at the
                    // slot file, and its load error then hides the gear animation.
                    FileUtils.a(Imgmain, Imgmain1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Iterates over both slots but acts only on those with a path. With one path, i runs 0
            // and 1, only slot 0 is loaded and given the listener because 0 == 1 - 1, and slot 1
            // keeps its placeholder visible.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    // Runs on the main thread, so the views may be changed here; the placeholder
                    // is hidden once the slot view is pointed at its file.
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // The progress overlay is hidden only when the last filled slot reports
                    // onImageLoaded or onImageLoadError. An earlier slot may still be loading at
                    // that point. With two paths, the second slot's load is the one that ends the
                    // spinner.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }

                            @Override
                            public void onPreviewReleased() {

                            }
                        });
                    }
                }
            }
        }
    }

    private List<PhotoInfo> mPhotoList;

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The list is replaced with the picker's result on every call, and only its first
            // entry is used below.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // The first result's a() value is used as a file path, read when the picked photo is
            // decoded below.
            String path = mPhotoList.get(0).a();

            // The request code selects the slot: RequestCodeForImageOne fills slot 0 and
            // RequestCodeForImageTwo fills slot 1; any other code leaves both slots unchanged.
            if (requestCode == RequestCodeForImageOne) {

                if (resultList != null) {
                    // Decodes the picked file to a bitmap; a file that cannot be read or decoded
                    // gives null, which shows the error toast and leaves the slot unchanged.
                    Bitmap bitmapImg = BitmapFactory.decodeFile(path);
                    if (bitmapImg == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;

                    // Creates .pipcollagetemp if needed; the file built from it below is the same
                    // path as StoredPath[0], so the slot view can then load from StoredPath.
                    String tmpPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File tmp = new File(tmpPath);
                    if (!tmp.exists()) {
                        tmp.mkdir();
                    }
                    // The picked photo always overwrites IMG1.jpeg, so the slot file is replaced
                    // rather than a new file added.
                    File f1 = new File(tmpPath + File.separator + "IMG1.jpeg");
                    try {
                        fOut = new FileOutputStream(f1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Re-encoding at quality 100 makes the slot file a JPEG whatever the picked
                    // file's format was, matching the .jpeg name.
                    bitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);

                    // Releases the image the view currently holds before loading the rewritten
                    // file from the same path.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }

            } else if (requestCode == RequestCodeForImageTwo) {
                // Same steps as for slot 0, writing IMG2.jpeg, which is the path StoredPath[1]
                // names, and reloading img_main2.
                Bitmap bitmapImg = BitmapFactory.decodeFile(path);
                if (bitmapImg == null) {
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    return;
                }
                FileOutputStream fOut = null;
                String tmpPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File tmp = new File(tmpPath);
                if (!tmp.exists()) {
                    tmp.mkdir();
                }
                File f1 = new File(tmpPath + File.separator + "IMG2.jpeg");
                try {
                    fOut = new FileOutputStream(f1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    return;
                }
                bitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                img_select2.setVisibility(View.GONE);
                img_main2.setVisibility(View.VISIBLE);
                img_main2.recycle();
                img_main2.setImage(ImageSource.uri(StoredPath[1]));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Any picker failure only shows its message; the slots and their files stay as they
            // were.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Shares mPhotoList with the slot callback; only the first picked photo becomes the
            // background.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).a();

            if (requestCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {

                    // Loads the picked photo into the background layer as it is, with no blur;
                    // NO_CACHE keeps Picasso from storing this bitmap in its memory cache.
                    Picasso.with(getApplicationContext()).load(new File(path))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    // Marks the background as a photo rather than a plain colour, undoing the flag
                    // set by onColorSelected.
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


}
