/*
 * Draws one selectable installment option with a price line and a service line, and holds the
 * TrialResultBean it stands for. A tap on an unselected card first notifies the
 * OnItemClickListener and then marks the card selected, which recolors its text and background.
 * AgingLayoutView relies on that order: its listener clears every card's selection, and the tapped
 * card selects itself afterwards.
 */
package com.galrelio.ui.activity.zamsh.consume.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.MshConsumeTrialBean;

/**
 * 期数选项View
 */
public class AgingItemView extends LinearLayout {
    private TextView priceText,serviceText;
    private MshConsumeTrialBean.TrialResultBean trialResultBean;
    private boolean isSelect = false;
    private Context context;
    /**
     * Shape behind rootView. The cast needs the layout's background to be a GradientDrawable,
     * otherwise initView throws ClassCastException.
     */
    private GradientDrawable background;
    private LinearLayout rootView;

    public AgingItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AgingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Called from both constructors. It inflates the layout into this view itself, so the views
     * found by id are children of this LinearLayout.
     */
    public void initView(){
        LayoutInflater.from(context).inflate(R.layout.item_aging_item_view,this);
        priceText = (TextView) findViewById(R.id.agingPriceText);
        serviceText = (TextView) findViewById(R.id.serviceText);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        // mutate(): each item colours its own copy, not the shape all items share.
        background = (GradientDrawable) rootView.getBackground().mutate();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected card ignores taps, so it only becomes unselected through
                // setSelect(false) from outside, as AgingLayoutView.clearSelection does. The
                // listener runs before setSelect; in the reverse order the listener's
                // clearSelection would unselect this card again.
                if (!getIsSelect()){
                    if (itemClickListener !=null) {
                        itemClickListener.onItemClick(getTrialResultBean());
                    }
                    setSelect(!getIsSelect());
                }
            }
        });
    }

    /**
     * The flag is stored even when background is null, but recoloring happens only when it exists.
     * Selected uses color_464646 text on a color_FBC200 fill, and unselected uses color_909090
     * text on color_white.
     */
    public void setSelect(boolean isSelect){
        this.isSelect = isSelect;
        if (background !=null) {
            if (this.isSelect){
                priceText.setTextColor(ContextCompat.getColor(context,R.color.color_464646));
                serviceText.setTextColor(ContextCompat.getColor(context,R.color.color_464646));
                background.setColor(ContextCompat.getColor(context, R.color.color_FBC200));
            }else {
                serviceText.setTextColor(ContextCompat.getColor(context, R.color.color_909090));
                priceText.setTextColor(ContextCompat.getColor(context, R.color.color_909090));
                background.setColor(ContextCompat.getColor(context, R.color.color_white));
            }
        }
    }

    public boolean getIsSelect() {
        return isSelect;
    }
    /**
     * Null or empty input is ignored, which keeps the text already shown instead of blanking it.
     */
    public void setAgingPriceText(String price){
        if (priceText !=null && !TextUtils.isEmpty(price)) {
            priceText.setText(price);
        }
    }

    public void setServiceText(String service){
        if (serviceText !=null && !TextUtils.isEmpty(service)) {
            serviceText.setText(service);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemViewClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(MshConsumeTrialBean.TrialResultBean trialResultBean);
    }

    /**
     * Null until setTrialResultBean is called; a click passes this value, null or not, to the
     * listener.
     */
    public MshConsumeTrialBean.TrialResultBean getTrialResultBean() {
        return trialResultBean;
    }

    public void setTrialResultBean(MshConsumeTrialBean.TrialResultBean trialResultBean) {
        this.trialResultBean = trialResultBean;
    }
}
