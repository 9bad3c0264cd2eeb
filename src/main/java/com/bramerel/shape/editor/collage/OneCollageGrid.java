/*
 * Shows a grid of one-photo collage layout thumbnails. A tap stores its position, rebuilds the
 * GalleryFinal config and calls GalleryFinal.a with the request code and mOnHanlderResultCallback.
 * On success the callback takes the value of a() from the first returned PhotoInfo and starts
 * OneCollageFrame with it as a single String extra named Path, next to the tapped Position.
 */
package com.bramerel.shape.editor.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ashokvarma.bottomnavigation.sample.GlobalVariable;
import com.ashokvarma.bottomnavigation.sample.ThemeColors;
import com.bramerel.shape.editor.AllStaticData;
import com.bramerel.shape.editor.ImageAdapter;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.photoeditor.applex.g.R;

import java.util.ArrayList;
import java.util.List;

public class OneCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    ImageView BackgroundBlurLayer;
    /**
     * Index of the tapped thumbnail, written by the click handler and sent by the callback.
     */
    Integer CurrentPosition;
    /**
     * Request code passed to GalleryFinal.a; the callback gets it back but never tests it.
     */
    Integer RequestCodeForImage;
    LinearLayout layout;
    private List<PhotoInfo> mPhotoList;
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_1_1,
            R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3,
            R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5,
            R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7,
            R.drawable.thumb_collage_1_8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        setContentView(R.layout.collage_grid_one);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Follows setSupportActionBar, without which getSupportActionBar would not return this
        // toolbar's bar.
        getSupportActionBar().setTitle("One Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // AllStaticData here is the class in com.bramerel.shape.editor, as imported by this file,
        // and not the one in the bost package.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        RequestCodeForImage = 1000;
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
        // Made in onCreate, before any tap, so the callback always has a list to clear.
        mPhotoList = new ArrayList<>();
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Kept so the callback can send it; tapping the second cell stores 1, which
                // OneCollageFrame receives as Position.
                CurrentPosition = position;
                // A new CoreConfig is built from the shared loader, theme and function config and
                // given to init right before GalleryFinal.a runs.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.init(coreConfig);
                // Unlike the multi-photo grids, no count is passed here; the result still goes to
                // the callback field below.
                GalleryFinal.a(RequestCodeForImage, mOnHanlderResultCallback);
            }
        });


    }

    /**
     * Initialized at construction, before onCreate, so the click handler never passes a null
     * callback.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Clearing first keeps an earlier selection out of the list; a null result leaves
                // everything unchanged.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only the first entry is used, sent as one String rather than an array; the list
                // must hold at least one PhotoInfo, since get(0) on an empty list throws
                // IndexOutOfBoundsException.
                String path =  mPhotoList.get(0).a();
                Intent intent = new Intent(getApplicationContext(), OneCollageFrame.class);
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's error text briefly; no frame screen opens.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns true without adding items, so this screen contributes no menu options.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate comes in as android.R.id.home and closes this screen;
        // super runs for every item regardless.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
