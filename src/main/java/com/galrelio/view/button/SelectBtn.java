/*
 * ImageView whose picture follows a boolean selected state: setSelect stores it and updateImage
 * swaps between the selected and unselected drawables, optionally playing a short
 * shrink-and-return scale animation on selection. When a non-zero colour is set for the current
 * state, onDraw fills the canvas with it before the image is drawn. Disabling shows the disabled
 * drawable; enabling restores the state image.
 */
package com.galrelio.view.button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.galrelio.R;

/**
 * 显示选择状态的按钮,图片由选择状态决定
 */
@SuppressLint("AppCompatCustomView")
public class SelectBtn extends ImageView implements Selectable {
    Drawable mSelectedDrawable = null, mUnselectedDrawable = null, mDisabledDrawable = null;
    int mSelectedColor = 0, mUnselectedColor = 0;
    boolean mSelected = false;
    boolean mAnimate = false;//default

    /**
     * Without attributes all drawables stay null and setSelect is not run, so nothing shows until
     * a drawable is set.
     */
    public SelectBtn(Context context) {// 没有自定义属性的构造函数
        super(context);
    }

    public SelectBtn(Context context, AttributeSet attrs) {

        super(context, attrs);


        // Read the XML attributes
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectBtn);

        // Styleable indexes as read here: 0 initial selection, 1 to 3 selected, unselected and
        // disabled drawables, 4 and 5 background colours, 6 the animation switch; missing entries
        // give null, 0 or false.
        mSelectedDrawable = array.getDrawable(1);
        mUnselectedDrawable = array.getDrawable(2);
        mDisabledDrawable = array.getDrawable(3);

        mSelected = array.getBoolean(0, false);

        mSelectedColor = array.getColor(4, 0);
        mUnselectedColor = array.getColor(5, 0);

        mAnimate = array.getBoolean(6, false);

        // Applies the initial state so the image matches it before first draw; if selected with
        // animation on, the animation plays here too.
        setSelect(mSelected);//更新选择状态
    }


    @Override
    public void setSelect(boolean b) {
        mSelected = b;
        updateImage();
    }

    public void toggle() {
        setSelect(!mSelected);
    }

    @Override
    public boolean getSelect() {
        return mSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画背景
        if (mSelected) {
            // Colour 0 means none, so a fully transparent colour cannot be chosen as a fill.
            if (mSelectedColor != 0)
                canvas.drawColor(mSelectedColor);
        } else {
            if (mUnselectedColor != 0)
                canvas.drawColor(mUnselectedColor);
        }
        super.onDraw(canvas);
    }

    /**
     * 禁用时显示禁用状态的图片
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            updateImage();
        } else {
            // Without a disabled drawable the current image stays as is.
            if (mDisabledDrawable != null)
                setImageDrawable(mDisabledDrawable);
        }
    }

    @Override
    public boolean getIsSelect() {
        return mSelected;
    }

    public void setDrawables(Drawable selected, Drawable notSelected) {
        mSelectedDrawable = selected;
        mUnselectedDrawable = notSelected;
        updateImage();
    }

    /**
     * Unlike setDrawables, these setters do not refresh the image; call updateImage or setSelect
     * afterwards.
     */
    public void setSelectedDrawable(Drawable newSelcted) {
        mSelectedDrawable = newSelcted;
    }

    public void setUnselectedDrawable(Drawable newUnselcted) {
        mUnselectedDrawable = newUnselcted;
    }


    public void updateImage() {
        if (mSelected) {
            setImageDrawable(mSelectedDrawable);
            if (mAnimate)
                playAnimation();
        } else {
            setImageDrawable(mUnselectedDrawable);
        }
    }

    public void playAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Both axes scale 1 to 0.7 and back to 1 together over 200 ms, eased by a decelerate
        // interpolator with factor 1.5.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.7f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.7f, 1);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
        set.setInterpolator(decelerateInterpolator);
        set.setDuration(200);
        set.play(scaleX).with(scaleY);
        set.start();
    }

}
