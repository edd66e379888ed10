/*
 * A Toolbar whose one child is a vertical container holding an optional placeholder of status bar
 * height above a title layout inflated from the required layout attribute. The constructor runs
 * buildLayout, which reads the attributes first because both the placeholder and the inflated
 * layout depend on them. Callers reach the title widgets through findTitleChild, which searches
 * only the inflated title layout.
 */
package com.galrelio.view.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrelio.R;
import com.galrelio.util.app.AppUtils;

/**
 * @描述 顶部带状态栏占位的Toolbar
 */

public class FullyStatusToolbar extends Toolbar {

    @LayoutRes
    private int layoutResId = -1;

    private View statusView;
    private View titleView;
    private boolean showStatusBar;
    //默认#999999
    private int statusColor = Color.parseColor("#999999");
    private Context context;

    public FullyStatusToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        buildLayout(attributeSet);
    }

    private void buildLayout(AttributeSet attrs) {
        //①解析属性
        readAttributes(attrs);
        //②设置整体布局的布局属性
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        //③构造整体布局
        LinearLayout linearLayout = new LinearLayout(context, attrs);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        //④设置状态栏
        if (showStatusBar) {
            statusView = new View(context);
            // The height equals the system status bar height from AppUtils, so the title layout
            // starts below a strip of that size.
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(context));
            statusView.setLayoutParams(params1);
            // The color is fixed here; setStatusBackGroundColor can change it afterwards.
            statusView.setBackgroundColor(Color.parseColor("#999999"));
            linearLayout.addView(statusView);
        }
        //⑤设置toolbar
        titleView = LayoutInflater.from(context).inflate(layoutResId, this, false);
        titleView.requestLayout();
        linearLayout.addView(titleView);

        //⑥添加control到容器中
        super.addView(linearLayout);
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attrs nothing is read, so layoutResId stays -1, showStatusBar stays false and
        // the layout check below is skipped.
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.FullyStatusToolbar);
            if (mTypedArray != null) {
                layoutResId = mTypedArray.getResourceId(R.styleable.FullyStatusToolbar_layout, -1);
                // The placeholder is shown unless the XML sets showStatusBar to false.
                showStatusBar = mTypedArray.getBoolean(R.styleable.FullyStatusToolbar_showStatusBar, true);
                mTypedArray.recycle();
            }
            if (layoutResId < 0) {
                throw new IllegalArgumentException("必须设置layout属性");
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBackGroundColor(@ColorInt int color) {
        // statusView is created only when showStatusBar was true at construction; otherwise it is
        // null here.
        statusView.setBackgroundColor(color);
    }

    public View getTitleView() {
        return titleView;
    }

    //通过该方法获取titlebar下的具体view控件
    public <T extends View> T findTitleChild(int childId) {
        // Searches only inside the inflated title layout, not the status placeholder.
        return titleView.findViewById(childId);
    }

}
