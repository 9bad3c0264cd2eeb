/*
 * Builds a framed photo composition and saves it as a JPEG. The photo at the "Path" extra is shown
 * zoomable inside a masked frame, and a blurred copy of the same file fills the backdrop. Optional
 * intent extras supply the mask, foreground and background drawables. Four toolbar modes share one
 * category grid and one item grid. Each Load* method rebinds the adapter and click listener of
 * both grids, so the mode loaded last decides what a tap does. Stickers are StickerViews kept in
 * mStickers, and dispatchTouchEvent moves focus between them. The whole rlout_full_img is captured
 * when the result is saved, either from the menu or from the back-press dialog.
 */
package com.bramerel.shape.editor;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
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
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.bramerel.shape.editor.bost.ArrayListForCheckBOSTCatagory;
import com.bramerel.shape.editor.bost.ArrayListForCheckBOSTItem;
import com.bramerel.shape.editor.bost.ImageAdepterForBOSTCatagory;
import com.bramerel.shape.editor.bost.ImageAdepterForBOSTItem;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.bramerel.shape.editor.new_sticker.StickerView;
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
 * Two methods, onColorSelected and onDialogDismissed, come from the implemented interface. The
 * color dialog opened from background category 1 is created with DIALOG_ID, and onColorSelected is
 * where a picked color is applied to the backdrop.
 */
public class PhotoShapeFrameActivity extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2 {


    /**
     * Passed as the dialog id when the color dialog is created. onColorSelected ignores the id it
     * receives.
     */
    private static final int DIALOG_ID = 0;

    /**
     * Request code for a gallery pick that replaces the backdrop. mOnHanlderResultCallbackForBG
     * acts only when the returned code equals this value. The field is not reassigned in this
     * class.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Views that make up the frame. MaskLayout takes the mask drawable, and ImgForground and
     * ImgBackground take the optional frame layers from the intent.
     */
    MaskableFrameLayout MaskLayout;
    ImageView ImgForground, ImgBackground;
    Integer Mask, Forground, Background;
    /**
     * img_main shows the current photo with pan and zoom. img_blur is the backdrop that background
     * items, gallery picks and colors replace.
     */
    SubsamplingScaleImageView img_main;
    ImageView img_blur, BackgroundBlurLayer;
    /**
     * Set to 1000 in onCreate and used as the request code when the options dialog replaces the
     * main photo. mOnHanlderResultCallback compares against it.
     */
    Integer RequestCodeForImageOne;
    TextView textViewID;
    /**
     * Each toolbar mode N has two cards: cardViewForSelectN is visible while mode N is open, and
     * cardViewForUnSelectN while it is closed. Modes 1, 2 and 3 are background, overlay and
     * sticker, and 4 is text.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * Scratch references that each Load* loop reassigns to the element it is building before
     * adding it to the matching list.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    FrameLayout StickerLayout;


    /**
     * Path of the photo currently shown in img_main. It starts from the intent, and a gallery pick
     * or an editor result replaces it. Re-blurring and the editor both read this file.
     */
    String Path;

    Animation JumpForBackground, JumpForOverlay, JumpForSticker, JumpForText;
    /**
     * Last color picked for the backdrop. ColorSelected is true after a color pick and false again
     * after a gallery backdrop pick.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Becomes true only after saveimage succeeds. onBackPressed shows its save prompt only while
     * this is false.
     */
    Boolean save = false;

    ImageView ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay, ImageWithoutTextSticker, ImageWithTextSticker;
    private int selected_image_option;
    private ImageView Overlay, back;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    RelativeLayout rlout_full_img;
    private List<PhotoInfo> mPhotoList;
    /**
     * Backing lists for the two grids, one category list and one item list per mode. Each Load*
     * method clears and refills its own pair. onResume, onPause and the text-result branch clear
     * all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();


    /**
     * Every sticker added to StickerLayout, whether from the sticker grid or from the text
     * activity. Each sticker's delete listener removes it here, so focus resets and hit tests see
     * only live stickers.
     */
    List<StickerView> mStickers = new ArrayList<>();
    Toolbar toolbar;

    CoreConfig coreConfig;
    Uri originalUri;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    File editedImage;
    /**
     * Full display height in pixels, read once in onCreate. dispatchTouchEvent uses it to map
     * touch Y into StickerLayout coordinates.
     */
    int Screenheight;
    private final int IMAGE_EDITOR_REQUEST_CODE = 111;
    /**
     * The editor is launched with this value as its request code, and onActivityResult matches the
     * same constant.
     */
    private final int IMAGE_EDITOR_RESULT_CODE = 222;

    private void showInterstitial() {
    }

    /**
     * initializeVariables must run before ClickBost, because ClickBost attaches listeners to the
     * views it looks up. The "Path" extra must name a readable file, because both img_main and the
     * blurred backdrop load from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_shape_frame);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Shape");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Screenheight = metrics.heightPixels;

        initializeVariables();
        ClickBost();
        Path = getIntent().getStringExtra("Path");
        Log.e("PATH1", Path);
        // Each frame layer is optional. When an extra is absent, the view keeps whatever the
        // layout gave it, and the matching Integer field stays null.
        if (getIntent().hasExtra("Mask")) {
            Mask = getIntent().getIntExtra("Mask", 0);
            MaskLayout.setMask(getResources().getDrawable(Mask));
        }
        if (getIntent().hasExtra("Forground")) {
            Forground = getIntent().getIntExtra("Forground", 0);
            ImgForground.setImageDrawable(getResources().getDrawable(Forground));
        }
        if (getIntent().hasExtra("Background")) {
            Background = getIntent().getIntExtra("Background", 0);
            ImgBackground.setImageDrawable(getResources().getDrawable(Background));
        }

        // The layer behind everything gets the shared background drawable. Tapping it clears
        // sticker focus, which is how a user deselects by tapping empty space.
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        BackgroundBlurLayer.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        RequestCodeForImageOne = 1000;
        // The same file is loaded twice: sharp and zoomable here, blurred into img_blur on the
        // next line.
        img_main.setImage(ImageSource.uri(Uri.fromFile(new File(Path))));

        // The blur uses radius 5 and sampling 5. NO_CACHE keeps Picasso's memory cache out of it,
        // so a later re-blur of the same path decodes the file again.
        Picasso.with(getApplicationContext()).load(new File(Path)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

        // The activity starts with no mode open. onResume applies the same reset each time the
        // activity comes back.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // mPhotoList is shared by both gallery callbacks. Each callback clears it and refills it
        // from its own result.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        // The gallery theme is built once here and reused by every CoreConfig created when a
        // picker is opened.
        theme = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage)).b(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage)).a(R.color.transpent).f(R.color.transpent).b(R.color.transpent).a(R.color.white).i(R.color.transpent).e(Color.BLACK).a();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new FunctionConfig.Builder().d(true).a(true).b(true).c(true).i(true).g(true).f(false)
                .h(true).a();


        // Four separate Animation objects are loaded from the same resource so each card runs its
        // own jump. Only JumpForText gets an end listener, in the text card handler.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // A long press on the main photo opens the options dialog with Index 0, the only index
        // that enables the edit, replace and re-blur options.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                ShowAlertDialogWithListview(0);
            }
        });
        // Whatever the gesture detector returns from this listener decides whether img_main's own
        // touch handling also gets the event.
        img_main.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });

        // The teal theme is applied last, after every view is set up.
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Teal));
    }

    /**
     * Wires the back arrow and all eight toolbar cards. Opening a mode shows its select card,
     * shows the unselect cards of the other modes, opens the category grid through that mode's
     * Load* method and clears sticker focus. Tapping an open mode's select card closes it and
     * hides both grids.
     */
    private void ClickBost() {
        // Goes from the item grid back to the category grid. The mode whose select card is visible
        // has its categories rebuilt. If no mode card is visible, as in text mode, the tap does
        // nothing.
        back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect1.getVisibility() == android.view.View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    // The category list is rebuilt rather than just shown again, because this call
                    // also rebinds both grid listeners to background handling.
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == android.view.View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == android.view.View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Closing the background mode leaves every unselect card visible and hides both grids and
        // the back arrow, so no mode is open.
        cardViewForSelect1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(android.view.View.GONE);
                cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });
        // Closes the overlay mode in the same way as the background mode: unselect cards shown,
        // grids and back arrow hidden.
        cardViewForSelect2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(android.view.View.GONE);
                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });
        // Closes the sticker mode in the same way: unselect cards shown, grids and back arrow
        // hidden.
        cardViewForSelect3.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(android.view.View.GONE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });


        // Opens background mode. If overlay or sticker was open, its icon plays the jump as it
        // closes. LoadCatagoryAndItemBackground runs after the category grid is made visible, and
        // it also takes over the item grid listener.
        cardViewForUnSelect1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(android.view.View.GONE);
                cardViewForSelect1.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();

                // Hides the other select cards so that only one mode is open at a time.
                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                cardViewForSelect2.setVisibility(android.view.View.GONE);
                cardViewForSelect3.setVisibility(android.view.View.GONE);
                cardViewForSelect4.setVisibility(android.view.View.GONE);
                // Clears every sticker's focus when the background mode is opened.
                resetStickersFocus();
            }
        });


        // Opens overlay mode, with the same close animations for whichever of background or
        // sticker was open before.
        cardViewForUnSelect2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if (cardViewForSelect1.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(android.view.View.GONE);
                cardViewForSelect2.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // After this call, taps on the category grid and the item grid go to the overlay
                // handlers.
                LoadCatagoryAndItemOverlay();

                cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                cardViewForSelect1.setVisibility(android.view.View.GONE);
                cardViewForSelect3.setVisibility(android.view.View.GONE);
                cardViewForSelect4.setVisibility(android.view.View.GONE);
                resetStickersFocus();
            }
        });


        // Opens sticker mode. After LoadCatagoryAndItemSticker, each item tap adds a new sticker.
        cardViewForUnSelect3.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == android.view.View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(android.view.View.GONE);
                cardViewForSelect3.setVisibility(android.view.View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();

                cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
                cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
                cardViewForSelect2.setVisibility(android.view.View.GONE);
                cardViewForSelect1.setVisibility(android.view.View.GONE);
                cardViewForSelect4.setVisibility(android.view.View.GONE);
                resetStickersFocus();
            }
        });


        // Text mode has no select-card state. The work waits until the jump animation ends. The
        // listener is set on the shared JumpForText on every tap, so each tap replaces the
        // previous listener.
        cardViewForUnSelect4.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid and back arrow are hidden only when both grids are visible
                        // at the same time.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
                        cardViewForSelect2.setVisibility(android.view.View.GONE);
                        cardViewForSelect3.setVisibility(android.view.View.GONE);
                        cardViewForSelect1.setVisibility(android.view.View.GONE);

                        // Opens the text activity for result code 1. onActivityResult turns its
                        // returned bitmap into a sticker.
                        openTextFormat();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Looks up every view by id, so it must run after setContentView. An id missing from the
     * layout leaves a null field, and the first listener set on it throws.
     */
    private void initializeVariables() {
        ImgBackground = (ImageView) findViewById(R.id.Background);
        ImgForground = (ImageView) findViewById(R.id.Forground);
        MaskLayout = (MaskableFrameLayout) findViewById(R.id.MaskLayout);
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        // Also looked up again and configured in onCreate.
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }


    /**
     * Inflates the menu that holds the save action handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);


        return true;
    }

    /**
     * The toolbar up arrow calls finish() directly, so it skips the unsaved-changes dialog that
     * onBackPressed shows. Handled items return false, and unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.save:
                saveimage();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;

    }

    /**
     * Captures rlout_full_img, writes it as a quality-100 JPEG under Pictures/Frame Studio on
     * external storage, has the media scanner index it and hands the path to ShareActivitySingleee.
     * On FileNotFoundException or IOException it logs and tells the user: save stays false and
     * the activity stays open.
     */
    private void saveimage() {
        // Runs before the capture so the stickers are drawn in their unfocused state.
        resetStickersFocus();
        Bitmap bitmap = null;
        try {
            bitmap = viewToBitmap(rlout_full_img);
            // The name holds ten digits (month, day, hour, minute, second) and no year. Two saves
            // in the same second give the same name, and FileOutputStream then replaces the
            // earlier file.
            String fname = "AP_" + new SimpleDateFormat("MMddHHmmss").format(new Date());
            String fnameExtension = fname + ".jpg";
            String path = Environment.getExternalStorageDirectory() + "/Pictures/Frame Studio/" + fnameExtension;
            // The result of mkdirs is ignored. If the folder can't be created, the
            // FileOutputStream constructor throws FileNotFoundException, which the first catch
            // handles.
            new File(path).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG quality Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File file = new File(path);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            // The media scan lets gallery apps list the new file without waiting for a full
            // rescan.
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Set before the share screen opens, so a later onBackPressed on this instance would
            // skip its save prompt.
            save = true;
            Intent ImageShare = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            ImageShare.putExtra("ImagePath", path);
            ImageShare.putExtra("FileName", fnameExtension);
            startActivity(ImageShare);
            // Finishing here means backing out of the share screen does not return to this editor.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * The bitmap has the view's current laid-out width and height. A view that is not yet laid out
     * has size zero, and Bitmap.createBitmap throws IllegalArgumentException for zero dimensions.
     * draw() renders the view and all its children, stickers included, into an ARGB_8888 bitmap.
     */
    public Bitmap viewToBitmap(View view) {
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    /**
     * Three results are handled, all only on RESULT_OK. Code 1, from openTextFormat, adds the returned
     * text image as a sticker. Code 10 replaces the backdrop with the URI in "ImageUri".
     * IMAGE_EDITOR_RESULT_CODE reloads the main photo from editedImage, which becomes Path for
     * later edits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {    // 1: on return from text activity
        // A cancelled child activity returns a code other than RESULT_OK and falls through with no
        // change to the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    // The text activity returns encoded image bytes under "Bitmap". If
                    // decodeByteArray cannot decode them it returns null, and no sticker is added.
                    byte bytes[] = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        StickerView sticker = new StickerView(getApplicationContext());
                        // The sticker is sized to fill StickerLayout, and the sticker view places
                        // its own image inside that area.
                        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(bitmap);
                        mStickers.add(sticker);
                        // Keeps mStickers in step with the views, so a deleted sticker is no
                        // longer focused or hit-tested.
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView sticker) {
                                if (mStickers.contains(sticker)) {
                                    mStickers.remove(sticker);
                                }
                            }
                        });
                    }

                    // Returns the toolbar to the no-mode state and empties every grid list.
                    // onActivityResult runs before onResume, which applies the same reset again.
                    cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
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
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing the drawable first resets the URI the ImageView remembers, so
                    // setImageURI decodes again even when the same URI comes back.
                    Uri returnUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(returnUri);
                }
            } else if (requestCode == IMAGE_EDITOR_RESULT_CODE) {    // 2: on return from the Adobe image editor
                if (resultCode == Activity.RESULT_OK) {
                    // editedImage is assigned only when the editor is launched from the options
                    // dialog. It must still point at that output file when this result arrives.
                    Uri aviaryImage = Uri.fromFile(editedImage);
                    // Later re-blurs, gallery replacements and editor launches start from the
                    // edited file.
                    Path = editedImage.getPath();

                    // Makes img_main visible again before it loads the edited file.
                    img_main.setVisibility(android.view.View.VISIBLE);
                    img_main.setImage(ImageSource.uri(aviaryImage));

                }
            }
        }
    }

    /**
     * The dialog offers to save before leaving or to exit without saving. It appears only while
     * save is false.
     */
    @Override
    public void onBackPressed() {
        if (!save) {

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // The confirm action repeats the capture and write steps of saveimage
                            // inline. It does not set save, and the share intent it builds carries
                            // only "ImagePath".
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            // Same ten-digit timestamp pattern as saveimage, giving names such as
                            // "AP_" followed by month, day, hour, minute and second and ".jpg".
                            String fname = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            String path = Environment.getExternalStorageDirectory() + "/Pictures/Frame Studio/AP_" + fname + ".jpg";
                            new File(path).getParentFile().mkdirs();
                            FileOutputStream out = null;
                            try {
                                // If the file can't be opened, the method shows the error toast
                                // and returns. The dialog stays open in its warning state, so the
                                // user can retry or exit.
                                out = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                // A failed close is only logged. The media scan and the success
                                // dialog still follow.
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);

                            // The same dialog is reused: its texts and both listeners are
                            // replaced, and changeAlertType switches it to the success style
                            // without opening a new window.
                            sDialog
                                    .setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Closes the dialog before the share activity starts
                                            // and this activity finishes.
                                            sDialog.cancel();
                                            Intent ImageShare = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            ImageShare.putExtra("ImagePath", path);
                                            startActivity(ImageShare);
                                            finish();
                                            showInterstitial();
                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                            showInterstitial();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Exiting without saving finishes at once and writes nothing to
                            // storage.
                            finish();
                            showInterstitial();
                        }
                    })
                    .show();

        }
    }

    /**
     * Positions in the dialog follow the order the four labels are added. Position 0 opens the
     * image editor, 1 picks a new main photo from the gallery, 2 re-blurs the backdrop from Path
     * and 3 rotates img_main by 90 degrees. Positions 0 to 2 act only when Index is 0, while
     * rotation runs for any Index.
     */
    public void ShowAlertDialogWithListview(final int Index) {

        List<String> list = new ArrayList();

        list.add("ویرایش");
        list.add("تغییر");
        list.add("تنظیم بعنوان پس زمینه تارشده");
        list.add("چرخش");


        CharSequence[] cs = list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoShapeFrameActivity.this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                String fname = new SimpleDateFormat("MMddHHmmss").format(new Date());
                File root = new File(Environment.getExternalStorageDirectory(), "");
                root.mkdirs();
                switch (position) {
                    case 0:
                        if (Index == 0) {
                            File imageFile = new File(Path);
                            // originalUri keeps a file URI of the photo being edited.
                            originalUri = Uri.fromFile(imageFile);
                            String timeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date());
                            File editedDir = new File(Environment.getExternalStorageDirectory(), "Pictures/Frame Studio/");
                            editedDir.mkdirs();

                            Uri uri = Uri.parse(Path);
                            // The editor writes its result to this file, and onActivityResult
                            // reads the same file. editedImage must not be reassigned before the
                            // result comes back.
                            editedImage = new File(editedDir, "AP_" + timeStamp + ".jpg");
                            // Builds the editor intent from Path, the output file and the tools
                            // the editor should offer.
                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(uri)
                                    .withOutput(editedImage)
                                    .withToolList(ToolsFactory.Tools.ENHANCE,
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
                                            ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING,

                                            ToolsFactory.Tools.COLOR

                                    )
                                    .build();
                            selected_image_option = 2;
                            // The request code is IMAGE_EDITOR_RESULT_CODE, which is the constant
                            // onActivityResult checks for.
                            startActivityForResult(imageEditorIntent, IMAGE_EDITOR_RESULT_CODE);
                        }
                        break;
                    case 1:
                        if (Index == 0) {
                            // A fresh CoreConfig is built from the shared image loader, theme and
                            // function config and installed before each pick. Its result arrives
                            // in mOnHanlderResultCallback, which checks the code against
                            // RequestCodeForImageOne.
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).a(functionConfig).a(new GlidePauseOnScrollListener(false, true)).a();
                            GalleryFinal.a(coreConfig);
                            GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            // Clearing first removes a backdrop set earlier by an item, a gallery
                            // pick or a URI. The new blur is built from whatever Path holds now,
                            // including an edited or replaced photo.
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext()).load(new File(Path)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        }
                        break;
                    case 3:
                        // Turns by 90 degrees and wraps at 360. For example 270 becomes (270 + 90)
                        // % 360 = 0, so the value stays within 0, 90, 180 and 270.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);

                        break;

                }
            }
        });

        builder.create().show();


    }



    /*----------------------------for background -----------------------------------*/

    public void openTextFormat() {
        // Request code 1 is the value onActivityResult uses to pick the text-sticker branch.
        Intent i = new Intent(getApplicationContext(), TextFormatActivityy.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }


    /**
     * Fills the category grid with background categories whose ids are "0", "1" and so on, then
     * binds both grid listeners to background handling. Category 0 opens a gallery pick for the
     * backdrop, 1 opens the color dialog, and 2 and 3 fill the item grid. An item tap puts that
     * item's full image into img_blur.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();


        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            // The id is the position written as text, so the third category gets "2".
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // The item list is cleared on every category tap, so choosing a category again
                // doesn't duplicate its items.
                ArrayListForCheckBItems.clear();
                if (position == 0) {

                    // The backdrop pick uses REQUESTCODEFORBACKGROUND and
                    // mOnHanlderResultCallbackForBG, so it never changes Path or img_main.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).a(functionConfig).a(new GlidePauseOnScrollListener(false, true)).a();
                    GalleryFinal.a(coreConfig);
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (position == 1) {
                    // Black is passed as the starting color. onColorSelected is where a picked
                    // color is applied to img_blur.
                    afzkl.development.colorpickerview.a.a dialog = afzkl.development.colorpickerview.a.a.a(DIALOG_ID, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");


                } else if (position == 2) {
                    // The thumb and original arrays are read at the same index, so each original
                    // array must be at least as long as its thumb array.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // The category grid is swapped for the item grid, and the back arrow appears
                    // so the user can return to the categories.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);

                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));

                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Unlike category 2, the grid swap runs inside the loop. The final state after
                    // the last item is the same, but with an empty thumb array the category grid
                    // stays on screen.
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


        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {

                // Every item built in this method has type true, so this check passes for each of
                // them.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());

                }
            }
        });


    }

    /**
     * Handles the backdrop gallery pick. The first photo of the result is read before resultList
     * is checked for null, so an empty result can't be handled here. The local Path shadows the
     * field, so the main photo path is left unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String Path = mPhotoList.get(0).a();

            if (requestCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    Picasso.with(getApplicationContext()).load(new File(Path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    // A picked photo replaces a picked color as the backdrop, so the color flag is
                    // cleared.
                    ColorSelected = false;
                }

            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failed pick only shows the error message, and the backdrop keeps its current
            // image.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /*----------------------------for Overlay -----------------------------------*/


    private void LoadCatagoryAndItemOverlay() {
        // Fills the category grid with overlay categories and binds both grid listeners to overlay
        // handling. Category 0 clears the overlay without opening the item grid, and categories 1
        // and 2 fill the item grid.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // The drawable named none is what this code uses to clear the overlay.
                    Overlay.setImageResource(R.drawable.none);


                } else if (position == 1) {
                    // Items are built from the first pair of overlay arrays. Their ids are all
                    // "0", and each original array must be at least as long as its thumb array.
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
                    // Items are built from the second pair of overlay arrays with id "1", in the
                    // same way as category 1.
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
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


        // An item tap shows that item's full-size image in the single Overlay view, replacing any
        // earlier overlay.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {


                if (ArrayListForCheckOItems.get(position).getType()) {

                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });


    }

    /**********************Sticker********************************/
    private void LoadCatagoryAndItemSticker() {
        // Fills the category grid with sticker categories and binds both grid listeners to sticker
        // handling. Categories 0 and 1 fill the item grid, and a higher position does nothing.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {

                    // Items are built from the first pair of sticker arrays, whose thumb and
                    // original entries must line up by index.
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));

                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    // Items are built from the second pair of sticker arrays with id "1", in the
                    // same way as category 0.
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));

                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }
            }
        });

        // Each tap adds a new sticker rather than replacing one, so tapping the same item twice
        // gives two independent stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                // Focus is cleared first, so the sticker just added is not left beside a sticker
                // that still shows focus.
                resetStickersFocus();
                StickerView sticker = new StickerView(getApplicationContext());
                android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(sticker, params);
                // The original resource is decoded at full size on each tap, and the sticker view
                // sizes it inside StickerLayout.
                sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                mStickers.add(sticker);
                sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView sticker) {
                        if (mStickers.contains(sticker)) {
                            mStickers.remove(sticker);
                        }
                    }
                });

            }
        });


    }

    /*-------------------------------------- on resume----------------------*/
    @Override
    protected void onResume() {
        // Resets the toolbar to no open mode and hides both grids each time the activity returns,
        // including after the gallery, the editor or the text activity. Both grids' backing lists
        // are emptied, so a mode must be opened again to refill them.
        cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
        cardViewForSelect1.setVisibility(android.view.View.GONE);
        cardViewForSelect2.setVisibility(android.view.View.GONE);
        cardViewForSelect3.setVisibility(android.view.View.GONE);
        cardViewForSelect4.setVisibility(android.view.View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        // The superclass call comes after the view reset.
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Applies the same reset as onResume when the activity leaves the foreground, so the
        // screen is already closed when it comes back.
        cardViewForUnSelect1.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect2.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect3.setVisibility(android.view.View.VISIBLE);
        cardViewForUnSelect4.setVisibility(android.view.View.VISIBLE);
        cardViewForSelect1.setVisibility(android.view.View.GONE);
        cardViewForSelect2.setVisibility(android.view.View.GONE);
        cardViewForSelect3.setVisibility(android.view.View.GONE);
        cardViewForSelect4.setVisibility(android.view.View.GONE);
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

    @Override
    public void onColorSelected(int dialogId, int color1) {

        // Clearing the drawable lets the background color fill img_blur. The color stays set as
        // the view's background when a later image is loaded into it.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color1);
        color = color1;
        ColorSelected = true;

    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Handles the main-photo gallery pick. When the request code matches RequestCodeForImageOne,
     * the first photo becomes Path and is loaded into img_main. The first element is read before
     * resultList is checked for null, so an empty result can't be handled here.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            mPhotoList.get(0).a();

            if (requestCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    Path = mPhotoList.get(0).a();
                    img_main.setVisibility(android.view.View.VISIBLE);
                    // recycle() frees the tiles of the previous image before setImage loads the
                    // new one.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(Path));
                }

            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Clears focus on every tracked sticker. It runs before saving, before adding a sticker, when
     * a mode opens, when text mode closes and when the backdrop is tapped.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * On ACTION_DOWN, the touch is mapped into StickerLayout coordinates, on the basis that the
     * layout is centered vertically on a screen of height Screenheight. With Screenheight 1920 and
     * a layout height of 1080, the offset is 960 - 540 = 420, so a touch at y = 1000 is tested at
     * y = 580. Each sticker whose content rect contains the point takes focus after a full reset,
     * so among overlapping stickers the last one in mStickers ends focused and in front. The event
     * is always passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }



}
