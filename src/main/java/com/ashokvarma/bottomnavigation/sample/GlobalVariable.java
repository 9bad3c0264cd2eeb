/*
 * Holds application-wide state and helpers. The static methods style a screen: applyTheme tints
 * the status bar on API 21 and up, and applyFonts walks the view tree and sets the bundled font on
 * each TextView it finds. applyStyles then bolds the buttons on top of the typeface they already
 * carry, so it belongs after applyFonts. The colour and font index live only in fields and are
 * lost with the process, while the quotes settings go through one private shared preferences file.
 * The background and font helpers read the folders named in Constants and create or fill them on
 * first use.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.quotescardmaker.util.AssetCopier;
import com.example.quotescardmaker.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application. Its static helpers theme the screens; an instance holds the sticker editor's
 * text colour and font, and the quotes maker's settings in shared preferences.
 */
public class GlobalVariable extends Application {

    /**
     * An asset path inside the APK; createFromAsset loads it again on every applyFonts call.
     */
    private static final String APP_FONT = "font/IRANSansMobile.ttf";

    /**
     * Sticker-editor text settings, held in memory only, starting as black and font index 0.
     */
    private int color = Color.BLACK;
    private int fontIndex = 0;

    /** Tints the status bar with the screen's theme colour. */
    public static void applyTheme(Activity activity, int color) {
        // Status bar colouring exists from API 21; the system-bar-backgrounds flag must be set and
        // translucent status cleared, or setStatusBarColor shows nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /** Gives every text under root the app font. */
    public static void applyFonts(Activity activity, ViewGroup root) {
        // A screen whose root is not found is skipped instead of failing.
        if (root == null) {
            return;
        }
        // One typeface object is created per call and shared by every view found.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), APP_FONT);
        for (TextView textView : textViews(root, new ArrayList<TextView>())) {
            textView.setTypeface(typeface);
        }
    }

    /** Sets the buttons under root in bold, keeping the font applyFonts gave them. */
    public static void applyStyles(Activity activity, ViewGroup root) {
        if (root == null) {
            return;
        }
        for (TextView textView : textViews(root, new ArrayList<TextView>())) {
            if (textView instanceof Button) {
                // getTypeface keeps the current family, such as the app font, and only adds bold.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }
    }

    /**
     * Depth-first collection into found, which it also returns so callers can pass a fresh list. A
     * TextView is taken as a leaf, and only other ViewGroups are searched, so nested layouts at
     * any depth are covered.
     */
    private static List<TextView> textViews(ViewGroup group, List<TextView> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                found.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                textViews((ViewGroup) child, found);
            }
        }
        return found;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    /**
     * Every quotes setting lives in the private file named quotes; the writers below use apply, so
     * the save happens in the background while later reads through the preferences already see the
     * new value.
     */
    private SharedPreferences preferences() {
        return getSharedPreferences("quotes", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** Applies the font file saved under s_key_font; without one the text keeps its font. */
    public void applyFont(TextView textView) {
        applyFont(textView, getString("s_key_font", ""));
    }

    public void applyFont(TextView textView, String path) {
        // Only an existing regular file is loaded, so a missing or deleted font path leaves the
        // current typeface in place.
        if (new File(path).isFile()) {
            textView.setTypeface(Typeface.createFromFile(path));
        }
    }

    /** 1 aligns left, 2 centre, 3 right. */
    public void applyGravity(TextView textView, int gravity) {
        // Any value other than 1 or 3, including the default 2, centres the text both ways.
        if (gravity == 1) {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (gravity == 3) {
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
    }

    public int getQuoteGravity() {
        // Returns 2, centred, when nothing was saved; the author setting below works the same way
        // under its own key.
        return getInt("i_key_gravity_quote", 2);
    }

    public void setQuoteGravity(int gravity) {
        putInt("i_key_gravity_quote", gravity);
    }

    public int getAuthorGravity() {
        return getInt("i_key_gravity_auth", 2);
    }

    public void setAuthorGravity(int gravity) {
        putInt("i_key_gravity_auth", gravity);
    }

    /** Shows the saved background image, or else the saved background colour. */
    public void applyBackground(View view) {
        if (hasBackgroundImage()) {
            // hasBackgroundImage has checked that the folder holds at least one file, so index 0
            // exists; when there are several, listFiles order decides which is shown.
            File image = new File(Constants.bgImageDir).listFiles()[0];
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(image.getAbsolutePath())));
        } else {
            // Falls back to the built-in colour string when none is saved; a stored value must be
            // a form Color.parseColor accepts, such as #RRGGBB.
            view.setBackgroundColor(Color.parseColor(getString("s_key_color", "#21425d")));
        }
    }

    public boolean hasBackgroundImage() {
        File[] images = new File(Constants.bgImageDir).listFiles();
        // Needs both the preference flag and at least one file; listFiles gives null for a missing
        // folder, which counts as no image.
        return preferences().getBoolean("b_key_bg_image", false) && images != null && images.length > 0;
    }

    /** Empties the background image folder, making it if it is missing. */
    public void clearBackgroundImage() {
        File dir = new File(Constants.bgImageDir);
        // mkdirs runs first so the folder exists before it is listed; then each entry in it is
        // deleted.
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    public void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        // Copies in 8 KB chunks; read returns -1 at the end of the stream, and each write uses
        // only the bytes read that time.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    /** The font files of the quotes maker; the app's own fonts are copied there the first time. */
    public List<File> getFontFiles() {
        File dir = new File(Constants.fontDir);
        // An absent or empty font folder triggers the copy of the bundled fonts; quotesDir is made
        // first, then AssetCopier copies.
        if (dir.list() == null || dir.list().length == 0) {
            new File(Constants.quotesDir).mkdirs();
            new AssetCopier(this).copyFontAssets();
        }
        File[] files = dir.listFiles();
        List<File> fonts = new ArrayList<File>();
        // files is null if the folder still does not exist after copying, which gives an empty
        // list; sorting by path keeps the order stable, so positions here match getFontNames.
        if (files != null) {
            Arrays.sort(files);
            fonts.addAll(Arrays.asList(files));
        }
        return fonts;
    }

    /** The names of getFontFiles, in the same order. */
    public List<String> getFontNames() {
        List<String> names = new ArrayList<String>();
        for (File file : getFontFiles()) {
            // The pattern removes only the last extension: Sans-Bold.ttf gives Sans-Bold, a.b.ttf
            // gives a.b, and a name without a dot is kept whole.
            names.add(file.getName().replaceFirst("\\.[^.]*$", ""));
        }
        return names;
    }
}
