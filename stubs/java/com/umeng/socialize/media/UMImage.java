// Stand-in for the UMeng share SDK (share service, not served here): an image to share. The
// stand-in share fails before anything is sent, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
