/*
 * Builds a photo-composition screen. A picked photo is shown sharp in a zoomable view over a
 * blurred copy of itself, and the user layers stickers on top: text typed in a dialog and turned
 * into a bitmap, or image files read from a fixed folder under external storage. onCreate wires
 * every button. The gallery picker's callback stores the chosen path and sets a static state flag,
 * and onResume, run when this screen returns to the foreground, reads that flag and calls
 * loadImage. Saving and sharing both take the frame view's drawing cache, pass it through
 * stickerView when it holds stickers, and write the result to a JPEG file or to the media store.
 * The text dialog and the color picker share the font index and color through globalVars, which
 * onCreate creates last; only click handlers read it.
 */
package com.bramerel.sticker.applex;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ashokvarma.bottomnavigation.sample.BitmapBlurHelper;
import com.ashokvarma.bottomnavigation.sample.ChromeTabActionBroadcastReceiver;
import com.ashokvarma.bottomnavigation.sample.CustomTabLauncher;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.ashokvarma.bottomnavigation.sample.ThumbnailCache;
import com.ashokvarma.bottomnavigation.sample.WebViewActivity;
import com.bramerel.shape.editor.AllStaticData;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.bramerel.sticker.applex.a.ColorPickerDialog;
import com.bramerel.sticker.applex.custom.BitmapDecoder;
import com.bramerel.sticker.applex.custom.ImageSizeHelper;
import com.bramerel.sticker.applex.custom.RatioRelativeLayout;
import com.bramerel.sticker.applex.custom.StickerBtn;
import com.bramerel.sticker.applex.custom.TouchImageView;
import com.photoeditor.applex.g.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fields selectedIndex, resultState, stickerView and lastImagePath are static, so their values
 * belong to the class rather than to one instance and survive the activity being recreated.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * Shows the decoded photo at full sharpness; onCreate limits its zoom to between half and one
     * and a half times.
     */
    private TouchImageView photoView;
    private ImageView galleryIcon;
    /**
     * Position last tapped in the sticker grid, used as an index into pathItems when the sticker
     * bitmap is decoded.
     */
    private static int selectedIndex;

    /**
     * Holds the image most recently decoded and EXIF-rotated by loadImage.
     */
    private Bitmap bitmap;
    /**
     * Decode bound set by loadImage to the larger of ImageSizeHelper.getMaxDimension() and the
     * screen width in pixels.
     */
    int maxSize = 0;
    private boolean textMode = false;
    private int screenWidth;

    Spinner fontSpinner;
    private TextView textPreview;
    ImageButton colorButton;
    GlobalVariable globalVars;

    /**
     * Asset paths of the selectable fonts. Both the spinner position and the font index in
     * globalVars index this array directly, so the spinner's rows must stay in this order and any
     * stored index must fall within its eight entries.
     */
    String[] fontPaths = new String[]{
            "font/font1.ttf",
            "font/font2.ttf",
            "font/font3.ttf",
            "font/font4.ttf",
            "font/font5.ttf",
            "font/font6.ttf",
            "font/font7.ttf",
            "font/font8.ttf",

    };
    private ImageView stickerIcon;
    private GridView gridView;
    private RecyclerView recyclerView;
    private ImageView textIcon;
    private ImageView saveIcon;
    GridView eraserGrid;
    FileGridAdapter imageAdapter;
    private FrameLayout mainFrame;
    private File externalDir = Environment.getExternalStorageDirectory();
    /**
     * Built once in onCreate and reused each time the sticker icon is tapped; its grid and two
     * buttons are looked up from the dialog's own content.
     */
    public Dialog eraserDialog;
    File eraserDir;
    private File picturesDir = Environment.getExternalStorageDirectory();
    /**
     * eraserFiles, eraserPaths and eraserNames are filled together, so entry i of each describes
     * the same file and matches grid position i.
     */
    private File[] eraserFiles;
    private RatioRelativeLayout frame;
    public static StickerBtn stickerView;
    private String[] eraserPaths;
    private String[] eraserNames;
    private ArrayList<String> pathList;
    private ArrayList<String> nameList;
    private ImageView shareIcon;
    private LinearLayout rootLayout;
    private Button closeButton;
    private Button browseButton;
    private Button helpButton;
    private Button clearButton;
    private Button eraserButton;
    private GridView gridView2;
    private ImageView bgImage;
    private EditText textInput;
    private final int requestCode = 1001;
    /**
     * Written by galleryCallback and read by onResume. Because it is static, the value is still
     * there after the picker closes, even if this activity was recreated.
     */
    public static String lastImagePath;
    Integer firstRequestCode;
    /**
     * Code handed to GalleryFinal when the picker opens; onCreate sets it to 2000 and
     * firstRequestCode to 1000.
     */
    Integer galleryRequestCode;
    /**
     * Receives the gallery picker's result. Instead of loading the image here, it records the path
     * and sets resultState, and onResume does the load.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result list leaves the previous selection and state untouched.
            if(resultList!=null){
                // Clearing first means photoInfos holds only the latest selection, so index 0 is
                // always the newest pick.
                photoInfos.clear();
                photoInfos.addAll(resultList);
                lastImagePath = ((PhotoInfo) photoInfos.get(0)).a();
                Log.e("MainActivity",lastImagePath );
                // The value 4 is the only one onResume checks for; onResume resets it to 0 once it
                // has called loadImage.
                resultState=4;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure the picker's error message is shown as it is, and resultState stays
            // unchanged.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * These configuration objects are built once in onCreate and handed to CoreConfig again on
     * every gallery tap.
     */
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    GlidePauseOnScrollListener scrollListener;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    private List<PhotoInfo> photoInfos;
    /**
     * Zero means nothing is waiting; 4 means a picked image is waiting for onResume to load it.
     */
    private static int resultState = 0;
    private ThumbnailCache thumbnailCache;
    /**
     * Kept between loadImage calls, so a call with selection false reloads the same image.
     */
    private Uri imageUri;

    /**
     * The toolbar's back arrow calls finish() directly, so it closes the screen at once and skips
     * the two-press check in onBackPressed.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_close) {
            stickerView.clearStickers();
            stickerView.setVisibility(View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mimain);
        setupToolbar();

        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Purple));

        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);

        gridView2 = (GridView) findViewById(R.id.os_bgimage_notif_bgimage);


        // The dialog's views are looked up only after setContentView on the dialog (next lines).
        // Looking them up earlier would return null.
        eraserDialog = new Dialog(MainActivity.this);
        thumbnailCache = new ThumbnailCache(MainActivity.this);
        eraserDialog.setContentView(R.layout.activity_main2);
        stickerIcon = (ImageView) findViewById(R.id.imgSticker);
        galleryIcon = (ImageView) findViewById(R.id.imggal);
        eraserGrid = (GridView) eraserDialog.findViewById(R.id.gridview02);
        closeButton = (Button) eraserDialog.findViewById(R.id.btnclose);
        browseButton = (Button) eraserDialog.findViewById(R.id.borwsh2);

        pathList = new ArrayList<>();
        nameList = new ArrayList<>();

        // Stored in a static field, so it always refers to the view of the most recently created
        // instance. It stays hidden until a text or image sticker is added.
        stickerView = (StickerBtn) findViewById(R.id.sticker_view);
        stickerView.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.GONE);

        rootLayout = (LinearLayout) findViewById(R.id.mRootLayout);

        photoView = (TouchImageView) findViewById(R.id.imgSize);
        photoView.setMinZoom(0.5f);
        photoView.setMaxZoom(1.5f);
        frame = (RatioRelativeLayout) findViewById(R.id.frame);
        bgImage = (ImageView) findViewById(R.id.bgImage);
        helpButton = (Button) findViewById(R.id.helpmix);
        clearButton = (Button) findViewById(R.id.hazfkol);
        eraserButton = (Button) findViewById(R.id.boreshh);

        shareIcon = (ImageView) findViewById(R.id.imgShare);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enable drawing cache for the frame layout
                frame.setDrawingCacheEnabled(true);

                // When stickerView holds at least one sticker, the frame snapshot is passed to
                // applyStickers and the returned bitmap is shared; otherwise the raw drawing cache
                // is shared.
                Bitmap bitmap = stickerView.getTotalSize() > 0 ? stickerView.applyStickers(frame.getDrawingCache()) : frame.getDrawingCache();

                // Try to save the bitmap to the media store and get the URI
                Uri uri = saveBitmapToMediaStore(bitmap);

                // Disable drawing cache for the frame layout
                frame.setDrawingCacheEnabled(false);
                // A null URI means the media store insert failed. The user sees a toast and no
                // share sheet opens.
                if (uri == null) {
                    Toast.makeText(MainActivity.this, R.string.image_not_saved, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Create a new intent to share the image
                Intent intent = new Intent();
                // ACTION_SEND with EXTRA_STREAM and an image MIME type lets the system offer every
                // app that accepts an image stream.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");

                // Add this line to grant read URI permission
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Start the activity
                startActivity(intent);
            }
        });

        saveIcon = (ImageView) findViewById(R.id.imgSave);
        // Saving takes the same snapshot as sharing, but writes it as a JPEG file under Pictures
        // instead of inserting it into the media store.
        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cache is turned on before it is read. Turning it off again frees the cached
                // bitmap, so the code disables it only after the file is written, or in the catch
                // block.
                frame.setDrawingCacheEnabled(true);
                frame.getDrawingCache();
                Bitmap bitmap = null;

                if (stickerView.getTotalSize() > 0) {
                    bitmap = stickerView.applyStickers(frame.getDrawingCache());

                } else {
                    bitmap = frame.getDrawingCache();

                }


                try {


                    // mkdirs creates the fixed folder under external storage on the first save;
                    // later saves reuse it.
                    File myDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/Fotomix Photos");
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                    // The name comes from month, day, hour, minute and second. A save at 14:05:09
                    // on 3 March gives AP_0303140509.jpg. Two saves in the same second get the
                    // same name, and the FileOutputStream replaces the earlier file.
                    SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
                    String date = format.format(new Date());
                    String fname = "AP_" + date + ".jpg";
                    File file = new File(myDir.getAbsolutePath() + "/" + fname);

                    Log.e("path...", file.getAbsolutePath() + "");
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting; the file gets the full snapshot at
                    // its drawn size.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    MediaScannerConnection.scanFile(MainActivity.this, new String[]{file.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });


                    MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // The success message appears as a Snackbar on the root layout, tinted with
                    // the primary color.
                    Snackbar savedSnackbar = Snackbar.make(rootLayout, "\u0639\u06a9\u0633 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f!", Snackbar.LENGTH_LONG);
                    savedSnackbar.getView().setBackgroundColor(MainActivity.this.getResources().getColor(R.color.colorPrimary));
                    savedSnackbar.show();

                    // Both this line and the catch block turn the cache off, so the frame never
                    // keeps an enabled drawing cache after a save attempt.
                    frame.setDrawingCacheEnabled(false);

                } catch (Exception e) {
                    e.printStackTrace();
                    frame.setDrawingCacheEnabled(false);
                    Toast.makeText(MainActivity.this, R.string.image_not_saved, Toast.LENGTH_SHORT).show();
                }

            }
        });

        firstRequestCode = 1000;
        galleryRequestCode = 2000;
        // The theme is built once here from the shared background drawable and fixed colors, then
        // passed to every CoreConfig made on a gallery tap.
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage.intValue()))
                .b(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage.intValue()))
                .a(R.color.transpent)
                .f(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .i(R.color.transpent)
                .e(Color.BLACK)
                .a();


        // android gallery
        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false, true);
        // The same function settings go both into CoreConfig and into the call that opens the
        // picker.
        functionConfig = new FunctionConfig.Builder()
                .b(true)
                .c(true)
                .i(true)
                .a();

        // This must exist before the picker can return, because galleryCallback clears it and adds
        // the results to it.
        photoInfos = new ArrayList<PhotoInfo>();

        {
            textIcon = (ImageView) findViewById(R.id.imgText);
            textIcon.setOnClickListener(new View.OnClickListener() {




                @Override
                public void onClick(View view) {
                    // Opening the text dialog hides both the sticker grid and the recycler view
                    // first.
                    textMode = false;
                    gridView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    // A new dialog is built on each tap. It has no title and a transparent window
                    // background, and because it is not cancelable, only Cancel or a valid OK
                    // closes it.
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.text_custom_dialog);
                    dialog.setCancelable(false);

                    // The field is reassigned each time the dialog opens, so the OK handler always
                    // reads the input box of the dialog currently shown.
                    textInput = (EditText) dialog.findViewById(R.id.et_view);

                    dialog.setTitle("Text Appearance");
                    dialog.show();

                    fontSpinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);
                    colorButton = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);

                    // Each spinner row previews its own font, because the adapter indexes
                    // fontPaths by row position.
                    FontSpinnerAdapter adapter = new FontSpinnerAdapter(MainActivity.this, R.layout.spinner_row, fontPaths);
                    fontSpinner.setAdapter(adapter);
                    fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {
                            // The chosen position is stored in globalVars, and the OK handler
                            // later uses it to pick the typeface.
                            globalVars.setFontIndex(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The button starts with the color stored in globalVars, so the last chosen
                    // color carries over from one dialog to the next.
                    colorButton.setBackgroundColor(globalVars.getColor());
                    colorButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // show ColorPicker dialog
                            showColorPicker();
                        }
                    });


                    Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new TextView is built on each OK press and styled from globalVars
                            // before its text is checked.
                            textPreview = new TextView(MainActivity.this);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);

                            textPreview.setLayoutParams(layoutParams);
                            textPreview.setTextColor(globalVars.getColor());
                            Typeface typeface = Typeface.createFromAsset(
                                    getAssets(), fontPaths[globalVars.getFontIndex()]);
                            textPreview.setTypeface(typeface);
                            // setTextSize(float) reads the value as scaled pixels, so the size
                            // follows the user's font-scale setting.
                            textPreview.setTextSize(60);

                            // The input is trimmed and then padded with one space on each side.
                            // For example, "  hi " becomes " hi ".
                            String text = textInput.getText().toString().trim();
                            Log.e("et text", text);
                            textPreview.setText(" " + text + " ");


                            // The check trims the padded text again. Empty or all-blank input
                            // reduces to "", shows a Snackbar and leaves the dialog open for
                            // another try.
                            if (textPreview.getText().toString().trim().length() == 0) {
                                Snackbar savedSnackbar = Snackbar.make(rootLayout, "\u0644\u0637\u0641\u0627 \u0645\u062a\u0646 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Snackbar.LENGTH_LONG);
                                savedSnackbar.getView().setBackgroundColor(MainActivity.this.getResources().getColor(R.color.colorPrimary));
                                savedSnackbar.show();
                            } else {
                                // The view is added to mainFrame while invisible so it gets
                                // measured and laid out without showing. Its drawing cache stays
                                // off until the timer fires.
                                textPreview.setVisibility(View.INVISIBLE);
                                textPreview.setDrawingCacheEnabled(false);
                                mainFrame.addView(textPreview);
                                // A final local is needed for the timer's inner class, and it
                                // keeps this view even if a later OK press replaces the
                                // textPreview field.
                                final TextView preview = textPreview;

                                // give the hidden text view time to lay out before grabbing its drawing cache
                                new CountDownTimer(1000, 1000) {
                                    // With a one-second total and a one-second interval, only
                                    // onFinish does any work.
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    // After the delay, the laid-out text is drawn into its cache,
                                    // that bitmap becomes a new sticker, and only then is the
                                    // dialog dismissed.
                                    public void onFinish() {
                                        preview.setDrawingCacheEnabled(true);
                                        preview.buildDrawingCache();

                                        stickerView.setVisibility(View.VISIBLE);
                                        stickerView.addSticker(preview.getDrawingCache(), null);
                                        dialog.dismiss();

                                    }

                                }.start();

                            }


                        }
                    });
                }
            });

        }



        // The gallery configuration is rebuilt and GalleryFinal is initialised again on every tap,
        // just before the picker opens. Its result arrives through galleryCallback.
        galleryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.init(coreConfig);
                GalleryFinal.a(galleryRequestCode.intValue(), functionConfig, galleryCallback);
            }
        });


        // Lists the files in the external Pictures/Eraser folder into the parallel arrays and
        // shows them in the sticker dialog's grid.
        stickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The folder is created only while external storage is mounted. Otherwise
                // eraserDir keeps whatever value an earlier tap left, which is null before the
                // first one.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    eraserDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures/Eraser/");

                    eraserDir.mkdirs();

                }

                // If the folder is missing or not a directory, the arrays are not refilled and the
                // adapter receives the previous tap's arrays, which are null before the first
                // successful listing.
                if (eraserDir != null && eraserDir.isDirectory()) {

                    eraserFiles = eraserDir.listFiles();
                    // listFiles returns null on an I/O error; an empty array makes the loop below
                    // run zero times.
                    if (eraserFiles == null) eraserFiles = new File[0];

                    eraserPaths = new String[eraserFiles.length];
                    eraserNames = new String[eraserFiles.length];

                    for (int i = 0; i < eraserFiles.length; i++) {
                        eraserPaths[i] = eraserFiles[i].getAbsolutePath();
                        pathList.add(i, eraserFiles[i].getAbsolutePath());
                        eraserNames[i] = eraserFiles[i].getName();

                    }

                }
                // A fresh adapter on each tap makes the grid show the folder's current contents.
                imageAdapter = new FileGridAdapter(MainActivity.this, eraserPaths, eraserNames);
                eraserGrid.setAdapter(imageAdapter);


                eraserDialog.setTitle("\u0627\u0633\u062a\u06cc\u06a9\u0631 \u0633\u0627\u062e\u062a\u06af\u06cc");
                eraserDialog.show();
            }

        });

        // This list is shared by every grid tap and is never cleared.
        final ArrayList<String> pathItems = new ArrayList<String>();
        eraserGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                                                   // On a tap, the dialog closes, stickerView appears
                                                   // and the tapped position is saved before the
                                                   // sticker is decoded.
                                                   eraserDialog.dismiss();
                                                   gridView.setVisibility(View.GONE);
                                                   stickerView.setVisibility(View.VISIBLE);

                                                   selectedIndex = position;
                                                   // The folder is listed again here, and its paths are
                                                   // inserted at positions 0 to n−1 of pathItems,
                                                   // pushing older entries to the back. For example, if
                                                   // the first tap lists [a,b,c] and a second tap lists
                                                   // the same files, the list becomes [a,b,c,a,b,c],
                                                   // and get(1) returns b from the newest listing.
                                                   eraserDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures/Eraser");

                                                   if (eraserDir.isDirectory()) {

                                                       eraserFiles = eraserDir.listFiles();

                                                       for (int i = 0; i < eraserFiles.length; i++) {
                                                           pathItems.add(i, eraserFiles[i].getAbsolutePath());

                                                       }
                                                   }
                                                   // The tapped position matches the right file only if
                                                   // listFiles returns the folder in the same order it
                                                   // did when the grid was filled. decodeFile returns
                                                   // null when the file can't be decoded.
                                                   stickerView.addSticker(BitmapFactory.decodeFile(pathItems.get(selectedIndex)), null);
                                               }

                                           }

        );


        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                eraserDialog.dismiss();
            }

        });

        // Closes the sticker dialog and tries to launch a separate app chosen by package name. If
        // that app isn't found, it opens a store page and then a web page as fallbacks.
        browseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                eraserDialog.dismiss();
                // getLaunchIntentForPackage returns null when the package isn't installed.
                // startActivity(null) then throws the NullPointerException that the catch below
                // treats as "not installed".
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.handycloset.android.eraser");
                try {
                    startActivity(launchIntent);
                } catch (java.lang.NullPointerException e) {
                    // The eraser app is not installed: open its store page instead
                    try {
                        //Way 1
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + "com.handycloset.android.eraser"));
                        // Restricting the intent to one store package makes startActivity throw
                        // when that store is absent, which moves the flow to the web-page
                        // fallback.
                        intent.setPackage("com.farsitel.bazaar");
                        startActivity(intent);
                        // Showing the same long toast twice queues the two copies, so the message
                        // stays on screen about twice as long.
                        for (int i = 0; i < 2; i++) {
                            Toast.makeText(MainActivity.this, "\u062c\u0647\u062a \u0628\u0631\u0634 \u062d\u0631\u0641\u0647 \u0627\u06cc \u062a\u0635\u0627\u0648\u06cc\u0631 \u0628\u0647 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e1) {
                        //Way 2
                        String url = "eraser";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fotomix.example/" + url));
                        startActivity(intent);
                        for (int i = 0; i < 2; i++) {
                            Toast.makeText(MainActivity.this, "\u062c\u0647\u062a \u0628\u0631\u0634 \u062d\u0631\u0641\u0647 \u0627\u06cc \u062a\u0635\u0627\u0648\u06cc\u0631 \u0628\u0647 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                        }
                    }
                }


                // This message is queued twice after every browse tap, whether the app launched or
                // a fallback ran.
                for (int i = 0; i < 2; i++) {
                    Toast.makeText(MainActivity.this, "\u062a\u0635\u0627\u0648\u06cc\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062a\u0648\u0633\u0637 \u0627\u06cc\u0646 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0627 \u062f\u0642\u062a \u0628\u0631\u0634 \u0628\u0632\u0646\u06cc\u062f \u0648 \u0630\u062e\u06cc\u0631\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0631 \u0622\u062e\u0631 \u0628\u0647 \u0641\u062a\u0648\u0634\u0627\u067e \u0628\u0627\u0632\u06af\u0631\u062f\u06cc\u062f \u0648 \u0622\u0646 \u0631\u0627 \u0628\u0627 \u062a\u0635\u0648\u06cc\u0631 \u062f\u06cc\u06af\u0631 \u062a\u0631\u06a9\u06cc\u0628 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                }

            }


        });

        // Uses the same launch-or-fallback steps as browseButton, but queues each message three
        // times. The instructional message appears only when the app actually launches.
        eraserButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.handycloset.android.eraser");
                try {
                    startActivity(launchIntent);
                    for (int i = 0; i < 3; i++) {
                        Toast.makeText(MainActivity.this, "\u062a\u0635\u0627\u0648\u06cc\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062a\u0648\u0633\u0637 \u0627\u06cc\u0646 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0627 \u062f\u0642\u062a \u0628\u0631\u0634 \u0628\u0632\u0646\u06cc\u062f \u0648 \u0630\u062e\u06cc\u0631\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0631 \u0622\u062e\u0631 \u0628\u0647 \u0641\u062a\u0648\u0634\u0627\u067e \u0628\u0627\u0632\u06af\u0631\u062f\u06cc\u062f \u0648 \u0622\u0646 \u0631\u0627 \u0628\u0627 \u062a\u0635\u0648\u06cc\u0631 \u062f\u06cc\u06af\u0631 \u062a\u0631\u06a9\u06cc\u0628 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                    }
                } catch (java.lang.NullPointerException e) {
                    // The eraser app is not installed: open its store page instead
                    try {
                        //Way 1
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + "com.handycloset.android.eraser"));
                        intent.setPackage("com.farsitel.bazaar");
                        startActivity(intent);
                        for (int i = 0; i < 3; i++) {
                            Toast.makeText(MainActivity.this, "\u062c\u0647\u062a \u0628\u0631\u0634 \u062d\u0631\u0641\u0647 \u0627\u06cc \u062a\u0635\u0627\u0648\u06cc\u0631 \u0628\u0647 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e1) {
                        //Way 2
                        String url = "eraser";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fotomix.example/" + url));
                        startActivity(intent);
                        for (int i = 0; i < 3; i++) {
                            Toast.makeText(MainActivity.this, "\u062c\u0647\u062a \u0628\u0631\u0634 \u062d\u0631\u0641\u0647 \u0627\u06cc \u062a\u0635\u0627\u0648\u06cc\u0631 \u0628\u0647 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

        });

        // Removes every sticker and hides stickerView; the photo and its blurred background stay
        // as they are.
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stickerView.clearStickers();
                stickerView.setVisibility(View.GONE);
                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });

        // Opens a fixed help page through openCustomTab, which falls back to WebViewActivity.
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://www.fotomix.example/helptextgram");

                openCustomTab(uri);

            }


        });

        // Created last in onCreate. Only click and selection handlers read it, and none of them
        // can run before onCreate returns.
        globalVars = new GlobalVariable();
    }
    // end OnCreate


    public Uri saveBitmapToMediaStore(Bitmap bitmap) {
        // The byte stream isn't read afterwards; the media store insert below takes the bitmap
        // itself.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Use MediaStore API to save the image and get the URI
        String title = "Title";
        // insertImage stores the bitmap in the image media store under a fixed title and returns
        // the new content URI as a string, or null if the insert fails.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);

        // Return the URI, or null when the insert failed
        return path == null ? null : Uri.parse(path);

    }


    /**
     * Decodes the image at imageUri, bounded by maxSize in each dimension, and applies the EXIF
     * rotation. It shows the result sharp in photoView and blurred behind it. address is used only
     * when selection is true; otherwise the previous imageUri is loaded again.
     */
    private void loadImage(String address, boolean selection) {
        // When selection is true, address must be a file-system path, because it becomes a file:
        // URI.
        Log.e("is_real_path", "" + selection);

        // The bound is the larger of ImageSizeHelper's maximum and the screen width. On a
        // 1080-pixel-wide screen, a helper value of 2048 gives 2048, and a helper value of 720
        // gives 1080.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        if (ImageSizeHelper.getMaxDimension() > screenWidth)
            maxSize = ImageSizeHelper.getMaxDimension();
        else
            maxSize = screenWidth;

        if (selection) {
            imageUri = Uri.fromFile(new File(address));
        }

        try {

            // Two separate streams from the same URI go to the decoder, with maxSize as both the
            // width bound and the height bound.
            bitmap = BitmapDecoder.decode(getContentResolver().openInputStream(imageUri),
                    getContentResolver().openInputStream(imageUri), maxSize, maxSize);
            Log.e("is_real_path", "" + bitmap);
            try {
                // ExifInterface reads the file at imageUri.getPath(). That matches the file: URIs
                // built above, but the path part of a content: URI is not a file.
                ExifInterface exif = new ExifInterface(imageUri.getPath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // Only the three rotation tags change the matrix. Any other orientation value,
                // including flips, leaves it as identity, so createBitmap returns an unrotated
                // copy.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                Log.e("this", "inside this");
                // A 90 or 270 degree turn swaps the sides. A 1600×1200 decode tagged ROTATE_90
                // becomes 1200×1600.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("this no no", "inside this");
            }

            photoView.setImageBitmap(bitmap);

            // blurred copy of the image as background
            bgImage.setImageBitmap(bitmap);
            // The blur reads the bitmap just set on bgImage and then replaces it, so only
            // photoView keeps the sharp one.
            Bitmap blurred = BitmapBlurHelper.blur(((BitmapDrawable) bgImage.getDrawable()).getBitmap(),100,false);
            bgImage.setImageBitmap(blurred);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this no no no", "inside this");
        }
    }

    /**
     * Resolves a media content URI to its file path through the DATA column, reading the first row
     * of the query result.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * Opens the picker at the color stored in globalVars. A chosen color updates both the current
     * dialog's color button and globalVars, which the OK handler reads.
     */
    public void showColorPicker() {
        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(
                this, globalVars.getColor(), new ColorPickerDialog.ColorListener() {
            @Override
            public void onColorSelected(int color) {
                colorButton.setBackgroundColor(color);
                globalVars.setColor(color);
            }
        });

        colorPickerDialog.show();
    }


    /**
     * Draws each font choice as a fixed sample string in that font. It is built from fontPaths, so
     * the row count equals the array length and every position is a valid index.
     */
    public class FontSpinnerAdapter extends ArrayAdapter<String> {

        public FontSpinnerAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // The dropdown list and the closed spinner use the same row, so the selected font is
            // previewed in its own typeface too.
            return buildItemView(position, convertView, parent);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return buildItemView(position, convertView, parent);
        }

        public View buildItemView(int position, View convertView, ViewGroup parent) {


            // A new row is inflated on each call without reusing convertView, and the typeface is
            // loaded from assets each time.
            View itemView = getLayoutInflater().inflate(R.layout.spinner_row, parent, false);

            TextView textView = (TextView) itemView.findViewById(R.id.textView1);
            textView.setText("\u0646\u0645\u0648\u0646\u0647 \u06cc\u0627 Sample or");

            Typeface type = Typeface.createFromAsset(
                    getAssets(), fontPaths[position]);

            textView.setTypeface(type);

            return itemView;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 55 is handled. The returned content URI is turned into a file path
        // because loadImage builds a file URI from its address.
        if (requestCode == 55) {
            Uri uri = data.getData();
            if(uri!=null)loadImage(getPathFromUri(uri), true);
        }
    }


    /**
     * Styles a custom tab with toolbar colors, two menu items, an action button and slide
     * animations, then opens the URI. The launcher's fallback callback opens it in WebViewActivity
     * instead.
     */
    public void openCustomTab(Uri uri) {
        // Load custom assets
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Create custom tabs builder
        CustomTabsIntent.Builder customTabsUiBuilder = new CustomTabsIntent.Builder();
        customTabsUiBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.brown));
        customTabsUiBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.brown1));

        // Add option menu items
        customTabsUiBuilder.addMenuItem(getString(R.string.title_menu_1), createActionPendingIntent(1));
        // Each menu item and the action button get a different id (1, 2, 3), which becomes both
        // the PendingIntent request code and the extra read by the receiver.
        customTabsUiBuilder.addMenuItem(getString(R.string.title_menu_2), createActionPendingIntent(2));

        // Set toolbar action
        customTabsUiBuilder.setActionButton(icon, "Action Button", createActionPendingIntent(3));
        customTabsUiBuilder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
        customTabsUiBuilder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Build Custom Tab
        CustomTabLauncher.launch(
                this,
                customTabsUiBuilder.build(),
                uri,
                new CustomTabLauncher.CustomTabCallback() {
                    @Override
                    public void onFallback(Activity from, Uri uri) {
                        openWebView(uri);
                    }
                });
    }


    private void openWebView(Uri uri) {
        Intent webViewIntent = new Intent(this, WebViewActivity.class);
        // The page address is passed as a string under the key "extra.url".
        webViewIntent.putExtra("extra.url", uri.toString());
        startActivity(webViewIntent);
    }

    // Creates a PendingIntent which targets to a BroadcastReceiver
    private PendingIntent createActionPendingIntent(int id) {
        // The intents differ only in an extra, which PendingIntent matching ignores, so the
        // distinct request code passed to getBroadcast keeps the three PendingIntents separate.
        Intent actionIntent = new Intent(this, ChromeTabActionBroadcastReceiver.class);

        actionIntent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", id);
        return PendingIntent.getBroadcast(this, id, actionIntent, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The check is against the static flag, so a pick made while this instance was stopped or
        // recreated is still loaded here. The flag returns to 0 only once loadImage has been
        // called.
        if (resultState == 4) {
            Log.e("MainActivity", lastImagePath);
            if (Uri.parse(lastImagePath) != null) {
                loadImage(lastImagePath, true);
                resultState = 0;
            }
        }
    }

    /**
     * True for two seconds after the first back press; a second press within that window finishes
     * the activity.
     */
    private boolean pressedOnce = false;

    @Override
    public void onBackPressed() {

        if (pressedOnce) {
            MainActivity.this.finish();

        } else {
            pressedOnce = true;
            Toast.makeText(this, "\u062c\u0647\u062a \u062e\u0631\u0648\u062c \u06cc\u06a9 \u0628\u0627\u0631 \u062f\u06cc\u06af\u0631 \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0632\u0646\u06cc\u062f!", Toast.LENGTH_SHORT).show();
            // The runnable clears the flag after 2000 ms. Pressing at 0 s shows the toast,
            // pressing at 1.5 s exits, but a second press at 2.5 s just shows the toast again.
            handler.postDelayed(runnable, 2000);


        }
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so handler and
     * runnable already exist when onBackPressed first uses them.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pressedOnce = false;
        }
    };


}
