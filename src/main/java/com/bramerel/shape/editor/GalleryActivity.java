/*
 * Lists the files in Pictures/Applex Photos under external storage, sorted by path, and shows them
 * as grid tiles. The path and name arrays are filled once in onCreate, with each file at the same
 * index in both, and the adapter and click listener both read them, so the grid reflects the
 * folder as it was at creation. A tap sends both arrays and the tapped index to ShareActivity.
 */
package com.bramerel.shape.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.sample.ThumbnailCache;
import com.photoeditor.applex.g.R;

import java.io.File;
import java.util.Arrays;

/**
 * The app's gallery: a grid of the pictures saved in Pictures/Applex Photos. A tap opens
 * ShareActivity's pager on the tapped picture.
 */
public class GalleryActivity extends AppCompatActivity {

    String[] FilePathStrings;
    String[] FileNameStrings;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // listFiles returns null when nothing has been saved yet.
        File[] listFile = new File(Environment.getExternalStorageDirectory(), "Pictures/Applex Photos/").listFiles();
        // An empty array lets the rest of onCreate and the adapter run with zero items.
        if (listFile == null) listFile = new File[0];
        // The sorted order is the order sent in the extras, so the index passed as current points
        // at the same file in both arrays.
        Arrays.sort(listFile);
        FilePathStrings = new String[listFile.length];
        FileNameStrings = new String[listFile.length];
        for (int i = 0; i < listFile.length; i++) {
            FilePathStrings[i] = listFile[i].getAbsolutePath();
            FileNameStrings[i] = listFile[i].getName();
        }

        gridView = (GridView) findViewById(R.id.gallery_grid);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return FilePathStrings.length;
            }

            @Override
            public Object getItem(int position) {
                return FilePathStrings[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is a tile this adapter made earlier, so the cast holds; only new
                // tiles get the 300-pixel height and centre crop.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(GalleryActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Each bind decodes again from the file, asking for a 160 by 110 size, since
                // recycled tiles must show their new position.
                imageView.setImageBitmap(ThumbnailCache.decodeSampledBitmap(FilePathStrings[position], 160, 110));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GalleryActivity.this, ShareActivity.class);
                // Both whole arrays are sent, so the next screen gets every path and name, not
                // only the tapped one.
                intent.putExtra("FilePathStrings", FilePathStrings);
                intent.putExtra("FileNameStrings", FileNameStrings);
                intent.putExtra("current", position);
                startActivity(intent);
            }
        });
    }
}
