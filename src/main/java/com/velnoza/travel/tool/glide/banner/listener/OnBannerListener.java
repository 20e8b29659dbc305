/*
 * Callback for banner taps, receiving the tapped image's index.
 */
package com.velnoza.travel.tool.glide.banner.listener;

public interface OnBannerListener {
    /**
     * position 为图片在setImages列表中的下标
     */
    void OnBannerClick(int position);
}
