/*
 * Adapts Glide to the gallery library's ImageLoader interface so that picker images load from
 * local file paths. displayImage builds one Glide request per call, and the anonymous target
 * stores that request on the image view under a keyed tag rather than the view's default tag.
 */
package com.bramerel.shape.editor.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.photoeditor.applex.g.R;

public class GlideImageLoader implements ImageLoader {

    public void displayImage(final Activity activity, String path, final GFImageView imageView, final Drawable defaultDrawable, int width, int height) {
        Glide
                .with(activity)
                .load("file://"+path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // setRequest and getRequest must use the same key so Glide can read back
                        // the request it stored on this view when it reuses the view.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    public void clearMemoryCache() {
    }

}
