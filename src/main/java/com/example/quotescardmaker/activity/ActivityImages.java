/*
 * Shows a grid of the .png images in the Pictures/Applex Photos folder of external storage, with
 * an empty-state layout when there are none. If the launching intent names an image, that image
 * opens in a preview dialog first. Tapping a grid cell toasts its file name and previews its
 * bitmap. Each call to loadImageItems decodes every .png again and reassigns imageItems, so the
 * list the click handler indexes is the one from the latest call. Every resume checks the app's
 * permissions and shows the settings dialog if any is missing.
 */
package com.example.quotescardmaker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.quotescardmaker.quotes.QuoteAdapter;
import com.example.quotescardmaker.quotes.Quote;
import com.example.quotescardmaker.util.PermissionUtils;
import com.example.quotescardmaker.util.UiHelper;
import com.photoeditor.applex.g.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityImages extends AppCompatActivity {
    final String folderName = "Quotes";
    public android.support.v7.app.ActionBar actionBar;
    private Toolbar toolbar;

    private GridView gridView;
    private LinearLayout noItemLayout;
    private QuoteAdapter imageAdapter;
    private ArrayList<Quote> imageItems;

    /**
     * Storage root read once when the activity is constructed, and used as the base of every image
     * path.
     */
    private File storageDir = Environment.getExternalStorageDirectory();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagelib);

        initToolbar();

        Bundle extras = getIntent().getExtras();
        String imageName = extras.getString("name");

        UiHelper.setStatusBarColor(this,3);

        // The literal text "null" in the extra means there is no image to preview.
        if (!imageName.equals("null")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full color and alpha at 4 bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888 ;
            File imgFile = new  File(storageDir.getAbsolutePath() + "/Pictures/Applex Photos/"+imageName);
            try {
                FileInputStream inputStream = new FileInputStream(imgFile);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                // The preview opens only if opening and closing the stream succeed. decodeStream
                // returns null for data it cannot decode, which leaves the preview empty.
                showPreview(bitmap);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        noItemLayout = (LinearLayout) findViewById(R.id.lyt_no_item);
        gridView = (GridView) findViewById(R.id.gridView);

        imageAdapter = new QuoteAdapter(this, R.layout.row_grid, loadImageItems());
        gridView.setAdapter(imageAdapter);
        // The empty-state layout shows whenever no .png was found, including when the folder does
        // not exist.
        if (loadImageItems().size() == 0) {
            noItemLayout.setVisibility(View.VISIBLE);
        } else {
            noItemLayout.setVisibility(View.GONE);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes imageItems in the same order the files were listed.
                String fileName = imageItems.get(i).getFileName();

                Toast.makeText(ActivityImages.this, fileName, Toast.LENGTH_SHORT).show();
                showPreview(imageItems.get(i).getBitmap());
            }
        });
    }
    private void initToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
    }


    /**
     * Rebuilds imageItems from scratch and returns it, holding every decoded bitmap in memory at
     * once.
     */
    private ArrayList<Quote> loadImageItems() {
        imageItems = new ArrayList<>();

        File[] files = new File(storageDir.getAbsolutePath() + "/Pictures/Applex Photos/").listFiles();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // list.
        if (files == null) {
            return imageItems;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888 ;

        // Number of .png files found
        int pngCount = 0;
        for (int i = 0; i < files.length; i++) {
            String filename = files[i].getName();
            File imgFile = new  File(storageDir.getAbsolutePath() + "/Pictures/Applex Photos/"+filename);
            // The suffix test is case-sensitive, so a file ending in ".PNG" is skipped.
            if(filename.endsWith(".png"))
            {
                pngCount++;
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(imgFile);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // A file whose data fails to decode still gets an entry, with a null bitmap.
                imageItems.add(new Quote(bitmap, filename));
            }
        }
        return imageItems;
    }
    /**
     * Opens a title-less dialog showing the bitmap; touching outside it closes it.
     */
    public void showPreview(Bitmap image) {
        final Dialog dialog = new Dialog(ActivityImages.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.preview_image);
        ImageView ivPreview = (ImageView) dialog.findViewById(R.id.imageView1);
        ivPreview.setImageBitmap(image);
        dialog.show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The slide animation is applied after super so it replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // The check runs on every resume, so a permission revoked while away brings the dialog
        // back.
        if ( !PermissionUtils.hasAllPermissions(this)){
            UiHelper.showPermissionDialog(this);
        }

        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The toolbar's home arrow leaves the same way as the back key, then the item still
            // goes to super.
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }

        return super.onOptionsItemSelected(item);
    }

}
