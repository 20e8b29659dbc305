/*
 * Base for image loaders that show images in plain ImageViews; subclasses supply only the two
 * displayImage methods.
 */
package com.velnoza.travel.widget.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载器抽象类
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
