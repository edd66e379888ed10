/*
 * Shows down-payment percentage options as labels in a BaseQuickAdapter list and tracks one
 * selected index. Each label's background depends on the item's validity and on whether its
 * adapter position equals selectedPosition. The selected valid item gets a filled shape, other
 * valid items get white with a thin grey stroke, and invalid items get a light filled shape. Valid
 * labels pass clicks to the item-child click listener. The selection changes only through the
 * constructor and setSelectedPosition, which stores the index and redraws every row.
 */
package com.galrelio.adapter.goodsdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.BudgetAmountBean;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

import java.util.List;

public class BudgetAmountAdapter  extends BaseQuickAdapter {


    /**
     * This is compared with getAdapterPosition, so a value outside the list range leaves no row
     * highlighted.
     */
    private int selectedPosition =0;
    public BudgetAmountAdapter(int selectedPosition, @Nullable List data) {
        super(data);
        this.selectedPosition=selectedPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The view is inflated without a parent, so layout params from the parent are not applied
        // to the item root.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_labelling, null);
        return  new BaseViewHolder(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Every data element must be a DownPaymentPercentInfoListBean; any other type throws
        // ClassCastException here.
        bindItem(helper,(BudgetAmountBean.DownPaymentPercentInfoListBean) item);


    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound so that both the previously selected row and the newly selected row
        // repaint.
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder holder, BudgetAmountBean.DownPaymentPercentInfoListBean bean){

        TextView tv = holder.getView(R.id.tv_name);

        // The 5 dp radius is converted to pixels and shared by all three background shapes.
        float radius = DensityUtil.dp2px(tv.getContext(), 5);
        // The text colour is reset on every bind and is the same for valid and invalid items.
        tv.setTextColor(getColor3(tv.getContext(), R.color.color_464646));

        if (bean.isValid()) {
            if (holder.getAdapterPosition() == selectedPosition) {
                Drawable d = ShapeUtil
                        .createRoundedDrawable(getColor3(tv.getContext(), R.color.color_there),
                                radius);
                tv.setBackground(d);
            } else {
                Drawable d = ShapeUtil.createStrokedRoundedDrawable(tv.getContext().getResources().getColor(R.color.white),radius, DensityUtil.dp2px(tv.getContext(), 1), getColor3(tv.getContext(), R.color.color_E6E6E6));
                tv.setBackground(d);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row is bound. A
                    // null adapter argument is passed along with the row's item view.
                    getOnItemChildClickListener().onItemChildClick(null,holder.itemView,holder.getAdapterPosition());
                }
            });

        } else {
            Drawable d = ShapeUtil
                    .createRoundedDrawable(getColor3(tv.getContext(), R.color.color_f2f2f2),
                            radius);
            tv.setBackground(d);
            // The click listener is replaced rather than left alone, so a recycled view that
            // showed a valid item stops forwarding clicks.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invalid items consume the click without doing anything.
                }
            });
        }

        tv.setText(bean.getName());
    }

    public int getColor3(Context context, int redId) {
        return context.getResources().getColor(redId);
    }
}
