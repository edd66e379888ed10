/*
 * Renders string tabs. The tab at selectedPosition gets color_there text on bg_gridview_tab_shape,
 * and every other tab gets color_464646 on bg_goods_image_border_shape. A tap only reports the
 * tab's adapter position to the item child click listener; the caller applies a new selection
 * through setSelectedPosition.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;

import java.util.List;

public class GridViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public GridViewAdapter(int selectedPosition, @Nullable List<String> data) {
        super(data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the root of
        // item_tab_labelling are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_labelling, null);
        return new BaseViewHolder(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection are redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTabItem(helper, item);
    }


    protected void bindTabItem(final BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_name);

        if (holder.getAdapterPosition() == selectedPosition) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_there));
            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.bg_gridview_tab_shape));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_464646));
            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.bg_goods_image_border_shape));
        }
        // Concatenating with an empty string makes a null item show as the text "null".
        textView.setText("" + item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(null, holder.itemView, holder.getAdapterPosition());
            }
        });
    }

}
