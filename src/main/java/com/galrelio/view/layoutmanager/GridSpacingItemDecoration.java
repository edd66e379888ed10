/*
 * Gives grid items equal gaps between columns and rows with no gap on the outer edges. Each cell's
 * column is read from the grid or staggered layout params when present, otherwise taken from the
 * adapter position, and the horizontal spacing is split so that every gap adds up to the full
 * spacing. Rows after the first get the spacing as top offset.
 */
package com.galrelio.view.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.galrelio.util.app.DensityUtil;

/**
 * 网格列表的等间距：列与列之间、行与行之间相隔 spacingDp，外边缘不留白。
 * spanCount 须与 LayoutManager 的列数一致。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must equal the layout manager's span count or the left and right shares stop adding up to
     * the spacing.
     */
    private final int spanCount;
    /**
     * Converted once from dp to pixels in the constructor.
     */
    private final int spacing;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacing = DensityUtil.dp2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            // The fallback assumes every item takes exactly one span.
            column = position % spanCount;
        }
        // With spanCount 3 and spacing 30, columns 0, 1, 2 get left 0, 10, 20 and right 20, 10, 0,
        // so each inner gap is 20 + 10 or 10 + 20 = 30 and both outer edges stay 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first spanCount adapter positions count as the first row, so no spacing sits
        // above the top of the grid.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
