/*
 * Shows a title and a content text side by side in a horizontal row, set up from the ltv_ styled
 * attributes. The three-argument constructor reads the attributes into fields first, then
 * buildViews creates both TextViews from those fields, so the field values at that point decide
 * the initial look. Each setter updates its field and pushes the value to the matching child view,
 * but skips values that are empty, zero or negative, leaving the view as it was.
 */
package com.galrelio.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

/**
 * @描述 左边是标题，右边是内容
 */

public class LineTextView extends LinearLayout {

    //title的相关
    String titleText;
    /**
     * Text size in pixels as read from the attributes; the fallback 14 is returned by getDimension
     * unconverted, so it means 14 px, not 14 sp.
     */
    float titleTextSize;
    /**
     * Zero means no color and leaves the TextView's default; readAttributes falls back to
     * color_464646, so after construction it is normally nonzero.
     */
    int titleColor = 0;
    /**
     * Pixel sizes for the title view; 0 or less keeps WRAP_CONTENT in buildViews.
     */
    float titleWidth = 0, titleHeight = 0;

    TextView titleView;

    //content的相关
    String contentText;
    float contentTextSize;
    int contentColor = 0;
    float contentWidth = 0, contentHeight = 0;

    TextView contentView;

    /**
     * Used as the left margin of the content view, in pixels.
     */
    float linesWidth = 0;

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // readAttributes must run first, because buildViews only reads the fields it fills.
        readAttributes(context, attrs);
        buildViews(context);
    }

    private void buildViews(Context context) {
        //初始化左边类目
        titleView = new TextView(context);
        contentView = new TextView(context);
        // Null or empty text leaves the TextView without text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (titleTextSize > 0) {
            // Sizes from getDimension are already scaled to pixels, so they are applied as PX to
            // avoid scaling them a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (titleWidth > 0) {
            // The cast truncates, so a width of 120.7 px becomes 120.
            titleLayoutParams.width = (int) titleWidth;
        }
        if (titleHeight > 0) {
            titleLayoutParams.height = (int) titleHeight;
        }
        titleView.setLayoutParams(titleLayoutParams);
        // Horizontal orientation puts the title, added first, to the left of the content.
        setOrientation(LinearLayout.HORIZONTAL);
        addView(titleView);

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (contentTextSize > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (contentWidth > 0) {
            contentLayoutParams.width = (int) contentWidth;
        }
        if (contentHeight > 0) {
            contentLayoutParams.height = (int) contentHeight;
        }
        if (linesWidth > 0) {
            // This value already came from getDimension, so it is applied as pixels.
            contentLayoutParams.setMargins((int) linesWidth, 0, 0, 0);
        }
        contentView.setLayoutParams(contentLayoutParams);
        addView(contentView);


    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Any attribute missing from the XML takes the fallback given in its call, for example 0
        // for the sizes, which buildViews then ignores.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);

        titleText = ta.getString(R.styleable.LineTextView_ltv_title_text);
        titleTextSize = ta.getDimension(R.styleable.LineTextView_ltv_title_textSize, 14);
        titleColor = ta.getColor(R.styleable.LineTextView_ltv_title_textColor, ContextCompat.getColor(context, R.color.color_464646));
        titleWidth = ta.getDimension(R.styleable.LineTextView_ltv_title_width, 0);
        titleHeight = ta.getDimension(R.styleable.LineTextView_ltv_title_height, 0);

        contentText = ta.getString(R.styleable.LineTextView_ltv_content_text);
        contentTextSize = ta.getDimension(R.styleable.LineTextView_ltv_content_textSize, 14);
        contentColor = ta.getColor(R.styleable.LineTextView_ltv_content_textColor, ContextCompat.getColor(context, R.color.color_464646));
        contentWidth = ta.getDimension(R.styleable.LineTextView_ltv_content_width, 0);
        contentHeight = ta.getDimension(R.styleable.LineTextView_ltv_content_height, 0);

        linesWidth = ta.getDimension(R.styleable.LineTextView_ltv_lines_width, 0);

    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Null or empty text updates the field but leaves the previous text on screen.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        if (titleTextSize > 0) {
            // Here the size is taken as sp, so 14 becomes 14 sp scaled by the user's font setting,
            // while buildViews applies attribute sizes as pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        // Passing 0 updates the field but keeps the current color.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
    }

    public float getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;
        // Reuses the params set in buildViews; a value of 0 or less updates the field but keeps
        // the previous width rather than restoring WRAP_CONTENT.
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        if (titleWidth > 0) {
            layoutParams.width = (int) titleWidth;
        }
        titleView.setLayoutParams(layoutParams);
    }

    public float getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(float titleHeight) {
        this.titleHeight = titleHeight;
        // Same rule as setTitleWidth: 0 or less keeps the previous height.
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        if (titleHeight > 0) {
            layoutParams.height = (int) titleHeight;
        }
        titleView.setLayoutParams(layoutParams);
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * Same rule as setTitleText: empty input keeps the old content text visible.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        if (contentTextSize > 0) {
            // Interpreted as sp, as in setTitleTextSize.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
        // A value of 0 or less keeps the current width; it does not restore WRAP_CONTENT.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        if (contentWidth > 0) {
            layoutParams.width = (int) contentWidth;
        }
        contentView.setLayoutParams(layoutParams);
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(float contentHeight) {
        this.contentHeight = contentHeight;
        // A value of 0 or less keeps the current height.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        if (contentHeight > 0) {
            layoutParams.height = (int) contentHeight;
        }
        contentView.setLayoutParams(layoutParams);
    }

    public float getLinesWidth() {
        return linesWidth;
    }

    /**
     * Only stores the value; the left margin is applied once in buildViews during construction, so
     * this call leaves the current layout unchanged.
     */
    public void setLinesWidth(float linesWidth) {
        this.linesWidth = linesWidth;
    }
}
