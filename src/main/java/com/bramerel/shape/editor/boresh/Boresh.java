/*
 * Runs a single-photo editing screen: the user picks a main photo through the GalleryFinal picker,
 * which is written to a fixed temporary JPEG and shown in a zoomable view, and then layers a
 * background, an overlay, image stickers, text stickers and eraser-folder stickers over it. Four
 * bars, each a pair of selected and unselected layouts, switch one shared pair of two-way grids
 * between the background, overlay and sticker catalogs, moving from a category grid to an item
 * grid with a back button to return. Text stickers come back from a separate text-format activity
 * through onActivityResult with request code 1. Saving, from the menu or from the back-press
 * dialog, hides all sticker handles, renders the composed layout to a bitmap, writes it as a JPEG
 * under Pictures and passes its path to a share screen.
 */
package com.bramerel.shape.editor.boresh;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.PhotoGalleryAdapter;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.ashokvarma.bottomnavigation.sample.ThumbnailCache;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.name.krestyanov.myapplication.ImageAdapter2;
import com.name.krestyanov.myapplication.ImageFinder;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.TextFormatActivityboresh;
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
import com.bramerel.sticker.applex.FileGridAdapter;
import com.bramerel.sticker.applex.custom.StickerBtn;
import com.photoeditor.applex.g.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * The activity is its own color-picker listener, so the color chosen in the dialog opened from
 * background category 1 arrives in onColorSelected below and is painted onto the background layer.
 */
public class Boresh extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    private static final int DIALOG_ID = 0;
    /**
     * Request code passed to the picker for background pictures. mOnHanlderResultCallbackForBG
     * only acts when the returned code equals this value, which keeps it apart from
     * RequestCodeForImageOne (1000) used for the main photo.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;

    /**
     * Static and assigned in initializeVariables. It receives bitmaps from the eraser folder and
     * from assets through addSticker, and resetStickersFocus deselects it before the layout is
     * rendered to a bitmap.
     */
    public static StickerBtn sticker_view;

    private ThumbnailCache thumbnailCache;
    PhotoGalleryAdapter galleryAdapter;
    /**
     * Fixed location of the working copy of the main photo. mOnHanlderResultCallback writes the
     * picked photo to this same path, built from the same folder and file name, and img_main, the
     * blur action and request 11 all read it back. Each new pick overwrites the same file.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    private GridView gridView;
    /**
     * Select1..4 and UnSelect1..4 form four bar pairs: 1 background, 2 overlay, 3 sticker and 4
     * text, going by the icons they animate and the catalogs they load. The click handlers show
     * one layout of a pair and hide the other, and onResume, onPause and a finished text result
     * reset every pair to its unselected layout.
     */
    LinearLayout cardViewForSelect1;
    LinearLayout cardViewForSelect2;
    LinearLayout cardViewForSelect3;
    LinearLayout cardViewForSelect4;
    LinearLayout cardViewForUnSelect1;
    LinearLayout cardViewForUnSelect2;
    LinearLayout cardViewForUnSelect3;
    LinearLayout cardViewForUnSelect4;
    /**
     * Both grids are shared by the three catalogs. Each LoadCatagoryAndItem call replaces their
     * adapters and their click listeners, so the catalog loaded last decides what a click on
     * either grid does.
     */
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    /**
     * Each bar gets its own Animation object loaded from the same resource. JumpForText also
     * carries the listener that opens the text editor when it ends, set in the UnSelect4 handler.
     */
    Animation JumpForSticker;
    Animation JumpForText;
    Animation JumpForBackground;
    Animation JumpForOverlay;
    Animation JumpForView;
    Animation JumpforCatagory;
    /**
     * Receives a copy of the picker's result list in both picker callbacks; its first entry
     * supplies the picked file.
     */
    private List<PhotoInfo> mPhotoList;
    TextView textViewID;
    /**
     * Placeholder shown instead of img_main until a photo is picked. Tapping it opens the picker,
     * and the hide action in the long-press dialogs swaps img_main back out for it.
     */
    private static ImageView img_select;
    /**
     * color and ColorSelected are set by onColorSelected; the background picture callback sets
     * ColorSelected back to false once a picture replaces the color.
     */
    int color=0;
    Boolean ColorSelected=false;
    /**
     * Becomes true only after saveimage writes the file; onBackPressed shows its confirm dialog
     * only while this is false.
     */
    Boolean save=false;
    private static ImageView back;
    /**
     * rlout_background is hidden in onCreate when WantBackground is false for the intent's
     * position. rlout_full_img is the container that viewToBitmap renders when saving, so
     * everything inside it at save time ends up in the JPEG.
     */
    RelativeLayout rlout_background, processLout;
    /**
     * Tiled zoomable view showing StoredPath. A long press on it opens the action dialog, and the
     * rotate action changes its orientation.
     */
    SubsamplingScaleImageView img_main;
    /**
     * img_blur is the background layer behind the photo and receives a blurred copy of StoredPath,
     * a picked picture, a catalog drawable, a returned URI for request 10 or a solid color.
     * Overlay receives overlay catalog drawables.
     */
    private static ImageView img_blur,Overlay;
    RelativeLayout rlout_full_img;
    ImageAdapter2 myImageAdapter;
    FileGridAdapter adapter;
    /**
     * These six single-object fields are scratch builders for the Load methods: each loop pass
     * assigns a new object, fills it and adds it to the matching list, so a field only holds the
     * last object built.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    /**
     * TextLayout holds text stickers and StickerLayout holds image stickers; a child's stacking
     * follows add order until bringToFront moves a focused sticker up.
     */
    FrameLayout TextLayout,StickerLayout;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    ImageView BackgroundBlurLayer;
    StickerImageView stickerImage;
    StickerBtn mor;

    Cursor cursor;
    String Path;
    File file;
    /**
     * Picker setup built in onCreate. coreConfig is rebuilt and GalleryFinal.init called again
     * before every opening of the picker, so each opening starts from these same settings.
     */
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    GlidePauseOnScrollListener pauseOnScrollListener;
    private Button applex_button;

    /**
     * eraserPaths gains the folder listing on each opening of the eraser dialog, while
     * thumbnailPaths is cleared and refilled by showGalleryThumbnails.
     */
    private ArrayList<String> eraserPaths;
    private ArrayList<String> thumbnailPaths;

    /**
     * Shared scratch state for the eraser dialog and the gallery thumbnails; each caller
     * reallocates the arrays to the size of its own listing before filling them.
     */
    private File[] listFile;
    private String[] FileNameStrings;
    private String[] FilePathStrings;
    Toolbar toolbar;
    private Button btnOpenEraser;

    /**
     * Views inside the eraser dialog, looked up through dialog.findViewById after the dialog's
     * content view is set.
     */
    GridView eraserGrid ;
    /**
     * Position tapped in the eraser grid, used as the index into the fresh listing built on that
     * click.
     */
    private static int counter;
    private Button btnclose;
    public Dialog dialog;
    /**
     * Set to 1000 in onCreate before any picker can open. It is both passed to the picker and
     * compared in mOnHanlderResultCallback, and left null it would throw when unboxed in that
     * comparison.
     */
    Integer RequestCodeForImageOne;
    public Integer[] mLayoutFrame = {R.layout.one_collage_frame1, R.layout.one_collage_frame2, R.layout.one_collage_frame3, R.layout.one_collage_frame4, R.layout.one_collage_frame5, R.layout.one_collage_frame6, R.layout.one_collage_frame7,R.layout.one_collage_frame8};

    private StickerAssetAdapter stickerAssetAdapter;

    /**
     * The Without icons are animated when a selected bar collapses or another bar takes over; the
     * With icons are animated when an unselected bar opens.
     */
    ImageView ImageWithoutTextSticker;
    ImageView ImageWithoutTextBackground;
    ImageView ImageWithoutTextOverlay;
    ImageView ImageWithTextSticker;
    ImageView ImageWithTextBackground;
    ImageView ImageWithTextOverlay;
    ImageView bigGear;
    ImageView smallGear;
    LinearLayout layout;
    private ImageView imgSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this,ThemeColors.getThemeColor(R.style.New_AppTheme_Purple));
        // Everything after this point looks views up in this layout, so it must precede
        // initializeVariables and the other findViewById calls.
        setContentView(R.layout.one_collage_boresh);
        // Read by the long-press handler to pick between the five-item and four-item action
        // dialogs.
        BackgroundNeeded=true;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // initializeVariables must run before ClickBost and the rest of onCreate, since they call
        // methods on the views it assigns.
        initializeVariables();
        ClickBost();

        Path = getIntent().getStringExtra("Path");
        // Must be set before img_select can be tapped, because the picker call and the callback
        // comparison both use it.
        RequestCodeForImageOne=1000;


            // Starts the blur layer behind the background with the static background drawable.
            BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage );
        // The "Position" extra, 0 by default, indexes WantBackground; a false entry hides the
        // whole background layout. With the one-entry array {true}, position 0 keeps it visible.
        if(!WantBackground[getIntent().getIntExtra("Position",0)]){
            rlout_background.setVisibility(View.GONE);
        }


        // Every select layout starts hidden, so all four bars open collapsed.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // Picker theme built once from the drawable and color resources given and reused for every
        // opening of the picker.
        theme=  new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).b(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).a(R.color.transpent).f(R.color.transpent)
                .b(R.color.transpent).a(R.color.white).i(R.color.transpent).e(Color.BLACK).a();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new FunctionConfig.Builder().d(true).a(true).b(true).c(true).i(true).g(false).f(false).h(false).a();


        JumpForSticker=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForText=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForBackground=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForOverlay=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);




        // Opens the picker for the main photo. The result arrives in mOnHanlderResultCallback,
        // which writes StoredPath and swaps img_select for img_main.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new  CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).a();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Only onLongPress is overridden, so taps and drags are left to the image view. A long
        // press opens the action dialog with position 0.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {

                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground( 0);
                }else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });

        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector returns false the view's own touch handling still runs, so pan
                // and zoom keep working beside long-press detection.
                return gestureDetector1.onTouchEvent(event);
            }
        });

        dialog = new Dialog (this);

        thumbnailCache = new ThumbnailCache(this);
        // The content view has to be set before the dialog.findViewById calls below, which would
        // return null without it.
        dialog.setContentView (R.layout.activity_main2);
        imgSticker=(ImageView)findViewById(R.id.imgSticker) ;
        eraserPaths = new ArrayList<String>();
        thumbnailPaths = new ArrayList<String>();
        eraserGrid = (GridView) dialog.findViewById (R.id.gridview02);
        btnclose=(Button)dialog.findViewById(R.id.btnclose);
        btnOpenEraser =(Button)dialog.findViewById(R.id.borwsh2);
        // galleryGrid sits in the activity layout and is shared by showGalleryThumbnails and
        // viewGridImage.
        galleryGrid=(GridView)findViewById(R.id.os_bgimage_notif_bgimage);

        imgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When storage is mounted, file is pointed at Pictures/Eraser and the folder is
                // created. mkdirs also creates missing parents and leaves an existing folder
                // unchanged.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    file = new File (Environment.getExternalStorageDirectory () + File.separator + "Pictures/Eraser/");

                    file.mkdirs ();
                }
                if (file.isDirectory ()) {

                    listFile = file.listFiles ();
                    // listFiles returns null on an I/O error; an empty array stands in, so both
                    // arrays get length zero and the dialog opens with an empty grid.
                    if (listFile == null) listFile = new File[0];

                    // Both arrays are reallocated on every opening and sized to the listing, so
                    // FilePathStrings[i] and FileNameStrings[i] always describe the same file.
                    FilePathStrings = new String[listFile.length];
                    FileNameStrings = new String[listFile.length];

                    for (int i = 0; i < listFile.length; i++) {

                        FilePathStrings[i] = listFile[i].getAbsolutePath ();

                        // Paths are inserted at 0..n-1 in listing order. This keeps the newest
                        // listing at the front of eraserPaths, in the same order as the arrays
                        // handed to the adapter.
                        eraserPaths.add (i, listFile[i].getAbsolutePath ());

                        FileNameStrings[i] = listFile[i].getName ();
                    }
                }

                // A new adapter is created on each opening so the grid reflects the folder as it
                // is at that moment.
                adapter = new FileGridAdapter (Boresh.this, FilePathStrings,FileNameStrings);

                eraserGrid.setAdapter (adapter);

                dialog.setTitle ("استیکر ساختگی");

                dialog.show ();
            }
        });

        // Created once and shared by every click on the eraser grid. It is a raw list, hence the
        // cast to String below. Each click inserts its listing at indices 0 to n-1 ahead of what
        // earlier clicks left, so get(counter) with counter below n reads from this click's
        // listing.
        final ArrayList currentEraserPaths = new ArrayList< String> ();
        eraserGrid.setOnItemClickListener (new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first. The folder is then listed again instead of reading the
                // adapter's arrays, so the tapped position relies on the listing coming back in
                // the same order as when the grid was built.
                dialog.dismiss ();
                counter = position;

                // The separator followed by "/Pictures" gives a doubled slash, which java.io.File
                // normalizes, so this names the same Eraser folder as the dialog.
                file = new File (Environment.getExternalStorageDirectory () + File.separator + "/Pictures/Eraser/");


                if (file.isDirectory ()) {

                    listFile = file.listFiles ();

                    for (int i = 0; i < listFile.length; i++) {
                        currentEraserPaths.add (i, listFile[i].getAbsolutePath ());
                    }
                }
                // The file is decoded at full size and handed to the sticker layer with a null
                // second argument.
                sticker_view.addSticker(BitmapFactory.decodeFile((String) currentEraserPaths.get(counter)), null);
            }
        });

        btnclose.setOnClickListener (new View.OnClickListener () {

            public void onClick(View view) {
                dialog.dismiss ();
            }
        });
        btnOpenEraser.setOnClickListener (new View.OnClickListener () {

            public void onClick(View view) {
                // getLaunchIntentForPackage returns null when that package is not installed, and
                // startActivity with a null intent throws a NullPointerException, which the catch
                // below treats as the not-installed case.
                Intent LaunchIntent =  getPackageManager().getLaunchIntentForPackage("com.handycloset.android.eraser");
                try{

                    startActivity(LaunchIntent);

                }


                catch (NullPointerException ex){
                    // Falls back to a store details page with the intent restricted to one store
                    // package. If that store is missing, startActivity throws
                    // ActivityNotFoundException, which the generic handler catches to open a web
                    // page instead.
                    try {
                        String  app_link="com.handycloset.android.eraser";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + app_link));
                        intent.setPackage("com.farsitel.bazaar");
                        startActivity(intent);
                        // Showing the same long toast twice queues the two back to back, keeping
                        // the message on screen about twice as long.
                        for(int i=0;i<2;i++) {
                            Toast.makeText(Boresh.this, "جهت برش حرفه ای تصاویر به این برنامه نیاز داریم. لطفا این برنامه را دانلود و نصب کنید!", Toast.LENGTH_LONG).show();

                        }

                    }
                    catch (Exception ee){
                        String appName="eraser";
                        Intent viewIntent =
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://photoeditor.example/" +appName));
                        startActivity(viewIntent);

                        for(int i=0;i<2;i++) {
                            Toast.makeText(Boresh.this, "جهت برش حرفه ای تصاویر به این برنامه نیاز داریم. لطفا این برنامه را دانلود و نصب کنید!", Toast.LENGTH_LONG).show();

                        }

                    }


                }
                // Runs after every branch above, including a successful launch, so this
                // instruction always follows the attempt to open the app.
                for(int i=0;i<2;i++) {
                    Toast.makeText(Boresh.this, "تصاویر مورد نظر خود را توسط این اپلیکیشن با دقت برش بزنید و ذخیره کنید و در آخر به فتوشاپ بازگردید و آن را با تصویر دیگر ترکیب کنید.", Toast.LENGTH_LONG).show();

                }

            }
        });


    }

    /**
     * Wires the back button and the eight bar layouts. It must run after initializeVariables, and
     * the grid listeners themselves are installed later by the Load methods.
     */
    private void ClickBost(){
        // Goes from the item grid back to the category grid of the open catalog, found by testing
        // Select1, 2 and 3 in that order. Reloading the catalog also reinstalls its listeners,
        // which another catalog may have replaced.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cardViewForSelect1.getVisibility()==View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }else if(cardViewForSelect2.getVisibility()==View.VISIBLE){
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }else if(cardViewForSelect3.getVisibility()==View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Tapping a selected bar collapses it: all four unselected layouts are shown and both
        // grids hidden, which leaves no bar selected.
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

        // Same collapse as the background bar, for the overlay bar.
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

        // Same collapse as the background bar, for the sticker bar.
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

        // Opens the background bar. The overlay and sticker icons are animated only if their bars
        // were open, and those checks must come before the GONE calls at the end of the handler,
        // or the closing animations would never play.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }

                if(cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }

                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                // Rebuilds the background category list and installs the background listeners on
                // both shared grids before they are shown.
                LoadCatagoryAndItemBackground();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the overlay bar with the same order of steps as the background handler: closing
        // animations first, then the catalog load, then the other pairs reset.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opens the sticker bar with the same order of steps as the other bars.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);

                if(cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }

                if(cardViewForSelect2.getVisibility() == View.VISIBLE) {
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

        // The text bar animates its own layout, and the work happens in onAnimationEnd, so the
        // text editor opens only after the animation finishes. The listener is set just after
        // startAnimation, which is fine because the animation begins on the next drawn frame, and
        // setAnimationListener replaces any earlier listener, so repeated taps do not stack them.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The grids are collapsed back to the category grid only when both are
                        // visible at once; in any other state they are left as they are.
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

                        // The result comes back to onActivityResult with request code 1.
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
     * Looks every view up in the activity layout, so it only works after setContentView. Several
     * of these fields are static, so they are reassigned each time the activity is created.
     */
    private void initializeVariables(){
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


        ImageWithoutTextSticker=(ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker=(ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground=(ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground=(ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay=(ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay=(ImageView) findViewById(R.id.ImageWithTextOverlay);
        sticker_view = (StickerBtn) findViewById(R.id.sticker_view);
    }

    /**
     * Handles only RESULT_OK, for three request codes: 1 adds a text sticker, 10 sets a returned
     * image URI as the background, and 11 replaces the main photo's working copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the "Text", "Color" and "Font" extras; a missing color comes back as
                    // 0.
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");

                    StickerTextView textview = new StickerTextView(getApplicationContext());
                    // The counter is increased before setId, so the first text sticker gets id 1.
                    // The click handler compares ids only within TextList, so image stickers,
                    // which also start at 1, do not clash with it.
                    TextCounter++;
                    textview.setId(TextCounter);
                    textview.setText(TextValue);
                    // 0 is taken to mean no color was sent and leaves the view's default color;
                    // the same value is also fully transparent black.
                    if (TextColorValue != 0) {
                        textview.setTextColor(TextColorValue);
                    }

                    if (TextFontValue != null) {
                        textview.setTextFamily(TextFontValue);
                    }

                    TextList.add(textview);

                    // A new text sticker starts with its handles hidden.
                    textview.setControlItemsHidden(true);

                    // A tap on a focused sticker hides its handles. Otherwise the tapped sticker,
                    // matched by id, shows its handles and is brought to the front while every
                    // other text and image sticker hides its handles, so one sticker is focused at
                    // a time.
                    textview.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(textview.isVisble()){
                                textview.setControlItemsHidden(true);
                            }else {
                                for (int x = 0; x < TextList.size(); x++) {
                                    if (TextList.get(x).getId() == v.getId()) {
                                        TextList.get(x).setControlItemsHidden(false);
                                        TextList.get(x).bringToFront();
                                    } else {
                                        TextList.get(x).setControlItemsHidden(true);
                                    }
                                }
                                //Stikeruhide
                                for (int x = 0; x < StickerImageList.size(); x++) {
                                    StickerImageView sticker = StickerImageList.get(x);
                                    if(sticker!=null){
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Added last, so it is drawn above the earlier text stickers.
                    TextLayout.addView(textview);

                    // After a text sticker is added, every bar is reset to unselected, the six
                    // catalog lists are cleared and both grids hidden, the same reset onResume
                    // performs.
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
            } else if (requestCode == 10){
                if(resultCode == Activity.RESULT_OK){

                    // Clearing the drawable first forces a reload, because ImageView.setImageURI
                    // skips an update when the URI equals the one it already shows.
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(uri);
                    
                }
            } else if(requestCode == 11){
                if(resultCode == Activity.RESULT_OK){

                    // copy the returned image over the working copy
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    // The URI's path is used directly as a file path, so only file-style URIs name
                    // the right file.
                    File in = new File(uri.getPath());
                    File out = new File(StoredPath);
                    // On IOException a toast is shown and the method returns, so img_main keeps
                    // its old image; on success it reloads StoredPath.
                    try {
                        FileUtils.a(in, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.photo_not_opened, Toast.LENGTH_LONG).show();
                        return;
                    }
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }
    }

    /**
     * Values from the last text-editor result; they are overwritten on each return with request
     * code 1.
     */
    String TextValue = null;
    String TextFontValue = null;
    int TextColorValue = 0;
    /**
     * Backing lists for the shared grids, three category and three item lists. They are cleared on
     * pause, on resume and after a text sticker is added.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /**
     * Per-kind id counters for image and text stickers; both start at 0 and are increased before
     * each id is assigned.
     */
    int StickerCounter=0;
    int TextCounter=0;

    /**
     * Every image and text sticker placed so far, used for focus switching and by
     * resetStickersFocus before saving.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<StickerImageView>();
    private ArrayList<StickerTextView> TextList = new ArrayList<StickerTextView>();

    Boolean BackgroundNeeded;
    /**
     * Indexed by the "Position" extra in onCreate.
     */
    Boolean[] WantBackground ={true};

    List<StickerView> mStickers = new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save:

                // saveimage finishes the activity on success and stays on this screen with a toast
                // on failure.
                saveimage();

                return false;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles are hidden first so they are not drawn into the saved image. The MMddHHmmss pattern
     * gives ten digits for month, day, hour, minute and second, so the name takes the form AP_
     * plus those digits plus .jpg.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            // Renders the container at its current laid-out size.
            android.graphics.Bitmap bitmap = viewToBitmap(rlout_full_img);
            String strDate = new SimpleDateFormat("MMddHHmmss").format(new Date());
            String value = "AP_"+strDate+".jpg";

            String newAddress = Environment.getExternalStorageDirectory()+"/Pictures/Shape Editor Photos/"+value;

            // The folder is created before the stream opens, since FileOutputStream throws
            // FileNotFoundException when the parent folder is missing.
            new File(newAddress).getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(newAddress);

            // Quality 100 JPEG; JPEG stores no alpha, so any transparent area is flattened in the
            // file.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();


            File imageFile = new File(newAddress);
            // The media scanner broadcast makes the new file show up in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(imageFile));
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // Set before finishing so the state reflects a completed save.
            save=true;


            // The share screen gets both the path and the file name, and finish removes the editor
            // so back does not return to it.
            Intent myintent=new Intent(getApplicationContext(),ShareActivitySingleee.class);
            myintent.putExtra("ImagePath",newAddress);
            myintent.putExtra("FileName",value);

            startActivity(myintent);
            finish();



        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.image_not_saved, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.image_not_saved, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * super.onBackPressed is never called, so back leaves only through the dialog's finish calls;
     * when save is already true, pressing back does nothing.
     */
    @Override
    public void onBackPressed() {
        if(!save){
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")

                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // Same save sequence as saveimage. If the stream cannot be opened, a toast
                        // is shown and the listener returns with the dialog still open.
                        resetStickersFocus();
                        android.graphics.Bitmap bitmap = viewToBitmap(rlout_full_img);
                        String strDate = new SimpleDateFormat("MMddHHmmss").format(new Date());
                        String newAddress = Environment.getExternalStorageDirectory() + "/Pictures/Shape Editor Photos/" + "AP_" + strDate + ".jpg";
                        FileOutputStream fos = null;
                        new File(newAddress).getParentFile().mkdirs();
                        try {
                            fos = new FileOutputStream(newAddress);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.image_not_saved, Toast.LENGTH_LONG).show();
                            return;
                        }

                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos);
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        File imageFile = new File(newAddress);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(imageFile));
                        sendBroadcast(intent);
                            // The same dialog is reused: changeAlertType switches it to the
                            // success style, and the new confirm and cancel listeners replace the
                            // earlier ones, so the next confirm shares instead of saving again.
                            sweetAlertDialog
                                    .setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog confirmedDialog) {

                                            // The dialog is cancelled before the share screen
                                            // starts; only the image path is passed here.
                                            sweetAlertDialog.cancel();

                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            intent.putExtra("ImagePath", newAddress);
                                            startActivity(intent);
                                            finish();

                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // Leaves without sharing; the file has already been
                                            // written.
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // Leaves without saving, which drops every change on this screen.
                            finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Hides the control handles on every image and text sticker and deselects the StickerBtn
     * layer's sticker. Null entries in either list are skipped.
     */
    private void resetStickersFocus() {
        sticker_view.deselect();
        for (int z = 0; z < StickerImageList.size(); z++) {
            StickerImageView sticker = StickerImageList.get(z);
            if(sticker!=null){
                sticker.setControlItemsHidden(true);
            }
        }
        for (int z = 0; z < TextList.size(); z++) {
            StickerTextView sticker = TextList.get(z);
            if(sticker!=null){
                sticker.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Draws the view into a new bitmap of its current size. It needs a laid-out view, because
     * Bitmap.createBitmap throws for a zero width or height. ARGB_8888 takes 4 bytes per pixel, so
     * a 1080 by 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public Bitmap  viewToBitmap(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),  view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    /**
     * Every return to this screen, including after the text editor, starts with all bars
     * collapsed, the catalog lists cleared and both grids hidden. onActivityResult runs before
     * onResume, so a text result is reset again here.
     */
    @Override
    protected void onResume () {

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

        super.onResume ();
    }
    /**
     * Applies the same reset as onResume when the screen leaves the foreground.
     */
    @Override
    protected void onPause () {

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
        super.onPause ();
    }

    /**
     * Five-item action dialog. Position 1 reopens the picker for the main photo, 2 blurs the
     * working copy into the background, 3 swaps img_main for the placeholder and 4 rotates.
     */
    public void ShowAlertDialogWithListviewWithBackground(int currentPosition) {

        final String[] items = {"ویرایش", "تغییر", "تنظیم بعنوان پس زمینه تارشده", "حذف", "چرخش"};
        List<String> actionsList = new ArrayList<String>(Arrays.asList(items));
        final CharSequence[] finalItems = actionsList.toArray(new String[actionsList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(Boresh.this);
        builder.setTitle("گزینه های در دسترس");

        builder.setItems(finalItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).a();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        // use a blurred copy of the main image as background
                        img_blur.setImageDrawable(null);
                        // Blurs the working copy with radius 5 and sampling 5. NO_CACHE keeps
                        // Picasso from serving an older memory-cached version after StoredPath has
                        // been rewritten by a new pick.
                        Picasso.with(getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);


                        break;
                    case 3:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 4:


                        // Turns a further 90 degrees each time and wraps to 0 after 270: 270 + 90
                        // = 360, and 360 % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;

                }

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Four-item action dialog. Position 1 reopens the picker, 2 swaps img_main for the placeholder
     * and 3 rotates, matching the switch below.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int currentPosition) {

        final String[] items = {"ویرایش", "تغییر", "تنظیم بعنوان پس زمینه تارشده", "چرخش"};
        List<String> actionsList = new ArrayList<String>(Arrays.asList(items));
        final CharSequence[] finalItems = actionsList.toArray(new String[actionsList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(Boresh.this);
        builder.setTitle("گزینه های در دسترس");

        builder.setItems(finalItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).a();
                        GalleryFinal.init(coreConfig);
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
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Result of the main-photo picker. The picked file is decoded and written again as a
     * quality-100 JPEG at StoredPath, so the blur action and request 11 always find the current
     * photo at one fixed place.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Reads the first entry's a() value, which is decoded below as a file path.
            String pathmain = mPhotoList.get(0).a();

            if(requestCode==RequestCodeForImageOne){
                if (resultList == null) {
                    return;
                }
                FileOutputStream out = null;
                Bitmap bitmap = BitmapFactory.decodeFile(pathmain);
                // decodeFile returns null for an unreadable or non-image file; the toast and
                // return leave the previous photo and temp file untouched.
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), R.string.photo_not_opened, Toast.LENGTH_LONG).show();
                    return;
                }
                String Path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File dir = new File(Path);
                // mkdir creates only the last folder, and its parent is the storage root.
                if (!dir.exists())
                    dir.mkdir();
                File tempFile= new File(Path+File.separator+"IMG1.jpeg");
                try {
                    out = new FileOutputStream(tempFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.photo_not_opened, Toast.LENGTH_LONG).show();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                img_select.setVisibility(View.GONE);
                img_main.setVisibility(View.VISIBLE);
                // Recycling first clears the view's loaded state, so it decodes the rewritten file
                // fresh from the same URI.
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
     * Result of the background picker. The picked picture is loaded into img_blur without blur
     * and, like the blur action, bypasses Picasso's memory cache.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String pathmain = mPhotoList.get(0).a();

            if (requestCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                Picasso.with(getApplicationContext()).load(new File(pathmain)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                // A picture now covers the background, so the color flag is cleared.
                ColorSelected = false;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Request code 1 is the one onActivityResult treats as a text-sticker result.
     */
    public void openTextFormat() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivityboresh.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Fills the category grid from the background thumbnails, with index strings "0", "1" and so
     * on as ids, and installs both grid listeners. Category 0 opens the picker, 1 opens the color
     * picker, and 2 and 3 fill the item grid from the first and second background sets.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = ((TextView) view.findViewById(R.id.IDText));
                // Cleared before each refill so the item grid shows only the tapped category's
                // items; categories 0 and 1 leave it empty.
                ArrayListForCheckBItems.clear();
                if (position == 0) {

                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).a();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.a(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The chosen color comes back through onColorSelected, because this activity
                    // implements the picker's listener. Framework fragments are used, hence
                    // getFragmentManager.
                    ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialogFragment.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }

                    // Swaps the category grid for the item grid and shows back, whose handler
                    // finds the background bar still open through Select1.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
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

        // Positions index ArrayListForCheckBItems, the list the item adapter shows. Every item
        // built here has type true, so each tap applies its full-size drawable.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if(ArrayListForCheckBItems.get(position).getType()) {
                    // Cleared first so a new resource replaces any drawable loaded from a URI or
                    // by Picasso.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Fills the category grid from the overlay thumbnails. Category 0 sets the none drawable on
     * Overlay without opening an item list, and 1 and 2 fill the item grid from the first and
     * second overlay sets.
     */
    private void LoadCatagoryAndItemOverlay() {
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
                textViewID = ((TextView) view.findViewById(R.id.IDText));
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                }  else if (position == 1) {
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

        // Each tap replaces the single Overlay image; overlays do not stack.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if(ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });

    }

    /**
     * Fills the category grid from the sticker thumbnails. Categories 0 and 1 fill the item list
     * from the first and second sticker sets; any other position leaves it empty but still
     * switches to the item grid, because the switch runs after the if chain for every position.
     */
    private void LoadCatagoryAndItemSticker() {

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
                textViewID = ((TextView) view.findViewById(R.id.IDText));
                ArrayListForCheckSItems.clear();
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
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }

        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter rises on every tap, so the first sticker gets id 1 and each later
                // one a higher id within StickerImageList.
                StickerCounter++;
                if(ArrayListForCheckSItems.get(position).getType()) {
                    stickerImage = new StickerImageView(getApplicationContext());
                    stickerImage.setId(StickerCounter);
                    stickerImage.setControlItemsHidden(true);
                    stickerImage.setImageResource(ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    stickerImage.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same focus rule as text stickers: a tap on a focused sticker hides
                            // its handles; otherwise it alone shows handles and comes to the
                            // front, and every text sticker hides its handles.
                            if(((StickerView) v).isVisble()){
                                ((StickerView) v).setControlItemsHidden(true);
                            }else{
                                for (int x = 0; x < StickerImageList.size(); x++) {
                                    if (StickerImageList.get(x).getId() == v.getId()) {
                                        StickerImageList.get(x).setControlItemsHidden(false);
                                        StickerImageList.get(x).bringToFront();
                                    } else {
                                        StickerImageList.get(x).setControlItemsHidden(true);
                                    }
                                }
                                //textuhide
                                for (int x = 0; x < TextList.size(); x++) {
                                        StickerTextView sticker = TextList.get(x);
                                        if(sticker!=null){
                                            sticker.setControlItemsHidden(true);
                                        }
                                }
                            }
                        }
                    });
                    // Kept in the list so focus switching and resetStickersFocus reach it, and
                    // added to StickerLayout above the stickers placed before it.
                    StickerImageList.add(stickerImage);
                    StickerLayout.addView(stickerImage);
                }
            }
        });
    }

    /**
     * Clearing the drawable lets the background color show through the layer; the color is also
     * stored and ColorSelected set.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color=color;
        ColorSelected=true;
    }

    /**
     * Required by the color-picker listener; nothing has to happen when the dialog closes.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    private GridView galleryGrid;
    /**
     * Rebuilds thumbnailPaths from the gallery cache folder, creating the folder if it is missing,
     * and attaches a new adapter to galleryGrid with the names and paths in matching order.
     */
    public void showGalleryThumbnails() {
        thumbnailCache.refreshThumbnails();
        thumbnailPaths.clear();
        int ithThumbnail = 0;
        file = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.photoeditor.applex/cache/gallerytemp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.isDirectory())
        {
            listFile = file.listFiles();
            if (listFile != null) {
                FilePathStrings = new String[listFile.length];
                FileNameStrings = new String[listFile.length];
                // The listing is walked backwards while ithThumbnail counts up, so the order is
                // reversed. Three files a, b, c give c, b, a in thumbnailPaths and FileNameStrings.
                for (int i=listFile.length-1; i>=0; i--) {
                    thumbnailPaths.add(ithThumbnail, listFile[i].getAbsolutePath());
                    FileNameStrings[ithThumbnail] = listFile[i].getName();
                    ithThumbnail++;
                }
                galleryAdapter = new PhotoGalleryAdapter(this, FileNameStrings, thumbnailPaths);
                galleryGrid.setAdapter(galleryAdapter);
            } else {
                // Reached when listFiles returns null for the folder.
                Toast.makeText(this, "لیست فایل ها خالی است!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Opens an asset by its path relative to the assets root and decodes it. A failed open returns
     * null, and decodeStream also returns null for data it cannot decode, so callers get null in
     * both cases.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Attaches a new adapter first and then adds every path ImageFinder returns, in the order it
     * returns them.
     */
    public void viewGridImage(){
        myImageAdapter = new ImageAdapter2(this);
        galleryGrid.setAdapter(myImageAdapter);
        ImageFinder imageFinder = new ImageFinder();
        List<String> pathOfImages = imageFinder.getImagePaths();
        for(String path: pathOfImages){
            myImageAdapter.addPath(path);

        }
    }
    /**
     * A grid adapter over numbered PNG assets in folder stId.
     */
    private class StickerAssetAdapter extends BaseAdapter
    {
        /**
         * Holds the row's ImageView in the view's tag, so recycled rows skip findViewById.
         */
        private class ViewHolder
        {
            ImageView imageView;
        }
        Context context;
        LayoutInflater inflater;
        int itemCount, stId;
        int correctPosition;
        StickerAssetAdapter(Context context, int itemCount, int stId)
        {

            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.itemCount = itemCount;
            this.stId = stId;
        }
        @Override
        public int getCount()
        {
            // Row count comes from the constructor; rows are built from positions, not from stored
            // data.
            return itemCount;
        }

        @Override
        public Object getItem(int position)
        {
            return itemCount;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new row is inflated and tagged only when no recycled view is passed in; otherwise
            // the holder is read back from the tag.
            if (convertView == null)
            {
                convertView = this.inflater.inflate(R.layout.sticker_category_item_view, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.imgSticker);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.e("path", "file:///android_asset/" + stId + "/" + ++correctPosition + ".png");
            convertView.setOnClickListener (new View.OnClickListener ()
            {

                public void onClick(View view)
                {
                    gridView.setVisibility (View.GONE);
                    correctPosition = position;
                    sticker_view.setVisibility (View.VISIBLE);
                    // Loads the asset at stId/position.png; with stId 3, the row at position 0
                    // loads "3/0.png". The grid is hidden and the sticker layer shown before the
                    // bitmap is added.
                    sticker_view.addSticker (getBitmapFromAsset(Boresh.this, stId + "/" + (position) + ".png"), null);
                }
            });
            return convertView;
        }
    }
}
