/*
 * A vertical, horizontally centred pair of an image over a line of text, both created in the
 * constructor. Callers fill it through setTextName and setImage, and setImage also sets the
 * image's size in pixels.
 */
package com.galrelio.view.msh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 状态提示：上面一张图，下面一行说明文字。
 */
public class TipsImageView extends LinearLayout {

    /**
     * Starts as wrap-content until setImage gives it a size.
     */
    private final ImageView imageView;
    private final TextView textView;

    public TipsImageView(Context context) {
        this(context, null);
    }

    public TipsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 15sp, so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp converted to pixels with the display density, placing the text under the image.
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(textView, lp);
    }

    public void setTextName(String text) {
        textView.setText(text);
    }

    /** 宽高单位 px */
    public void setImage(int width, int height, Drawable drawable) {
        // The cast holds because the constructor added the image with this class's LinearLayout
        // params.
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        // Any int is stored as-is, so the LayoutParams constants such as WRAP_CONTENT can be
        // passed here too.
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(drawable);
    }
}
