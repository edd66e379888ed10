/*
 * Reserves gaps between RecyclerView grid items in getItemOffsets and paints them in onDraw. Each
 * gap is painted with a Drawable (the theme's listDivider or a given resource), with a solid
 * Paint, or with both. The chosen constructor decides the painting source and dividerSize. onDraw
 * paints a strip under each visible child and then one to its right, each dividerSize thick.
 * Offsets depend on the span count of a GridLayoutManager or StaggeredGridLayoutManager and on the
 * adapter's item count.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds one attribute, so index 0 of the styled attributes read below is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    private Paint dividerPaint;
    /**
     * Pixel thickness of each gap. The default of 20 is used by the theme constructor, which does
     * not read the drawable's own size.
     */
    private int dividerSize = 20;
    public DividerGridItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(
                ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }


    /**
     * The gap thickness is taken from the drawable's intrinsic height, so the reserved space
     * matches what is painted.
     */
    public DividerGridItemDecoration(Context context, int drawable) {
        divider = ContextCompat.getDrawable(context,drawable);
        dividerSize = divider.getIntrinsicHeight();
    }


    /**
     * Paint-only mode: size is in pixels and paintColor is a colour resource id; no drawable is
     * set, so only rectangles are drawn.
     */
    public DividerGridItemDecoration(Context context, int size, int paintColor) {
        this.dividerSize = size;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(paintColor));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public void setPaintColor(Context context, int paintColor){
        // Replaces the paint. If a drawable was also set, both are drawn, because the draw methods
        // check each one on its own.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(paintColor));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal strip is drawn first; it reaches dividerSize past the child's right edge
        // to cover the corner the vertical strip leaves.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * 计算占中多个列
     * */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Any other layout manager leaves -1. isLastRow and isLastColumn then fall through to
        // false, so every item gets both offsets.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    /**
     * Draws a strip below each visible child. For example, a child with left 0, right 100, bottom
     * 200, no margins and size 20 gets the rect (0,200,120,220).
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    /**
     * Draws a strip to the right of each visible child, covering its height plus margins. The same
     * child with top 0 gets (100,0,120,200). Like drawHorizontal, it paints for every child,
     * including those in the last row or column.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }

    /**
     * 判断是否是最后一列
     * */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions whose 1-based index is a multiple of the span count: with span 3, these
            // are positions 2, 5 and 8.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，直接返回
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，直接返回
                    return true;
                }
            } else {
                // A horizontal staggered grid reuses the last-row test. With 10 items and span 3
                // the bound is 10 - 1 = 9, so only position 9 matches; with 9 items the bound is
                // 9, so no position matches.
                if (pos >= childCount - (childCount % spanCount)) {// 如果是最后一行，直接返回
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * 判断是否是最后一行
     * */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A vertical grid treats positions at or past count minus the count modulo span as the
            // last row, as traced in isLastColumn.
            if (pos >= childCount - (childCount % spanCount)) {// 如果是最后一行，直接返回
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - (childCount % spanCount)) {// 如果是最后一行，直接返回
                    return true;
                }
            } else {
                // In a horizontal staggered grid the roles swap, so the column test serves as the
                // row test.
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，直接返回
                    return true;
                }
            }
        }

        return false;

    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The last row is checked first, so an item in both the last row and the last column gets
        // only the right gap. With span 3, 10 items and size 20: position 9 gets (0,0,20,0),
        // position 2 gets (0,0,0,20) and position 0 gets (0,0,20,20).
        int spanCount = getSpanCount2(parent);
        // This requires an adapter to be set on parent.
        int childCount = parent.getAdapter().getItemCount();// 获取 parent 中 item 的数量
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {// 如果是最后一行，则只需要画右边
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {// 如果是最后一列，则只需要画底部
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }

    }

}
