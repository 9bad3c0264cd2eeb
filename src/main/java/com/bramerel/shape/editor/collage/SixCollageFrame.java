/*
 * Shows up to six photos in one of eight frame layouts and lets the user edit, replace, blur, hide
 * or rotate each one, add a background, an overlay, stickers and text, and save the result as a
 * JPEG. onCreate picks the layout from the "Position" extra and binds the views. It then runs
 * LoadPhotosTask, which writes each path from the "Path" extra to that slot's fixed temp file and
 * shows those files in the slot views. Every later change to a slot reads back from the same six
 * StoredPath files: the gallery callback re-encodes a picked photo into them, and onActivityResult
 * reloads a slot from its file after the editor returns. A bottom panel of four tabs switches two
 * shared grids between background, overlay and sticker data; the fourth tab opens text entry,
 * whose result comes back as request 50.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

/**
 * Every slot is addressed the same way across parallel structures, by number 1 to 6: img_mainN,
 * img_selectN, RequestCodeForImageN, StoredPath[N-1], editor request code 10+N and long-press
 * index N-1. For slot 3 that is img_main3, img_select3, 3000, StoredPath[2], code 13 and index 2.
 * A change to how one slot is handled must be mirrored in each of these places, because nothing
 * maps them through a shared table.
 */
public class SixCollageFrame extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2 {
    /**
     * Zoomable photo views, one per slot. The code switches a slot's img_main view and its
     * img_select pick button as a pair, showing one and hiding the other: on the initial load, on
     * a new pick and on the hide option of the long-press menu.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5, img_main6;
    /**
     * Static, so a single field is shared by every SixCollageFrame instance; initializeVariables
     * reassigns it on each onCreate, and ClickBost must run after that so its listener lands on
     * the current view.
     */
    private static ImageView back;
    Uri storedPhotoUri;
    Cursor cursor;
    /**
     * Output file given to the editor by the most recent edit option of the long-press menu;
     * onActivityResult for codes 11 to 16 reads its path, so it must still refer to that launch
     * when the result comes back.
     */
    File image1;
    /**
     * Also static and reassigned in initializeVariables. img_select1 to 6 are the pick buttons of
     * empty slots; img_blur is the background layer written by background items, gallery
     * backgrounds, the blur option and the color callback; Overlay shows the chosen overlay item.
     */
    private static ImageView img_select1, img_select2, img_select3, img_select4, img_select5, img_select6, img_blur, Overlay;
    /**
     * Request code for a gallery background. Only mOnHanlderResultCallbackForBG tests it, and it
     * stays apart from the slot codes 1000 to 6000 that mOnHanlderResultCallback tests.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Built once in onCreate and passed into a fresh CoreConfig on every gallery call, together
     * with imageloader and functionConfig.
     */
    ThemeConfig theme;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * Slot gallery codes, set to 1000 through 6000 in onCreate. They are boxed Integers, but
     * onHanlderSuccess compares them with its int parameter, so Java unboxes them and the test is
     * by value, not by reference.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree, RequestCodeForImageFour, RequestCodeForImageFive, RequestCodeForImageSix;
    /**
     * Each loaded animation is shared by both images of its tab, so starting it on one view
     * restarts the same Animation object that the other view may be playing.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay, JumpforCatagory, JumpForView;
    /**
     * Latest gallery result. Both gallery callbacks clear it, refill it and read only entry 0, so
     * a result holding several photos still fills just one slot.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Scratch references to the element most recently built by the loaders. The lists the adapters
     * actually receive are the ArrayListForCheck fields declared further down, whose names differ
     * from these only in the case of the first letter.
     */
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    /**
     * The two panel grids are shared by the background, overlay and sticker tabs. Each loader
     * replaces their adapters and item listeners, so a grid always acts for whichever tab loaded
     * it last.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * The with-text and without-text images of the background, overlay and sticker tabs; the panel
     * handlers bounce them with that tab's animation when the tab opens or closes.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    /**
     * Each of the four tabs has a Select card for its open state and an UnSelect card for its
     * closed state. Every handler that shows a Select card hides the other three, so at most one
     * is visible, which the back listener relies on when it tests them in order.
     * cardViewForSelect4 is only ever hidden.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2,
            cardViewForUnSelect3, cardViewForUnSelect4, layout;
    /**
     * Source file paths from the launching intent. Entry i feeds slot i, so the array may hold at
     * most six entries, one per StoredPath file.
     */
    String[] Path;
    /**
     * The view drawn into the bitmap on save; only what it contains ends up in the saved JPEG.
     */
    RelativeLayout rlout_full_img;
    /**
     * Progress overlay with two counter-rotating gears, shown while LoadPhotosTask writes and
     * loads the photos.
     */
    RelativeLayout processLout;
    ImageView BackgroundBlurLayer;
    /**
     * Containers for added StickerTextView and StickerImageView items; each item is also kept in
     * TextList or StickerImageList so the focus handlers can reach every one of them.
     */
    FrameLayout TextLayout, StickerLayout;
    ImageView bigGear, smallGear;
    Toolbar toolbar;
    TextView textViewID;
    public Integer[] mLayoutFrame = {
            R.layout.six_collage_frame1,
            R.layout.six_collage_frame2,
            R.layout.six_collage_frame3,
            R.layout.six_collage_frame4,
            R.layout.six_collage_frame5,
            R.layout.six_collage_frame6,
            R.layout.six_collage_frame7,
            R.layout.six_collage_frame8

    };

    /**
     * The steps run in a fixed order: the layout is set before any lookup, initializeVariables
     * runs before ClickBost and before LoadPhotosTask is constructed, and Path is read before that
     * task starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        // The "Position" extra picks the layout from mLayoutFrame, so valid values are 0 to 7, and
        // a missing extra falls back to 0. Any other value throws ArrayIndexOutOfBoundsException
        // before any view exists. Every one of the eight layouts must contain all the ids looked
        // up in initializeVariables, because those views are used without null checks.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        // The layout's toolbar becomes the action bar, which is where onCreateOptionsMenu places
        // the save item.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Must follow setContentView, because every lookup searches the layout that was just set.
        initializeVariables();
        ClickBost();
        // Read before the task below starts, because doInBackground and onPostExecute both read
        // Path.length and index into it; the extra must therefore be present.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        (new LoadPhotosTask()).execute();

        // Assigned before any listener can fire. The six values must differ from one another and
        // from REQUESTCODEFORBACKGROUND, because onHanlderSuccess picks the slot by code alone.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        RequestCodeForImageSix = 6000;

        // Created here, before any pick can start; both gallery callbacks call clear and addAll on
        // it. The clear on a fresh list has no effect.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // The panel starts with no tab open; onResume, which runs after onCreate, repeats the same
        // reset.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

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
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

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

        // Four separate objects loaded from the same anim_jump resource, so each tab's bounce runs
        // independently of the others.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Tapping an empty slot's pick button rebuilds the CoreConfig, re-inits GalleryFinal with
        // it and calls GalleryFinal.a with the slot's code and mOnHanlderResultCallback. When
        // onHanlderSuccess later receives 1000, it writes IMG1.jpeg and shows it in img_main1.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Slot 2 runs the same sequence with code 2000, which onHanlderSuccess maps to IMG2.jpeg
        // and img_main2.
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

        // Slot 3 runs the same sequence with code 3000, which onHanlderSuccess maps to IMG3.jpeg
        // and img_main3.
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Slot 4 runs the same sequence with code 4000, which onHanlderSuccess maps to IMG4.jpeg
        // and img_main4.
        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);

            }
        });

        // Slot 5 runs the same sequence with code 5000, which onHanlderSuccess maps to IMG5.jpeg
        // and img_main5.
        img_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);

            }
        });
        // Slot 6 runs the same sequence with code 6000, which onHanlderSuccess maps to IMG6.jpeg
        // and img_main6.
        img_select6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);

            }
        });


        // Six detectors, one per slot, each turning a long press into the options dialog for its
        // zero-based index: detector 1 passes 0 and detector 6 passes 5. Only onLongPress is
        // overridden.
        final GestureDetector gestureDetector1 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }

        });
        final GestureDetector gestureDetector2 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);

            }
        });
        final GestureDetector gestureDetector4 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);

            }
        });
        final GestureDetector gestureDetector5 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(4);

            }
        });
        final GestureDetector gestureDetector6 = new GestureDetector(SixCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(5);

            }
        });
        // Each slot forwards every touch to its detector and returns the detector's result.
        // SimpleOnGestureListener leaves onDown returning false, so a touch the detector does not
        // claim returns false here and the image view's own touch handling still runs, keeping pan
        // and zoom working alongside the long press.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }

        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }

        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }

        });
        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }

        });
        img_main5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector5.onTouchEvent(event);
            }

        });
        img_main6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector6.onTouchEvent(event);
            }

        });
    }

    /**
     * Wires the bottom panel. Tapping a tab's UnSelect card opens it, shows the category grid and
     * loads that tab's data. A category tap swaps to the item grid and shows back, back returns to
     * the categories, and tapping the open tab's Select card closes the panel. Must run after
     * initializeVariables.
     */
    private void ClickBost() {
        // Back reloads the open tab's category data rather than only toggling visibility, which
        // also reinstalls that tab's grid listeners. With no tab open, as after the text tab, a
        // tap here does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        LoadCatagoryAndItemSticker();
                    }
                }
            }
        });

        // Closing the background tab hides both grids and the back button and returns all four
        // tabs to their closed cards; the category data stays in place until the next load.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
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
        // Closing the overlay tab resets the panel the same way as closing the background tab.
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

        // Closing the sticker tab resets the panel the same way as closing the background tab.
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

        // Opens the background tab. Whichever other tab was open bounces, then comes the
        // Select/UnSelect swap, the category grid and LoadCatagoryAndItemBackground, and finally
        // every other tab is returned to its closed card.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks read visibility before the resets at the end of this handler, so
                // they still see which tab was open before the tap.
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
                // The item grid is hidden so a tap cannot land on items left over from another
                // tab, and the category grid is shown before the loader gives it new data.
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the overlay tab with the same sequence as the background tab, loading overlay
        // categories instead.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Opens the sticker tab with the same sequence as the background tab, loading sticker
        // categories instead.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The text work is deferred until the bounce animation ends. A new listener is set on the
        // shared JumpForText on each tap, replacing the one from the previous tap, so openTextFormat
        // runs once per tap.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached right after startAnimation; the animation only advances
                // on later frames, so onAnimationEnd still reaches this listener.
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                        }
                        // Every other tab returns to its closed card before the text screen opens,
                        // so no tab is shown as open when the user comes back.
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // Starts the text screen with request 50; the new text arrives in
                        // onActivityResult.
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
     * Binds every view this activity touches to the layout chosen in onCreate. It runs once per
     * onCreate, and the static fields among these are overwritten each time, so they refer to the
     * newest instance's views.
     */
    private void initializeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_main6 = (SubsamplingScaleImageView) findViewById(R.id.img_main6);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
        img_select6 = (ImageView) findViewById(R.id.img_main_select6);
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
     * Dispatches on request code, and only for RESULT_OK, so a cancelled text entry or edit
     * changes nothing. Code 50 adds a text item, 10 sets img_blur from a returned uri string, and
     * 11 to 16 reload slots 1 to 6 from their StoredPath files after the editor that was launched
     * with image1 as its output returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // Text is set on the view as given, while Color and Font are applied only when
                    // present.
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");
                    final StickerTextView text = new StickerTextView(getApplicationContext());
                    // Pre-increment makes the first text id 1. Ids are unique only among text
                    // items; sticker ids come from a separate counter and can repeat them, which
                    // does not matter because each click handler compares ids within its own list.
                    TextCounter++;
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    // 0 is also the default when the extra is missing, so a returned 0, which is
                    // fully transparent black, likewise keeps the view's default color.
                    if (TextColorValue != 0) {
                        text.setTextColor(TextColorValue);
                    }
                    if (TextFontValue != null) {
                        text.setTextFamily(TextFontValue);
                    }
                    TextList.add(text);
                    // New items start with their controls hidden; the user taps one to show its
                    // handles.
                    text.setControlItemsHidden(true);
                    // Tapping a text item whose controls are visible hides them. Otherwise the
                    // item whose id matches the tapped view shows its controls and comes to the
                    // front, every other text item hides its controls, and all stickers hide
                    // theirs, so at most one item shows handles at a time.
                    text.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (text.isVisble()) {
                                text.setControlItemsHidden(true);
                            } else {
                                // The match is by view id rather than by reference, which relies
                                // on TextCounter giving each text item a distinct id.
                                for (int i = 0; i < TextList.size(); i++) {
                                    if (TextList.get(i).getId() == v.getId()) {
                                        TextList.get(i).setControlItemsHidden(false);
                                        TextList.get(i).bringToFront();
                                    } else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView sticker = StickerImageList.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Added last, so it draws above earlier text items until another one is
                    // brought to the front.
                    TextLayout.addView(text);

                    // Closes the panel and clears its six backing lists; onResume, which the
                    // platform calls after this callback, repeats the same reset.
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
                    // Code 10 expects the uri as a string in the ImageUri extra; Uri.parse throws
                    // on a missing extra, so the returning screen must always supply it.
                    Uri backgroundUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Clearing the drawable first resets the uri that ImageView remembers, so
                    // setImageURI reloads even when the new uri equals the previous one; ImageView
                    // skips an unchanged uri otherwise.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(backgroundUri);
                }
            } else if (requestCode == 11) {
                // Copy the edited photo back over the stored slot image
                if (resultCode == RESULT_OK) {
                    // Uri.fromFile followed by getPath gives back image1's own path, so Original
                    // is the editor's output file; image1 must still be the file set when this
                    // slot's edit was launched.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[0]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        // Only this failure path shows an error; the slot still reloads below from
                        // whatever StoredPath[0] then holds.
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    // setImage with the same path makes the view read the file again, so the slot
                    // shows its current content.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    // Slot 2 takes the same steps with StoredPath[1] and img_main2.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[1]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    // Slot 3 takes the same steps with StoredPath[2] and img_main3.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[2]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == 14) {
                if (resultCode == RESULT_OK) {
                    // Slot 4 takes the same steps with StoredPath[3] and img_main4.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[3]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == 15) {
                if (resultCode == RESULT_OK) {
                    // Slot 5 takes the same steps with StoredPath[4] and img_main5.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[4]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            } else if (requestCode == 16) {
                if (resultCode == RESULT_OK) {
                    // Slot 6 takes the same steps with StoredPath[5] and img_main6.
                    String PathFromImage = Uri.fromFile(image1).getPath();
                    final File Original = new File(PathFromImage);
                    final File Stored = new File(StoredPath[5]);
                    try {
                        cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the item from the save menu resource to the toolbar; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val = false;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                val = false;
                break;

            default:
                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }

    /**
     * Runs the initial load in three phases: onPreExecute shows the progress overlay on the main
     * thread, doInBackground passes each source path and its slot's StoredPath entry to
     * cn.finalteam.toolsfinal.io.a.a off the main thread, and onPostExecute points the slot views
     * at the stored files back on the main thread.
     */
    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
        /**
         * These arrays are captured when the task object is constructed. That is safe only because
         * it is built after initializeVariables in onCreate. Built any earlier, they would hold
         * nulls.
         */
        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        ImageView ArrayImageSelect[] = {img_select1, img_select2, img_select3, img_select4, img_select5, img_select6};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The gears keep rotating until the last slot's image listener clears them.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnticlockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwiseAnimation);
            smallGear.startAnimation(rotateAnticlockwiseAnimation);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Path[i] goes with StoredPath[i], so Path must hold at most six entries or
            // StoredPath[i] throws. Example: three paths pair with IMG1 to IMG3 and leave IMG4 to
            // IMG6 untouched.
            for (int i = 0; i < Path.length; i++) {
                String PathFromGallery = Path[i];
                final File Original = new File(PathFromGallery);
                final String PathFromStored = StoredPath[i];
                final File Stored = new File(PathFromStored);
                try {
                    cn.finalteam.toolsfinal.io.a.a(Original, Stored);
                } catch (IOException e1) {
                    // An IOException is only logged, and the loop moves on to the next slot.
                    e1.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Iterates all six slots but touches only the first Path.length; with four paths,
            // slots 1 to 4 show their stored files and slots 5 and 6 keep their pick buttons.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    // Each slot reads its StoredPath file with whatever it holds after the
                    // background step, including after a failed write.
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Hide the progress overlay once the last image has loaded or failed to load
                    if (i == Path.length - 1) {
                        // The listener is set on the last filled slot only; with an empty Path
                        // none is set and the overlay stays up.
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

    /**
     * Captures rlout_full_img into a bitmap, writes it as a JPEG under Pictures/Lumen Studio on
     * external storage, asks the media scanner to index it, then opens the share screen with the
     * path and file name and finishes.
     */
    private void saveimage() {
        // Controls must be hidden before the capture, or their handles would be drawn into the
        // saved picture.
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            // MMddHHmmss has no year and only second resolution, so two saves in the same second,
            // or at the same date and time in another year, produce the same name, and the later
            // write replaces the earlier file.
            SimpleDateFormat simpleDate = new SimpleDateFormat("MMddHHmmss");

            String stamp = simpleDate.format(new Date());
            String updatedName = "AP_" + stamp + ".jpg";
            String mPath = Environment.getExternalStorageDirectory() + "/" + "Pictures/Lumen Studio/" + updatedName;
            // Creates the folder if needed, because the FileOutputStream below throws
            // FileNotFoundException when the parent directory is missing.
            new File(mPath).getParentFile().mkdirs();
            FileOutputStream out = null;
            out = new FileOutputStream(mPath);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File imageFile = new File(mPath);
            // The scan broadcast lets gallery and other media apps find the new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imageFile);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Save is the flag onBackPressed tests before showing its prompt.
            Save = true;
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            shareIntent.putExtra("ImagePath", mPath);
            shareIntent.putExtra("FileName", updatedName);
            startActivity(shareIntent);
            // finish removes the collage screen, so back from the share screen does not return
            // here.
            finish();


        } catch (FileNotFoundException e) {
            // The stream constructor throws FileNotFoundException when the file cannot be opened,
            // which shows an error toast; any other IOException is only logged.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Six fixed temp files, IMG1 to IMG6.jpeg, in the hidden .pipcollagetemp folder on external
     * storage. Slot i always reads StoredPath[i]. The gallery callback builds the same names
     * separately, so renaming one side breaks the pairing. These are set when the instance is
     * created, before onCreate runs.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG6.jpeg",};
    /**
     * StickerCounter and TextCounter supply the view ids of new items; both only grow and are not
     * reset while the activity lives.
     */
    int StickerCounter = 0;
    int TextCounter = 0;
    /**
     * Every sticker and text item added, in creation order; the click handlers and
     * resetStickersFocus walk these lists to change which item shows its controls.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
    private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Hides the controls of every sticker and text item, skipping null entries; saveimage calls it
     * so no handles appear in the capture.
     */
    private void resetStickersFocus() {
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView sticker = StickerImageList.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView sticker = TextList.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Before a save, back opens a warning with two choices: one saves the collage and then offers
     * sharing, the other finishes without saving. super.onBackPressed is never called, so back
     * leaves only through these dialog buttons.
     */
    @Override
    public void onBackPressed() {
        if (Save == false) {

            final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // The same hiding as resetStickersFocus, done before the capture so no
                            // handles are drawn into the picture.
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView sticker = StickerImageList.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView sticker = TextList.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            SimpleDateFormat simpleDate = new SimpleDateFormat("MMddHHmmss");
                            String stamp = simpleDate.format(new Date());
                            // Same folder and naming as saveimage, so this save and one from
                            // saveimage in the same second share a file name.
                            final String mPath = Environment.getExternalStorageDirectory() + "/Pictures/Lumen Studio/" + "AP_" + stamp + ".jpg";
                            new File(mPath).getParentFile().mkdirs();
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(mPath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                // When the file cannot be opened the handler returns and the
                                // dialog stays in its warning state.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File imageFile = new File(mPath);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imageFile);
                            mediaScanIntent.setData(contentUri);

                            sendBroadcast(mediaScanIntent);
                            // The same dialog is rewritten in place into a success state with new
                            // listeners: confirm opens the share screen with ImagePath and
                            // finishes, cancel only finishes.
                            sDialog.setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            sDialog.cancel();
                                            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            shareIntent.putExtra("ImagePath", mPath);
                                            startActivity(shareIntent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }


                    })
                    .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Leaves without saving; the slot temp files stay on storage and are
                            // overwritten by the next load.
                            finish();

                        }
                    })
                    .show();
        }

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out; a zero width or height makes createBitmap throw. At 4 bytes per pixel, a 1080 by
     * 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes, about 4.7 MB.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // view.draw renders the view and its children, including any stickers and text inside it,
        // at their current positions.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Handles slot picks. The first photo's a() value is decoded as a file path and re-encoded at
     * JPEG quality 100 into the slot's temp file, and the slot view then reloads that file; the
     * request code alone decides the slot.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            // Only entry 0 is read, so resultList must not be empty.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).a();
            // Re-encode the picked photo into the temp file of the matching slot
            if (requestCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    // Decodes the full-size photo into memory; a null result, as for an unreadable
                    // file, shows an error toast and leaves the slot unchanged.
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    // Creates .pipcollagetemp if it is missing; mkdir makes only that last folder,
                    // which is enough because its parent is the storage root.
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    // The same file as StoredPath[0], built from its parts; the two must stay
                    // identical.
                    File file = new File(StoredFilePath + File.separator + "IMG1.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Writing into the fixed file keeps each slot reading from one path, whatever
                    // the source format or location was.
                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The pick button hides and the view shows; recycle releases the previously
                    // loaded image before the new content of the same path is set.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == RequestCodeForImageTwo) {
                // Slot 2 takes the same steps, writing IMG2.jpeg and loading it into img_main2.
                if (resultList != null) {
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(StoredFilePath + File.separator + "IMG2.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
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
            } else if (requestCode == RequestCodeForImageThree) {
                // Slot 3 takes the same steps, writing IMG3.jpeg and loading it into img_main3.
                if (resultList != null) {
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(StoredFilePath + File.separator + "IMG3.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == RequestCodeForImageFour) {
                // Slot 4 takes the same steps, writing IMG4.jpeg and loading it into img_main4.
                if (resultList != null) {
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(StoredFilePath + File.separator + "IMG4.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }

                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == RequestCodeForImageFive) {
                // Slot 5 takes the same steps, writing IMG5.jpeg and loading it into img_main5.
                if (resultList != null) {
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(StoredFilePath + File.separator + "IMG5.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            } else if (requestCode == RequestCodeForImageSix) {
                // Slot 6 takes the same steps, writing IMG6.jpeg and loading it into img_main6.
                if (resultList != null) {
                    Bitmap ImageBitmap = (BitmapFactory.decodeFile(path));
                    if (ImageBitmap == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FileOutputStream fOut = null;
                    String StoredFilePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(StoredFilePath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(StoredFilePath + File.separator + "IMG6.jpeg");
                    try {
                        fOut = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select6.setVisibility(View.GONE);
                    img_main6.setVisibility(View.VISIBLE);
                    img_main6.recycle();
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the received error text; no slot changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles background picks: the first photo's a() value is loaded straight from its file into
     * img_blur, with no temp copy.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).a();
            if (requestCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                // NO_CACHE skips Picasso's memory cache for both lookup and storage, so picking
                // the same file again reads it from storage.
                Picasso.with(getApplicationContext())
                        .load(new File(path))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(img_blur);
                // The color set by onColorSelected stays as img_blur's background color, drawn
                // behind the newly loaded image.
                ColorSelected = false;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Long-press menu for slot Index, 0 to 5. The five entries map by position: 0 opens the photo
     * editor on the slot's stored file, 1 picks a replacement from the gallery, 2 uses a blurred
     * copy as the background, 3 hides the slot's photo, and 4 rotates it by 90 degrees.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> list = new ArrayList<String>();
        list.add("ویرایش");
        list.add("تغییر");
        list.add("تنظیم بعنوان پس زمینه تارشده");
        list.add("حذف");
        list.add("چرخش");
        // The labels are passed as an array, so a label's place in the list is the item number
        // that the switch below receives.
        CharSequence[] charSequenceItems = list.toArray(new String[list.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("گزینه های در دسترس");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String timeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date());
                File dir = new File(Environment.getExternalStorageDirectory(), "");
                dir.mkdirs();
                switch (item) {
                    case 0:
                        // Each branch points the editor at the slot's stored file, sets image1 to
                        // a new timestamped file in Pictures/Lumen Studio as the output, and
                        // starts it with 11 + Index: slot 1 uses 11 and slot 6 uses 16, matching
                        // onActivityResult.
                        if (Index == 0) {
                            File original = new File(StoredPath[0]);
                            storedPhotoUri = Uri.fromFile(original);

                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[0]);
                            // Same MMddHHmmss naming as the saves, so an edit and a save in the
                            // same second use the same file name.
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            // The same tool list is used for every slot.
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();
                            // Code 11 brings the result back to StoredPath[0] and img_main1.
                            startActivityForResult(w, 11);
                        } else if (Index == 1) {
                            File original = new File(StoredPath[1]);
                            storedPhotoUri = Uri.fromFile(original);
                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[1]);
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();
                            // Code 12 brings the result back to StoredPath[1] and img_main2.
                            startActivityForResult(w, 12);

                        } else if (Index == 2) {
                            File original = new File(StoredPath[2]);
                            storedPhotoUri = Uri.fromFile(original);

                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[2]);
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();
                            // Code 13 brings the result back to StoredPath[2] and img_main3.
                            startActivityForResult(w, 13);
                        } else if (Index == 3) {
                            File original = new File(StoredPath[3]);
                            storedPhotoUri = Uri.fromFile(original);

                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[3]);
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();
                            // Code 14 brings the result back to StoredPath[3] and img_main4.
                            startActivityForResult(w, 14);

                        } else if (Index == 4) {
                            File original = new File(StoredPath[4]);
                            storedPhotoUri = Uri.fromFile(original);

                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[4]);
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();
                            // Code 15 brings the result back to StoredPath[4] and img_main5.
                            startActivityForResult(w, 15);
                        } else if (Index == 5) {
                            File original = new File(StoredPath[5]);
                            storedPhotoUri = Uri.fromFile(original);

                            String timeStamp2 = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File dir2 = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio/");
                            dir2.mkdirs();
                            Uri srcUri = Uri.parse(StoredPath[5]);
                            image1 = new File(dir2, "AP_" + timeStamp2 + ".jpg");
                            AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(srcUri)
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
                                    });
                            Intent w = builder.build();

                            // Code 16 brings the result back to StoredPath[5] and img_main6.
                            startActivityForResult(w, 16);
                        }
                        break;
                    case 1:
                        // The same gallery call as the slot's pick button: the matching
                        // RequestCodeForImage code routes the result to this slot and replaces its
                        // photo.
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 5) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Blurs the slot's stored file with radius 5 and sampling 5 into img_blur.
                        // The memory cache is skipped so that a file edited again at the same path
                        // is read fresh. Index serves directly as the StoredPath index.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new jp.wasabeef.picasso.transformations.BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:
                        // Hides the photo view and brings back the pick button; the temp file and
                        // the view's content remain until a later pick overwrites them.
                        if (Index == 0) {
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
                        } else if (Index == 5) {
                            img_main6.setVisibility(View.GONE);
                            img_select6.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 4:

                        // Index 0 to 5 selects the slot in rotatePhoto.
                        rotatePhoto(Index);

                        break;
                }
            }
        });

        builder.create().show();
    }

    /**
     * Request 50 is the code the text branch of onActivityResult accepts.
     */
    public void openTextFormat() {

        Intent w = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(w, 50);
    }

    /**
     * color and ColorSelected record the last color callback; Save gates the back prompt; the
     * three Text fields hold the last values returned by the text screen.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Boolean Save = false;
    String TextValue = null;
    String TextFontValue = null;
    int TextColorValue = 0;
    /**
     * Backing lists passed to the grid adapters, one category list and one item list per tab; the
     * item click handlers index into the item lists by the tapped position, so each must match
     * what its grid shows.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();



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

    private static final int DIALOG_ID = 0;


    /**
     * Fills the category grid with one entry per background category thumb, with the string form
     * of its index as ID, and installs both grid listeners for the background tab. Category 0
     * starts a gallery pick for the background, 1 shows a DialogFragment with a light dialog
     * style, 2 and 3 list their items, and any other position only clears the items.
     */
    private void LoadCatagoryAndItemBackground() {

        // Both lists are emptied on each load, so repeated loads never stack duplicates.
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        // A new adapter is created on each load and the category listener is replaced with it, so
        // from here on the grid acts for the background tab.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);

                // Items are cleared before any branch, so after a gallery or color choice the item
                // list is empty.
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // REQUESTCODEFORBACKGROUND with the background callback, so the pick goes to
                    // img_blur rather than to a slot.
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    afzkl.development.colorpickerview.a.a colorPickerDialog = afzkl.development.colorpickerview.a.a.a(0, null, null, Color.BLACK, true);
                    colorPickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Thumb and original arrays are indexed together, so each original array must
                    // be at least as long as its thumb array.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    (gridviewForBOSTItem).setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {

                    // Category 3 lists the second background set with ID 1, in the same way as
                    // category 2.
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        (gridviewForBOSTItem).setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Tapping an item puts its full-size drawable into img_blur. Every item here is built with
        // type true, so the check always passes for them.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }
    /**
     * Same structure as the background loader, for the overlay tab: category 0 sets Overlay to the
     * none drawable, 1 and 2 list their items, and an item tap puts that item's drawable into
     * Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // Clearing first means category 0 leaves the item list empty, and categories 1 and
                // 2 hold only their own items.
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // Category 1 lists the first overlay set with ID 0 and category 2 the second
                    // set with ID 1; an empty set leaves the category grid showing.
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        (gridviewForBOSTItem).setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {

                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        (gridviewForBOSTItem).setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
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
     * Same structure for the sticker tab. Categories 0 and 1 list their stickers, and unlike the
     * other loaders the switch to the item grid runs after any category tap, so another position
     * opens an empty item grid with back shown.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                }
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                (gridviewForBOSTItem).setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });
        // Each tap adds a new StickerImageView with the next id to both StickerImageList and
        // StickerLayout; tapping the same item twice adds two stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter rises before the type check, so ids stay distinct even when a tap
                // adds nothing.
                StickerCounter++;
                if (ArrayListForCheckSItems.get(position).getType()) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same focus rule as text items: a tap on visible controls hides them;
                            // otherwise only the tapped sticker shows controls and comes to the
                            // front, and every text item hides its own.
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
                                    StickerTextView sticker = TextList.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    StickerImageList.add(imgs);
                    StickerLayout.addView(imgs);


                }
            }
        });
    }

    /**
     * Resets the panel on every resume, including after returning from the text screen or the
     * editor: all tabs closed, grids and back hidden, backing lists cleared. Any open category or
     * item view is lost.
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
     * The same reset as onResume except the Select cards are not hidden here; onResume hides them
     * when the activity comes back.
     */
    @Override
    protected void onPause() {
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
        super.onPause();
    }

    /**
     * Clears img_blur's drawable so the color, set as its background, shows through. dialogId is
     * not checked, so any call changes the background.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Adds 90 degrees to the slot's current orientation and wraps at 360, so repeated taps cycle
     * 0, 90, 180, 270 and back: 270 + 90 = 360, and 360 % 360 = 0. The modulo keeps the value from
     * climbing past 270. index must be 0 to 5.
     */
    private void rotatePhoto(int index) {
        SubsamplingScaleImageView imageArray[] = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        int orientation = imageArray[index].getOrientation() + 90;
        imageArray[index].setOrientation(orientation % 360);


    }
}
