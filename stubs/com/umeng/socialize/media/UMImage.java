// Stand-in for Umeng share (not served): an image to share, given by URL or by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private int resId;

    public UMImage(Context context, String imageUrl) {
        url = imageUrl;
    }

    /**
     * The resource id is only stored and is never loaded as an image.
     */
    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
