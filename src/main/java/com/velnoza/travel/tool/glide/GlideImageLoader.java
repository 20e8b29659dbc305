/*
 * Implements the ImageLoader display calls with Glide, center-cropping both URL strings and
 * resource ids into the given view.
 */
package com.velnoza.travel.tool.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnoza.travel.widget.imageshowpickerview.ImageLoader;

/**
 * 用Glide加载图片（轮播图和选图控件共用）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer id, ImageView imageView) {
        // This overload loads a drawable resource id rather than a URL.
        Glide.with(context).load(id).centerCrop().into(imageView);
    }
}
