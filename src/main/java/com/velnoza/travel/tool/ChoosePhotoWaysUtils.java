/*
 * Two-option picker built on the protected constructor, which adds no header item.
 */
package com.velnoza.travel.tool;

import android.app.Activity;

/**
 * 选择图片来源：拍照回调位置1，从相册选择回调位置2
 */
public class ChoosePhotoWaysUtils extends ChooseWaysUtils {

    public ChoosePhotoWaysUtils(Activity activity, DialogOnItemClickListener listener) {
        super(activity, listener);
        addItem("拍照", 1);
        addItem("从相册选择", 2);
    }
}
