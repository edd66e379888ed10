// Stand-in for flexbox-layout's FlexboxLayoutManager (not served): a RecyclerView layout manager that lays
// the items out in rows, wrapping to a new row when the width is used up, each row placed by justifyContent.
// Rows run left to right (FlexDirection.ROW); the direction is only stored.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int justifyContent = JustifyContent.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    /**
     * Direction is only stored; onLayoutChildren always lays rows left to right, unlike
     * flexbox-layout, which lays out column and reversed directions as asked.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Every item is created and laid out in one pass, and canScrollVertically is not overridden,
     * so nothing scrolls, unlike flexbox-layout, which scrolls and recycles items off screen.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int avail = getWidth() - left - getPaddingRight();
        if (avail <= 0) avail = Integer.MAX_VALUE; // unbounded width: one row
        int top = getPaddingTop(), rowWidth = 0, rowHeight = 0;
        List<View> row = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (!row.isEmpty() && rowWidth + w > avail) {
                layoutRow(row, rowWidth, avail, left, top);
                top += rowHeight;
                row.clear();
                rowWidth = rowHeight = 0;
            }
            row.add(child);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        if (!row.isEmpty()) layoutRow(row, rowWidth, avail, left, top);
    }

    private void layoutRow(List<View> row, int rowWidth, int avail, int left, int top) {
        int free = avail == Integer.MAX_VALUE ? 0 : Math.max(0, avail - rowWidth);
        int n = row.size();
        float x = left, gap = 0;
        switch (justifyContent) {
            case JustifyContent.FLEX_END: x += free; break;
            case JustifyContent.CENTER: x += free / 2f; break;
            case JustifyContent.SPACE_BETWEEN: gap = n > 1 ? free / (float) (n - 1) : 0; break;
            case JustifyContent.SPACE_AROUND: gap = free / (float) n; x += gap / 2; break;
            default: break;
        }
        for (View child : row) {
            int w = outerWidth(child);
            layoutDecoratedWithMargins(child, Math.round(x), top, Math.round(x) + w, top + outerHeight(child));
            x += w + gap;
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }
}
