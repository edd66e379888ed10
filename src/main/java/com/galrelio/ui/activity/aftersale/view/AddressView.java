/*
 * A compound form with four AnimEditText fields for name, phone, area and address, inflated from
 * item_service_address_view. Each field has a getter for the view and a getter for its text. The
 * setters write only non-empty text, so null or empty input leaves a field as it was. Only the
 * area field receives the focus-change and click listeners passed in. onClick forwards clicks on
 * the editArea id to OnSelectAddressListener.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrelio.R;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.AnimEditText.OnAnimClickListener;
import com.galrelio.view.AnimEditText.OnAnimFocusChangeListener;

public class AddressView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private AnimEditText editNameView;
    private AnimEditText editPhoneView;
    private AnimEditText editAreaView;
    private AnimEditText editAddressView;
    private OnAnimFocusChangeListener focusChangeListener;
    private OnSelectAddressListener selectListener;

    public AddressView(Context context) {
        super(context);
        // The context is stored before initView runs, because initView inflates the layout with
        // it.
        this.context = context;
        initView();
    }

    public AddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with this view as the root attaches the layout as its children, which lets the
        // findViewById calls below find the fields.
        LayoutInflater.from(context).inflate(R.layout.item_service_address_view, this);
        editNameView = findViewById(R.id.editName);
        editPhoneView = findViewById(R.id.editPhone);
        editAreaView = findViewById(R.id.editArea);
        editAddressView = findViewById(R.id.editAddress);
    }


    /**
     * A no-op listener that setOnClickListener replaces with the listener it is given.
     */
    OnAnimClickListener defaultClickListener = new OnAnimClickListener() {
        @Override
        public void onClick(View v) {
            // Default no-op listener
        }
    };

    @Override
    public void onClick(View v) {
        // Only the editArea id is handled here. Clicks on views with any other id do nothing.
        switch (v.getId()) {
            case R.id.editArea:
                // With no listener set, a click on the area field is ignored.
                if (null != selectListener) {
                    selectListener.onAddressSelected(editAreaView);
                }
                break;
        }
    }

    public void setOnSelectAddresssListener(OnSelectAddressListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectAddressListener {
        /**
         * onClick passes the area field as this argument.
         */
        void onAddressSelected(AnimEditText editPhone);
    }

    public AnimEditText getEditName() {
        return this.editNameView;
    }

    public String getEditNameStr() {
        return editNameView.getEditTextContent();
    }

    public AnimEditText getEditPhone() {
        return this.editPhoneView;
    }

    public String getEditPhoneStr() {
        return editPhoneView.getEditTextContent();
    }

    public AnimEditText getEditArea() {
        return this.editAreaView;
    }

    public String getEditAreaStr() {
        return editAreaView.getEditTextContent();
    }

    public AnimEditText getEditAddress() {
        return this.editAddressView;
    }

    public String getEditAddressStr() {
        return editAddressView.getEditTextContent();
    }

    public void setEditName(String name) {
        // TextUtils.isEmpty is true for both null and "", so neither value can clear the name
        // field.
        if (!TextUtils.isEmpty(name) && null != editNameView) {
            editNameView.setText(name);
        }
    }

    public void setEditPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && null != editPhoneView) {
            editPhoneView.setText(phone);
        }
    }

    public void setEditAddress(String address) {
        if (!TextUtils.isEmpty(address) && null != editAddressView) {
            editAddressView.setText(address);
        }
    }

    public void setEditAreaStr(String area) {
        // This follows the same rule as the other setters: null or empty text is ignored.
        if (!TextUtils.isEmpty(area)) {
            if (null != editAreaView) {
                editAreaView.setText(area);
            }
        }
    }

    /**
     * The listener is stored and attached only to the area field, not to name, phone or address.
     */
    public void setFocusChangeListener(OnAnimFocusChangeListener listener) {
        this.focusChangeListener = listener;
        this.editAreaView.setOnAnimFocusChangeListener(listener);
    }

    private OnAnimClickListener editClickListener;

    /**
     * This replaces the no-op defaultClickListener and attaches the listener only to the area
     * field.
     */
    public void setOnClickListener(OnAnimClickListener listener) {
        this.defaultClickListener = listener;
        this.editAreaView.setOnAnimEditClickListener(listener);
    }

}
