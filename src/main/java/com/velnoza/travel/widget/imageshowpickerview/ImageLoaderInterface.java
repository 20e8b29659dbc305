package com.velnoza.travel.widget.imageshowpickerview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;

import java.io.Serializable;

/**
 * 图片加载器抽象接口
 * 实现图片的创建和加载
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    /**
     * 显示图片方法，必须实现
     *
     * @param context   上下文
     * @param url      图片路径
     * @param imageView 加载图片的ImageView
     */
    void displayImage(Context context, String url, T imageView);

    /**
     * Loads a drawable resource id instead of a path.
     */
    void displayImage(Context context, @DrawableRes Integer id, T imageView);

    /**
     * 创建一个新的ImageView，必须实现
     *
     * @param context 上下文
     * @return 生成的ImageView
     */
    T createImageView(Context context);
}
