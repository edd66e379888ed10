/*
 * Arranges AgingItemView cards in a FloatLayout and registers itself as each card's click
 * listener. onItemClick clears all selections, and the tapped card then selects itself, so after a
 * tap only that card is selected and getSelectItem returns it.
 */
package com.galrelio.ui.activity.zamsh.consume.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galrelio.R;
import com.galrelio.bean.MshConsumeTrialBean;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.layout.FloatLayout;

import java.util.List;

/**
 * 期数选择器
 */
public class AgingLayoutView extends LinearLayout implements SensorsEventNames,AgingItemView.OnItemClickListener {
    private FloatLayout flowLayout;
    private Context context;
    public AgingLayoutView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AgingLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_aging_item,this);
        flowLayout = (FloatLayout) findViewById(R.id.floatLayout);
    }

    /**
     * Appends the cards without removing earlier ones and starts each one unselected; a null or
     * empty list changes nothing.
     */
    public void setItemViewData(List<AgingItemView> agingItemViews){
        if (agingItemViews!=null && agingItemViews.size()>0) {
            if (flowLayout!=null) {
                // Two cards per row: each is half the FloatLayout's measured width less 5dp, so
                // 720px wide with 5dp at 10px gives 360 - 10 = 350px, and 70dp tall. The width
                // comes from the last measure pass, so the layout must already be measured. All
                // cards share this one params object.
                int itemWidth = flowLayout.getMeasuredWidth()/2-DensityUtil.dp2px(context,5.0F);
                LinearLayout.LayoutParams params = new LayoutParams(itemWidth, DensityUtil.dp2px(context,70.0F));
                for (int i=0;i<agingItemViews.size();i++){
                    AgingItemView itemView = agingItemViews.get(i);
                    itemView.setLayoutParams(params);
                    itemView.setOnItemViewClickListener(this);
                    itemView.setSelect(false);
                    flowLayout.addView(itemView);
                }
            }
        }
    }

    public void clearSelection(){
        if (flowLayout!=null) {
            // Each child is cast, so the FloatLayout may hold only AgingItemView children, which
            // is the case when it is filled through setItemViewData alone.
            for (int i=0;i<flowLayout.getChildCount();i++){
                AgingItemView view = (AgingItemView) flowLayout.getChildAt(i);
                if (view.getIsSelect()){
                    view.setSelect(false);
                }
            }
        }
    }

    /**
     * Returns the first selected card in child order, or null when none is selected or flowLayout
     * is missing.
     */
    public AgingItemView getSelectItem(){
        if (flowLayout!=null) {
            for (int i=0;i<flowLayout.getChildCount();i++){
                AgingItemView view = (AgingItemView) flowLayout.getChildAt(i);
                if (view.getIsSelect()){
                    return view;
                }
            }
        }
        return null;
    }
    @Override
    public void onItemClick(MshConsumeTrialBean.TrialResultBean trialResultBean) {
        clearSelection();
    }
}
