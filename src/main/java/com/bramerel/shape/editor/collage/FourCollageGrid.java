/*
 * Shows a grid of four-photo collage layout thumbnails. A tap stores its position, rebuilds the
 * GalleryFinal config and opens the gallery through openGalleryMuti. The result callback gathers
 * the returned values into a String array and starts FrameClass with the extras Position and Path.
 * Instead of literals, onCreate and the callback read the LayoutGrid, Title, PhotoCount and
 * FrameClass fields. The theme and function configs are built once per onCreate and then reused
 * for every tap.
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

public class FourCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Index of the tapped thumbnail, written by the click handler and read by the result callback.
     */
    Integer CurrentPosition;
    /**
     * Request code handed to the gallery; the callback receives it back but does not check it.
     */
    Integer RequestCodeForImage;
    LinearLayout layout;
    ImageView BackgroundBlurLayer;
    private List<PhotoInfo> mPhotoList;
    /**
     * Drawable ids given to the grid's adapter; the position of the tapped cell is what later
     * travels to the frame screen as Position.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_4_1,
            R.drawable.thumb_collage_4_2,
            R.drawable.thumb_collage_4_3,
            R.drawable.thumb_collage_4_4,
            R.drawable.thumb_collage_4_5,
            R.drawable.thumb_collage_4_6,
            R.drawable.thumb_collage_4_7,
            R.drawable.thumb_collage_4_8};
    /**
     * What the grids for other photo counts change: the layout, the title, how many photos the
     * gallery may return and the frame screen it starts.
     */
    int LayoutGrid = R.layout.collage_grid_four;
    String Title = "Four Frame";
    int PhotoCount = 4;
    Class<?> FrameClass = FourCollageFrame.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Red));
        // Field initializers have already run when onCreate reads LayoutGrid and Title, so both
        // hold their declared values here.
        setContentView(LayoutGrid);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar ran on the line above; before that,
        // getSupportActionBar does not return this toolbar's bar.
        getSupportActionBar().setTitle(Title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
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
        // Built before the listener is attached, so the callback always finds a list to clear.
        mPhotoList = new ArrayList<>();
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Stored before the gallery opens; tapping the first cell stores 0, which reaches
                // the frame screen as Position.
                CurrentPosition = position;
                // A new CoreConfig is assembled on each tap from the shared loader, theme and
                // function config, and init receives it right before the gallery opens.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.init(coreConfig);
                // PhotoCount limits the selection to the number of photos in this grid's layouts.
                GalleryFinal.openGalleryMuti(RequestCodeForImage, PhotoCount, mOnHanlderResultCallback);
            }
        });


    }

    /**
     * As a field initializer this runs at construction, before onCreate, so it already exists when
     * the click handler passes it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Clearing first means a repeated selection replaces the earlier photos instead of
                // adding to them; a null result starts nothing.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Array length equals the number of returned photos; two photos give a Path array
                // of length 2, filled from each PhotoInfo's a().
                String[] path = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++) {
                    path[i] = mPhotoList.get(i).a();
                }
                // FrameClass chooses which screen opens, so the extras below are sent to whatever
                // class that field holds.
                Intent intent = new Intent(getApplicationContext(), FrameClass);
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the gallery's error text briefly and stays on this grid.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns true but adds no items, so no options come from this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home and finishes this screen;
        // super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
