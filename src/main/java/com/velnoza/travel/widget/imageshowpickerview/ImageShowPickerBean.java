/*
 * Each getter returns what the matching abstract set method yields, so subclasses provide the
 * image url and delete-icon resource there.
 */
package com.velnoza.travel.widget.imageshowpickerview;

/**
 * 图片展示选择器的数据项，由子类提供图片地址和删除图标资源
 */
public abstract class ImageShowPickerBean {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public int getImageShowPickerDelRes() {
        return setImageShowPickerDelRes();
    }

    public abstract int setImageShowPickerDelRes();

    public abstract String setImageShowPickerUrl();

}
