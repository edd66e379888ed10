/*
 * Builds a menu row from an inflated layout that holds an icon, a title, a subtitle and a trailing
 * arrow image, each changed through its own setter. Only the XML constructor fills these from
 * attributes; the code-only constructor leaves the layout's own defaults.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class MenuItemView extends LinearLayout {
    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private ImageView arrowsView;
    private TextView subTitleView;

    public MenuItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();


        // Attributes are read by raw position in the MenuItemView styleable (0 icon, 1 title, 2
        // arrows, 3 subtitle). A missing icon gives resource 0, which clears the image; a missing
        // arrow falls back to ic_enter_into; missing strings come back null and show as empty
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView);
        setIcon(a.getResourceId(0, 0));
        setArrows(a.getResourceId(2, R.mipmap.ic_enter_into));
        setTitle(a.getString(1));
        setSubTitle(a.getString(3));
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_menu_item_view, this);
        iconView = findViewById(R.id.icon);
        arrowsView = findViewById(R.id.arrows);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.subTitle);
    }

    /**
     * 设置图标
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * 设置箭头符号
     */
    public void setArrows(int resId) {
        arrowsView.setImageResource(resId);
    }


    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置子标题
     */
    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }
}
