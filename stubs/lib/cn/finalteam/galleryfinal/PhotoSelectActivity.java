// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * The picker screen: a grid of the image files on external storage, newest first. In single
 * mode a tap returns that photo; in multi mode taps select up to the asked count in order and
 * the title bar's button returns them. Back returns a failure.
 */
public class PhotoSelectActivity extends Activity {

    private final List<String> photos = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private TextView title;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CoreConfig config = GalleryFinal.coreConfig;
        // This stub finds photos by walking the external storage folders itself, while
        // GalleryFinal reads them from the MediaStore image table.
        collect(Environment.getExternalStorageDirectory());
        Collections.sort(photos, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.themeConfig != null && config.themeConfig.background != null) {
            root.setBackground(config.themeConfig.background);
        }
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int barColor = config.themeConfig == null ? Color.DKGRAY : config.themeConfig.titleBarBgColor;
        bar.setBackgroundColor(barColor);
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setTextColor(config.themeConfig == null ? Color.WHITE : config.themeConfig.titleBarTextColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(selected);
            }
        });
        done.setVisibility(GalleryFinal.maxSize > 1 ? View.VISIBLE : View.GONE);
        bar.addView(done);
        root.addView(bar);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView view = (GFImageView) convertView;
                if (view == null) {
                    view = new GFImageView(PhotoSelectActivity.this);
                    view.setScaleType(GFImageView.ScaleType.CENTER_CROP);
                    view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                String path = photos.get(position);
                boolean isSelected = selected.contains(path);
                view.setPadding(isSelected ? 12 : 2, isSelected ? 12 : 2, isSelected ? 12 : 2, isSelected ? 12 : 2);
                view.setBackgroundColor(isSelected ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
                config.imageLoader.displayImage(PhotoSelectActivity.this, path, view, placeholder, size, size);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (GalleryFinal.maxSize <= 1) {
                    // In single mode this stub returns the tapped photo at once; GalleryFinal can
                    // first open its crop and edit screen when the function config turns them on.
                    deliver(Collections.singletonList(path));
                    return;
                }
                if (!selected.remove(path) && selected.size() < GalleryFinal.maxSize) {
                    selected.add(path);
                }
                update();
            }
        });
        if (config.pauseOnScrollListener != null) {
            config.pauseOnScrollListener.setActivity(this);
            grid.setOnScrollListener(config.pauseOnScrollListener);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        update();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp") || name.endsWith(".gif")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }

    private void update() {
        title.setText(GalleryFinal.maxSize > 1 ? selected.size() + " / " + GalleryFinal.maxSize : photos.size() + " photos");
        done.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private void deliver(List<String> paths) {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : paths) {
            result.add(new PhotoInfo(path));
        }
        GalleryFinal.a callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) {
            callback.onHanlderSuccess(GalleryFinal.requestCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        GalleryFinal.a callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) {
            callback.onHanlderFailure(GalleryFinal.requestCode, "cancelled");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryFinal.coreConfig.imageLoader.clearMemoryCache();
    }
}
