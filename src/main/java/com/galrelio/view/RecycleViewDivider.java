/*
 * Draws divider strips between RecyclerView items as an item decoration, using a Drawable (the
 * theme's list divider or a given resource), a filled Paint rectangle, or both. Every other
 * constructor chains to the orientation constructor, which validates the orientation and loads the
 * theme divider. The other constructors then replace that drawable or add a paint, and set the
 * strip thickness. getItemOffsets reserves that thickness below each item, and onDraw picks one of
 * two draw loops from the orientation and paints a strip beside every attached child.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Strip thickness in pixels. It stays 2 unless a constructor replaces it with a drawable's
     * intrinsic height or a dp value converted by DensityUtil.dp2px.
     */
    private int dividerHeight = 2;
    private int orientation;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private Paint paint;
    private boolean borderEnabled = false;

    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // anything is loaded.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // Reads android:listDivider from the context's theme. divider is null when the theme
        // defines none, and the TypedArray is recycled right after the single read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
        // Replaces the theme divider, so the thickness comes from this drawable rather than the
        // default 2.
        this.divider = ContextCompat.getDrawable(context, R.drawable.recyclerview_itemdecoration);
        this.dividerHeight = divider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * dividerColor is a color resource id resolved through ContextCompat, unlike the (Context,
     * float, int) constructor, which takes an already resolved color value. The theme divider
     * loaded by the chained constructor stays set, so both it and this paint get drawn.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = DensityUtil.dp2px(context, dividerHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, dividerColor));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Overload choice follows the argument types: new RecycleViewDivider(ctx, 1) binds to the
     * orientation constructor, while new RecycleViewDivider(ctx, 1f) lands here and means a 1 dp
     * strip.
     */
    public RecycleViewDivider(Context context, float dividerHeight) {
        this(context, LinearLayoutManager.VERTICAL);
        this.dividerHeight = DensityUtil.dp2px(context, dividerHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.color_FF8200));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Likewise, (ctx, 1, color) with an int height binds to the (Context, int, int) drawable
     * constructor, so the height must be a float to reach this one.
     */
    public RecycleViewDivider(Context context, float dividerHeight, int color) {
        this(context, LinearLayoutManager.VERTICAL);
        this.dividerHeight = DensityUtil.dp2px(context, dividerHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider(Context context, float dividerHeight, boolean borderEnabled) {
        this(context, LinearLayoutManager.VERTICAL);
        this.dividerHeight = DensityUtil.dp2px(context, dividerHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.color_f2f2f2));
        paint.setStyle(Paint.Style.FILL);
        this.borderEnabled = borderEnabled;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge is offset, for either orientation, so every item gets dividerHeight
        // of extra space below it and none to its right.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL uses drawHorizontal, which paints strips to the right of each child. HORIZONTAL
        // uses drawVertical, which paints strips below each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts past the child's bottom margin. With bottom 300, bottomMargin 8 and
            // dividerHeight 2, it covers y 308 to 310 across the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                // When both a drawable and a paint are set, the paint rectangle is drawn second
                // over the same bounds and covers the drawable wherever its color is opaque.
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // With right 200, rightMargin 0 and dividerHeight 2, the strip covers x 200 to 202 and
            // spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
