/*
 * Renders string tabs on 5dp-rounded backgrounds built in code, in one of two modes chosen by
 * setStyled. In styled mode the tab at selectedPosition is filled with color_there, the others get
 * a white shape with color_E6E6E6, and taps go to the item child click listener. In unstyled mode
 * every tab is flat color_f2f2f2 and taps are ignored. Text is color_464646 in both modes.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

import java.util.List;

public class GridViewFullAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;
    /**
     * Defaults to true. setStyled does not rebind, so a change shows only when rows are next bound
     * or the caller notifies the adapter.
     */
    private boolean styled = true;

    public GridViewFullAdapter(int selectedPosition, @Nullable List<String> data) {
        super(data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_labelling, null);
        return new BaseViewHolder(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTabItem(helper, item);
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
    }


    protected void bindTabItem(final BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_name);
        // 5dp converted to pixels, used as the corner radius of every background built below.
        float ridus = DensityUtil.dp2px(textView.getContext(), 5f);
        textView.setTextColor(getColor2(textView.getContext(), R.color.color_464646));
        textView.setText("" + item);
        if (styled) {
            if (holder.getAdapterPosition() == selectedPosition) {
                textView.setBackground(ShapeUtil.createShape(getColor2(textView.getContext(), R.color.color_there), ridus));
            } else {
                // Only unselected tabs get the extra arguments: a 1dp size and color_E6E6E6.
                textView.setBackground(ShapeUtil.createShape(textView.getContext().getResources().getColor(R.color.white), ridus, DensityUtil.dp2px(textView.getContext(), 1f), getColor2(textView.getContext(), R.color.color_E6E6E6)));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position read at click time, not the position at bind
                    // time.
                    getOnItemChildClickListener().onItemChildClick(null, holder.itemView, holder.getAdapterPosition());
                }
            });
        }else {
            // Rows are recycled, so the empty listener below has to replace any forwarding
            // listener that a styled bind left on the same TextView.
            textView.setBackground(ShapeUtil.createShape(getColor2(textView.getContext(), R.color.color_f2f2f2), ridus));
            // Consumes the click without notifying the item child listener
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Reads a color resource through the given context's Resources.
     */
    public int getColor2(Context context,int resId) {
        return context.getResources().getColor(resId);
    }
}
