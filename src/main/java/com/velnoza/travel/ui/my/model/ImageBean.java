/*
 * Picker item that wraps one url. It supplies the picker's delete icon and image url.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerBean;

/**
 * 图片选择器中的一张图片，url 为上传后的 OSS 文件名
 */
public class ImageBean extends ImageShowPickerBean {

    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public int setImageShowPickerDelRes() {
        // Uses the platform's built-in delete drawable, so the app needs no icon of its own.
        return android.R.drawable.ic_delete;
    }

    @Override
    public String setImageShowPickerUrl() {
        // Returns the url passed to the constructor, unchanged.
        return url;
    }
}
