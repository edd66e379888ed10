/*
 * Builds a single-choice set of TextViewRadioButton options inside a FloatLayout that is inflated
 * into this LinearLayout. Options come from addTextType, addBeanType or addButtons, and each one
 * registers this view as its click listener. Every click therefore goes through onSelectChanged,
 * which deselects all children and then selects the clicked one. getSelectBean reads the choice
 * back by scanning the children, and an optional ServiceTypeSelectListener receives the clicked
 * button's bean.
 */
package com.galrelio.ui.activity.ideatick.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.galrelio.R;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.TextViewRadioButton;
import com.galrelio.view.layout.FloatLayout;

import java.util.List;

/**
 * 服务类型选择view
 */
public class ServiceTypeView extends LinearLayout implements TextViewRadioButton.OnItemClickListener {
    /**
     * Holds every option button. The selection methods cast each child to TextViewRadioButton, so
     * only such buttons may be added to it.
     */
    private FloatLayout flowLayout;
    private Context context;
    private ServiceTypeSelectListener selectListener;

    public ServiceTypeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public ServiceTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates with this view as parent, so the layout's contents become children here. This must
     * run before any add or selection method, because they all use flowLayout.
     */
    public void initView() {
        LayoutInflater.from(context).inflate(
                R.layout.item_mine_service_type_layout_view, this);
        flowLayout = (FloatLayout) findViewById(R.id.selectLayout);
    }

    //添加按钮类型
    public void addTextType(String name) {
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-2, -2);
        TextViewRadioButton radioButton = new TextViewRadioButton(context);
        radioButton.setOnItemClickListener(this);
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        radioButton.setText(name);
        // The params are set after addView and replace the default layout params the FloatLayout
        // assigned when the button was added.
        flowLayout.addView(radioButton);
        radioButton.setLayoutParams(params);
    }

    //添加带数据的按钮类型
    public void addBeanType(ApplyTypeBean bean) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-2, -2);
        TextViewRadioButton radioButton = new TextViewRadioButton(context);
        radioButton.setOnItemClickListener(this);
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        radioButton.setText(bean.getName());
        // Attaching the bean is what lets onSelectChanged and getSelectBean return it; buttons
        // added by addTextType get no bean here.
        radioButton.setBean(bean);
        flowLayout.addView(radioButton);
        radioButton.setLayoutParams(params);
    }

    /**
     * 添加 button
     */
    public void addButtons(List<TextViewRadioButton> buttons) {
        if (buttons == null || buttons.size() <= 0)
            return;

        // A single params object with a 15dp right margin is shared by every button in the list.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DensityUtil.dp2px(context, 15), 0);
        for (int i = 0; i < buttons.size(); i++) {
            TextViewRadioButton bu = buttons.get(i);
            bu.setOnItemClickListener(this);
            bu.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
            flowLayout.addView(bu);
            bu.setLayoutParams(params);
        }
    }

    @Override
    public void onSelectChanged(TextViewRadioButton button, boolean isSelected) {

        // isSelected is not consulted. Clicking any button, even the one already selected, leaves
        // that button as the only one selected.
        clearSelection();
        button.setSelect(true);

        if (selectListener != null) {
            selectListener.onTypeSelected(button.getBean());
        }
    }

    public void clearSelection() {
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextViewRadioButton btn = (TextViewRadioButton) flowLayout.getChildAt(i);
            if (btn.getSelect()) {
                btn.setSelect(false);
            }
        }
    }

    /**
     * Returns the bean of the first selected child in layout order. Returns null when nothing is
     * selected or the layout is empty.
     */
    public ApplyTypeBean getSelectBean() {
        ApplyTypeBean bean = null;
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextViewRadioButton btn = (TextViewRadioButton) flowLayout.getChildAt(i);
            if (btn.getSelect()) {
                bean = btn.getBean();
                break;
            }
        }
        return bean;
    }

    /**
     * Removes every option without notifying selectListener, so the selection disappears with
     * them.
     */
    public void clear() {
        flowLayout.removeAllViews();
    }

    public void setOnServiceTypeViewSelectListener(ServiceTypeSelectListener listener) {
        this.selectListener = listener;
    }

    public interface ServiceTypeSelectListener {
        void onTypeSelected(ApplyTypeBean applyTypeBean);
    }
}
