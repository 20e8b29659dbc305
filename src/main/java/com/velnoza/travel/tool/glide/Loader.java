package com.velnoza.travel.tool.glide;

/**
 * 选图控件ImageShowPickerView的图片加载器
 */
public class Loader extends GlideImageLoader {
}
