/*
 * Shows a grid of picture-in-picture frame thumbnails. Tapping one opens the gallery picker, and
 * the first chosen photo is sent to PIPFrame together with the tapped position. onCreate builds
 * the theme, the image loader and the function config once. Each tap builds a new CoreConfig from
 * them, initialises GalleryFinal and opens the picker with request code 1000. The tap also stores
 * Currentposition, which the result callback reads later when the selection arrives.
 */
package com.bramerel.shape.editor.pip;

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

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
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

public class PIPGrid extends AppCompatActivity {
    GridView gridView;
    LinearLayout layout ;
    ImageView BackgroundBlurLayer ;



    Toolbar toolbar;
    /**
     * Ten thumbnails, indexed by grid position, so a tap at position 0 shows thumb_pip_1 and sends
     * position 0 onward.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_pip_1, R.drawable.thumb_pip_2,
            R.drawable.thumb_pip_3, R.drawable.thumb_pip_4,
            R.drawable.thumb_pip_5, R.drawable.thumb_pip_6,
            R.drawable.thumb_pip_7, R.drawable.thumb_pip_8,
            R.drawable.thumb_pip_9, R.drawable.thumb_pip_10,
    };
    /**
     * Holds only the latest picker result, because the callback clears it before adding the new
     * selection.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Grid index of the most recent tap; it stays null until the first tap.
     */
    Integer Currentposition ;

    /**
     * Passed with every picker request; the success callback does not check the code it receives.
     */
    Integer RequestCodeForImage ;
    CoreConfig coreConfig;
    ImageLoader imageloader ;
    GlidePauseOnScrollListener pauseOnScrollListener ;
    ThemeConfig theme ;
    FunctionConfig functionConfig ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_grid);

        //TOOL BAR EFFECT
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PIP Photo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        //LOAD VARIABLE
        initializeVariable();


        RequestCodeForImage = 1000 ;

        // IMAGE FROM XML LAYOUT
        BackgroundBlurLayer = (ImageView)findViewById(R.id.BackgroundBlurLayer);
        // The background drawable comes from a shared static resource id rather than from this
        // screen.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // The theme built here is reused by every CoreConfig that a tap creates.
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
        // Starts empty; only the success callback fills it.
        mPhotoList = new ArrayList<PhotoInfo>();



        // gridView is assigned in initializeVariable, which must run before this line.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));

        //FOR CLICK OF ITEM
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {



                // A fresh config and GalleryFinal.init run on every tap, so each picker session
                // uses the loader, theme and function config built in onCreate.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                GalleryFinal.init(coreConfig);
                // Opens the picker and registers mOnHanlderResultCallback to receive the selection
                // or the error.
                GalleryFinal.a(RequestCodeForImage, mOnHanlderResultCallback);

                // Set right after opening, yet still before any result comes back, so the callback
                // forwards the position of this tap.
                Currentposition = position ;
            }
        });



        GlobalVariable.applyTheme(this, ThemeColors.getThemeColor(R.style.New_AppTheme_Teal));


    }

    private void initializeVariable() {
        layout = (LinearLayout)findViewById(R.id.BannerAd);
        gridView = (GridView) findViewById(R.id.art_grid_view);
        BackgroundBlurLayer = (ImageView)findViewById(R.id.BackgroundBlurLayer);
    }



    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result list launches nothing.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only the first photo is forwarded; with three picked, the other two are ignored.
                String PathOfSelectedPhotoInfo = mPhotoList.get(0).getPhotoPath();


                Intent intent = new Intent(getApplicationContext(), PIPFrame.class);
                // The frame index and the photo path travel under the keys "position" and "Path".
                intent.putExtra("position", Currentposition);
                intent.putExtra("Path", PathOfSelectedPhotoInfo);
                startActivity(intent);


            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures show the library's message as a short toast and leave the grid open.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up arrow enabled in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow; finishing returns to the previous activity, and the
        // item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picker results arrive through mOnHanlderResultCallback, so this override does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
