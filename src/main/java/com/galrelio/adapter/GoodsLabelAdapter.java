/*
 * Renders a product's label chips. Each row is a bare LinearLayout holding a TextView built in
 * code, with 10sp text, small padding and a rounded background. The colors come from the label,
 * falling back to white text on a red-pink background when none is given.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.bean.GoodsLabelsBean;
import com.galrelio.util.app.DensityUtil;

public class GoodsLabelAdapter extends BaseQuickAdapter<GoodsLabelsBean, BaseViewHolder> {

    public GoodsLabelAdapter(Context mContext) {
        // Passes no data and no layout id, since row views are created in onCreateViewHolder
        // below.
        super(null);
        // The base adapter normally sets mContext while creating holders, and holder creation is
        // overridden here, so it must be set in the constructor.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsLabelsBean item) {
        convertLabel(helper, item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new LinearLayout(mContext));
    }

    protected void convertLabel(BaseViewHolder helper, GoodsLabelsBean item) {
        // A null item or an empty label name leaves its container empty.
        if (item != null && !TextUtils.isEmpty(item.getLabelName())) {
            LinearLayout linearLayout = (LinearLayout) helper.itemView;
            TextView textView = new TextView(mContext);
            linearLayout.addView(textView);
            textView.setText(item.getLabelName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // The padding is 5dp left and right and 1dp top and bottom, converted to pixels for
            // this screen.
            int padding_side = DensityUtil.dp2px(mContext, 5);
            int padding_vet = DensityUtil.dp2px(mContext, 1);
            textView.setPadding(padding_side, padding_vet, padding_side, padding_vet);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtil.dp2px(mContext, 4), DensityUtil.dp2px(mContext, 4), 0);
            textView.setLayoutParams(params);
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so label
            // colors must be in a form such as "#RRGGBB".
            textView.setTextColor(Color.parseColor(TextUtils.isEmpty(item.getLabelColor()) ? "#ffffff" : item.getLabelColor()));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(TextUtils.isEmpty(item.getLabelBackColor()) ? "#FF4C5D" : item.getLabelBackColor()));
            drawable.setCornerRadius(DensityUtil.dp2px(mContext, 6));
            textView.setBackground(drawable);
        }
    }
}
