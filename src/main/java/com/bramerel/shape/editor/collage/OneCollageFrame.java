/*
 * Runs a one-photo collage screen. The intent's "Position" extra picks one of eight layouts and
 * whether a blurred background is shown, and its "Path" extra names the starting photo, which
 * LoadPhotosTask copies into the fixed scratch file StoredPath before img_main displays it. Every
 * later change to the main photo, whether a gallery pick or an editor result, is written or copied
 * to that same StoredPath and reloaded. The blurred background is rendered from that file too, so
 * StoredPath is the state all image routes share. A four-tab bar of select/unselect card pairs
 * drives two shared grids for backgrounds, overlays and stickers, while the text tab starts
 * TextFormatActivity, whose result becomes a text sticker. Saving draws rlout_full_img into a
 * bitmap, writes a JPEG under Pictures/Applex Photos, tells the media scanner, and hands the file
 * to ShareActivitySingleee.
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

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Keeps all editing state in fields that many anonymous listeners read and change, created in
 * onCreate, ClickBost and the three Load methods. Only the file copy in
 * LoadPhotosTask.doInBackground runs off the main thread; every other method and callback here
 * touches views directly.
 */
public class OneCollageFrame extends AppCompatActivity implements afzkl.development.colorpickerview.a.a.a_2 {

    /**
     * Indexed by the "Position" intent extra, which defaults to 0. Valid indexes are 0 to 7, and
     * any other value throws ArrayIndexOutOfBoundsException in onCreate before a view exists.
     * WantBackground below is read with the same index, so both arrays must keep the same length
     * and order.
     */
    public Integer[] mLayoutFrame = {
            R.layout.one_collage_frame1, R.layout.one_collage_frame2, R.layout.one_collage_frame3, R.layout.one_collage_frame4,
            R.layout.one_collage_frame5, R.layout.one_collage_frame6, R.layout.one_collage_frame7, R.layout.one_collage_frame8
    };

    /**
     * color and ColorSelected are written by onColorSelected. ColorSelected goes back to false
     * when a gallery photo replaces the background in mOnHanlderResultCallbackForBG.
     */
    int color=0;
    Boolean ColorSelected=false;
    /**
     * Copied from WantBackground for the current layout. It chooses which long-press dialog
     * appears, and whether onImageLoaded blurs the photo into img_blur.
     */
    Boolean BackgroundNeeded;
    GlidePauseOnScrollListener pauseOnScrollListener;


    /**
     * Becomes true only after saveimage has written the file. onBackPressed shows its warning
     * dialog only while this is false.
     */
    Boolean save=false;
    private static final int DIALOG_ID = 0;
    /**
     * Last values returned by TextFormatActivity. A TextColorValue of 0 or a null TextFontValue
     * means the new StickerTextView keeps its own default for that property.
     */
    String TextValue=null;
    String TextFontValue=null;
    int TextColorValue=0;
    /**
     * Source file of the starting photo, taken from the "Path" extra.
     * LoadPhotosTask.doInBackground reads it, so it has to be assigned before that task is
     * executed.
     */
    String Path;
    /**
     * Each tab icon has its own Animation instance, so jumps on different tabs can run at the same
     * time without restarting each other.
     */
    Animation JumpForSticker;
    Animation JumpForText;
    Animation JumpForBackground;
    Animation JumpForOverlay;
    Animation JumpForView;
    Animation JumpforCatagory;

    /**
     * Boxed Integer, assigned 1000 in onCreate. It is unboxed when the gallery callback compares
     * request codes, so it must be set before any pick can complete.
     */
    Integer RequestCodeForImageOne;
    /**
     * Request code for picking a background photo. Only mOnHanlderResultCallbackForBG checks for
     * it, and it ignores any other code.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;

    /**
     * Handles a main-photo pick. It decodes the first chosen file, re-encodes it as a quality-100
     * JPEG into .pipcollagetemp/IMG1.jpeg, and reloads img_main from StoredPath. A decode or open
     * failure shows the error toast and returns, leaving the current photo in place.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The previous selection is replaced. Only index 0 is read, so even a multi-file
            // result changes just the one main photo.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String url = mPhotoList.get(0).a();
            if(requestCode==RequestCodeForImageOne && resultList!=null) {
                // BitmapFactory.decodeFile returns null rather than throwing for a missing or
                // undecodable file, hence the null check instead of a catch.
                Bitmap bm = BitmapFactory.decodeFile(url);
                if (bm == null) {
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    return;
                }
                // Builds the folder that StoredPath points into. mkdir creates a single level,
                // here only .pipcollagetemp directly under the external storage root.
                String PathTemp = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File folder = new File(PathTemp);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // This file is exactly StoredPath. Writing it replaces what img_main, the blur
                // step and the image editor all read.
                File imagefile = new File(PathTemp + File.separator + "IMG1.jpeg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imagefile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    return;
                }

                // The decoded bitmap is written back out whatever its source format was, so the
                // scratch file is always a JPEG. Quality 100 keeps the re-encoding loss as low as
                // JPEG allows.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Swaps the empty placeholder for the image view. recycle clears img_main's
                // previous image state before setImage loads the new content from the unchanged
                // path.
                img_select.setVisibility(View.GONE);
                img_main.setVisibility(View.VISIBLE);
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles a background pick with request code 150. The picked file goes into img_blur as it
     * is, without the blur applied to the photo-derived background. ColorSelected is cleared
     * because a photo now fills the background instead of a chosen color.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String url = mPhotoList.get(0).a();

            if (requestCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache for this request, so
                // the file is decoded fresh each time.
                Picasso.with(getApplicationContext())
                        .load(new File(url))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(img_blur);
                ColorSelected=false;

            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Displays StoredPath. The long-press dialog can hide it in favour of img_select or turn it in
     * 90-degree steps.
     */
    SubsamplingScaleImageView img_main;

    ThemeConfig theme;
    FunctionConfig functionConfig;
    ImageLoader imageloader;
    CoreConfig coreConfig;
    /**
     * Root of everything that gets saved. viewToBitmap draws this layout, so only views inside it
     * end up in the JPEG.
     */
    RelativeLayout rlout_full_img;
    /**
     * Static fields, so every instance of this activity shares them. initializeVariables reassigns
     * them from the current layout on each onCreate.
     */
    private static ImageView img_select, img_blur;
    private static ImageView back, Overlay;
    /**
     * Holds the last gallery result. It is created in onCreate before any picker can be opened,
     * and both pick callbacks clear and refill it.
     */
    private List<PhotoInfo> mPhotoList;
    LinearLayout cardViewForSelect1;
    LinearLayout cardViewForSelect2;
    LinearLayout cardViewForSelect3;
    LinearLayout cardViewForSelect4;
    LinearLayout cardViewForUnSelect1;
    LinearLayout cardViewForUnSelect2;
    LinearLayout cardViewForUnSelect3;
    LinearLayout cardViewForUnSelect4;
    LinearLayout layout;

    /**
     * Output file given to the image editor from the long-press dialog. For request code 11,
     * onActivityResult copies this file over StoredPath.
     */
    File image1;
    Uri pendingImageUri;



    RelativeLayout rlout_background;
    RelativeLayout processLout;
    FrameLayout TextLayout;
    FrameLayout StickerLayout;
    /**
     * Scratch element fields. Each loop iteration in the Load methods creates a new object here
     * before adding it to the matching list, so each field ends up holding the last item built.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ImageView BackgroundBlurLayer;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Set to the IDText view of the most recently tapped category cell.
     */
    TextView textViewID;
    /**
     * Both grids are shared by the background, overlay and sticker tabs. Whichever Load method ran
     * last owns the category adapter and both grids' item click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    ImageView smallGear, bigGear;
    ImageView ImageWithoutTextBackground;
    ImageView ImageWithoutTextSticker;
    ImageView ImageWithoutTextOverlay;
    ImageView ImageWithTextBackground;
    ImageView ImageWithTextSticker;
    ImageView ImageWithTextOverlay;
    Cursor cursor;
    Toolbar toolbar;
    /**
     * Fixed scratch file for the current main photo. Every route that changes the photo ends by
     * writing or copying to this path and reloading img_main. There is only ever one copy, and
     * each change overwrites the previous one.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    /**
     * Used as view ids for new stickers: each new sticker takes the incremented value. Image
     * stickers get 1, 2, 3 and so on, and text stickers get their own 1, 2, 3. The ids repeat
     * between the two kinds, but each click handler compares ids only within its own list.
     */
    int StickerCounter = 0;
    int TextCounter = 0;
    /**
     * Every sticker added to StickerLayout or TextLayout is also kept in one of these lists. The
     * click handlers, resetStickersFocus and the back-press save walk them to hide the handles.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
    private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();
    /**
     * Backing lists for the shared grids: one category list and one item list per tab (B
     * background, O overlay, S sticker). onResume, onPause and the text-sticker result clear all
     * six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    List<StickerView> mStickers = new ArrayList<StickerView>();
    /**
     * Parallel to mLayoutFrame. Layouts 0, 1, 4 and 7 keep rlout_background and use the five-entry
     * long-press dialog. Layouts 2, 3, 5 and 6 hide rlout_background and use the four-entry
     * dialog.
     */
    Boolean[] WantBackground={true,true,false,false,true,
            false,false,true};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        // setContentView has to come before initializeVariables and ClickBost, which look up and
        // wire views of the inflated layout. For example, Position 3 inflates one_collage_frame4,
        // and WantBackground[3] is false.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position",0)]);
        BackgroundNeeded=WantBackground[getIntent().getIntExtra("Position",0)];

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // The order matters: views are found first, then their listeners are set, then Path is
        // read, because LoadPhotosTask reads Path on its worker thread.
        initializeVariables();
        ClickBost();
        Path=getIntent().getStringExtra("Path");
        // Must be set before any gallery pick can return, because the callback compares against
        // this boxed value.
        RequestCodeForImageOne=1000;
        // The static placeholder image sits in the blur layer. For layouts without a background,
        // the whole rlout_background is hidden just below.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        if(WantBackground[getIntent().getIntExtra("Position",0)]==false)
        {
            rlout_background.setVisibility(View.GONE);
        }
        // Starts copying Path into StoredPath. The gears overlay stays up until img_main reports
        // that the image loaded or failed to load.
        new LoadPhotosTask().execute();
        // All four active-tab cards start hidden, so the tab bar opens with every tab inactive.
        // onResume repeats the same reset.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // The theme, image loader and function settings are built once here. Each gallery open
        // wraps them in a fresh CoreConfig before starting the picker.
        theme = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .f(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .i(R.color.transpent)
                .e(Color.BLACK)
                .a();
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
                .a();

        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // The placeholder is visible only while no photo is shown, and tapping it opens the picker
        // for the main photo. The result reaches mOnHanlderResultCallback under
        // RequestCodeForImageOne.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.a(coreConfig);

                GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        // A long press on the main image opens the options dialog
        GestureDetector gestureDetector=new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
               // The dialog depends on the layout, and so does the meaning of each entry index.
               // Hiding the photo is index 3 in the dialog with the background entry and index 2
               // in the one without it.
               if(BackgroundNeeded){
                    ShowAlertDialogWithListviewWithBackground(0);
                }
                else
               {
                   ShowAlertDialogWithListviewWithoutBackground(0);
               }
            }
        });
             // Every touch on img_main goes through the detector, which reacts only to a long
             // press. The listener returns whatever the detector returns for the event.
             img_main.setOnTouchListener(new View.OnTouchListener() {
                 @Override
                 public boolean onTouch(View v, MotionEvent event) {
                     return gestureDetector.onTouchEvent(event);

                 }
             });
    }

    /**
     * Wires the tab bar. A visible cardViewForUnSelectN means tab N is inactive, and a visible
     * cardViewForSelectN means it is active. Tabs 1 to 4 are background, overlay, sticker and
     * text. After a press on tab 1, 2 or 3, only that tab's Select card is visible. Tab 4 leaves
     * no Select card visible.
     */
    private void ClickBost() {
        // Goes back from the item grid to the category grid of the active tab, checking tabs 1, 2
        // and 3 in that order. Reloading the categories also rebinds both grids' listeners for
        // that tab. With no active tab, the press does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading matters here: the item grid's click listener belongs to whichever tab
                // last loaded, so the active tab's loader re-establishes its own handlers.
                if (cardViewForSelect1.getVisibility()==View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }
                else if (cardViewForSelect2.getVisibility()==View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }
                else if (cardViewForSelect3.getVisibility()==View.VISIBLE)
                {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }


            }
        });
        // Tapping the already active background tab closes its panel: every tab becomes inactive
        // and both grids are hidden.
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
        // Tapping the active overlay tab closes the panel the same way as for the background tab.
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
        // Tapping the active sticker tab closes the panel the same way.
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
        // Opens the background tab. If overlay or sticker was active, its plain icon jumps as it
        // deactivates. Tab 1 is then activated, the category grid shows background categories, and
        // every other tab is reset to inactive.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardViewForSelect2.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Must run while the category grid is visible, so the grid shows this tab's
                // categories and both grids take this tab's click listeners.
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });
        // Opens the overlay tab with the same steps, animating whichever of tabs 1 and 3 was
        // active and loading overlay categories into the shared grid.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility()==View.VISIBLE)
                {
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
        // Opens the sticker tab with the same steps, animating whichever of tabs 1 and 2 was
        // active and loading sticker categories, whose items add stickers.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility()==View.VISIBLE)
                {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility()==View.VISIBLE)
                {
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
        // The text tab opens no grid. It waits for its jump to finish, then closes any open item
        // grid, resets tabs 1 to 3 to inactive and starts TextFormatActivity.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                      cardViewForUnSelect4.startAnimation(JumpForText);
                        // The listener is replaced on every tap, so openTextFormat runs once per
                        // finished animation, not once for each tap so far.
                        JumpForText.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Falls back to the category grid only when both grids are
                                // reported visible. Otherwise the grids are left as they are.
                                if (gridviewForBOSTItem.getVisibility()==View.VISIBLE && gridviewForBOSTCatagory.getVisibility()==View.VISIBLE)
                                {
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
     * Looks up every view in the layout chosen in onCreate. Each id used here has to exist in all
     * eight layouts, because findViewById returns null for a missing id and the first later call
     * on that field would fail.
     */
    private void initializeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select = (ImageView) findViewById(R.id.img_main_select);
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
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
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
     * Acts only on RESULT_OK and on three request codes. Code 1, from openTextFormat, adds a text
     * sticker. Code 10 loads the URI in the "ImageUri" extra into img_blur. Code 11, from the
     * long-press editor, copies image1 over StoredPath. Any other code, or a cancelled result,
     * changes nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {
        if(resultCode==RESULT_OK) {

             if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    TextValue=data.getStringExtra("Text");
                    // getIntExtra falls back to 0, which is also fully transparent black. So 0 is
                    // treated as "no color chosen", and the view keeps its own text color.
                    TextColorValue=data.getIntExtra("Color",0);
                    TextFontValue=data.getStringExtra("Font");
                    final StickerTextView text=new StickerTextView(getApplicationContext());
                    // Incremented before use, so the first text sticker gets id 1. The click
                    // handler below finds the tapped sticker by this id.
                    TextCounter=TextCounter+1;
                    text.setId(TextCounter);
                    text.setText(TextValue);
                    if (TextColorValue!=0)
                        text.setTextColor(TextColorValue);
                    if (TextFontValue!=null)
                        text.setTextFamily(TextFontValue);
                    TextList.add(text);
                    // New text stickers start with their handles hidden. They appear only after
                    // the sticker is tapped.
                    text.setControlItemsHidden(true);
                    // Tapping a sticker whose handles are showing hides them. Tapping one whose
                    // handles are hidden shows them, raises it above its siblings, and hides the
                    // handles of every other text and image sticker, so only one sticker has
                    // handles at a time.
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
                                    } else {
                                        TextList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    StickerImageView sticker=StickerImageList.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    TextLayout.addView(text);
                    // After adding the text, the panel is closed: every tab is inactive, all six
                    // backing lists are emptied and both grids are hidden.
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
            }else if(requestCode == 10) {
                 if (resultCode == RESULT_OK) {
                     Uri backgroundUri = Uri.parse(data.getStringExtra("ImageUri"));
                     // Clearing the drawable first drops the previous background before the new
                     // URI is decoded into the view.
                     img_blur.setImageDrawable(null);
                     img_blur.setImageURI(backgroundUri);
                 }
             }
             else if(requestCode == 11) {
                 if (resultCode == RESULT_OK) {
                     // image1 is the output file chosen when the editor was launched. Its content
                     // is copied over StoredPath. img_main reloads from StoredPath even if the
                     // copy throws, and in that case it shows the file as it was.
                     String path = Uri.fromFile(image1).getPath();
                     File sourceFile = new File(path);
                     File destFile = new File(StoredPath);
                     try {
                         cn.finalteam.toolsfinal.io.a.a(sourceFile,destFile);
                     } catch (IOException e) {
                         e.printStackTrace();
                         Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                     }
                     img_main.setImage(ImageSource.uri(StoredPath));
                 }
             }

             }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the save action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // Save returns false after running saveimage. Any other item falls through to the
            // default handling.
            case R.id.save:
                saveimage();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides all sticker handles, renders rlout_full_img, writes a quality-100 JPEG, asks the media
     * scanner to index it, sets save, opens ShareActivitySingleee with the path and file name, and
     * finishes this screen. If the file cannot be opened, only the error toast shows and the
     * activity stays. An IOException from close is only logged, and in that case the steps after
     * close are skipped.
     */
    private void saveimage() {
        resetStickersFocus();
        FileOutputStream fos = null;
        try {
        Bitmap bmp = viewToBitmap(rlout_full_img);
        // The name is AP_ followed by ten digits: month, day, hour, minute and second, two digits
        // each, with no year. Two saves in the same second produce the same name, and the later
        // file replaces the earlier one.
        SimpleDateFormat s = new SimpleDateFormat("MMddHHmmss");
        String format = s.format(new Date());
        String ImageName = "AP_" + format + ".jpg";
        String path = Environment.getExternalStorageDirectory()
                + "/Pictures/Applex Photos/" + ImageName;
            // Creates Pictures/Applex Photos and any missing parents. If the folder still cannot
            // be made, the FileOutputStream below throws FileNotFoundException and the error toast
            // shows.
            new File(path).getParentFile().mkdirs();
            fos = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            File imageFile = new File(path);
            // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to index this
            // one file, so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imageFile);
            intent.setData(contentUri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            save=true;
            Intent intent2 = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            intent2.putExtra("ImagePath", path);
            intent2.putExtra("FileName", ImageName);
            startActivity(intent2);
            OneCollageFrame.this.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the handles on every image and text sticker. saveimage calls this before viewToBitmap
     * so the handles are not drawn into the saved picture. Null entries are skipped.
     */
    private void resetStickersFocus() {
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView sticker=StickerImageList.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView sticker=TextList.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
    }

    /**
     * While nothing has been saved, pressing back shows a warning dialog. Confirm saves the
     * collage as saveimage does, then turns the dialog into a success prompt that offers sharing.
     * Cancel finishes without saving. When save is true, the method returns without acting, and
     * super.onBackPressed is not called on any path.
     */
    @Override
    public void onBackPressed() {
        if (!save)
        {
            final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // The same handle hiding as resetStickersFocus, needed before the view
                            // is drawn.
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView sticker=StickerImageList.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView sticker=TextList.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            FileOutputStream fos = null;
                            String path=null;
                            Bitmap bmp = viewToBitmap(rlout_full_img);
                            SimpleDateFormat s = new SimpleDateFormat("MMddHHmmss");
                            String format = s.format(new Date());
                            String ImageName = "AP_" + format + ".jpg";
                           path = Environment.getExternalStorageDirectory()
                                    + "/Pictures/Applex Photos/" + ImageName;
                            new File(path).getParentFile().mkdirs();
                            try {
                                // If the file cannot be opened, the toast shows and the listener
                                // returns with the dialog still in its warning state.
                                fos = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File imageFile = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imageFile);
                            intent.setData(contentUri);
                            // A final copy of path so the nested share listener can capture it.
                            final String finalPath = path;
                            sendBroadcast(intent);
                            // Reuses the same dialog: its texts and buttons are replaced, and
                            // changeAlertType switches it to the success style instead of opening
                            // a second dialog. The share button passes only "ImagePath", while
                            // saveimage also passes "FileName".
                            sDialog.setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent intent2 = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            intent2.putExtra("ImagePath", finalPath);
                                            startActivity(intent2);
                                            OneCollageFrame.this.finish();
                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            OneCollageFrame.this.finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                   .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            OneCollageFrame.this.finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Draws the view at its laid-out size into a new ARGB_8888 bitmap, at 4 bytes per pixel. A
     * 1080 by 1440 view needs 1080 × 1440 × 4 = 6,220,800 bytes. The view must already be laid
     * out, because Bitmap.createBitmap throws IllegalArgumentException when the width or height is
     * 0.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Options for layouts with a background. The tapped index selects the action: 0 edits
     * StoredPath in the image editor under request code 11, 1 re-picks the main photo, 2 blurs
     * StoredPath into img_blur, 3 hides img_main and shows the placeholder, and 4 rotates the
     * view.
     */
    public void ShowAlertDialogWithListviewWithBackground(int type) {
        final CharSequence[] listitems; // ListItems Array

        List<String> ListItems = new ArrayList<>();
        ListItems.add("ویرایش");
        ListItems.add("تغییر");
        ListItems.add("تنظیم بعنوان پس زمینه تارشده");
        ListItems.add("حذف");
        ListItems.add("چرخش");


        listitems = ListItems.toArray(new String[ListItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(OneCollageFrame.this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(listitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // format and storageRoot are computed for every choice. Only case 0 uses a
                // timestamp, and it recomputes format itself.
                SimpleDateFormat s = new SimpleDateFormat("MMddHHmmss");
                String format = s.format(new Date());

                File storageRoot = new File(
                        Environment.getExternalStorageDirectory(), "");
                storageRoot.mkdirs();

                switch (i) {
                    case 0:
                        File imageFile = new File(StoredPath);
                        pendingImageUri = Uri.fromFile(imageFile);
                        format = s.format(new Date());

                        File outputFolder = new File(
                                Environment.getExternalStorageDirectory(), "Pictures/Applex Photos/");
                        outputFolder.mkdirs();
                        Uri uri = Uri.parse(StoredPath);
                        // The edited result goes to a new AP_ file with a timestamp in the public
                        // pictures folder. onActivityResult then copies it into StoredPath, so the
                        // saved edit and the scratch file match.
                        image1 = new File(outputFolder, "AP_" + format + ".jpg");
                        Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                .setData(uri)
                                .withOutput(image1)
                                .build();
                        startActivityForResult(imageEditorIntent, 11);
                        break;
                    case 1:
                        // Same picker setup as the placeholder tap, so the new photo arrives in
                        // mOnHanlderResultCallback and overwrites StoredPath.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .a(functionConfig)
                                .a(new GlidePauseOnScrollListener(false, true))
                                .a();
                        GalleryFinal.a(coreConfig);
                        GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        img_blur.setImageDrawable(null);
                        // Clearing first removes the old background. BlurTransformation with
                        // radius 5 and sampling 5 blurs a copy scaled to one fifth per side, so a
                        // 2000 by 1500 photo is blurred at 400 by 300. NO_CACHE forces a fresh
                        // decode, because StoredPath keeps its name when its content changes.
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:
                        // Only swaps the views: StoredPath stays on disk, and tapping the
                        // placeholder opens the picker again.
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Adds 90 degrees and wraps at 360, so the orientation cycles 0, 90, 180,
                        // 270, 0. For example, 270 + 90 = 360, and 360 % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;

                }
            }
        });
        AlertDialog optionsDialog = builder.create();
        optionsDialog.show();
    }
    /**
     * The dialog for layouts without a background. It has no blur entry, so delete and rotate move
     * to indexes 2 and 3. Its editor launch also passes an explicit list of tools instead of the
     * builder's default.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int type) {
        final CharSequence[] listitems; // ListItems Array

        List<String> ListItems = new ArrayList<>();
        ListItems.add("ویرایش");
        ListItems.add("تغییر");
        ListItems.add("حذف");
        ListItems.add("چرخش");


        listitems = ListItems.toArray(new String[ListItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(OneCollageFrame.this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(listitems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                SimpleDateFormat s = new SimpleDateFormat("MMddHHmmss");
                String format = s.format(new Date());

                File storageRoot = new File(
                        Environment.getExternalStorageDirectory(), "");
                storageRoot.mkdirs();

                switch (i) {
                    case 0:
                        File imageFile = new File(StoredPath);
                        pendingImageUri = Uri.fromFile(imageFile);
                        format = s.format(new Date());

                        File outputFolder = new File(
                                Environment.getExternalStorageDirectory(), "Pictures/Applex Photos/");
                        outputFolder.mkdirs();
                        Uri uri = Uri.parse(StoredPath);
                        image1 = new File(outputFolder, "AP_" + format + ".jpg");
                        // Same output and request code as the other dialog; only the tool list
                        // given to the editor differs.
                        Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                .setData(uri)
                                .withOutput(image1)
                                .withToolList(new ToolsFactory.Tools[]{ToolsFactory.Tools.ENHANCE, ToolsFactory.Tools.EFFECTS, ToolsFactory.Tools.FRAMES,
                                        ToolsFactory.Tools.STICKERS, ToolsFactory.Tools.OVERLAYS, ToolsFactory.Tools.CROP,
                                        ToolsFactory.Tools.ADJUST, ToolsFactory.Tools.SHARPNESS, ToolsFactory.Tools.FOCUS, ToolsFactory.Tools.VIGNETTE,
                                        ToolsFactory.Tools.ORIENTATION, ToolsFactory.Tools.PERSPECTIVE, ToolsFactory.Tools.SPLASH,
                                        ToolsFactory.Tools.DRAW, ToolsFactory.Tools.BLEMISH, ToolsFactory.Tools.BLUR,
                                        ToolsFactory.Tools.REDEYE, ToolsFactory.Tools.WHITEN, ToolsFactory.Tools.LIGHTING, ToolsFactory.Tools.COLOR})
                                .build();
                        startActivityForResult(imageEditorIntent, 11);
                        break;
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .a(functionConfig)
                                .a(new GlidePauseOnScrollListener(false, true))
                                .a();
                        GalleryFinal.a(coreConfig);
                        GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        AlertDialog optionsDialog = builder.create();
        optionsDialog.show();
    }

    /**
     * Request code 1 is the one onActivityResult uses to turn the returned text, color and font
     * into a text sticker.
     */
    public void openTextFormat() {
        Intent i=new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i,1);
    }

    /**
     * Fills the category grid with one entry per RBackgtoundCatagoryThumb element, using the
     * element's index as its ID, and rebinds both grids for backgrounds. Category 0 opens the
     * picker for a background photo under code 150. Category 1 shows dialog fragment d. Categories
     * 2 and 3 fill the item grid from the first and second background sets. Any other position
     * only empties the item list.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int ip = 0; ip < AllStaticData.RBackgtoundCatagoryThumb.length; ip++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[ip]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + ip);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                int CatagoryPosition = position;
                // Items are cleared on every category tap, before the branch, so items from the
                // previous category never mix with the new ones.
                ArrayListForCheckBItems.clear();
                if (CatagoryPosition == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .a(functionConfig)
                            .a(new GlidePauseOnScrollListener(false, true))
                            .a();
                    GalleryFinal.a(coreConfig);
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                }else if(CatagoryPosition==1){
                    afzkl.development.colorpickerview.a.a d = afzkl.development.colorpickerview.a.a.a(0,null,null,Color.BLACK,true);
                    // Shown as a dialog fragment tagged "d", using the light AppCompat dialog
                    // theme.
                    d.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    d.show(getFragmentManager(), "d");

                } else if (CatagoryPosition == 2) {
                    for (int ip = 0; ip < AllStaticData.RBackgtoundOneThumb.length; ip++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        // Every item in this set carries ID "0", and every item of the next set
                        // carries "1". The ID marks the set, not the individual item.
                        arrayListForCheckBItems.setID("" + 0);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[ip]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[ip]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // The category grid is hidden and the item grid shown together with back,
                    // which returns to the categories through the back listener.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (CatagoryPosition == 3) {
                    for (int ip = 0; ip < AllStaticData.RBackgtoundTwoThumb.length; ip++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("" + 1);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[ip]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[ip]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Each background item holds a thumbnail for the grid and a full-size drawable. Tapping an
        // item puts its full-size drawable into img_blur.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                // getType is set to true for every item built in this method, so every tap applies
                // the drawable.
                if (ArrayListForCheckBItems.get(position).getType()) {
                        img_blur.setImageDrawable(null);
                        img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });

    }
    /**
     * Same structure for overlays. Category 0 resets Overlay to the none drawable, categories 1
     * and 2 list the two overlay sets, and an item tap puts that item's full-size drawable on the
     * Overlay view.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int ip = 0; ip < AllStaticData.ROverlayCatagoryThumb.length; ip++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[ip]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + ip);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                int CatagoryPosition = position;
                ArrayListForCheckOItems.clear();
                if (CatagoryPosition == 0) {
                    // Category 0 acts immediately and leaves the category grid open, since no item
                    // list is needed.
                    Overlay.setImageResource(R.drawable.none);
                }
                else if (CatagoryPosition == 1) {
                    for (int ip = 0; ip < AllStaticData.ROverlayOneThumb.length; ip++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("" + 0);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[ip]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[ip]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (CatagoryPosition == 2) {
                    for (int ip = 0; ip < AllStaticData.ROverlayTwoThumb.length; ip++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("" + 1);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[ip]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[ip]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Replaces the item listener left by any other tab, so overlay items now change Overlay
        // instead of the background or adding stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });

    }
    /**
     * Sticker categories 0 and 1 list two sets. Unlike the other tabs, the item grid opens after
     * any category tap, so a position with no matching set shows an empty grid.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int ip = 0; ip < AllStaticData.RStickerCatagoryThumb.length; ip++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[ip]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + ip);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));

        // Rebinding here means sticker categories now own the shared category grid until another
        // tab loads.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                int CatagoryPosition = position;
                ArrayListForCheckSItems.clear();
                if (CatagoryPosition == 0) {
                    for (int ip = 0; ip < AllStaticData.RStickerOneThumb.length; ip++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("" + 0);
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[ip]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[ip]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                } else if (CatagoryPosition == 1) {
                    for (int ip = 0; ip < AllStaticData.RStickerTwoThumb.length; ip++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("" + 1);
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[ip]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[ip]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                    }
                }
                // Runs after both branches, so the switch to the item grid happens for every
                // category position.
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });
        // Each tap adds a new sticker, even for an item tapped before. The counter is raised
        // first, so each image sticker's id is unique among image stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, final int position, long id) {
                StickerCounter=StickerCounter+1;
                if (ArrayListForCheckSItems.get(position).getType()) {
                    final StickerImageView imgs = new StickerImageView(getApplicationContext());
                    imgs.setId(StickerCounter);
                    // New stickers start with their handles hidden and show them only after being
                    // tapped.
                    imgs.setControlItemsHidden(true);
                    imgs.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    // Mirrors the text-sticker handler: one tap hides this sticker's handles, or
                    // shows them while hiding the handles on every other image and text sticker.
                    imgs.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imgs.isVisble()) {
                                imgs.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    if (StickerImageList.get(i).getId()==view.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < TextList.size(); i++) {
                                    StickerTextView sticker=TextList.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // The sticker is listed before it is added to the layout, so the focus loops
                    // and resetStickersFocus include it.
                    StickerImageList.add(imgs);
                    StickerLayout.addView(imgs);
                }
            }
        });
    }

    /**
     * Puts the tab bar back to all inactive and closes both grids before calling super.onResume.
     * Returning from the picker, the editor or the text screen therefore shows a closed panel.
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
        // The backing lists are emptied, and each Load method refills them when its tab is opened
        // again.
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
     * The same reset when leaving. Together with onResume, the panel is closed on both sides of
     * any other screen.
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
     * Removes the drawable from img_blur and paints its background with the color, so the color
     * fills the area where a background image would be. The value is kept in color, and
     * ColorSelected is set to true.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
      img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color=color;
        ColorSelected=true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Passes the "Path" file and StoredPath to the helper off the UI thread, then loads StoredPath
     * into img_main. The gears spin until the image has loaded or failed to load.
     */
    public class LoadPhotosTask extends AsyncTask<Void, Void, Void> {


        /**
         * Runs on the main thread before the copy: it shows processLout and spins the two gears in
         * opposite directions.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation rotate_clock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotate_unclock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotate_clock);
            smallGear.startAnimation(rotate_unclock);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Path must be non-null here, because new File(null) throws NullPointerException on
            // this worker thread. A failed copy is only logged, and onPostExecute still loads
            // StoredPath.
            String imgPath = Path;

            File sourceFile = new File(imgPath);
            File destFile = new File(StoredPath);
            try {
                cn.finalteam.toolsfinal.io.a.a(sourceFile,destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Loads StoredPath after the copy has finished. The listener set next removes the
            // progress overlay.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setVisibility(View.VISIBLE);
            // The placeholder is hidden, because a photo now occupies the frame.
            img_select.setVisibility(View.GONE);

             img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {

                    // For background layouts, img_blur gets a blurred copy of the same file once
                    // the sharp image is ready, so the blur matches the photo just loaded.
                    // NO_CACHE keeps Picasso from reusing an earlier decode of this path.
                    if (BackgroundNeeded) {
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);

                    }
                    // Loading has finished, so the gears stop and the overlay is removed.
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {
                    // A load failure also removes the overlay, so the gears do not keep spinning
                    // over an empty frame.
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
