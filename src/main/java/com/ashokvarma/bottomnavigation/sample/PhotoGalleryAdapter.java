package com.ashokvarma.bottomnavigation.sample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per entry in paths, showing a thumbnail and a title with delete and share actions that
 * work on files in the Applex Photos folder on external storage.
 */
public class PhotoGalleryAdapter extends BaseAdapter
{

    private Activity activity;
    private String[] titles;
    /**
     * Static and shared by all instances; each constructor call replaces it with the inflater of
     * the newest activity.
     */
    private static LayoutInflater inflater=null;

    private ArrayList<String> paths = new ArrayList<String>();

    private File storageDir = Environment.getExternalStorageDirectory();

    private String[] fileNames;
    private String[] photoNames;

    private LinearLayout deleteButton;
    private LinearLayout shareButton;

    private static int defaultIndex = 1;
    private int insertIndex = 0;

    ArrayList<Integer> positions = new ArrayList<>();

    private int lastIndex = 0;

    public PhotoGalleryAdapter()
    {

    }

    /**
     * titles needs at least as many entries as paths, because getView indexes both by position.
     * paths is kept by reference, so a delete also shrinks the caller's list, and shifts the later
     * titles down one in the caller's array.
     */
    public PhotoGalleryAdapter(Activity activity,String[] titles,ArrayList<String> paths)
    {

        this.activity = activity;
        this.titles = titles;
        this.paths = paths;
        // With an empty list this is -1, the loop does not run and positions stays empty.
        lastIndex = paths.size()-1;
        // positions holds the item indexes in reverse order
        for(int i = lastIndex;i>=0;i--)
        {
            // insertIndex always equals the current size, so each value is appended. For 3 paths
            // the list becomes [2, 1, 0].
            positions.add(insertIndex,i);
            insertIndex++;
        }
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null) convertView = inflater.inflate(R.layout.g1,null);

        // Re-listed on every call so the names reflect earlier deletions. list() returns null when
        // the folder is missing, and its order is not guaranteed.
        fileNames = new File( storageDir.getAbsolutePath() + "/Pictures/Applex Photos/").list();
        // Each row shows the photo its tap opens: the listing in reverse.
        photoNames = new String[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) photoNames[i] = fileNames[fileNames.length - 1 - i];
        // The taps below then act on that same photo, also when the folder holds more or fewer
        // files than there are rows.
        rebuildPositions();

        TextView text = (TextView) convertView.findViewById(R.id.textg);
        deleteButton = (LinearLayout) convertView.findViewById(R.id.button1g);
        shareButton = (LinearLayout) convertView.findViewById(R.id.button2g);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageg00);
        LinearLayout btn = (LinearLayout) convertView.findViewById(R.id.btn);
        // Decodes the full file, then scales and centre-crops it to 145x100.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(
                paths.get(position)), 145, 100);

        text.setText(titles[position]);
        imageView.setImageBitmap(thumbnail);

        final Dialog dialog = new Dialog(activity,R.style.applex);
        dialog.setContentView(R.layout.photoshop_output);
        final ImageView outputView = (ImageView) dialog.findViewById(R.id.output);

        // Caches are bypassed so a file rewritten under the same name is reloaded. When the load
        // finishes it replaces the thumbnail set above. A row past the listing keeps its thumbnail.
        if (position < photoNames.length) Glide.with(activity)
                .load(storageDir.getAbsolutePath() + "/Pictures/Applex Photos/" + photoNames[position])
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(imageView);

        outputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Rows map to fileNames in reverse: with 3 files, row 0 opens fileNames[2].
                    int pos = positions.get(position);
                    outputView.setImageBitmap(BitmapFactory.decodeFile(storageDir.getAbsolutePath()
                            + "/Pictures/Applex Photos/" + fileNames[pos]));
                    dialog.show();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    // A row past the listing has no photo left, so its own thumbnail is shown.
                    outputView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
                    dialog.show();
                }

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("حذف فایل");
                alertDialogBuilder.setMessage("آیا شما میخواهید این تصویر را حذف کنید ؟");
                alertDialogBuilder.setPositiveButton("بسیار خب", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Two files are removed: the one at this row's path and the listed file at
                        // the reversed index, the photo the row shows. A row past the listing has
                        // only its thumbnail. The results of both deletes are ignored.
                        int pos = positions.get(position);

                        File thumbnailFile = new File(paths.get(position));
                        File photoFile = pos < 0 ? thumbnailFile : new File( storageDir.getAbsolutePath() + "/Pictures/Applex Photos/" + fileNames[pos]);

                        thumbnailFile.delete();
                        photoFile.delete();

                        Toast.makeText(activity,"تصویر با موفقیت حذف شد",Toast.LENGTH_SHORT).show();

                        // The reverse mapping is rebuilt for the shorter list before the rows are
                        // redrawn.
                        paths.remove(position);
                        System.arraycopy(titles, position + 1, titles, position, titles.length - position - 1);
                        rebuildPositions();

                        notifyDataSetChanged();
                    }
                });
                alertDialogBuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = positions.get(position);

                // Only the fileNames lookup is guarded; an index past the listing makes the tap do
                // nothing.
                try
                {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(storageDir.getAbsolutePath()
                            + "/Pictures/Applex Photos/" + fileNames[pos])));
                    activity.startActivity(Intent.createChooser(share, "اشتراک گذاری ..."));
                }
                catch (ArrayIndexOutOfBoundsException e)
                {

                }
            }
        });

        return convertView;
    }

    /**
     * One entry per row, counting down from the last listed file: for n listed files and n paths
     * the result is [n-1, ..., 0]. Rows past the listing get negative indexes.
     */
    private void rebuildPositions()
    {
        positions.clear();
        lastIndex = fileNames.length-1;
        insertIndex = 0;
        for(int i = lastIndex;i>lastIndex-paths.size();i--)
        {
            positions.add(insertIndex,i);
            insertIndex++;
        }
    }

}
