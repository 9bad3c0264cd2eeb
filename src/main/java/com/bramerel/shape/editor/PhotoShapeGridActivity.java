/*
 * Shows the four shapes in a grid, using the background drawables as tiles. A tap stores the
 * position in Currentposition, sets up GalleryFinal with a Glide image loader and passes the
 * request code, config and result callback to GalleryFinal.a. On success the callback reads
 * Currentposition to pick the mask, foreground and background at that index, then starts
 * PhotoShapeFrameActivity with the first picked photo's path under "Path". A failure shows its
 * message in a toast, the status bar takes the teal theme colour, and the toolbar's up arrow
 * closes the screen.
 */
package com.bramerel.shape.editor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.photoeditor.applex.g.R;

import java.util.List;

/**
 * Shows the photo shapes. Clicking one opens the gallery picker, then the picked photo goes to
 * PhotoShapeFrameActivity with the shape's mask, the frame drawn over it and the shape behind it.
 */
public class PhotoShapeGridActivity extends AppCompatActivity {
    GridView gridView;
    ImageView BackgroundBlurLayer;
    Toolbar toolbar;
    /**
     * Parallel arrays: the grid position indexes all three.
     */
    public Integer[] mMaskIds = {R.drawable.shape_mask_1, R.drawable.shape_mask_2,
            R.drawable.shape_mask_3, R.drawable.shape_mask_4};
    public Integer[] mForgroundIds = {R.drawable.shape_forground_1, R.drawable.shape_forground_2,
            R.drawable.shape_forground_3, R.drawable.shape_forground_4};
    public Integer[] mBackgroundIds = {R.drawable.shape_background_1, R.drawable.shape_background_2,
            R.drawable.shape_background_3, R.drawable.shape_background_4};
    /**
     * Written on each tap and read later in the callback, so a result is always matched to the
     * last tile tapped.
     */
    int Currentposition;
    /**
     * Passed along with each request; the callback below does not check requestCode.
     */
    int RequestCodeForImage = 1000;
    FunctionConfig functionConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_grid);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Shape");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Default settings; this one object is given both to CoreConfig and to GalleryFinal.a.
        functionConfig = new FunctionConfig.Builder().build();

        gridView = (GridView) findViewById(R.id.art_grid_view);
        // The background drawables serve as thumbnails, so tile order equals array order and a
        // position indexes all three arrays.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mBackgroundIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Currentposition = position;
                // GalleryFinal is set up again on every tap, right before the request, with this
                // screen's loader and the shared config.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(),
                        new ThemeConfig.Builder().build())
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build());
                GalleryFinal.a(RequestCodeForImage, functionConfig, mOnHanlderResultCallback);
            }
        });

        // The value ThemeColors returns for the teal style becomes the status bar colour.
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Teal));
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null or empty result starts nothing; when several photos come back, only the first
            // is used.
            if (resultList != null && !resultList.isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), PhotoShapeFrameActivity.class);
                intent.putExtra("Path", resultList.get(0).getPhotoPath());
                // intValue unboxes the ids, so the extras are stored as plain ints.
                intent.putExtra("Mask", mMaskIds[Currentposition].intValue());
                intent.putExtra("Forground", mForgroundIds[Currentposition].intValue());
                intent.putExtra("Background", mBackgroundIds[Currentposition].intValue());
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and finishes this screen;
        // every item still goes on to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
