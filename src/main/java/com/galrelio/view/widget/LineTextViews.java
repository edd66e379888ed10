/*
 * A row that inflates a left title text, a right value text and a divider line, and fills them
 * from XML attributes or setters. The constructor reads attributes, then inflates, then applies
 * the values, because updateViews needs the inflated views. Null or empty text leaves the text
 * already shown in place.
 */
package com.galrelio.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;

/**
 *配合标题和详情使用的下划线
 */

public class LineTextViews extends RelativeLayout {

    /**
     * Cached texts from attributes or setters; either may be null when its attribute is absent.
     */
    private String mTextLineName,mTextLineValue ;
    private boolean mLineVisible = true ;

    private TextView mLeftText , mRightText ;
    private View mLineView;
    private View mContentView ;

    public LineTextViews(Context context) {
        this(context,null);
    }

    public LineTextViews(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LineTextViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context,attrs);
        initViews(context);

        //说明：必须放在initViews之后
        updateViews();
    }

    private void initViews(Context context){
        // Inflated without a parent, so the root's layout params from the XML are not applied;
        // addView gives it default params.
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_line_text,null) ;
       addView(mContentView);

        mLeftText = (TextView) mContentView.findViewById(R.id.left_text);
        mRightText = (TextView) mContentView.findViewById(R.id.rigth_text);
        mLineView = mContentView.findViewById(R.id.line_view);

    }

    private void readAttributes(Context context , AttributeSet attributeSet) {
        // Indexes 0, 1 and 2 follow the LineTextViews styleable; the line is shown unless the
        // attribute says false.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet , R.styleable.LineTextViews);
        mTextLineName = typedArray.getString(0) ;
        mTextLineValue = typedArray.getString(1) ;
        mLineVisible = typedArray.getBoolean(2 , true) ;

    }

    private void updateViews() {
        if (!TextUtils.isEmpty(mTextLineName))
            mLeftText.setText(mTextLineName);
        if (!TextUtils.isEmpty(mTextLineValue))
            mRightText.setText(mTextLineValue);

        int lineVisibility = mLineVisible ? View.VISIBLE : View.GONE ;
        mLineView.setVisibility(lineVisibility);

    }

    public String getTextLineName() {
        return mTextLineName ;
    }

    /**
     * A null or empty name updates the field but keeps the text already shown.
     */
    public void setTextLineName(String name){
        this.mTextLineName = name ;
        if (!TextUtils.isEmpty(mTextLineName))
            mLeftText.setText(mTextLineName);
    }

    public String getTextLinevalue() {
        return mTextLineValue ;
    }

    public void setTextLinevalue(String lineValue){
        this.mTextLineValue = lineValue ;
        if (!TextUtils.isEmpty(mTextLineValue))
            mRightText.setText(mTextLineValue);
    }

    //是否有下划线
    public boolean isLineVisible() {
        return mLineVisible ;
    }
    /**
     * Hidden uses GONE, so a hidden line takes no space.
     */
    public void setTextLines(boolean lines){
        this.mLineVisible = lines ;
        mLineView.setVisibility(mLineVisible ? View.VISIBLE : View.GONE );
    }

}
