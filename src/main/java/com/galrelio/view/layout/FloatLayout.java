/*
 * A view group that lays children left to right and starts a new row when the next child would
 * pass the right padding edge. onMeasure and onLayout apply the same wrap rule to the same
 * margin-inclusive widths, so the rows placed in onLayout match the size reported by onMeasure.
 * Spacing comes from two styled attributes read once in the constructor. The layout-params
 * overrides make sure every child carries MarginLayoutParams, which both passes cast to.
 */
package com.galrelio.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galrelio.R;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。子 View 的 margin 生效，
 * 行内间距和行间距取 fl_horizontalSpacing / fl_verticalSpacing。
 */
public class FloatLayout extends ViewGroup {

    /**
     * Pixels added after each child in a row; it never appears after the last child of a row.
     */
    private int horizontalSpacing;
    /**
     * Pixels added between rows; it never appears above the first row or below the last.
     */
    private int verticalSpacing;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLayout);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FloatLayout_fl_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FloatLayout_fl_verticalSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing ever wraps, so all children stay in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // x is the cursor inside the current row, usedHeight adds up the finished rows plus their
        // spacing, and widest is the widest row without its trailing spacing.
        int x = 0, rowHeight = 0, usedHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the full width spec with nothing counted as used, so
            // each child's width does not depend on what is already in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps a child wider than maxWidth alone on its own row instead of
            // leaving an empty row before it; e.g. maxWidth 100, widths 40, 40, 40, spacing 10
            // give x = 50 and then 100, and the third child, since 100 + 40 > 100, starts row two.
            if (x > 0 && x + w > maxWidth) {
                usedHeight += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // widest is taken before the spacing is added, so in that example the first row
            // reports 90 and not 100.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row never goes through the wrap branch, so its height is added here.
        usedHeight += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is measured in local coordinates from the final width, and x starts at
        // the left padding, so the x > getPaddingLeft() check matches the x > 0 check in
        // onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // The margins move the child inside its slot; the slot itself already counts them
            // through w and h.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes the framework convert them through generateLayoutParams, so
        // the casts in both passes hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
