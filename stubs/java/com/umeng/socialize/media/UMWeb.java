// Stand-in for the UMeng share SDK (share service, not served here): a web page to share. The
// stand-in share fails before anything is sent, so the page's details are not kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
