/*
 * Horizontal row of a bold main text view and a smaller symbol text view, where the display type
 * picks the symbol and the side it sits on. Both children are created before setTextType runs, so
 * it can add them. The color setters cover both children, while the size setter affects only the
 * main text.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

/**
 *  金额或折扣文本，主文本加 ¥ 或 折 符号
 */
public class CoupTypeTextView extends LinearLayout {

  public  static final int TYPE_PRICE       = 0;
  public  static final int TYPE_DISCOUNT    = 1;
  private Context context;

  private BoldTextView mainTextView;
  private TextView symbolTextView;

  public CoupTypeTextView(Context context) {
    super(context);
    this.context = context;
    initLayout();
    createChildViews();
  }

  public CoupTypeTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    initLayout();
    createChildViews();

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoupTypeTextView);
    // The type defaults to price when the attribute is absent, and the content size default of 16
    // is taken as raw pixels.
    setTextType(typedArray.getInteger(3, TYPE_PRICE));
    setMainText(typedArray.getString(0));
    setContentColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_464646)));
    setContentSize(typedArray.getDimension(2, 16));
  }

  public void initLayout() {
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setOrientation(HORIZONTAL);
  }
  /**
   * 创建两个TextView
   */
  public void createChildViews() {
    mainTextView = new BoldTextView(context);
    symbolTextView = new TextView(context);
  }

  /**
   * 根据type设置符号，¥或者折
   * @param type TYPE_PRICE 或 TYPE_DISCOUNT
   */
  public void setTextType(int type) {
    // A 3dp left margin goes on whichever child comes second, spacing it from the first.
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(DensityUtil.dp2px(context, 3), 0, 0, 0);
    // Price puts the ¥ sign before the main text, as in ¥ 20, and discount puts 折 after it, as in
    // 8 折. Any other value leaves the children as they were, which is none on the first call.
    if (type == TYPE_PRICE) {
      removeAllViews();
      symbolTextView.setText("\u00a5");
      addView(symbolTextView );
      addView(mainTextView);
      mainTextView.setLayoutParams(params);
    } else if (type == TYPE_DISCOUNT) {
      removeAllViews();
      symbolTextView.setText("折");
      addView(mainTextView);
      addView(symbolTextView );
      symbolTextView.setLayoutParams(params);
    }
  }

  public void setMainText(String main) {
    if (!TextUtils.isEmpty(main)) mainTextView.setText(main);
  }

  public void setContentColor(int colorInt) {
    symbolTextView.setTextColor(colorInt);
    mainTextView.setTextColor(colorInt);
  }

  public void setContentSize(float textSize) {
    mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  public void setAllColor(int color) {
    // Takes a color resource id, unlike setContentColor, which takes a resolved color value.
    int colorInt = ContextCompat.getColor(context, color);
    symbolTextView.setTextColor(colorInt);
    mainTextView.setTextColor(colorInt);
  }
}
