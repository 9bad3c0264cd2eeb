/*
 * Runs a five-cell photo collage screen. The Position extra picks one of eight layouts, and the
 * images named in the Path extra are copied into five fixed scratch JPEGs; entry i feeds cell i+1.
 * Later gallery picks and editor results overwrite their cell's scratch file and reload the cell,
 * with request codes tying each launched activity back to that cell. Four bottom tabs share two
 * grids and one back button to offer backgrounds, overlays, stickers and text, and
 * StickerImageList and TextList track added items so their controls can be hidden together. Saving
 * renders rlout_full_img to a JPEG and hands it to ShareActivitySingleee.
 */
package com.bramerel.shape.editor.collage;

import android.app.DialogFragment;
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

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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

/**
 * Holds all collage state in instance fields shared by the listeners, the result callbacks and the
 * nested LoadPhotosTask, which reads Path and StoredPath on its background thread. The
 * onColorSelected and onDialogDismissed overrides near the end belong to the interface named here.
 */
public class FiveCollageFrame extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2 {

    /**
     * These fields are static, so one set of references is shared by every instance, and
     * initializeVariables overwrites them on each onCreate with views from the newest layout. Each
     * img_selectN is the placeholder shown while cell N is empty, and tapping it starts a pick
     * with that cell's request code. Overlay receives the chosen overlay drawable, and back
     * returns from the item grid to the category grid.
     */
    private static ImageView img_select1, img_select2, img_select3, img_select4, img_select5,
            Overlay, back;
    /**
     * The five zoomable cells. Cell N shows the scratch file StoredPath[N-1], and its long-press
     * handler passes N-1 as the Index used by ShowAlertDialogWithListview and rotatePhoto.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5;
    /**
     * Request codes for the five picker launches, set in onCreate to 1000 through 5000. They are
     * boxed Integer values, so the == tests in mOnHanlderResultCallback unbox them and compare
     * numbers. They stay null until onCreate assigns them, which happens before any listener that
     * reads them can fire.
     */
    Integer RequestCodeForImageOne;
    Integer RequestCodeForImageTwo;
    Integer RequestCodeForImageThree;
    Integer RequestCodeForImageFour;
    Integer RequestCodeForImageFive;
    /**
     * TextLayout receives each StickerTextView and StickerLayout receives each StickerImageView,
     * so texts and image stickers stack in separate containers.
     */
    FrameLayout TextLayout, StickerLayout;
    /**
     * Request code sent with mOnHanlderResultCallbackForBG when background category 0 is tapped;
     * that callback acts only when the code it receives equals this value.
     */
    static private int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Shared by the background, overlay and sticker panels: the category grid lists groups and the
     * item grid lists one group's entries. Whichever LoadCatagoryAndItem method ran last owns the
     * adapter and both click listeners, because each of those methods replaces them.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * rlout_full_img is the view drawn into the saved bitmap; processLout is the busy overlay that
     * LoadPhotosTask shows on start and hides once the last filled cell has loaded or failed.
     */
    RelativeLayout rlout_full_img, processLout;
    /**
     * Background layer behind the cells. It can be filled by a picked image, a blurred copy of a
     * cell, a solid colour or a preset background, and the most recent of these wins.
     */
    private static ImageView img_blur;
    /**
     * Tab views come in pairs: UnSelectN is the closed look of tab N and SelectN the open look.
     * Tabs 1 to 3 open the background, overlay and sticker panels, and tab 4 opens the text
     * screen. For tabs 1 to 3, tapping one view of a pair hides it and shows the other, and
     * opening a tab closes the rest.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3,
            cardViewForSelect4, layout;
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3,
            cardViewForUnSelect4;

    /**
     * Output file handed to the image editor by the edit option. The result branches for codes 11
     * to 15 read it back, so it must be the file of the most recent launch; each launch reassigns
     * this field just before startActivityForResult.
     */
    File image1;
    Uri originalImageUri;
    /**
     * Passed as the first argument to the colour dialog factory; onColorSelected receives a
     * dialogId but does not check it.
     */
    private static final int DIALOG_ID = 0;
    private int selected_image_option;
    /**
     * BackgroundBlurLayer gets its drawable once in onCreate. bigGear and smallGear run the
     * rotate_clockwise and rotate_anticlockwise animations while photos load. The With/Without
     * icon views are the targets of the jump animations played when tabs open and close.
     */
    ImageView BackgroundBlurLayer, bigGear, smallGear,
            ImageWithoutTextSticker,
            ImageWithTextSticker,
            ImageWithoutTextBackground,
            ImageWithTextBackground,
            ImageWithoutTextOverlay,
            ImageWithTextOverlay;

    /**
     * Eight layouts indexed by the Position extra: Position 3 selects five_collage_frame4, and the
     * default 0 selects five_collage_frame1. A Position outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException in onCreate. Every layout here must define each id that
     * initializeVariables looks up, or that field stays null and the first call on it throws.
     */
    public Integer[] mLayoutFrame = {R.layout.five_collage_frame1,
            R.layout.five_collage_frame2,
            R.layout.five_collage_frame3,
            R.layout.five_collage_frame4,
            R.layout.five_collage_frame5,
            R.layout.five_collage_frame6,
            R.layout.five_collage_frame7,
            R.layout.five_collage_frame8,
    };

    /**
     * Scratch references reused by the list-building loops. Each iteration assigns a new row
     * object and adds it to the matching ArrayListForCheck list, so the field itself ends up
     * holding only the last row built.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory,
            arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems,
            arrayListForCheckOItems, arrayListForCheckSItems;
    TextView textViewID;
    /**
     * Four separate instances of the same jump animation. One tab's animation can therefore run
     * without restarting another's, and the listener set on JumpForText affects only the text tab.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground,
            JumpForOverlay;
    GlidePauseOnScrollListener pauseOnScrollListener;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    /**
     * Source file paths from the Path extra. LoadPhotosTask copies Path[i] to StoredPath[i] and
     * fills cells 0 to Path.length-1, so the array must be non-null and hold at most five entries;
     * fewer entries leave the remaining cells on their placeholders.
     */
    String[] Path;

    Cursor cursor;
    Toolbar toolbar;
    /**
     * color keeps the last picked colour, and ColorSelected is true while a colour rather than a
     * picture was the last choice for img_blur. save turns true once saveimage has written the
     * collage, and onBackPressed shows its dialog only while save is false.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Boolean save = false;

    /**
     * Values from the latest text result (request code 50): the text, its colour with 0 meaning
     * none was returned, and a font name or null.
     */
    String TextValue = null, TextFontValue = null;
    int TextColorValue = 0;
    /**
     * Row lists backing the grids: B for background, O for overlay and S for sticker, each split
     * into categories and items. The adapters receive these same list objects, and onResume,
     * onPause and the text result clear them.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();

    private ArrayList<String> BackgroundCatagoryID = new ArrayList<String>();
    private ArrayList<String> BackgroundName = new ArrayList<String>();
    private ArrayList<String> BackgroundCatagoryThumb = new ArrayList<String>();

    private ArrayList<String> OverlayCatagoryID = new ArrayList<String>();
    private ArrayList<String> OverlayName = new ArrayList<String>();
    private ArrayList<String> OverlayCatagoryThumb = new ArrayList<String>();

    private ArrayList<String> StickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerName = new ArrayList<String>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<String>();

    private ArrayList<String> BackgroundThumb = new ArrayList<String>();
    private ArrayList<String> BackgroundOrignal = new ArrayList<String>();
    private ArrayList<String> mBackgroundCatagoryID = new ArrayList<String>();
    private ArrayList<String> BackgroundID = new ArrayList<String>();

    private ArrayList<String> OverlayThumb = new ArrayList<String>();
    private ArrayList<String> mOverlayCatagoryID = new ArrayList<String>();
    private ArrayList<String> OverlayOrignal = new ArrayList<String>();
    private ArrayList<String> OverlayID = new ArrayList<String>();

    private ArrayList<String> StickerThumb = new ArrayList<String>();
    private ArrayList<String> StickerOrignal = new ArrayList<String>();
    private ArrayList<String> mStickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerID = new ArrayList<String>();
    /**
     * Five fixed scratch files, IMG1 to IMG5 in a hidden folder on external storage; entry i
     * belongs to cell i+1. The loading task, each gallery pick and each editor result overwrite
     * the entry for their cell, and the cell then reloads from it.
     */
    String[] StoredPath = {
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"
                    + File.separator + "IMG1" + ".jpeg",
            (Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"
                    + File.separator + "IMG2" + ".jpeg"),
            (Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"
                    + File.separator + "IMG3" + ".jpeg"),
            (Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"
                    + File.separator + "IMG4" + ".jpeg"),
            (Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"
                    + File.separator + "IMG5" + ".jpeg")
    };
    /**
     * Id sources for added stickers and texts. Both start at 0 and are incremented before use, so
     * the first sticker and the first text both get id 1. The click handlers compare ids only
     * within their own list, so ids need to be distinct only within one list, which each
     * increasing counter provides.
     */
    int StickerCounter = 0, TextCounter = 0;
    private final int IMAGE_EDITOR_REQUEST_CODE = 111;
    private final int IMAGE_EDITOR_RESULT_CODE = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. setContentView must run before initializeVariables looks up
        // views, and initializeVariables must run before ClickBost and the listeners that use
        // those fields. Path must be read before LoadPhotosTask starts, because doInBackground
        // reads it.
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        Intent intent = getIntent();
        // A missing Position extra falls back to 0, the first layout.
        int position = intent.getIntExtra("Position", 0);
        setContentView(mLayoutFrame[position]);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is not null here.
        getSupportActionBar().setTitle("Photo Collage");

        initializeVariables();
        ClickBost();

        Path = getIntent().getStringArrayExtra("Path");
        // The layer behind the collage starts with the drawable id stored in
        // AllStaticData.BackgroundImage.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // The task must be constructed after initializeVariables, because its field initialisers
        // copy the img_main and img_select references when it is created. If it were built
        // earlier, those arrays would hold nulls.
        new LoadPhotosTask().execute();

        // The codes differ by 1000 per cell: 1000 for cell 1 up to 5000 for cell 5. They are
        // assigned after the task starts, because the task never reads them and no listener can
        // fire before onCreate returns.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        // Shared by both gallery callbacks, which clear it and copy in the new results before
        // reading the first one.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();

        // All tabs start closed; onResume repeats this and also hides both grids and back.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // One theme is built here and reused by every CoreConfig built later in this class, so it
        // must exist before any pick can start.
        theme = new ThemeConfig.a().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent).f(R.color.transpent).b(R.color.transpent).a(R.color.white)
                .i(R.color.transpent).e(Color.BLACK).a();

        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // This single FunctionConfig is passed twice per pick: once into the CoreConfig and once
        // into the request call itself.
        functionConfig = new FunctionConfig.a().d(true)
                .a(true)
                .b(true)
                .c(true)
                .i(true)
                .g(false)
                .f(false)
                .h(false)
                .a();


        // Each placeholder tap rebuilds the CoreConfig and passes it to GalleryFinal.a, then makes
        // the request with its own cell's code. mOnHanlderResultCallback branches on that code.
        // For example, a tap on img_select3 sends 3000, so the result is written to IMG3.jpeg and
        // shown in img_main3.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);
                GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });


        // Same steps as cell 1 with code 2000, whose result lands in IMG2.jpeg and img_main2.
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);
                GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Cell 3 uses code 3000, routed to IMG3.jpeg and img_main3.
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);
                GalleryFinal.a(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Cell 4 uses code 4000, routed to IMG4.jpeg and img_main4.
        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);
                GalleryFinal.a(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Cell 5 uses code 5000, routed to IMG5.jpeg and img_main5.
        img_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);
                GalleryFinal.a(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
            }
        });

        // One GestureDetector per cell, differing only in the index passed on long press: cell 1
        // passes 0 and cell 5 passes 4. Only onLongPress is overridden, so the other callbacks
        // keep SimpleOnGestureListener's defaults, which return false.
        final GestureDetector gestureDetector1 = new
                GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        ShowAlertDialogWithListview(0);
                    }
                });

        final GestureDetector gestureDetector2 = new
                GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        ShowAlertDialogWithListview(1);
                    }
                });

        final GestureDetector gestureDetector3 = new
                GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        ShowAlertDialogWithListview(2);
                    }
                });

        final GestureDetector gestureDetector4 = new
                GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        ShowAlertDialogWithListview(3);
                    }
                });

        final GestureDetector gestureDetector5 = new
                GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        ShowAlertDialogWithListview(4);
                    }
                });

        // Every touch on the cell goes to its detector, and the detector's result is returned.
        // Because the default callbacks return false, the listener mostly reports events as
        // unhandled, and the cell still receives them for its own pan and zoom handling.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector1.onTouchEvent(motionEvent);
            }
        });

        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector2.onTouchEvent(motionEvent);
            }
        });

        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector3.onTouchEvent(motionEvent);
            }
        });

        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector4.onTouchEvent(motionEvent);
            }
        });

        img_main5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector5.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Wires the back button and the eight tab views. When a tab opens, the jump animation for the
     * tab being left plays before any visibility changes, because those checks read which Select
     * view is still showing.
     */
    private void ClickBost() {
        // back restores the category grid of whichever panel is open, tested in the order
        // background, overlay, sticker by which Select view is visible. Rebuilding the category
        // list also reinstalls that panel's click listeners. If none of the three panels is open,
        // the tap does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else {
                    if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        LoadCatagoryAndItemOverlay();
                    } else {
                        if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                            LoadCatagoryAndItemSticker();
                        }
                    }
                }
            }
        });

        // Tapping an open tab closes it: every tab returns to its closed view, and both grids and
        // back are hidden, so no panel stays on screen.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Closes the overlay panel in the same way the background tab above closes its panel.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Closes the sticker panel in the same way as the two tabs above.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opens the background panel. The two visibility tests run first, while the previously
        // open tab's Select view is still showing, so its icon gets its jump; after that the other
        // tabs are forced closed. For example, with the overlay panel open, Select2 is visible, so
        // ImageWithoutTextOverlay jumps, and then Select2 is hidden and UnSelect2 is shown.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                ImageWithTextBackground.startAnimation(JumpForBackground);

                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(view.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Rebuilds the background categories and takes over both grids' click listeners
                // from whichever panel had them.
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the overlay panel with the same order of steps as the background tab: first the
        // animations for the tab being left, then the visibility swap, then
        // LoadCatagoryAndItemOverlay.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                ImageWithTextOverlay.startAnimation(JumpForOverlay);

                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(view.VISIBLE);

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

        // Opens the sticker panel with the same order as the two tabs above, ending with
        // LoadCatagoryAndItemSticker.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(view.VISIBLE);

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

        // Text panel. The listener is set after the animation starts but before it ends, so
        // openTextFormat runs when the jump finishes. Each tap replaces the previous listener rather
        // than adding one.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation runs on the tapped view itself rather than on one of the icon
                // views.
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The grids are reset only when both report VISIBLE; in every other state
                        // their visibility is left as it was.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE &&
                                gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        // Closes tabs 1 to 3 before the text screen opens. The code 50 result
                        // later reopens the closed tab views and hides the grids.
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        openTextFormat();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Looks up every view by id in whichever layout onCreate set. A missing id leaves its field
     * null, and the failure shows up later at the first call on that field rather than here.
     */
    private void initializeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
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

    /**
     * Result handler for the five cell picks. It takes the a() string of the first result as the
     * source file, decodes it into a Bitmap, re-encodes it at JPEG quality 100 into the cell's
     * scratch file and reloads the cell from that file. requestCode chooses the branch: 1000
     * writes IMG1.jpeg and shows img_main1, and so on up to 5000 for IMG5.jpeg and img_main5; any
     * other code changes nothing.
     */
    private GalleryFinal.a mOnHanlderResultCallback = new GalleryFinal.a() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // mPhotoList is replaced, not appended to, so index 0 comes from this result.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).a();
            if (requestCode == RequestCodeForImageOne) {
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // If BitmapFactory cannot decode the file it returns null, and the cell and
                    // its scratch file are left untouched.
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // mkdir creates only the last folder, which is enough because its parent is
                    // the external storage root.
                    String dir = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File fileDirectory = new File(dir);
                    if (!fileDirectory.exists()) {
                        fileDirectory.mkdir();
                    }
                    File file = new File(dir + File.separator + "IMG1" + ".jpeg");
                    FileOutputStream fs1 = null;
                    try {
                        // Opening the stream truncates any earlier IMG1.jpeg. If it cannot be
                        // opened, the method returns after a toast and the cell keeps its old
                        // picture.
                        fs1 = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Because of the re-encoding, the scratch file is a JPEG whatever format the
                    // picked file had. A failure to close is only logged, and the cell is still
                    // reloaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs1);
                    try {
                        fs1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The placeholder is hidden and the cell shown. recycle releases the loaded
                    // image and resets the view's state, so setImage decodes the newly written
                    // file instead of keeping anything from the previous one.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == RequestCodeForImageTwo) {
                // Same sequence as cell 1, writing IMG2.jpeg and reloading img_main2 from
                // StoredPath[1].
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String dir = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File fileDirectory = new File(dir);
                    if (!fileDirectory.exists()) {
                        fileDirectory.mkdir();
                    }
                    File file = new File(dir + File.separator + "IMG2" + ".jpeg");
                    FileOutputStream fs1 = null;
                    try {
                        fs1 = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs1);
                    try {
                        fs1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == RequestCodeForImageThree) {
                // Same sequence for cell 3, writing IMG3.jpeg and reloading img_main3 from
                // StoredPath[2].
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String dir = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File fileDirectory = new File(dir);
                    if (!fileDirectory.exists()) {
                        fileDirectory.mkdir();
                    }
                    File file = new File(dir + File.separator + "IMG3" + ".jpeg");
                    FileOutputStream fs1 = null;
                    try {
                        fs1 = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs1);
                    try {
                        fs1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == RequestCodeForImageFour) {
                // Same sequence for cell 4, writing IMG4.jpeg and reloading img_main4 from
                // StoredPath[3].
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String dir = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File fileDirectory = new File(dir);
                    if (!fileDirectory.exists()) {
                        fileDirectory.mkdir();
                    }
                    File file = new File(dir + File.separator + "IMG4" + ".jpeg");
                    FileOutputStream fs1 = null;
                    try {
                        fs1 = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs1);
                    try {
                        fs1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == RequestCodeForImageFive) {
                // Same sequence for cell 5, writing IMG5.jpeg and reloading img_main5 from
                // StoredPath[4].
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String dir = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File fileDirectory = new File(dir);
                    if (!fileDirectory.exists()) {
                        fileDirectory.mkdir();
                    }
                    File file = new File(dir + File.separator + "IMG5" + ".jpeg");
                    FileOutputStream fs1 = null;
                    try {
                        fs1 = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs1);
                    try {
                        fs1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[4]));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the message supplied with the failure; no cell changes.
            Toast.makeText(FiveCollageFrame.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Result handler for the background pick started by background category 0. It acts only for
     * REQUESTCODEFORBACKGROUND and loads the first result's file into img_blur through Picasso
     * instead of into a cell.
     */
    private GalleryFinal.a mOnHanlderResultCallbackForBG = new GalleryFinal.a() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).a();
            if (requestCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // MemoryPolicy.NO_CACHE skips Picasso's memory cache lookup, so the file is
                    // decoded from disk again on each pick.
                    Picasso.with(getApplicationContext())
                            .load(new File(path))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    // A picture now fills img_blur, so the colour flag is cleared. A colour set
                    // earlier stays as the view's background colour behind the picture.
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(FiveCollageFrame.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles only RESULT_OK results, so a cancelled screen leaves everything as it was. Code 50
     * adds a text item, 10 loads an image URI into img_blur, and 11 to 15 bring an edited picture
     * back into cells 1 to 5. This runs before onResume, which then closes every tab again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // Extras returned by TextFormatActivity. Color defaults to 0, so a returned
                    // colour of exactly 0 is treated as absent and the view keeps its own colour;
                    // a null Font likewise keeps the view's font.
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");
                    // TextCounter is incremented before setId, so the first text gets id 1 and
                    // each later one the next number. The click handler below depends on these ids
                    // being distinct within TextList.
                    final StickerTextView text = new StickerTextView(getApplicationContext());
                    TextCounter++;
                    text.setId(TextCounter);
                    text.setText(TextValue);

                    if (TextColorValue != 0)
                        text.setTextColor(TextColorValue);

                    if (TextFontValue != null)
                        text.setTextFamily(TextFontValue);

                    TextList.add(text);
                    text.setControlItemsHidden(true);
                    // Tapping a text whose controls are showing hides them. Otherwise the loop
                    // finds the tapped view by id, shows its controls and brings it to the front
                    // of TextLayout, hides the controls of every other text, and then hides the
                    // controls of every image sticker.
                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (text.isVisble()) {
                                text.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < TextList.size(); i++) {
                                    if (TextList.get(i).getId() == view.getId()) {
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    } else
                                        TextList.get(i).setControlItemsHidden(true);
                                }
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView item = StickerImageList.get(i);
                                    if (item != null) {
                                        item.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // After the text is added, the panels are reset: every tab shows its closed
                    // view, every row list is emptied, and both grids and back are hidden.
                    TextLayout.addView(text);
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // Code 10 carries the image as a URI string in the ImageUri extra. Clearing
                    // the drawable first makes the view drop its previous URI, so setImageURI
                    // loads again even if the same URI comes back.
                    Uri selectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(selectedImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // image1 is the output file given to the editor launch that used code 11. It
                    // is passed with the scratch path for cell 1 to
                    // cn.finalteam.toolsfinal.io.a.a. If that call throws, a toast is shown, but
                    // the cell is still reloaded from StoredPath[0] and shows whatever that file
                    // holds.
                    String editedPath = Uri.fromFile(image1).getPath();
                    File source = new File(editedPath);
                    String dest = StoredPath[0];
                    File newFile = new File(dest);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(source, newFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main1.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[0]));
                }

            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    // Code 12 repeats the code 11 steps for cell 2, using image1 and StoredPath[1]
                    // and reloading img_main2. Each edit code is 11 plus the cell index.
                    String editedPath = Uri.fromFile(image1).getPath();
                    File source = new File(editedPath);
                    String dest = StoredPath[1];
                    File newFile = new File(dest);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(source, newFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main2.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[1]));
                }

            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    // Code 13 is for cell 3, with StoredPath[2] and img_main3.
                    String editedPath = Uri.fromFile(image1).getPath();
                    File source = new File(editedPath);
                    String dest = StoredPath[2];
                    File newFile = new File(dest);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(source, newFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main3.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == 14) {
                if (resultCode == RESULT_OK) {
                    // Code 14 is for cell 4, with StoredPath[3] and img_main4.
                    String editedPath = Uri.fromFile(image1).getPath();
                    File source = new File(editedPath);
                    String dest = StoredPath[3];
                    File newFile = new File(dest);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(source, newFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main4.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == 15) {
                if (resultCode == RESULT_OK) {
                    // Code 15 is for cell 5, with StoredPath[4] and img_main5.
                    String editedPath = Uri.fromFile(image1).getPath();
                    File source = new File(editedPath);
                    String dest = StoredPath[4];
                    File newFile = new File(dest);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(source, newFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main5.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[4]));
                }

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save menu; its R.id.save item is the one handled below.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the save item, consume stays false; saveimage finishes the activity when the write
        // succeeds.
        boolean consume = false;
        switch (item.getItemId()) {
            case R.id.save:

                saveimage();
                consume = false;
                break;

            default:
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }

    /**
     * Writes the current collage to a new JPEG, hands it to ShareActivitySingleee and finishes.
     * Sticker and text controls are hidden first so their handles are not drawn into the bitmap.
     */
    private void saveimage() {

        resetStickersFocus();
        FileOutputStream fs = null;
        try {
            Bitmap returnedBitmap = viewToBitmap(rlout_full_img);
            // The pattern yields ten digits in the order month, day, hour, minute, second, so the
            // name is AP_ followed by those digits and .jpg. Two saves within one second produce
            // the same name, and FileOutputStream replaces the earlier file.
            String format = new SimpleDateFormat("MMddHHmmss").format(new Date());
            String fileName = "AP_" + format + ".jpg";
            String mPath = Environment.getExternalStorageDirectory() + "/Pictures/Collage Studio/" + fileName;
            // mkdirs creates Pictures/Collage Studio and any missing parent. Its result is not
            // checked, so a failure surfaces as the FileNotFoundException below.
            new File(mPath).getParentFile().mkdirs();
            fs = new FileOutputStream(mPath);
            // Written as JPEG at quality 100. If close throws, the IOException catch only logs it,
            // and the scan, the share screen and finish are all skipped, leaving the activity open
            // with save still false.
            returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
            fs.close();

            final File imageFile = new File(mPath);
            // The media-scan broadcast asks the system to index the new file so gallery apps can
            // list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imageFile);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(),
                    "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            save = true;
            // The ImagePath and FileName extras tell the share screen which file was written and
            // under what name.
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            intent.putExtra("ImagePath", mPath);
            intent.putExtra("FileName", fileName);
            startActivity(intent);
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the controls of every image sticker and every text so none is drawn into the saved
     * bitmap; null entries are skipped.
     */
    private void resetStickersFocus() {
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView item = StickerImageList.get(i);
            if (item != null) {
                item.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView item = TextList.get(i);
            if (item != null) {
                item.setControlItemsHidden(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the warning dialog only while nothing has been saved. When save is true, the
        // method neither shows the dialog nor calls super, so the press changes nothing.
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        // Confirm repeats saveimage's steps inline: it hides all controls, renders
                        // rlout_full_img, writes AP_ plus the timestamp as a JPEG and broadcasts a
                        // media scan. It then turns the same dialog into a success dialog instead
                        // of closing it.
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView item = StickerImageList.get(i);
                                if (item != null) {
                                    item.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView item = TextList.get(i);
                                if (item != null) {
                                    item.setControlItemsHidden(true);
                                }
                            }
                            Bitmap returnedBitmap = viewToBitmap(rlout_full_img);
                            String format = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            final String path = Environment.getExternalStorageDirectory() + "/Pictures/Collage Studio/" + "AP_" + format + ".jpg";
                            new File(path).getParentFile().mkdirs();
                            FileOutputStream fs = null;
                            try {
                                // If the file cannot be opened, the handler returns after a toast
                                // and the warning dialog stays on screen.
                                fs = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                return;
                            }
                            returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
                            try {
                                fs.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            final File imageFile = new File(path);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imageFile);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            // The dialog is reused. changeAlertType switches it to the success
                            // style, the new confirm opens the share screen with only the
                            // ImagePath extra and finishes, and the new cancel just finishes.
                            sweetAlertDialog
                                    .setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            intent.putExtra("ImagePath", path);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Draws view into a new ARGB_8888 bitmap of its current size, at four bytes per pixel: a 1080
     * by 1080 view takes 1080 × 1080 × 4 = 4,665,600 bytes. The view must already be laid out,
     * since a zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows five options for the cell at Index, which is 0 to 4 from the long-press detectors. The
     * chosen position selects the action: 0 opens the image editor on the cell's scratch file, 1
     * repeats the gallery pick for the cell, 2 puts a blurred copy into img_blur, 3 empties the
     * cell and 4 rotates it.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> list_data = new ArrayList<>();
        // Add data
        list_data.add("ویرایش");
        list_data.add("تغییر");
        list_data.add("تنظیم بعنوان پس زمینه تارشده");
        list_data.add("حذف");
        list_data.add("چرخش");
        // Convert ArrayList to array
        final CharSequence[] cs_text = list_data.toArray(new String[list_data.size()]);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FiveCollageFrame.this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(cs_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String date = new SimpleDateFormat("MMddHHmmss").format(new Date());
                File storageRoot = new File(Environment.getExternalStorageDirectory(), "");
                storageRoot.mkdirs();
                switch (which) {
                    case 0:
                        // Edit for cell 1. The editor reads the scratch file and writes to a new
                        // AP_ plus timestamp JPEG in Pictures/Collage Studio, whose File is kept
                        // in image1. Code 11 makes onActivityResult move that output back into
                        // StoredPath[0]. For Index k the code is 11 + k, so cell 4 (Index 3) uses
                        // 14.
                        if (Index == 0) {
                            File file1 = new File(StoredPath[0]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            // The editor writes its output into this directory.
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            // Uri.parse on a plain path gives a URI with no scheme whose path is
                            // the file path.
                            Uri uri = Uri.parse(StoredPath[0]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();

                            startActivityForResult(imageEditorIntent, 11);

                        } else if (Index == 1) {
                            // Index 1: same launch for cell 2, with StoredPath[1] and code 12.
                            File file1 = new File(StoredPath[1]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            Uri uri = Uri.parse(StoredPath[1]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();


                            startActivityForResult(imageEditorIntent, 12);

                        } else if (Index == 2) {
                            // Index 2: same launch for cell 3, with StoredPath[2] and code 13.
                            File file1 = new File(StoredPath[2]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            Uri uri = Uri.parse(StoredPath[2]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();

                            startActivityForResult(imageEditorIntent, 13);

                        } else if (Index == 3) {
                            // Index 3: same launch for cell 4, with StoredPath[3] and code 14.
                            File file1 = new File(StoredPath[3]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            Uri uri = Uri.parse(StoredPath[3]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();


                            startActivityForResult(imageEditorIntent, 14);

                        } else if (Index == 4) {
                            // Index 4: same launch for cell 5, with StoredPath[4] and code 15.
                            File file1 = new File(StoredPath[4]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            Uri uri = Uri.parse(StoredPath[4]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();


                            startActivityForResult(imageEditorIntent, 15);

                        } else if (Index == 5) {
                            File file1 = new File(StoredPath[5]);
                            originalImageUri = Uri.fromFile(file1);

                            String date2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File outputFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio/");
                            outputFolder.mkdirs();
                            Uri uri = Uri.parse(StoredPath[5]);
                            image1 = new File(outputFolder, "AP_" + date2 + ".jpg");

                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(image1)
                                    .withToolList(new ToolsFactory.Tools[]{
                                            ToolsFactory.Tools.ENHANCE,
                                            ToolsFactory.Tools.EFFECTS,
                                            ToolsFactory.Tools.FRAMES,
                                            ToolsFactory.Tools.STICKERS,
                                            ToolsFactory.Tools.OVERLAYS,
                                            ToolsFactory.Tools.CROP,
                                            ToolsFactory.Tools.ADJUST,
                                            ToolsFactory.Tools.SHARPNESS,
                                            ToolsFactory.Tools.FOCUS,
                                            ToolsFactory.Tools.VIGNETTE,
                                            ToolsFactory.Tools.ORIENTATION,
                                            ToolsFactory.Tools.PERSPECTIVE,
                                            ToolsFactory.Tools.SPLASH,
                                            ToolsFactory.Tools.DRAW,
                                            ToolsFactory.Tools.BLEMISH,
                                            ToolsFactory.Tools.BLUR,
                                            ToolsFactory.Tools.REDEYE,
                                            ToolsFactory.Tools.WHITEN,
                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR,
                                    })
                                    .build();

                            startActivityForResult(imageEditorIntent, 16);
                        }
                        break;

                    case 1:
                        // Replace uses the same pick that a placeholder tap starts, with the
                        // cell's code from 1000 to 5000, so the result overwrites the cell's
                        // scratch file and reloads the cell.
                        if (Index == 0) {
                            coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                                    .a(functionConfig)
                                    .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                                    .a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                                    .a(functionConfig)
                                    .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                                    .a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                                    .a(functionConfig)
                                    .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                                    .a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                                    .a(functionConfig)
                                    .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                                    .a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                                    .a(functionConfig)
                                    .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                                    .a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Clearing first drops any image shown, and Picasso then loads the cell's
                        // scratch file through BlurTransformation with both integer arguments set
                        // to 5, skipping the memory cache lookup. The file is read even for a cell
                        // emptied with option 3, because emptying leaves the file in place.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new jp.wasabeef.picasso.transformations.BlurTransformation(FiveCollageFrame.this.getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;

                    case 3:
                        if (Index == 0) {
                            // Emptying only swaps visibility: the cell is hidden, its placeholder
                            // is shown, and its scratch file stays. A hidden cell is left out of
                            // the saved bitmap because GONE views are not drawn.
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        } else if (Index == 3) {
                            img_main4.setVisibility(View.GONE);
                            img_select4.setVisibility(View.VISIBLE);
                        } else if (Index == 4) {
                            img_main5.setVisibility(View.GONE);
                            img_select5.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 4:
                        // Rotation uses the same 0 to 4 index as the cells array in rotatePhoto.
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Turns the cell 90 degrees clockwise and wraps at 360, so 270 becomes 0. index must be 0 to
     * 4.
     */
    private void rotatePhoto(int index) {
        // Built on each call from the current fields; index 0 is img_main1 and index 4 is
        // img_main5, matching the long-press indexes.
        SubsamplingScaleImageView[] arrayImage = {img_main1, img_main2, img_main3, img_main4, img_main5};
        arrayImage[index].setOrientation((arrayImage[index].getOrientation() + 90) % 360);
    }

    /**
     * Code 50 routes the text result to the first branch of onActivityResult.
     */
    public void openTextFormat() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 50);
    }

    /**
     * Fills the category grid with one row per background category thumbnail and installs the
     * click listeners for both grids. Category positions have fixed meanings: 0 starts a gallery
     * pick for the background, 1 shows the colour dialog, and 2 and 3 list the first and second
     * preset sets. Any other position only empties the item list.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            int img = AllStaticData.RBackgtoundCatagoryThumb[i];
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(img);
            arrayListForCheckBCatagory.setType(true);
            // Row ids are the position as a string, so the third category gets "2".
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        ImageAdepterForBOSTCatagory imageadapter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory);
        gridviewForBOSTCatagory.setAdapter(imageadapter);
        // This listener replaces any listener installed by the overlay or sticker loader, since
        // all three share the grid.
        gridviewForBOSTCatagory.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.a(getApplicationContext(), imageloader, theme)
                            .a(functionConfig)
                            .a(new com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener(false, true))
                            .a();
                    GalleryFinal.a(coreConfig);
                    // The background pick uses code 150 with its own callback, so the result goes
                    // to img_blur instead of a cell.
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (position == 1) {

                    // Creates the dialog with DIALOG_ID, two nulls, Color.BLACK and true, styles
                    // it as a light AppCompat dialog and shows it under the fragment tag "d".
                    final afzkl.development.colorpickerview.a.a colorPickerDialog =
                            afzkl.development.colorpickerview.a.a.a(DIALOG_ID,
                                    null, null, Color.BLACK, true);
                    colorPickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");

                } else if (position == 2) {
                    // The Thumb and Orignal arrays are read with the same j, so each Orignal array
                    // must be at least as long as its Thumb array. Every row in this set gets ID
                    // "0" and type true.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // The item grid replaces the category grid, and back becomes visible so the
                    // user can return.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Second preset set, with row ID "1". The grid swap runs inside the loop, so
                    // after the last row the result matches the first set's, and an empty set
                    // leaves the category grid showing.
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Item taps apply the full-size drawable to img_blur. Every row here is built with type
        // true, so every tap applies, and position indexes the same list the adapter shows.
        gridviewForBOSTItem.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                Boolean itemchoose = ArrayListForCheckBItems.get(position).getType();
                if (itemchoose) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same structure as the background loader, but for the Overlay view. Category 0 sets
     * R.drawable.none, categories 1 and 2 list the first and second overlay sets with row ids "0"
     * and "1", and item taps put the full-size drawable into Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            int img = AllStaticData.ROverlayCatagoryThumb[i];
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(img);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        ImageAdepterForBOSTCatagory imageadapter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory);
        gridviewForBOSTCatagory.setAdapter(imageadapter);
        gridviewForBOSTCatagory.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // Category 0 applies a drawable directly instead of opening an item list.
                    Overlay.setImageResource(R.drawable.none);

                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Overlay is replaced, not stacked, so a new choice removes the previous overlay.
        gridviewForBOSTItem.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                Boolean itemchoose = ArrayListForCheckOItems.get(position).getType();
                if (itemchoose) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same structure for stickers, with categories 0 and 1 mapping to the two sticker sets. Unlike
     * the other two loaders, the grid swap runs after the if chain, so any other category opens an
     * empty item grid.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();

        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            int img = AllStaticData.RStickerCatagoryThumb[i];
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(img);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        ImageAdepterForBOSTCatagory imageadapter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory);
        gridviewForBOSTCatagory.setAdapter(imageadapter);
        gridviewForBOSTCatagory.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("2", "2");
                    }
                }
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });

        // Each item tap adds a new StickerImageView rather than replacing one, so repeated taps
        // stack copies. StickerCounter is incremented before the type check, giving ids 1, 2, 3
        // and so on.
        gridviewForBOSTItem.setOnItemClickListener(new com.jess.ui.a.c() {
            @Override
            public void onItemClick(com.jess.ui.a<?> parent, View view, int position, long id) {
                StickerCounter++;
                Boolean itemchoose = ArrayListForCheckSItems.get(position).getType();
                if (itemchoose) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    // Same focus rule as for texts. Tapping a sticker whose controls are visible
                    // hides them; otherwise the sticker with the tapped id shows its controls and
                    // comes to the front of StickerLayout, while all other stickers and every text
                    // hide theirs.
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imgs.isVisble()) {
                                imgs.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    if (StickerImageList.get(i).getId() == view.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                }
                                for (int i = 0; i < TextList.size(); i++) {
                                    StickerTextView item = TextList.get(i);
                                    if (item != null) {
                                        item.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Added to the list as well as the layout so the focus loops and
                    // resetStickersFocus can reach it.
                    StickerImageList.add(imgs);
                    StickerLayout.addView(imgs);
                }
            }
        });
    }

    /**
     * Runs after onCreate and again whenever this screen returns from another activity, after
     * onActivityResult. Every tab shows closed, the row lists are emptied, and both grids and back
     * are hidden.
     */
    @Override
    protected void onResume() {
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
        super.onResume();
    }

    /**
     * Applies the same reset as onResume before the screen is covered, so no panel is left open
     * behind another activity.
     */
    @Override
    protected void onPause() {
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
     * color is the chosen colour. The image is cleared so the background colour shows, and
     * ColorSelected records that a colour, not a picture, is current.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        // The parameter shadows the field, so this. is needed to store it.
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Every sticker and text added, in order of creation. They are used to hide controls on all
     * but the tapped item and to hide all controls before rendering.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<>();
    private ArrayList<StickerTextView> TextList = new ArrayList<>();
    private List<PhotoInfo> mPhotoList;

    /**
     * Prepares the starting photos. onPreExecute shows the busy overlay with both gears spinning,
     * doInBackground copies each source path to its scratch file off the UI thread, and
     * onPostExecute points the matching cells at those files. For example, with three paths, cells
     * 1 to 3 are filled and shown, cells 4 and 5 keep their placeholders, and the listener goes on
     * cell 3.
     */
    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3,
                img_main4, img_main5};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3,
                img_select4, img_select5};

        /**
         * Runs on the UI thread before the copy, so the overlay is up before any cell is touched.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation rotateAnimmation1 = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_clockwise);
            Animation rotateAnimmation2 = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateAnimmation1);
            smallGear.startAnimation(rotateAnimmation2);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each Path[i] is passed with StoredPath[i] to cn.finalteam.toolsfinal.io.a.a.
            // Failures are only logged; onPostExecute still points the cell at its scratch file,
            // so the cell shows whatever that file holds or fails to load if it is missing.
            for (int i = 0; i < Path.length; i++) {
                String dest = Path[i];
                File source = new File(dest);
                String dest1 = StoredPath[i];
                File dest2 = new File(dest1);
                try {
                    cn.finalteam.toolsfinal.io.a.a(source, dest2);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Loops over all five slots but acts only where i is below Path.length; the other
            // slots keep their placeholders.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled cell gets an image listener, so only that image's load
                    // hides the progress overlay, whether it loads or fails to load. If Path is
                    // empty, processLout stays visible.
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

}
