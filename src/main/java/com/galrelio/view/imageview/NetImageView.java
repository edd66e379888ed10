/*
 * Square image view that shows an image from a network URL or a local file through the shared
 * ImageLoaderHolder instance, and falls back to a default drawable resource when the source is
 * empty. The XML constructor reads a default resource, an error resource and an initial URL from
 * the NetImageView styleable by index, then applies the URL at once.
 */
package com.galrelio.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galrelio.R;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;

import java.io.File;

public class NetImageView extends SquareImageView {

    private int defaultResId = 0;
    private int errResId = 0;
    private Context context;

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NetImageView);
        // Missing resource attributes read as 0. The default id is stored before setUrl runs, so
        // an absent URL attribute falls back to it.
        int defaultId = ta.getResourceId(0, 0);
        this.setDefaultResId(defaultId);
        int errId = ta.getResourceId(1, 0);
        this.setErrResId(errId);
        String url = ta.getString(2);
        this.setUrl(url);
    }

    public NetImageView(Context context) {
        this(context, null);
        this.context = context;
    }

    private String url = "";

    /**
     * An empty or null URL leaves the stored url unchanged, so getUrl still returns the last
     * loaded source.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            ImageLoaderHolder.getInstance().displayWithOptions(this, url, ImageLoader.ImageOptions.defaultOptions());
        } else {
            this.setImageResource(this.defaultResId);
        }
    }

    /**
     * The string is used as a filesystem path, not a URL, but it is stored in the same url field
     * that getUrl reads.
     */
    public void setSDCardUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            File file = new File(url);
            ImageLoaderHolder.getInstance().displayFile(this, file, ImageLoader.ImageOptions.defaultOptions());
        } else {
            this.setImageResource(this.defaultResId);
        }
    }

    public void setDefaultResId(int id) {
        this.defaultResId = id;
    }

    public void setErrResId(int id) {
        this.errResId = id;
    }

    public void setDefaultSrc(int id) {
        this.defaultResId = id;
        this.setImageResource(this.defaultResId);
    }

    public String getUrl(){
        return this.url;
    }
}
