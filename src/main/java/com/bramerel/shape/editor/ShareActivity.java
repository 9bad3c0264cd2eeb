/*
 * Shows a list of image files in a swipeable pager and lets the user share or edit the page on
 * screen. onCreate reads the file paths and the starting index from the launching intent into the
 * static FilePath list. Each share button and the edit menu item turn the current pager index into
 * a file URI. The edit item starts the Adobe image editor with an output file held in editedImage.
 * onActivityResult copies that output over the shown file, and onResume then rebinds the adapter
 * and goes back to the page saved in Current.
 */
package com.bramerel.shape.editor;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.photoeditor.applex.g.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ShareActivity extends AppCompatActivity{

    private final int IMAGE_EDITOR_REQUEST_CODE = 111;
    private final int IMAGE_EDITOR_RESULT_CODE = 222;
    private int selected_image_option;
    CustomPagerAdapter mCustomPagerAdapter ;
    ImageView facebook,instagram,whatsapp,more;
    ImageView BackgroundBlurLayer;
    ViewPager mViewPager ;
    /**
     * Static, so every instance shares this list and it outlives any one of them. It is a growable
     * list only when the intent carried ImagePath; otherwise it is a fixed-size view over the
     * intent's array.
     */
    static List<String> FilePath ;
    static String[] FileName;
    /**
     * Output file chosen for the editor. onActivityResult reads it back, so it must still be set
     * on the same instance that started the edit.
     */
    File editedImage;
    Uri imageUri;
    /**
     * Pager index to reopen on. onCreate takes it from the "current" extra (default 0), and each
     * share or edit action refreshes it before leaving the screen.
     */
    Integer Current;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated views pick it up.
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Cyan));
        setContentView(R.layout.activity_share);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("نمایش بزرگ تصویر");
        // Enables the Up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer    = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);

        BackgroundBlurLayer    = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        Intent intent = getIntent();
        Current = intent.getIntExtra("current", 0);
        // An extra image path is appended after the listed paths. With three FilePathStrings and
        // one ImagePath, the pager shows four pages and the extra image sits at index 3. Copying
        // into an ArrayList is what makes add possible. FileName is not extended, so it stays one
        // entry shorter than FilePath.
        if(getIntent().hasExtra("ImagePath")) {
            String ImagePath = getIntent().getStringExtra("ImagePath");
            String[] filePaths = getIntent().getStringArrayExtra("FilePathStrings");
            FilePath = new ArrayList<>(Arrays.asList(filePaths));
            FilePath.add(ImagePath);
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }else{
            // Both branches require the FilePathStrings extra; without it, Arrays.asList receives
            // null and throws.
            String[] filePaths = getIntent().getStringArrayExtra("FilePathStrings");
            FilePath = Arrays.asList(filePaths);
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the live pager position rather than the stored Current, and saves it so
                // onResume returns to this page after the share app closes.
                Current = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = "#"+ShareActivity.this.getResources().getString(R.string.app_name);
                String type = "image/*";
                createFacebookAppIntent(type, imageUri, message);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = "Made with #"+ShareActivity.this.getResources().getString(R.string.app_name)+" android app";
                String type = "image/*";
                createInstagramIntent(type, imageUri, message);
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                String message = "Made with #"+ShareActivity.this.getResources().getString(R.string.app_name)+" android app";
                String type = "image/*";
                createWhatsAppIntent(type, imageUri, message);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Made with #"+ShareActivity.this.getResources().getString(R.string.app_name)+" android app");
                startActivity(Intent.createChooser(shareIntent, "Share photo"));
            }
        });

        // The pager is bound here and again in onResume, which runs right after onCreate, so the
        // starting index is applied twice.
        mCustomPagerAdapter = new CustomPagerAdapter(ShareActivity.this,FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current,true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu from R.menu.share; its action_edit item starts the editor
        // in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Declared outside the try so that the finally block can close whichever stream was
        // opened.
        BufferedInputStream in = null;
        BufferedOutputStream stream = null;
        // The editor is launched with IMAGE_EDITOR_RESULT_CODE as its request code, so that
        // constant is what comes back here; a cancelled edit leaves the shown file untouched.
        if (resultCode == RESULT_OK && requestCode == IMAGE_EDITOR_RESULT_CODE) {

            if (resultCode == RESULT_OK) {
                // Copy the edited image over the currently shown file
                String path = Uri.fromFile(editedImage).getPath();
                try {
                    in = new BufferedInputStream(new FileInputStream(path));
                    // Targets the file of the page on screen when the result arrives. Passing
                    // false truncates that file, so the edited bytes replace the original instead
                    // of being appended.
                    stream = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()), false));
                    // Copies in 1024-byte chunks until read returns -1 at end of file. Each write
                    // uses len, so a short final chunk is not padded.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        stream.write(buf, 0, len);
                    }
                }
                catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
                }
                finally {
                    try {
                        // Each close is guarded because either open may have failed; an exception
                        // while closing is ignored.
                        if (in != null) in.close();
                        if (stream != null) stream.close();
                    }
                    catch (IOException e) {
                    }
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        File mediaStorageDir = null;
        long datetime = System.currentTimeMillis();
        Date date = new Date(datetime);
        // MMddHHmmss gives ten digits with no year, so two menu taps in the same second produce
        // the same file name.
        SimpleDateFormat dataFormat = new SimpleDateFormat("MMddHHmmss");
        String timestamp = dataFormat.format(date);
        mediaStorageDir = new File(Environment.getExternalStorageDirectory(),"");
        mediaStorageDir.mkdirs();

        File savedImage = new File(mediaStorageDir,"AP_"+timestamp+".jpg");

        // finish does not return early, so this case still falls through to super at the end.
        if (id == android.R.id.home) { finish();}

        if(id == R.id.action_edit)
        {
            Current = mViewPager.getCurrentItem();
            Uri imageUri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));

            File editedDir = null;
            long editTime = System.currentTimeMillis();
            Date editDate = new Date(editTime);
            SimpleDateFormat editDateFormat = new SimpleDateFormat("MMddHHmmss");
            String editTimeStamp = editDateFormat.format(editDate);
            // The editor writes its result to a new timestamped file in this folder. mkdirs
            // creates any missing folders and changes nothing when they already exist.
            editedDir = new File(Environment.getExternalStorageDirectory(),"Pictures/Example Studio/");
            editedDir.mkdirs();
            editedImage = new File(editedDir,"AP_"+editTimeStamp+".jpg");
            // setData is the image to open, withOutput is the file the editor saves to, and
            // withToolList limits the editor to the listed tools.
            Intent imageEditorIntent = new AdobeImageIntent.Builder(getApplicationContext())
                    .setData(imageUri)
                    .withOutput(editedImage)
                    .withToolList(new ToolsFactory.Tools[]{ToolsFactory.Tools.ENHANCE,
                            ToolsFactory.Tools.EFFECTS,ToolsFactory.Tools.FRAMES,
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

                    })
                    .build();
            selected_image_option = 2;
            // The result reaches onActivityResult before onResume runs, so the copied file is
            // already in place when onResume rebinds the pager.
            startActivityForResult(imageEditorIntent, IMAGE_EDITOR_RESULT_CODE);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the image through a chooser narrowed by setPackage to the Instagram app package. The
     * caption is built here from app_name rather than taken from message.
     */
    private void createInstagramIntent(String type, Uri imageUri, String message){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Made with #" + ShareActivity.this.getResources().getString(R.string.app_name) + " android app");

        shareIntent.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Same as createInstagramIntent but narrowed to the Facebook app package, again building its
     * own caption from app_name.
     */
    private void createFacebookAppIntent(String type, Uri imageUri, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Made with #" + ShareActivity.this.getResources().getString(R.string.app_name) + " android app");

        shareIntent.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Narrowed to the WhatsApp package; unlike the other two helpers, it uses the caption passed
     * in as message.
     */
    private void createWhatsAppIntent(String type, Uri imageUri, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

        shareIntent.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return to this screen, including right after onCreate and after
        // onActivityResult. Setting the adapter again makes the pager rebuild its pages, so an
        // image overwritten by the editor is reloaded before the pager scrolls back to Current.
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current,true);
    }
}
