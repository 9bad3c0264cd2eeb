/*
 * The card editor screen: the user types a quote and an author, and a shared TextWatcher mirrors
 * both into the card preview. The user can drag the text block around the card, change font, size,
 * color and alignment in a dialog, pick a background color or a gallery image, and save the card
 * through CardSaver. Styling choices go into the GlobalVariable application object, and initViews
 * reads them back onto the card at start-up and again whenever the font dialog closes. A picked
 * image arrives through resultCallback, which stores its path and sets the static imageReadyFlag;
 * onResume then applies it to the card and reveals the dialog's preview. onCreate must look up the
 * views in initViews before setupClickListeners attaches handlers to them.
 */
package com.example.quotescardmaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ashokvarma.bottomnavigation.sample.ChromeTabActionBroadcastReceiver;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.WebViewActivity;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.ashokvarma.bottomnavigation.sample.CustomTabLauncher;
import com.ashokvarma.bottomnavigation.sample.BottomNavHelper;
import com.example.quotescardmaker.util.UiHelper;
import com.example.quotescardmaker.util.PermissionUtils;
import com.example.quotescardmaker.util.Constants;
import com.example.quotescardmaker.quotes.CardSaver;
import com.example.quotescardmaker.view.CustomScrollView;
import com.bramerel.shape.editor.AdepterForMainScreenItem;
import com.bramerel.shape.editor.AllStaticData;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.photoeditor.applex.g.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends AppCompatActivity  {

    private EditText quoteInput;
    private EditText authorInput;
    private TextView quoteView, authorView;
    private Button bgButton, fontTextButton,helpTextButton;
    private LinearLayout cardLayout,fontLayout;
    private CustomScrollView scrollView;
    private String[] colorNames, colorCodes;
    /**
     * Static, so it is shared by every instance of this activity in the process and survives the
     * restart done by the reset button. 4 means a picked image is waiting to be applied in
     * onResume; 0 means none is waiting.
     */
    private static int imageReadyFlag=0;
    /**
     * Path of the last picked image, written by resultCallback and read by onResume when
     * imageReadyFlag is 4.
     */
    public static String currentImagePath;
    /**
     * Gap between the finger's raw screen position and the text block's left and top margins,
     * taken at ACTION_DOWN. Keeping it stops the block from jumping so that its corner sits under
     * the finger.
     */
    private int dragOffsetX, dragOffsetY;
    /**
     * The application object cast in onCreate. It holds the stored settings (getString, putInt and
     * so on) and the styling helpers, so it must be set before initViews runs.
     */
    private GlobalVariable globalVariable;
    private ViewGroup rootLayout;
    /**
     * Only the most recent background dialog, replaced on each showBgChooserDialog call. onResume
     * reads it to reveal the preview after a pick.
     */
    private Dialog bgDialog;
    /**
     * Emptied and refilled on each successful pick; only its first entry is used.
     */
    private List<PhotoInfo> photoList;
    ImageView saveButton , resetButton , addFontButton;
    /**
     * editRequestCode is the code passed with the gallery request from the background dialog.
     */
    Integer galleryRequestCode, editRequestCode;
    public ActionBar actionBar;
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    CoreConfig galleryCore;
    FunctionConfig galleryConfig;
    private View contentView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_text);

        contentView = findViewById(android.R.id.content);

        // Makes the toolbar the support action bar, so actionBar is non-null only after this call.
        setupToolbar();

        // The cast throws ClassCastException unless the manifest's application class is
        // GlobalVariable or a subclass of it.
        globalVariable = (GlobalVariable) getApplication();
        // Must come before setupClickListeners, because the listeners are attached to fields that
        // initViews assigns; reversing the order would throw NullPointerException.
        initViews();

        setupClickListeners();

        galleryRequestCode = 1000;
        editRequestCode = 2000;

         // Built once here and reused for every gallery request that the background dialog's image
         // button makes.
         themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .b(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .a(R.color.transpent)
                .f(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .i(R.color.transpent)
                .e(Color.BLACK).a();

        imageLoader = new GlideImageLoader();

        scrollListener = new GlidePauseOnScrollListener(false, true);

        // Passed both into the CoreConfig and into the gallery call itself, so both see the same
        // options.
        galleryConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .i(true)
                .g(false)
                .e(true)
                .f(false)
                .h(true)
                .a();

        // Must exist before resultCallback can fire, since the callback clears and refills it.
        photoList = new ArrayList<>();
        // menuTitles and menuIcons are field initializers, which run when the instance is
        // constructed, so both arrays are already filled here.
        menuAdapter = new AdepterForMainScreenItem(getApplicationContext(), menuTitles, menuIcons);

        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Blue));
    }

    /**
     * Hides both the up arrow and the title, so only the toolbar's own layout content shows.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setupClickListeners() {

        // Saving is refused only when both inputs are empty. For example, an empty quote with the
        // author "Rumi" still saves, and the card then shows the quote placeholder text set by the
        // watcher.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                if (quoteInput.getText().toString().equals("") && authorInput.getText().toString().equals("")) {
                    Toast.makeText(ActivityMain.this, "شما باید در فیلد شاخص چیزی بنویسید!", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // Hands the whole card view and the author's text to CardSaver. A
                        // NullPointerException from this is caught and shown as an error toast
                        // instead of crashing.
                        new CardSaver(ActivityMain.this).saveCard(cardLayout, authorView.getText().toString());
                        ActivityMain.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } catch (NullPointerException e) {
                        Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });

        // Restarts the screen by launching a fresh instance and finishing this one, which empties
        // both inputs. The application object and the static image fields are not reset, so the
        // styling that initViews reads carries over.
        resetButton.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), ActivityMain.class));
                    // overridePendingTransition takes effect only when called right after
                    // startActivity or finish.
                    ActivityMain.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    ActivityMain.this.finish();

            }
        });

        fontTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearFocus();
                showFontStyleDialog();
            }
        });

        // Opens the font editing screen with the same slide transition used after saving.
        addFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ActivityEditFont.class);
                startActivity(intent);
                ActivityMain.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // The help page goes through openHelpLink, which falls back to the in-app web view.
        helpTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri help = Uri.parse("http://www.quotehelp.example/helptextgram");
                openHelpLink(help);
            }
        });

        fontLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearFocus();
                showFontStyleDialog();
            }
        });

        // Vibrates for 35 milliseconds before opening the same font dialog as a plain click.
        fontLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(35);
                clearFocus();
                showFontStyleDialog();
                return true;
            }
        });

        bgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearFocus();
                showBgChooserDialog();
            }
        });

        // Lets the text block be dragged around the card; scrolling is paused while dragging.
        fontLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw screen coordinates are used because coordinates relative to the view would
                // shift as the view itself moves under the finger.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // The mask strips the pointer index, so secondary-pointer events match none of the
                // cases and change nothing.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Example: a touch at raw x 300 on a block whose left margin is 100 gives
                        // an offset of 200. A move to x 350 then sets the left margin to 150.
                        dragOffsetX = x - lParams.leftMargin;
                        dragOffsetY = y - lParams.topMargin;
                        // Turning off scrolling lets a vertical drag move the block instead of
                        // scrolling the page.
                        scrollView.setEnableScrolling(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.setEnableScrolling(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.leftMargin = x - dragOffsetX;
                        layoutParams.topMargin = y - dragOffsetY;
                        // Negative right and bottom margins of 250 pixels give the block room past
                        // the parent's right and bottom edges, so moving it there does not squeeze
                        // its size.
                        layoutParams.rightMargin = -250;
                        layoutParams.bottomMargin = -250;
                        view.setLayoutParams(layoutParams);
                        break;
                }
                // Redraws the root after each event so the moved block is painted in its new
                // place.
                rootLayout.invalidate();
                // Returning true claims the gesture, so the later MOVE and UP events keep coming
                // to this listener.
                return true;
            }
        });
    }

    private void initViews() {
        // Runs on every initViews call, including each close of the font dialog. The folder is
        // made only when it is missing.
        File root = new File(Environment.getExternalStorageDirectory() + File.separator + "Quotes");
        if (!root.exists()) {
            root.mkdir();
        }

        // Parallel arrays matched by position. The adapters index colorCodes by list position, so
        // colorCodes needs at least as many entries as colorNames, and each code must be a string
        // Color.parseColor accepts.
        colorNames = getResources().getStringArray(R.array.arr_main_color_name);
        colorCodes = getResources().getStringArray(R.array.arr_main_color_code);
        cardLayout   = (LinearLayout) findViewById(R.id.lyt_card);
        fontLayout   = (LinearLayout) findViewById(R.id.lyt_font);
        bgButton     = (Button) findViewById(R.id.bt_bg);
        saveButton   = (ImageView) findViewById(R.id.bt_save);
        resetButton  = (ImageView) findViewById(R.id.bt_reset);
        fontTextButton     = (Button) findViewById(R.id.bt_fonttext);
        addFontButton = (ImageView) findViewById(R.id.action_add_font);
        helpTextButton = (Button) findViewById(R.id.helptextgram);
        quoteView    = (TextView) findViewById(R.id.tv_quote);
        authorView   = (TextView) findViewById(R.id.tv_author);
        quoteInput   = (EditText) findViewById(R.id.et_quotes);
        authorInput  = (EditText) findViewById(R.id.et_author);
        scrollView   = (CustomScrollView) findViewById(R.id.scroll_view);
        // A stored font color wins; otherwise the text is white.
        quoteView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));
        authorView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));
        rootLayout    = (ViewGroup) findViewById(R.id.root);
        cardLayout.setDrawingCacheEnabled(true);
        // Both specs are UNSPECIFIED, so the card is measured at the size its content asks for. It
        // is then laid out at the origin with that size before its drawing cache is built.
        cardLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cardLayout.layout(0, 0, cardLayout.getMeasuredWidth(), cardLayout.getMeasuredHeight());
        cardLayout.buildDrawingCache(true);
        // The same watcher serves both inputs. Each initViews call adds it once more, but every
        // copy rewrites both views from the current inputs, so the result is the same.
        quoteInput.addTextChangedListener(quoteTextWatcher);
        quoteInput.setSelected(false);
        authorInput.addTextChangedListener(quoteTextWatcher);
        globalVariable.applyFont(quoteView);
        globalVariable.applyFont(authorView);
        // Defaults of 15 and 10 match the minimums that the font dialog's seek bars add to their
        // progress.
        quoteView.setTextSize(globalVariable.getInt("i_key_size_quote", 15));
        authorView.setTextSize(globalVariable.getInt("i_key_size_auth", 10));
        // Gravity codes are 1, 2 and 3, as stored by the font dialog's left, center and right
        // buttons.
        globalVariable.applyGravity(quoteView, globalVariable.getQuoteGravity());
        globalVariable.applyGravity(authorView, globalVariable.getAuthorGravity());
    }

    /**
     * A new dialog is built on every call. Its tabs offer a color list and an image picker, and a
     * yes button commits a picked image.
     */
    private void showBgChooserDialog() {
        bgDialog = new Dialog(this);
        bgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bgDialog.setContentView(R.layout.dialog_bg_chooser);

        // Copies the window's current attributes and widens them to full width. They are applied
        // only at the end, after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = bgDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final LinearLayout previewLayout = (LinearLayout) bgDialog.findViewById(R.id.preview);
        ListView listView = (ListView) bgDialog.findViewById(R.id.listView);
        Button chooseImg = (Button) bgDialog.findViewById(R.id.btn_image);

        // A TabHost found with findViewById needs setup() before addTab, or adding a tab throws.
        TabHost tabs=(TabHost)bgDialog.findViewById(R.id.tabHost);
        tabs.setup();

        TabHost.TabSpec spec=tabs.newTabSpec("color");
        spec.setContent(R.id.linearLayout);
        spec.setIndicator("COLOR");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("image");
        spec.setContent(R.id.linearLayout2);
        spec.setIndicator("IMAGE");
        tabs.addTab(spec);

        tabs.setCurrentTab(0);

        // Each row is painted in the color it names, with soft grey text on top.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, colorNames) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                textview.setBackgroundColor(Color.parseColor(colorCodes[position]));
                textview.setTextColor(getResources().getColor(R.color.soft_grey));
                return textview;
            }
        });
        // Picking a color stores its code, turns the image flag off, repaints the card, clears any
        // stored background image and closes the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                globalVariable.putString("s_key_color", colorCodes[position]);
                globalVariable.putBoolean("b_key_bg_image", false);
                globalVariable.applyBackground(cardLayout);
                globalVariable.clearBackgroundImage();
                bgDialog.dismiss();
            }
        });

        chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery core is rebuilt from the shared loader, theme and options and passed
                // to GalleryFinal.init before each request.
                galleryCore = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false , true))
                        .a();

                GalleryFinal.init(galleryCore);

                // The pick comes back through resultCallback, and onResume then applies it to the
                // card.
                GalleryFinal.a(editRequestCode, galleryConfig, resultCallback);

            }
        });



        // Shows the stored background image as a preview when there is one; otherwise the preview
        // stays hidden until onResume reveals it after a pick.
        if (globalVariable.hasBackgroundImage()) {
            ((TextView) bgDialog.findViewById(R.id.message)).setText("Use image with ratio 2:3 for best preview");
            globalVariable.applyBackground(previewLayout);
        } else {
            previewLayout.setVisibility(View.GONE);
        }
        bgDialog.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgDialog.dismiss();
            }
        });
        // Commits a picked image. selectedImageFile must have been set by resultCallback, or only
        // a warning toast appears.
        bgDialog.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedImageFile == null) {
                        Toast.makeText(getApplicationContext(), "متاسفانه فایلی پیدا نشد؟",
                                Toast.LENGTH_LONG).show();
                    } else {
                        globalVariable.clearBackgroundImage();
                        // Keeps the picked file's name: a pick of /sdcard/DCIM/a.jpg is copied to
                        // a.jpg inside Constants.bgImageDir, after any earlier stored image has
                        // been cleared.
                        File file = new File(Constants.bgImageDir + File.separator + selectedImageFile.getName());
                        file.createNewFile();
                        globalVariable.copyFile(selectedImageFile, file);
                        globalVariable.putBoolean("b_key_bg_image", true);
                        Toast.makeText(getApplicationContext(), "عکس پس زمینه انتخاب شده", Toast.LENGTH_SHORT)
                                .show();
                        globalVariable.applyBackground(cardLayout);
                        bgDialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        bgDialog.show();
        // The widened layout is applied after show(), once the dialog window has been created.
        bgDialog.getWindow().setAttributes(lp);
    }

    /**
     * Null until the first successful pick, then kept; a later dialog's yes button reuses the last
     * picked file.
     */
    private File selectedImageFile = null;



    /**
     * On success it takes the first result's path, remembers it both as a path and as a File, and
     * marks it for onResume. A null list changes nothing.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                photoList.clear();
                photoList.addAll(resultList);
                currentImagePath = photoList.get(0).a();
                selectedImageFile = new File(currentImagePath);
                Log.e("ActivityMain",currentImagePath);
                // The picked image is applied to the card in onResume.
                imageReadyFlag = 4;
            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure it only shows the message that GalleryFinal reports.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a dialog with four tabs (style, size, color and align) whose controls restyle
     * previews inside the dialog and store each choice in globalVariable at once. The dialog
     * cannot be cancelled, so it closes only through button1.
     */
    private void showFontStyleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font_style);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TabHost tabs=(TabHost)dialog.findViewById(R.id.tabHost);

        // Must run before addTab, as in the background dialog.
        tabs.setup();

        TabHost.TabSpec spec=tabs.newTabSpec("style");
        spec.setContent(R.id.linearLayout);
        spec.setIndicator("STYLE");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("size");
        spec.setContent(R.id.linearLayout2);
        spec.setIndicator("SIZE");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("color");
        spec.setContent(R.id.linearLayout3);
        spec.setIndicator("COLOR");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("align");
        spec.setContent(R.id.linearLayout4);
        spec.setIndicator("ALIGN");
        tabs.addTab(spec);

        tabs.setCurrentTab(0);

        // These previews belong to the dialog, not the card; the card is restyled only when the
        // dialog closes.
        TextView quoteTextView = (TextView) dialog.findViewById(R.id.tv_quote);
        TextView authorTextView = (TextView) dialog.findViewById(R.id.tv_author);

        SeekBar quoteSeek = (SeekBar) dialog.findViewById(R.id.seek_quote);
        SeekBar authorSeek = (SeekBar)dialog.findViewById(R.id.seek_author);

        ListView fontList = (ListView) dialog.findViewById(R.id.list_font);
        ListView colorList = (ListView) dialog.findViewById(R.id.listView_color);

        globalVariable.applyFont(quoteTextView);
        globalVariable.applyFont(authorTextView);

        quoteTextView.setTextSize(globalVariable.getInt("i_key_size_quote", 15));
        authorTextView.setTextSize(globalVariable.getInt("i_key_size_auth", 10));

        quoteTextView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));
        authorTextView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));

        globalVariable.applyGravity(quoteTextView, globalVariable.getQuoteGravity());
        globalVariable.applyGravity(authorTextView, globalVariable.getAuthorGravity());

        globalVariable.applyFont(quoteTextView);
        globalVariable.applyFont(authorTextView);

        quoteTextView.setTextSize(globalVariable.getInt("i_key_size_quote", 15));
        authorTextView.setTextSize(globalVariable.getInt("i_key_size_auth", 10));

        // Seek bars store the size above the minimum (15 for the quote, 10 for the author).
        quoteSeek.setProgress(globalVariable.getInt("i_key_size_quote", 15) - 15);
        // Example: a stored quote size of 22 sets the quote bar's progress to 7.
        authorSeek.setProgress(globalVariable.getInt("i_key_size_auth", 10) - 10);


        // Each font name is drawn in its own font. getFontNames and getFontFiles must line up by
        // position.
        fontList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, globalVariable.getFontNames()) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                globalVariable.applyFont(textview, globalVariable.getFontFiles().get(position).getAbsolutePath());
                return textview;
            }
        });
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stores the absolute path of the chosen font file, then restyles both previews.
                globalVariable.putString("s_key_font", globalVariable.getFontFiles().get(position).getAbsolutePath());
                globalVariable.applyFont(quoteTextView);
                globalVariable.applyFont(authorTextView);
            }
        });
        colorList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, colorNames) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                textview.setBackgroundColor(Color.parseColor(colorCodes[position]));
                textview.setTextColor(getResources().getColor(R.color.soft_grey));
                return textview;
            }
        });
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stores both the color code and its list position.
                globalVariable.putString("s_key_font_color", colorCodes[position]);
                globalVariable.putInt("i_key_font_color", position);
                quoteTextView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));
                authorTextView.setTextColor(Color.parseColor(globalVariable.getString("s_key_font_color", "#FFFFFF")));
            }
        });
        // The preview follows every change, but the size is stored only when the finger is lifted.
        // Example: progress 7 shows and then stores 7 + 15 = 22.
        quoteSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int textSize = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.textSize = (progress + 15);
                quoteTextView.setTextSize(this.textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                globalVariable.putInt("i_key_size_quote", seekBar.getProgress() + 15);
            }
        });
        // Same as the quote bar, but with a minimum of 10: progress 4 gives size 14.
        authorSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int textSize = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.textSize = (progress + 10);
                authorTextView.setTextSize(this.textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                globalVariable.putInt("i_key_size_auth", seekBar.getProgress() + 10);
            }
        });

        // The quote buttons store 1, 2 and 3 for left, center and right, the codes that
        // applyGravity and initViews read back.
        dialog.findViewById(R.id.bt_q_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setQuoteGravity(1);

                globalVariable.applyGravity(quoteTextView, 1);
            }
        });
        dialog.findViewById(R.id.bt_q_center).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setQuoteGravity(2);

                globalVariable.applyGravity(quoteTextView, 2);
            }
        });
        dialog.findViewById(R.id.bt_q_right).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setQuoteGravity(3);

                globalVariable.applyGravity(quoteTextView, 3);
            }
        });
        // The author buttons use the same 1, 2 and 3 codes, stored under the author's own setting.
        dialog.findViewById(R.id.bt_a_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setAuthorGravity(1);
                globalVariable.applyGravity(authorTextView, 1);
            }
        });
        dialog.findViewById(R.id.bt_a_center).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setAuthorGravity(2);
                globalVariable.applyGravity(authorTextView, 2);
            }
        });
        dialog.findViewById(R.id.bt_a_right).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalVariable.setAuthorGravity(3);
                globalVariable.applyGravity(authorTextView, 3);
            }
        });
        // Closes the dialog and re-runs initViews, so the card picks up every setting stored while
        // the dialog was open.
        dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                initViews();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Created at construction, so it exists before initViews registers it. On any change to either
     * input it rewrites both card views.
     */
    TextWatcher quoteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty quote shows a placeholder prompt in its place; an empty author shows
            // nothing.
            if (quoteInput.getText().toString().equals("")) {
                quoteView.setText("متن مورد نظر خود را وارد کنید!");
            } else {
                quoteView.setText(quoteInput.getText().toString());
            }
            if (authorInput.getText().toString().equals("")) {

                authorView.setText("");
            } else {
                authorView.setText(authorInput.getText().toString());
            }
        }
    };

    private void clearFocus() {

    }



    private BottomNavHelper tabHelper;
    List<String> emptyStringList = new ArrayList<>();
    List<String> secondStringList= new ArrayList<>();
    /**
     * Each stop makes a new BottomNavHelper and starts it with the application context.
     */
    @Override
    protected void onStop() {
        super.onStop();
        tabHelper = new BottomNavHelper();
        tabHelper.start(getApplicationContext());
    }

    private final int baseValue= 1;
    AdepterForMainScreenItem menuAdapter;
    Integer selectedTabIndex= 0;

    /**
     * Parallel arrays of six titles and six icons, matched by position in menuAdapter.
     */
    private String[] menuTitles={"Photo Shape","Photo Edit","Gallery","Rate us","More app","Share app"};
    private Integer[] menuIcons={R.drawable.ic_shape,R.drawable.ic_edit,R.drawable.ic_gallary,R.drawable.ic_rateus,R.drawable.ic_moreapp,R.drawable.ic_shareapp};

    GlidePauseOnScrollListener scrollListener;

    /**
     * Checks permissions before anything else and shows the permission dialog if any are missing.
     * It then applies a pending picked image to the card.
     */
    @Override
    protected void onResume() {

        if (!PermissionUtils.hasAllPermissions(this)) {

            UiHelper.showPermissionDialog(this);
        }
        super.onResume();

        if(imageReadyFlag==4){
            Log.e("ActivityMain",currentImagePath);
            cardLayout.setBackground(Drawable.createFromPath(currentImagePath));
            // Cleared right after use, so each pick is applied to the card only once.
            imageReadyFlag =0;
            // The gallery is opened only from the background dialog, which assigns bgDialog. It is
            // null only when this screen was recreated while the gallery was open.
            if (bgDialog != null) {
                // Reveals the preview and the image action row in the open dialog, so the yes
                // button can commit the pick.
                LinearLayout previewLayout = (LinearLayout) bgDialog.findViewById(R.id.preview);
                previewLayout.setVisibility(View.VISIBLE);
                previewLayout.setBackgroundDrawable(Drawable.createFromPath(currentImagePath));
                LinearLayout imageActionLayout = (LinearLayout) bgDialog.findViewById(R.id.image_action);
                imageActionLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds a custom tab with the app colors, two menu items and an action button, each backed by
     * its own broadcast PendingIntent. CustomTabLauncher opens the URI, or calls openWebView
     * through the callback when it cannot.
     */
    public void openHelpLink(Uri helpUri ) {
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        customTabsIntent.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        customTabsIntent.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        customTabsIntent.addMenuItem(getString(R.string.title_menu_1), createCustomTabPendingIntent(ACTION_MENU_ITEM_1));
        customTabsIntent.addMenuItem(getString(R.string.title_menu_2), createCustomTabPendingIntent(ACTION_MENU_ITEM_2));

        // The action button's icon is the launcher icon decoded into a bitmap.
        customTabsIntent.setActionButton(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher), "Action Button", createCustomTabPendingIntent(ACTION_ACTION_BUTTON));

        customTabsIntent.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
        customTabsIntent.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Falls back to the in-app web view when no custom tab can be opened.
        CustomTabLauncher.launch(this, customTabsIntent.build(), helpUri, new CustomTabLauncher.CustomTabCallback() {
            @Override
            public void onFallback(Activity activity, Uri uri) {
                openWebView(uri);
            }
        });
    }

    /**
     * The in-app web view receives the URL as a string extra under "extra.url".
     */
    private void openWebView(Uri url) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("extra.url", url.toString());
        startActivity(i);
    }

    /**
     * These ids also serve as the PendingIntent request codes. Distinct codes keep the three
     * broadcasts from collapsing into one PendingIntent, because extras are not compared when
     * matching intents.
     */
    private static final int ACTION_MENU_ITEM_1 = 1;
    private static final int ACTION_MENU_ITEM_2 = 2;
    private static final int ACTION_ACTION_BUTTON = 3;
    private PendingIntent createCustomTabPendingIntent(int actionSourceId) {
        Intent actionIntent = new Intent(this, ChromeTabActionBroadcastReceiver.class);
        actionIntent.putExtra("org.chromium.customtabsdemos.ACTION_SOURCE", actionSourceId);
        return PendingIntent.getBroadcast(this, actionSourceId, actionIntent, 0);
    }

    private boolean exitPending = false;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    private Handler exitHandler = new Handler();
    private Runnable resetExitFlag = new Runnable() {
        public void run() {
            exitPending = false;
        }
    };

    // A second back press within two seconds closes the activity.
    @Override
    public void onBackPressed() {
        if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "جهت خروج یک بار دیگر بر روی دکمه بازگشت بزنید!", Toast.LENGTH_SHORT).show();
            // Example: a press at 0 s arms the flag and a press at 1.5 s finishes; a press at 2.5
            // s only shows the toast again, because the flag was reset at 2 s.
            exitHandler.postDelayed(resetExitFlag, 2000);
        }
    }
}
