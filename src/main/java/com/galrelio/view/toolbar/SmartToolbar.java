/*
 * A title bar built from layout_smart_toolbar: a status bar placeholder above a title container
 * with left and right image and text slots and a title text. initView inflates the layout into
 * this view and caches each child, so every setter works on those cached views and can be called
 * right after construction. The title container's height is forced to 48dp, and the placeholder
 * only gets the system status bar height once setStatusHeight is called.
 */
package com.galrelio.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.comm.config.Config;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartToolbar extends LinearLayout {

    private View statusBar;
    private ImageView leftImage, rightImage;
    private TextView leftText, rightText, titleText;
    private RelativeLayout rootLayout;
    private RelativeLayout titleContainer;
    private Context context;


    public SmartToolbar(Context context) {
        super(context, null);
        this.context = context;
        initView();
    }

    public SmartToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        // inflate attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.layout_smart_toolbar, this);
        statusBar = findViewById(R.id.status_bar);
        leftImage = (ImageView) findViewById(R.id.left_img);
        leftText = (TextView) findViewById(R.id.left_text);
        titleText = (TextView) findViewById(R.id.title_text);
        rightText = (TextView) findViewById(R.id.right_text);
        rightImage = (ImageView) findViewById(R.id.right_img);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        titleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);

        ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
        // Overrides whatever height the layout XML gives the title container.
        layoutParams.height = DensityUtil.dp2px(context, 48);
        titleContainer.setLayoutParams(layoutParams);

        titleText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Outside production builds, a long press on the title shows the class name of the
                // context this toolbar was created with; returning false reports the press as not
                // consumed.
                if (!Config.isPrd) {
                    new BaseAlert(context, "Class", context.getClass().getName()).show();

                }
                return false;
            }
        });
    }

    /**
     * 设置状态栏高度为系统状态栏高度，并设置是否显示
     */
    public void setStatusHeight(boolean hasStatusBar) {
        // The height is set before the visibility, so the size is in place whether the bar is
        // shown now or later.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(context);
        statusBar.setLayoutParams(layoutParams);
        statusBar.requestLayout();
        setStatusBarVisible(hasStatusBar);
    }

    /**
     * 设置状态栏是否显示，仅在 4.4 及以上生效
     */
    public void setStatusBarVisible(boolean flag) {
        // Below API 19 this does nothing, and the placeholder keeps the visibility from its
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (flag) {
                statusBar.setVisibility(View.VISIBLE);
            } else {
                statusBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左边图片是否显示
     */
    public void setLeftImageVisibility(boolean flag) {
        if (flag) {
            leftImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.GONE);
        }

    }

    /**
     * 设置左边文字是否显示
     */
    public void setLeftTextVisible(boolean flag) {
        if (flag) {
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String cs) {
        leftText.setText(cs);
    }

    public void setLeftTextColor(@ColorRes int color) {
        // Takes a color resource id and resolves it here, unlike setTitleColor, which takes an
        // ARGB value.
        leftText.setTextColor(getResources().getColor(color));
    }

    /***
     * 设置左边文字的OnClickListener
     */
    public void setLeftTextOnClickListener(OnClickListener onClickListener) {
        // Null is ignored, so a listener already set cannot be cleared through this method.
        if (onClickListener != null) {
            leftText.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置左边图片
     */
    public void setLeftImage(@DrawableRes int resource) {
        leftImage.setImageResource(resource);
    }

    public void setTitleVisibility(boolean isCenter) {
        titleText.setVisibility(isCenter ? VISIBLE : GONE);
    }

    /**
     * 设置标题
     */
    public void setTitleText(String cs) {
        titleText.setText(cs);
    }

    public void setTitleText(int id) {
        titleText.setText(id);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    /**
     * 设置右边图片是显示
     */
    public void setRightImageVisibility(boolean isRight) {
        rightImage.setVisibility(isRight ? VISIBLE : GONE);
    }

    /**
     * 设置右边图片
     */
    public void setRightImage(@DrawableRes int resource) {
        // Setting an image also makes the right image visible.
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resource);
    }

    /**
     * 设置右边文字是否显示
     */
    public void setRightTitleVisibility(boolean isRight) {
        rightText.setVisibility(isRight ? VISIBLE : GONE);
    }

    /**
     * 设置右边文字
     */
    public void setRightTitle(String cs) {
        // Null or empty text hides the right text and keeps its previous content.
        if (!TextUtils.isEmpty(cs)) {
            rightText.setText(cs);
            setRightTitleVisibility(true);
        } else {
            setRightTitleVisibility(false);
        }
    }

    /**
     * 设置右边文字颜色
     */
    public void setRightTitleColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    /**
     * 设置左边 view 的点击事件
     */
    public void setLeftOnListener(OnClickListener listener) {
        // The listener goes on the left container, looked up on each call, not on leftText itself.
        findViewById(R.id.ll_left_btn).setOnClickListener(listener);
    }

    /**
     * 设置右边 view 的点击事件
     */
    public void setRightOnListener(OnClickListener listener) {
        findViewById(R.id.ll_right_btn).setOnClickListener(listener);
    }


    /**
     * 设置颜色
     */
    public void applyColor(Activity context, int color) {
        // The root takes the given color while the status placeholder always gets the fixed
        // #F44C4C; the activity and color are then passed on to StatusBarHelper.
        rootLayout.setBackgroundColor(color);
        statusBar.setBackgroundColor(Color.parseColor("#F44C4C"));
        StatusBarHelper.setColor(context, color);
    }

    /**
     * 设置背景图片
     *
     */
    public void setBackGroundDrawable(@DrawableRes int resource) {
        // Applies to the title container only; getBackGroundDrawable reads the root layout's
        // background.
        titleContainer.setBackgroundResource(resource);
    }

    /**
     * 设置状态栏颜色
     *
     */
    public void setStatusBackGroundColor(@ColorInt int color) {
        statusBar.setBackgroundColor(color);
    }

    /**
     * 设置状态栏背景图
     *
     */
    public void setStatusBackGroundDrawable(@DrawableRes int resource) {
        statusBar.setBackgroundResource(resource);
    }

    public Drawable getBackGroundDrawable() {
        return rootLayout.getBackground();
    }

    /**
     * Only the title container changes visibility; this view and its status placeholder keep
     * theirs.
     */
    @Override
    public void setVisibility(@ToolbarStyle int visibility) {
        titleContainer.setVisibility(visibility);
    }

    public void hideStatusBar() {
        // Unlike setStatusBarVisible, this hides the placeholder on every API level.
        statusBar.setVisibility(GONE);
    }

    /**
     * Source-only marker with no elements, placed on the setVisibility parameter; it puts no limit
     * on the value passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolbarStyle {
    }
}
