/*
 * Shows a grid of five-photo collage layout thumbnails and, when one is tapped, opens the gallery
 * through GalleryFinal.openGalleryMuti with a count of 5. The tapped position is kept in
 * CurrentPosition. The result comes back through mOnHanlderResultCallback, which gathers the
 * returned values into a String array and starts FiveCollageFrame with the extras Position and
 * Path. The theme and function configs are built once in onCreate, while a new CoreConfig is built
 * and passed to GalleryFinal.init on every tap.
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
import com.bramerel.shape.editor.ImageAdapter;
import com.bramerel.shape.editor.bost.AllStaticData;
import com.bramerel.shape.editor.gellery_action.GlideImageLoader;
import com.bramerel.shape.editor.gellery_action.GlidePauseOnScrollListener;
import com.photoeditor.applex.g.R;

import java.util.ArrayList;
import java.util.List;

public class FiveCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Index of the tapped thumbnail. The click handler writes it and the result callback reads it.
     */
    Integer CurrentPosition;
    /**
     * Request code handed to the gallery; the callback receives it back but never compares it.
     */
    Integer RequestCodeForImage;
    LinearLayout layout;
    ImageView BackgroundBlurLayer;
    private List<PhotoInfo> mPhotoList;
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_5_1,
            R.drawable.thumb_collage_5_2,
            R.drawable.thumb_collage_5_3,
            R.drawable.thumb_collage_5_4,
            R.drawable.thumb_collage_5_5,
            R.drawable.thumb_collage_5_6,
            R.drawable.thumb_collage_5_7,
            R.drawable.thumb_collage_5_8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        setContentView(R.layout.collage_grid_five);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar has to run first, since only after it does getSupportActionBar
        // return this toolbar's bar.
        getSupportActionBar().setTitle("Five Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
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
        // Created in onCreate, before the grid can be tapped, so the callback always has a list to
        // clear.
        mPhotoList = new ArrayList<>();
        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Saved before the gallery opens so the callback can send it on; tapping the third
                // cell stores 2, which FiveCollageFrame receives as Position.
                CurrentPosition = position;
                // A fresh CoreConfig combining the shared image loader, theme and function config
                // is built and passed to init right before each opening.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 5, mOnHanlderResultCallback);
            }
        });
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this callback
     * is non-null by the time the click handler passes it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Clearing first keeps a second selection from being appended to the first; a null
                // result leaves both the list and the screen unchanged.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // One slot per returned photo: three photos give path[0] to path[2], each filled
                // from that PhotoInfo's a().
                String[] path = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++) {
                    path[i] = mPhotoList.get(i).a();
                }
                Intent intent = new Intent(getApplicationContext(), FiveCollageFrame.class);
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's error text briefly; no frame screen is started on failure.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns true without adding any items, so this screen contributes no menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate; it closes this screen, and super
        // still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
