package com.galrelio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于 ScrollView 等外层滚动容器中的 RecyclerView：高度不受限时（UNSPECIFIED）LinearLayoutManager 的
 * 自动测量会排出并量完所有行；setScrollEnabled(false) 关掉列表自身的纵向滚动，交给外层滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
