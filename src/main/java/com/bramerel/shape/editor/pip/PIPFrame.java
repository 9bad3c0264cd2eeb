/*
 * Runs one picture-in-picture editing screen: it inflates one of ten frame layouts, puts the image
 * named by the intent's "Path" extra into a working file at StoredPath, and shows it in a zoomable
 * view over a blurred copy. The user can add image stickers from a two-level grid (categories,
 * then items) and text stickers returned by a text editor activity. A long press on the main image
 * opens options to edit, replace, blur into the background or rotate it. The photo editor's
 * result, a gallery pick and LoadPhotoTask each write StoredPath and then reload img_main from it.
 * Saving hides every sticker's controls, draws rlout_full_img into a bitmap and writes it as a
 * JPEG.
 */
package com.bramerel.shape.editor.pip;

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
import com.bramerel.shape.editor.TextFormatActivitypip;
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
 * The activity holds all editing state in fields, so every listener and callback below reads and
 * changes the same lists, counters and views.
 */
public class PIPFrame extends AppCompatActivity {
    /**
     * Ten frame layouts, indexed 0..9 by the "position" extra; each one must supply the same set
     * of view ids.
     */
    public Integer[] mLayoutFrame = {R.layout.pip_frame1,
            R.layout.pip_frame2, R.layout.pip_frame3, R.layout.pip_frame4,
            R.layout.pip_frame5, R.layout.pip_frame6, R.layout.pip_frame7,
            R.layout.pip_frame8, R.layout.pip_frame9, R.layout.pip_frame10,};

    /**
     * img_blur holds the blurred copy of the photo; BackgroundBlurLayer shows the fixed
     * AllStaticData.BackgroundImage instead.
     */
    ImageView img_blur, BackgroundBlurLayer,ImageWithTextSticker,ImageWithoutTextSticker,bigGear,smallGear;
    FrameLayout TextLayout,StickerLayout;
    SubsamplingScaleImageView img_main;
    RelativeLayout rlout_full_img,processLout;
    /**
     * The Select and UnSelect cards are paired toggles: Select1/UnSelect1 switch the sticker grids
     * and UnSelect2 opens the text editor.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2
            , cardViewForUnSelect1, cardViewForUnSelect2,layout;
    /**
     * Set to true once saveimage writes a file; onBackPressed shows its exit dialog only while
     * this is false.
     */
    Boolean save = false;
    /**
     * The last text, font and colour returned by the text editor; a colour of 0 or a null font
     * leaves the sticker's default.
     */
    String TextValue = null, TextFontValue = null;
    int TextColorValue = 0;
    Animation JumpForSticker,JumpForText;
    private ImageView back;
    Toolbar toolbar;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    private ArrayList<String> StickerID = new ArrayList<>();
    /**
     * StoredPath is the fixed working file that img_main shows; Path is the untouched source image
     * from the intent.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",Path;
    /**
     * Ids for new stickers; each counter is incremented before use, so the first image sticker and
     * the first text sticker both get id 1. The click handlers match ids only within their own
     * list, so this overlap does not matter.
     */
    int StickerCounter = 0,TextCounter=0;
    TextView textViewID;
    /**
     * Every added sticker is kept here so its selection frame can be hidden before the layout is
     * drawn to a bitmap.
     */
    private ArrayList<StickerImageView> StickerImageList = new ArrayList<>();
    private ArrayList<StickerTextView> TextList = new ArrayList<>();
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Set to 2 just before the photo editor is launched.
     */
    private int selected_image_option;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;

    private final int IMAGE_EDITOR_REQUEST_CODE = 111;
    private final int IMAGE_EDITOR_RESULT_CODE = 222;
    Cursor cursor;
    Uri pathUri;
    File editedImage;
    /**
     * Request code handed to GalleryFinal and checked again in onHanlderSuccess.
     */
    Integer RequestCodeForImageOne;
    /**
     * Receives the gallery result list; it must exist before the callback runs, since the callback
     * clears it first.
     */
    private List<PhotoInfo> mPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getIntExtra("position", 0);
        // The "position" extra picks the frame layout. It defaults to 0 and must be in 0..9. Every
        // layout in mLayoutFrame must contain all the ids looked up in initializeVariables and
        // onCreate.
        setContentView(mLayoutFrame[position]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PIP Photo");

        // initializeVariables must run before ClickBost, since ClickBost attaches listeners to
        // views it looks up.
        initializeVariables();
        ClickBost();

        RelativeLayout rltoolbar = (RelativeLayout) findViewById(R.id.fonttt);
        GlobalVariable.applyFonts(PIPFrame.this, rltoolbar);
        GlobalVariable.applyStyles(PIPFrame.this, rltoolbar);

        // Path must be set before LoadPhotoTask runs, because doInBackground reads it to
        // make the working copy.
        Path = getIntent().getStringExtra("Path");
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Both Select cards start hidden, so the bottom bar opens showing only the UnSelect
        // buttons.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        new LoadPhotoTask().execute();
        // The list is created here, before any gallery pick can complete, so the callback never
        // finds it null.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();
        // 1000 is the request code given to GalleryFinal, and the callback compares its
        // requestCode against it.
        RequestCodeForImageOne = 1000;

        // theme, imageloader, functionConfig and pauseOnScrollListener are built once here and
        // only used later, when the replace option builds a CoreConfig for GalleryFinal.
        theme = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent).f(R.color.transpent).b(R.color.transpent).a(R.color.white)
                .i(R.color.transpent).e(Color.BLACK).build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        functionConfig = new FunctionConfig.Builder().d(true).a(true).b(true).c(true).i(true)
                .g(false).f(false).h(false).build();

        // A long press on the main image opens the options dialog with Index 0, the only index the
        // dialog's first three options act on.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        // The listener returns whatever the gesture detector returns, so any touch the detector
        // does not use passes on to the zoomable view's own pan and zoom handling.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });

        // Two separate instances are loaded because the text button sets an animation listener on
        // its own instance, and that listener must not fire for the sticker icons.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // This local variable hides the LinearLayout field of the same name; here it is the
        // collage_grid_five RelativeLayout that gets the fonts and styles.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.collage_grid_five);

        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Teal));
        GlobalVariable.applyFonts(PIPFrame.this, layout);
        GlobalVariable.applyStyles(PIPFrame.this, layout);
    }

    /**
     * Wires the bottom-bar buttons. Together they move the UI between three states: no panel open,
     * the sticker category grid, and the sticker item grid (with back).
     */
    private void ClickBost() {
        // Back leaves the item grid and rebuilds the category grid from scratch through
        // LoadCatagoryAndItemSticker.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
            }
        });
        // Closing the sticker panel hides both grids and back, and shows both UnSelect buttons
        // again.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Opening the sticker panel shows the category grid and swaps UnSelect1 for Select1. It
        // also resets the text pair, so only one panel looks active at a time.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
            }
        });
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached after the animation starts, which still works because
                // the animation runs on a later frame. The text editor opens only when the jump
                // animation ends. The listener is replaced on each click, so it never fires twice.
                cardViewForUnSelect2.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The text editor is started with request code 1; its result is handled in
                        // onActivityResult, and all sticker grids are closed here in the meantime.
                        openTextFormat();
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Looks up every view this activity uses in the inflated frame layout; it must run right after
     * setContentView, or the later calls on these fields would fail with a NullPointerException.
     */
    private void initializeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout= (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout= (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveimage and returns false; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save:
                saveimage();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Draws the composed frame into a JPEG under Pictures/Edited Images, asks the media scanner to
     * index it, then hands the path to the share screen and closes this one.
     */
    private void saveimage() {
        // Selection frames must be hidden before drawing, or they would appear in the saved
        // picture.
        resetStickersFocus();
        FileOutputStream fos;
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            // The name holds ten digits: two each for month, day, hour, minute and second. Two
            // saves in the same second get the same name, and the second write replaces the first
            // file.
            String imageName = "AP_" + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".jpg";
            String file = Environment.getExternalStorageDirectory() + "/Pictures/Edited Images/" + imageName;
            // mkdirs creates the whole directory chain on the first save and does nothing when it
            // already exists.
            new File(file).getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File f = new File(file);
            // The scan broadcast makes the new file show up in gallery apps without waiting for a
            // rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + f.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
            save = true;
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
            intent.putExtra("ImagePath", file);
            intent.putExtra("FileName", imageName);
            startActivity(intent);
            // The editor finishes after starting the share screen, so going back from sharing does
            // not return here.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        }
    }

    // Hides the controls of all stickers and texts so they are not drawn into the saved image
    private void resetStickersFocus() {
        for (int i = 0; i < StickerImageList.size(); i++) {
            StickerImageView sticker = StickerImageList.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < TextList.size(); i++) {
            StickerTextView stext = TextList.get(i);
            if (stext != null) {
                stext.setControlItemsHidden(true);
            }
        }
    }

    /**
     * The view must already be laid out: with a width or height of 0, Bitmap.createBitmap throws
     * an IllegalArgumentException. The bitmap gets exactly the view's pixel size, and view.draw
     * paints its whole subtree, stickers included.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        view.draw(canvas);
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, for example a cancelled editor, are ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            // Request 1 is the text editor launched from openTextFormat. It returns "Text", "Color" and
            // "Font".
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    TextValue = data.getStringExtra("Text");
                    TextColorValue = data.getIntExtra("Color", 0);
                    TextFontValue = data.getStringExtra("Font");
                    // Each returned text becomes a new sticker with the next TextCounter id; it
                    // starts with its controls hidden, so adding it does not change the current
                    // selection.
                    StickerTextView textSticker = new StickerTextView(getApplicationContext());
                    TextCounter++;
                    textSticker.setId(TextCounter);
                    textSticker.setText(TextValue);
                    // 0 is treated as "no colour chosen", so, for example, a fully transparent
                    // colour (value 0) keeps the sticker's default text colour.
                    if (TextColorValue != 0)
                        textSticker.setTextColor(TextColorValue);
                    if (TextFontValue != null)
                        textSticker.setTextFamily(TextFontValue);
                    TextList.add(textSticker);
                    textSticker.setControlItemsHidden(true);
                    textSticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // A tap on a selected text sticker deselects it. A tap on an
                            // unselected one selects only the sticker whose id matches the tapped
                            // view, brings it to the front, and clears the selection on every
                            // image sticker.
                            if (textSticker.isVisble()) {
                                textSticker.setControlItemsHidden(true);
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
                                    StickerImageView sticker = StickerImageList.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    TextLayout.addView(textSticker);
                    // After a text is added, the bottom bar returns to its idle state: both
                    // UnSelect buttons shown, and both grids and their lists cleared.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == IMAGE_EDITOR_RESULT_CODE){
                if (resultCode==RESULT_OK){
                    String mImagePath = Uri.fromFile(editedImage).getPath();
                    File from = new File(mImagePath);
                    File to = new File(StoredPath);
                    try {
                        FileUtils.a(from,to);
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
    public void onBackPressed() {
        // When save is true, nothing runs here and super.onBackPressed is not called.
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("مطمئن هستید؟")
                    .setContentText("تغییرات قابل بازگردانی نیست!")
                    .setConfirmText("ذخیره می کنم")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The same hiding as resetStickersFocus, done inline so that no
                            // selection frames are drawn into the saved picture.
                            for (int i = 0; i < StickerImageList.size(); i++) {
                                StickerImageView sticker = StickerImageList.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < TextList.size(); i++) {
                                StickerTextView stext = TextList.get(i);
                                if (stext != null) {
                                    stext.setControlItemsHidden(true);
                                }
                            }
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            FileOutputStream fos;
                            String imageName = "AP_" + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".jpg";
                            String file = Environment.getExternalStorageDirectory() + "/Pictures/Edited Images/" + imageName;
                            // On a write error the user is told and this dialog stays open, with no
                            // scan broadcast and no follow-up prompt.
                            new File(file).getParentFile().mkdirs();
                            try {
                                fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                                return;
                            }
                            File f = new File(file);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(f);
                            mediaScanIntent.setData(contentUri);
                            PIPFrame.this.sendBroadcast(mediaScanIntent);
                            // The warning dialog is reused and changed into a success dialog. Its
                            // confirm button opens sharing with only "ImagePath"; the saveimage
                            // path also passes "FileName". Either button closes the editor.
                            sDialog.setTitleText("تصویر ذخیره شد!")
                                    .setContentText("به اشتراک می گذارید؟")
                                    .setConfirmText("اشتراک گذاری")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingleee.class);
                                            intent.putExtra("ImagePath", file);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("حالا نه")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            finish();
                                        }
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("خروج")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows four options for the main image; Index selects the image, and the first three options
     * only act when Index is 0, while rotate acts for any Index.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> list = new ArrayList<>();
        list.add("ویرایش");
        list.add("تغییر");
        list.add("تنظیم بعنوان پس زمینه تارشده");
        list.add("چرخش");
        CharSequence[] cs = list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("گزینه های در دسترس");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String timeStamptwo = new SimpleDateFormat("dd_Hmss").format(new Date());
                File folder = new File(Environment.getExternalStorageDirectory(), "");
                folder.mkdirs();
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            // pathUri records the original file, but the editor itself reads the
                            // working copy at StoredPath, so earlier edits carry over into the
                            // next edit.
                            File file = new File(Path);
                            pathUri = Uri.fromFile(file);
                            String editTimeStamp = new SimpleDateFormat("dd_Hmss").format(new Date());
                            File editedDir = new File(Environment.getExternalStorageDirectory(), "Pictures/Edited Images/");
                            editedDir.mkdirs();
                            Uri storedUri = Uri.parse(StoredPath);
                            // editedImage is the editor's output file. It is read back in
                            // onActivityResult under the same request code.
                            editedImage = new File(editedDir, "AP_" + editTimeStamp + ".jpg");
                            // The editor gets StoredPath as its input, writes its output to
                            // editedImage, and is limited to the listed tools.
                            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                                    .setData(storedUri).withOutput(editedImage)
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
                                            ToolsFactory.Tools.WHITEN,

                                            ToolsFactory.Tools.LIGHTING,
                                            ToolsFactory.Tools.COLOR

                                    ).build();
                            selected_image_option = 2;
                            startActivityForResult(imageEditorIntent, IMAGE_EDITOR_RESULT_CODE);
                        }
                        break;
                    case 1:

                        if (Index == 0) {
                            // A fresh CoreConfig is built and passed to GalleryFinal.init on each
                            // pick, then GalleryFinal.a receives RequestCodeForImageOne,
                            // functionConfig and the callback that handles the result.
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.a(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;

                    case 2:
                        if (Index == 0) {
                            // The background blur is made from the original file at Path, not the
                            // edited working copy, so it ignores edits made in the photo editor.
                            // The old drawable is cleared first so the previous blur is not left
                            // showing while Picasso loads.
                            img_blur.setImageDrawable(null);
                            // BlurTransformation gets a radius and sampling of 5. NO_CACHE skips
                            // Picasso's memory cache, so the file is decoded again on each
                            // request.
                            Picasso.with(getApplicationContext())
                                    .load(new File(Path))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(img_blur);
                        }
                        break;
                    case 3:
                        // Rotates in steps of 90 degrees and wraps around: 0→90→180→270, then (270
                        // + 90) % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });

        builder.create().show();
    }

    /**
     * Request code 1 links this launch to the text sticker branch in onActivityResult.
     */
    public void openTextFormat() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivitypip.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Rebuilds the category list from AllStaticData.RStickerCatagoryThumb, giving each entry its
     * index as a string ID. Both lists are cleared first, so opening the grid again never adds
     * duplicates.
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
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(),
                ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // A category tap fills the item list for that category and switches the panel from
                // the category grid to the item grid with back shown. Only positions 0 and 1 have
                // items; any other position leaves the item grid empty.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                switch (position) {
                    case 0:
                        // Each Orignal array must be at least as long as its Thumb array, because
                        // the same index i reads both.
                        for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            arrayListForCheckSItems.setID("0");
                            arrayListForCheckSItems.setType(true);
                            arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                            arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        }
                        break;
                    case 1:
                        for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            arrayListForCheckSItems.setID("1");
                            arrayListForCheckSItems.setType(true);
                            arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                            arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        }
                        break;
                }
                gridviewForBOSTCatagory.setVisibility(View.GONE);
                gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                gridviewForBOSTItem.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                // The counter advances on every item tap, before the type check, so an item whose
                // type is false still uses up an id without adding a sticker.
                StickerCounter++;
                if (!ArrayListForCheckSItems.get(position).getType()) {
                } else {
                    final StickerImageView stickerImage = new StickerImageView(getApplicationContext());
                    stickerImage.setId(StickerCounter);
                    stickerImage.setControlItemsHidden(true);
                    stickerImage.setImageResource(
                            ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    // Same selection rule as for text stickers: a tap on a selected sticker
                    // deselects it; otherwise only the sticker with the matching id is selected
                    // and brought to the front, and every text sticker is deselected.
                    stickerImage.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (stickerImage.isVisble()) {
                                stickerImage.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < StickerImageList.size(); i++) {
                                    if (StickerImageList.get(i).getId() == view.getId()) {
                                        StickerImageList.get(i).setControlItemsHidden(false);
                                        StickerImageList.get(i).bringToFront();
                                    } else {
                                        StickerImageList.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < TextList.size(); i++) {
                                    StickerTextView stext = TextList.get(i);
                                    if (stext != null) {
                                        stext.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    StickerImageList.add(stickerImage);
                    // The sticker is added to StickerLayout, which is drawn inside rlout_full_img,
                    // so it is included when the frame is saved.
                    StickerLayout.addView(stickerImage);
                }
            }
        });
    }

    /**
     * Resets the bottom bar to its idle state. onActivityResult runs before onResume, so any panel
     * left open when the text editor or photo editor returns is closed here.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * The same reset on pause, so a panel that was open is not shown again when the screen
     * returns.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    // Copies the chosen image to the temporary working file and shows it with a blurred background
    public class LoadPhotoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The overlay with the two gears, turning in opposite directions, stays up until the
            // image has loaded.
            processLout.setVisibility(View.VISIBLE);
            Animation am = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation am_anti = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(am);
            smallGear.startAnimation(am_anti);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread. An IOException is only printed, and onPostExecute still
            // tries to show StoredPath.
            File from = new File(Path);
            File to = new File(StoredPath);
            try {
                FileUtils.a(from,to);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // The blurred background is built in onImageLoaded, after the main image has decoded,
            // and that same callback hides the overlay. The error callbacks do nothing, so if
            // loading fails the overlay stays visible.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onReady() {
                }

                @Override
                public void onImageLoaded() {
                    // NO_CACHE keeps Picasso from returning a cached bitmap for StoredPath, whose
                    // contents change under the same name.
                    Picasso.with(getApplicationContext())
                            .load(new File(StoredPath))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }
                @Override
                public void onPreviewLoadError(Exception e) {
                }
                @Override
                public void onImageLoadError(Exception e) {
                }
                @Override
                public void onTileLoadError(Exception e) {
                }
            });
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The list is replaced with the new picks and only the first entry is used; the value
            // it returns becomes the path that is decoded.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String selectedImagePath = mPhotoList.get(0).a();

            if (requestCode == RequestCodeForImageOne && resultList != null) {
                // The picked image is decoded and recompressed as a JPEG at quality 100 into
                // .pipcollagetemp/IMG1.jpeg, the same file StoredPath names. That is why img_main
                // can simply reload StoredPath afterwards.
                Bitmap myBitmap= BitmapFactory.decodeFile(selectedImagePath);
                FileOutputStream fOut = null;
                String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File projDir = new File(path);
                // mkdir creates only the last folder; its parent is the external storage root.
                if(!projDir.exists()){
                    projDir.mkdir();
                }
                File file = new File(path + File.separator + "IMG1.jpeg");
                try {
                    fOut = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_main.setVisibility(View.VISIBLE);
                // recycle frees the previous image's tiles before the new image is loaded into the
                // same view.
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));
            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures only show the library's message in a short toast; the current image is
            // kept.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT)
                    .show();
        }
    };
}
