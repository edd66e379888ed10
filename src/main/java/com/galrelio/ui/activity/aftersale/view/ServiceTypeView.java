/*
 * Shows a single-choice row of service-type options: a bold label on the left and
 * TextViewRadioButton options in a FloatLayout. Options come from plain text, from an
 * ApplyTypeBean whose name becomes the text, or as ready-made buttons, and each gets this view as
 * its click listener. A click clears every option, selects the clicked one and passes its bean to
 * OnServiceTypeSelectListener, so at most one option stays selected through this path.
 * getSelectBean later reads that choice back from the children.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.TextViewRadioButton;
import com.galrelio.view.layout.FloatLayout;

import java.util.List;

public class ServiceTypeView extends LinearLayout implements TextViewRadioButton.OnItemClickListener {

    private Context context;

    private TextView leftTextView;
    private FloatLayout selectLayout;
    private OnServiceTypeSelectListener selectListener;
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


    public void initView() {

        LayoutInflater.from(context).inflate(R.layout.item_service_type_layout_view,this);
        selectLayout = (FloatLayout) findViewById(R.id.selectLayout);
        leftTextView = (TextView) findViewById(R.id.leftText);
        leftTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * This class attaches no bean to the button, so a click on it reports whatever getBean returns
     * for a button built this way.
     */
    public void addTextOption(String text){
        // A fresh params object is made per option with no margin, unlike the shared margined
        // params in addOptions.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        TextViewRadioButton textViewRadioButton = new TextViewRadioButton(context);
        textViewRadioButton.setOnItemClickListener(this);
        textViewRadioButton.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        textViewRadioButton.setText(text);
        selectLayout.addView(textViewRadioButton);
        // Params are set after addView, replacing whatever params the layout assigned when the
        // view was added.
        textViewRadioButton.setLayoutParams(layoutParams);
    }

    /**
     * bean must not be null: its name becomes the shown text, and the bean itself is what
     * listeners and getSelectBean receive.
     */
    public void addBeanOption(ApplyTypeBean bean){
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        TextViewRadioButton textViewRadioButton = new TextViewRadioButton(context);
        textViewRadioButton.setOnItemClickListener(this);
        textViewRadioButton.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        textViewRadioButton.setText(bean.getName());
        textViewRadioButton.setBean(bean);
        selectLayout.addView(textViewRadioButton);
        textViewRadioButton.setLayoutParams(layoutParams);
    }


    /**
     * Buttons arrive already built, so their text and bean are kept as given; a null or empty list
     * is ignored.
     */
    public void addOptions(List<TextViewRadioButton> radioButtons){

        if(radioButtons == null || radioButtons.size() <=0){
            return;
        }
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // All buttons from this call share one params object whose 15dp right margin spaces the
        // options apart.
        layoutParams.setMargins(0,0,DensityUtil.dp2px(context,15.0F),0);
        for (int i=0;i< radioButtons.size();i++){
            TextViewRadioButton textViewRadioButton = radioButtons.get(i);
            textViewRadioButton.setOnItemClickListener(this);
            textViewRadioButton.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
            selectLayout.addView(textViewRadioButton);
            textViewRadioButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * The selected argument is not consulted: the clicked view always ends up selected and every
     * other option deselected. Clicking an option that is already selected keeps it selected and
     * reports its bean again.
     */
    @Override
    public void onSelectChanged(TextViewRadioButton view, boolean selected) {
        //all the other should be set to false
        clearSelection();
        view.setSelect(true);
        if(selectListener !=null){
            selectListener.onTypeSelected(view.getBean());
        }
    }

    /**
     * Every child of selectLayout is cast to TextViewRadioButton, so nothing else may be added to
     * that layout.
     */
    public void clearSelection(){
        int viewCount = selectLayout.getChildCount();
        for (int i=0;i< viewCount;i++){
            TextViewRadioButton textViewRadioButton = (TextViewRadioButton) selectLayout.getChildAt(i);
            if(textViewRadioButton.getSelect()){
                textViewRadioButton.setSelect(false);
            }
        }
    }

    /**
     * Returns the bean of the first selected option in child order, or null when none is selected.
     */
    public ApplyTypeBean getSelectBean(){
        int viewCount = selectLayout.getChildCount();
        for (int i=0;i< viewCount;i++){
            TextViewRadioButton textViewRadioButton = (TextViewRadioButton) selectLayout.getChildAt(i);
            if(textViewRadioButton.getSelect()){
                return textViewRadioButton.getBean();
            }
        }
        return null;
    }

    public void  setOnServiceTypeViewSelectListener(OnServiceTypeSelectListener listener){
        selectListener = listener;
    }
    public interface OnServiceTypeSelectListener {
        void onTypeSelected(ApplyTypeBean bean);
    }
}
