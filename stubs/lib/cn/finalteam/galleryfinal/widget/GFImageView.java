// Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no registry serves.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The picker's thumbnail view, filled by the app's ImageLoader.
 */
public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
