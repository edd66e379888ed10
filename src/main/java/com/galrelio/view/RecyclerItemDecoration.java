/*
 * Draws lines spanning the list width under RecyclerView items, with optional side insets, an
 * optional line above the first attached item and rules for skipping lines. Each constructor
 * converts its dp values through DensityUtil.dp2px with the application context. Each one ends in
 * initPaint, which fills in defaults for anything left at -1 and builds the paint. getItemOffsets
 * reserves the line height under every item, and onDraw paints into that space using one of two
 * loops chosen by drawTopEdge.
 */
package com.galrelio.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.util.app.DensityUtil;

/**
 * RecyclerView列表分割线类
 * 1.dividerHeight 分割线画笔宽度
 * 2.color 分割线颜色
 * 3.paddingLeft  左边距
 * 4.paddingRight 右边距
 * 5.drawTopEdge 是否要画顶部的线
 * 6.skipLast 是否忽略绘画最后一条分割线
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    //特殊的需要忽略分割线的item，type要为该常量
    protected static final int VIEW_TYPE_EXCLUDED = 1092;

    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 分割线颜色
     */
    private int color = -1;
    /**
     * 分隔线高度
     */
    private int dividerHeight = -1;
    /**
     * 分隔线左边距
     */
    private int paddingLeft = 0;
    /**
     * 分隔线右边距
     */
    private int paddingRight = 0;

    /**
     * 是否跳过最后一条线的绘制
     */
    private boolean skipLast = false;

    /**
     * 是否已为首个元素设置了顶部偏移
     */
    private boolean topOffsetSet = false;

    /**
     * 绘画顶部线
     */
    private boolean drawTopEdge = false;


    /**
     * Uses every default: a 1 dp line in color_f2f2f2, no insets, no top line and no skipped
     * lines.
     */
    public RecyclerItemDecoration() {
        initPaint();
    }

    public RecyclerItemDecoration(float dividerHeight, int color, float paddingLeft, float paddingRight, boolean drawTopEdge, boolean skipLast) {

        this.dividerHeight = DensityUtil.dp2px(MainApplication.getApplication(), dividerHeight);
        this.color = ContextCompat.getColor(MainApplication.getApplication(), color);
        this.paddingLeft = DensityUtil.dp2px(MainApplication.getApplication(), paddingLeft);
        this.paddingRight = DensityUtil.dp2px(MainApplication.getApplication(), paddingRight);
        this.drawTopEdge = drawTopEdge;
        this.skipLast = skipLast;
        initPaint();

    }


    /**
     * paddingRight is not assigned here and stays 0.
     */
    public RecyclerItemDecoration(float dividerHeight, int color, float paddingLeft, boolean drawTopEdge, boolean skipLast) {

        this.dividerHeight = DensityUtil.dp2px(MainApplication.getApplication(), dividerHeight);
        this.color = ContextCompat.getColor(MainApplication.getApplication(), color);
        this.drawTopEdge = drawTopEdge;
        this.paddingLeft = DensityUtil.dp2px(MainApplication.getApplication(), paddingLeft);
        this.skipLast = skipLast;
        initPaint();
    }

    public RecyclerItemDecoration(float dividerHeight, int color, boolean drawTopEdge, boolean skipLast) {

        this.dividerHeight = DensityUtil.dp2px(MainApplication.getApplication(), dividerHeight);
        this.color = ContextCompat.getColor(MainApplication.getApplication(), color);
        this.drawTopEdge = drawTopEdge;
        this.skipLast = skipLast;
        initPaint();
    }

    /**
     * color keeps its -1 marker, so initPaint substitutes color_f2f2f2.
     */
    public RecyclerItemDecoration(float dividerHeight, boolean drawTopEdge, boolean skipLast) {
        this.dividerHeight = DensityUtil.dp2px(MainApplication.getApplication(), dividerHeight);

        this.drawTopEdge = drawTopEdge;

        this.skipLast = skipLast;

        initPaint();
    }


    /**
     * Must run after the fields are assigned, which is why each constructor calls it last. It
     * replaces a -1 color or height with the defaults and creates the paint from the final color.
     */
    public void initPaint() {
        if (color == -1) color = ContextCompat.getColor(MainApplication.getApplication(), R.color.color_f2f2f2);
        if (dividerHeight == -1) dividerHeight = DensityUtil.dp2px(MainApplication.getApplication(), 1f);
        paint = new Paint();
        paint.setColor(color);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        /**
         * 设置底部偏移量
         */
        outRect.bottom = dividerHeight;
        // The top offset is added only while the RecyclerView has no attached children. Only an
        // item laid out into an empty list gets dividerHeight above it for the top line to sit in.
        if (drawTopEdge && parent.getChildCount() == 0) {
            outRect.top = dividerHeight;
            topOffsetSet = true;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();
        // Insets narrow the line from both sides. With width 1080, no parent padding, paddingLeft
        // 48 and paddingRight 0, the line runs from x 48 to 1080.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        /**
         * Canvas 画线
         * left    线段的左边界：离左边的距离
         * top     线段的上边界：离顶部的距离
         * right   线段的右边界：离左边的距离
         * bottom  线段的下边界：离顶部的距离
         */
        if (drawTopEdge) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                float childTop = childView.getBottom();
                float childBottom = childView.getBottom() + dividerHeight;
                // The first attached child gets an extra line in the dividerHeight band above its
                // top, whether or not it is the first adapter item.
                if (i == 0) {
                    c.drawRect(left, childView.getTop() - dividerHeight, right, childView.getTop(), paint);
                }
                // Items whose adapter view type equals VIEW_TYPE_EXCLUDED get no line below them,
                // although getItemOffsets still reserves the space. This check exists only in the
                // drawTopEdge branch.
                if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(childView)) != VIEW_TYPE_EXCLUDED) {
                    if (skipLast) {
                        // The condition skips the last two attached children. With 5 children,
                        // indexes 3 and 4 get no line; with 1 child, index 0 is skipped.
                        if (i > childCount - 3) {
                            continue;
                        } else {
                            c.drawRect(left, childTop, right, childBottom, paint);
                        }
                    } else {
                        c.drawRect(left, childTop, right, childBottom, paint);
                    }
                }
            }
        } else {
            // Without drawTopEdge, every attached child except the last gets a line, and neither
            // skipLast nor VIEW_TYPE_EXCLUDED is consulted. With 4 children, lines go under
            // indexes 0, 1 and 2.
            for (int i = 0; i < childCount - 1; i++) {
                View childView = parent.getChildAt(i);
                c.drawRect(left, childView.getBottom(), right, childView.getBottom() + dividerHeight, paint);
            }
        }
    }


}
