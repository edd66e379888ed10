/*
 * Lets the user add a new shipping address, or edit an existing one when an address bean came in
 * the launch intent. The form is filled from that bean. The region is chosen through a picker
 * dialog whose levels 0 to 3 are loaded through the presenter. Input listeners and the default
 * toggle rerun validateInput, which decides whether the save button is selected. Saving splits the
 * stored region text into province, city, area and town, then calls the presenter's update or
 * create method and records a tracking event. Outcomes come back through the LongListView
 * callbacks refresh, showSelectedId and showApiError.
 */
package com.galrelio.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.AddressPresenter;
import com.galrelio.mvp.view.LongListView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.address.AddressDialog;
import com.galrelio.ui.activity.address.AddressInfoConverter;
import com.galrelio.ui.activity.address.AddressPicker;
import com.galrelio.ui.activity.address.AddressPickerListener;
import com.galrelio.ui.activity.address.AreaItem;
import com.galrelio.ui.activity.address.AreaSelectListener;
import com.galrelio.util.app.KeyboardUtil;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.button.SelectBtn;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends TitleActivity<AddressPresenter> implements DialogInterface.OnDismissListener, View.OnFocusChangeListener, LongListView, SensorsEventNames, BtnTextView.OnNotSelectListener, BtnTextView.OnSelectListener {
    @BindView(R.id.full_name)
    AnimEditText mFullNameText;
    @BindView(R.id.mobile)
    AnimEditText mMobileText;
    @BindView(R.id.address)
    AnimEditText address;
    @BindView(R.id.detailed_address)
    AnimEditText mDetailedAddressText;
    @BindView(R.id.selectBtn)
    SelectBtn selectBtn;
    @BindView(R.id.btn_save)
    BtnTextView btn_save;
    @BindView(R.id.selectLayout)
    LinearLayout selectLayout;

    /**
     * True only when the intent carried an address bean; it picks update over create and sets the
     * screen title.
     */
    private boolean isEditMode = false;
    private long addressId;

    private List<String> provinceNames = new ArrayList<>();
        private List<List<String>> cityNames = new ArrayList<>();
        private List<List<List<String>>> areaNames = new ArrayList<>();
    private AddressDialog areaPickerDialog;
    /**
     * Region names joined by "#" in province, city, area, town order. It stays empty until a bean
     * or a picker selection fills it, and validateInput treats empty as no region chosen.
     */
    private String regionText = "";
    /**
     * Owner id taken from the intent and sent with both create and update.
     */
    private long userId;
    /**
     * Picker ids joined by "_"; only a picker selection sets it, so an edit saved without
     * reopening the picker sends it empty.
     */
    private String regionIds = "";
    /**
     * The multi-level picker; its loading indicator is shown while levels 1 to 3 load.
     */
    private AddressPicker loadingDialog3;

    /**
     * A null addressBean opens the screen in add mode; a non-null one opens it in edit mode with
     * the fields prefilled.
     */
    public static Intent newIntent(Context packageContext, long userId,
                                   @Nullable AddressBean addressBean) {
        Intent intent = new Intent(packageContext, EditAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putSerializable("address_bean", addressBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override protected void initViewAndData(Bundle savedInstanceState) {
        this.initViews();
        initAreaPicker();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    private void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getLong("user_id");
            AddressBean addressBean = (AddressBean) extras.getSerializable("address_bean");
            if (addressBean != null) {
                isEditMode = true;
                addressId = addressBean.getId();
                String townText = "";
                // A missing town becomes a single space so the region text still has four
                // "#"-separated parts. String.split drops trailing empty strings, so "P#C#A#"
                // would give three parts, while "P#C#A# " gives four.
                if (addressBean.getTownName() == null || TextUtils.isEmpty(addressBean.getTownName())) {
                    townText = " ";
                } else {
                    townText = addressBean.getTownName();
                }
                regionText = addressBean.getProvinceName() + "#"
                        + addressBean.getCityName() + "#"
                        + addressBean.getAreaName() + "#"
                        + townText;
                mFullNameText.setText(addressBean.getConsignee());
                mMobileText.setText(addressBean.getPhone());
                // The visible text joins province, city and area with no separator, and the town
                // is not shown.
                address.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getAreaName());
                mDetailedAddressText.setText(addressBean.getAddress());
                if (addressBean.isDefault()) {
                    selectBtn.setSelect(true);
                }
            }
        }

        if (isEditMode) {
            setTitle(getString(R.string.edit_address));
        } else {
            setTitle(getString(R.string.add_address));
        }
        btn_save.setOnSelectListener(this);
        btn_save.setOnNotSelectListener(this);
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Revalidates after the default flag is toggled, although the checks themselves do
                // not read that flag.
                selectBtn.setSelect(!selectBtn.getSelect());
                validateInput(false);
            }
        });
        address.setOnAnimEditClickListener(new AnimEditText.OnAnimClickListener() {
            @Override public void onClick(View v) {
                KeyboardUtil.hideKeyboard(address.getEditTextView());
                if (areaPickerDialog != null) {
                    areaPickerDialog.showPicker();
                }
            }
        });
        // Focusing the region field also opens the picker; onDismiss clears that focus so the next
        // focus opens it again.
        address.getEditTextView().setOnFocusChangeListener(this);
        mFullNameText.setOnInputTingListener(inputChangeListener);
        mMobileText.setOnInputTingListener(inputChangeListener);
        address.setOnInputTingListener(inputChangeListener);
        mDetailedAddressText.setOnInputTingListener(inputChangeListener);

        getPresenter().loadProvinces(getActivity2());
        // An initial silent validation leaves the save button unselected until every required
        // field is present.
        validateInput(false);
    }

    /**
     * Shared by all four text fields; it revalidates without toasts so the save button follows the
     * form's state.
     */
    AnimEditText.OnInputTextListener inputChangeListener = new AnimEditText.OnInputTextListener() {
        @Override public void onMaxLengthReached() {
            validateInput(false);
        }
    };

    /**
     * Appends to the stored lists rather than replacing them, so each delivery adds its entries to
     * those already held.
     */
    @Override public void showNestedList(List<String> provinces, List<List<String>> cities, List<List<List<String>>> areas) {
        provinceNames.addAll(provinces);
        cityNames.addAll(cities);
        areaNames.addAll(areas);
    }

    /**
     * This path finishes with RESULT_OK, while showSelectedId finishes with result code 11, so the
     * caller can tell the two outcomes apart.
     */
    @Override public void refresh() {
        ToastUtils.show(getActivity2(), "修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void showSelectedId(Long id) {
        ToastUtils.show(getActivity2(), "添加成功");
        setResult(11);
        finish();
    }

    @Override public void showApiError(ApiException error) {
        ToastUtils.show(getActivity2(), error.getMessage());
    }

    /**
     * Builds the area picker and its dialog. Runs after initViews, so the address click
     * and focus handlers null-check areaPickerDialog.
     */
    public void initAreaPicker() {
        loadingDialog3 = new AddressPicker(getActivity2(), 4);
        loadingDialog3.setPickerListener(new AddressPickerListener() {
            @Override
            public void onItemPicked(int level, int id, final PickerResultCallback callback){
                //请求当前子目录集合
                switch (level) {
                    // Level 0 loads the top-level list without a loading indicator. Each deeper
                    // level shows the indicator and queries by the parent id sent as a string.
                    // When the list arrives it hides the indicator and hands the converted items
                    // to the picker callback.
                    case 0:
                        getPresenter().queryAddresses(EditAddressActivity.this, new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> list) {
                                callback.onResult(AddressInfoConverter.convert(list));
                            }
                        });
                        break;
                    case 1:

                        loadingDialog3.showLoading();
                        getPresenter().queryAddressesByCode(EditAddressActivity.this,id+"", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> list) {
                                loadingDialog3.hideLoading();
                                callback.onResult(AddressInfoConverter.convert(list));
                            }
                        });

                        break;
                    case 2:
                        loadingDialog3.showLoading();
                        getPresenter().queryAddressesByCity(EditAddressActivity.this,id+"", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> list) {
                                loadingDialog3.hideLoading();
                                callback.onResult(AddressInfoConverter.convert(list));
                            }
                        });
                        break;
                    case 3:
                        loadingDialog3.showLoading();
                        getPresenter().queryAddressesByArea(EditAddressActivity.this,id+"", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> list) {
                                loadingDialog3.hideLoading();
                                callback.onResult(AddressInfoConverter.convert(list));
                            }
                        });
                        break;
                }
            }
        });
        loadingDialog3.setAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(ArrayList<AreaItem> list) {
                ViseLog.d(list.size());
                String sub = "";
                String areaTxt = "";
                String ids ="";
                // Worked example: items named A, B, C, D with ids 1 to 4 give sub "A#B#C#D#", ids
                // "1_2_3_4_" and areaTxt "ABCD". The trailing separators are cut below.
                for (int j = 0; j < list.size(); j++) {
                    AreaItem areaItem = list.get(j);
                    sub += areaItem.getName() + "#";
                    ids += areaItem.getId()+"_";
                    areaTxt += areaItem.getName();
                }
                // If the last picked name is empty, cutting one "#" still leaves one at the end,
                // e.g. "A#B#C##" becomes "A#B#C#". A space is then appended so the split in
                // saveAddress still yields four parts.
                regionText = sub.substring(0, sub.length() - 1);
                if (regionText.endsWith("#")) {
                    regionText += " ";
                }
                regionIds = ids.substring(0, ids.length() - 1);
                // When every picked name is blank, the field text is left as it was and only focus
                // is dropped.
                if (!TextUtils.isEmpty(areaTxt.trim())) {
                    address.setText(areaTxt);
                } else {
                    address.clearFocus();
                }
                // Dismissing triggers onDismiss, which clears the address field's focus.
                areaPickerDialog.dismiss();
            }
        });
        areaPickerDialog = new AddressDialog(getActivity2());
        areaPickerDialog.bindPicker(getActivity2(), loadingDialog3);
        areaPickerDialog.setOnDismissListener(this);
    }

    /**
     * 保存地址信息
     */
    private void saveAddress() {
        // Validates again silently, so a request is sent only when all required fields are filled.
        if (validateInput(false)) {
            String receiverName = mFullNameText.getEditTextContent().trim();
            String receiverMobile = mMobileText.getEditTextContent().trim();
            // Indexes 0 to 3 below rely on regionText having four parts, e.g. "P#C#A# " splits
            // into P, C, A and a space.
            String[] split = regionText.split("#");
            ViseLog.d(split.length);
            String receiverAddress = mDetailedAddressText.getEditTextContent().trim();
            if (isEditMode) {
                // Edit mode passes addressId so the existing record is updated; otherwise a new
                // one is created for userId.
                getPresenter().updateAddress(addressId, userId, receiverName, receiverMobile,
                        split[0],
                        split[1],
                        split[2],
                        split[3],
                        regionIds,
                        receiverAddress, selectBtn.getIsSelect());
            } else {
                getPresenter().createAddress(userId, receiverName, receiverMobile,
                        split[0],
                        split[1],
                        split[2],
                        split[3],
                        regionIds,
                        receiverAddress, selectBtn.getIsSelect());
            }

            // The tracking event is sent right after the request is issued, before its outcome is
            // known, and it leaves out the town part.
            EventParams eventParams = new EventParams();
            if (isEditMode) {
                eventParams.add("ModuleSource", getString(R.string.edit_address));
            } else {
                eventParams.add("ModuleSource", getString(R.string.add_address));
            }
            //收货人姓名
            eventParams.add("ReceiverName", receiverName);
            //收货人手机号
            eventParams.add("ReceiverPhoneNumber", receiverMobile);
            //收货人省
            eventParams.add("ReceiverProvince", split[0]);
            //收货人市
            eventParams.add("ReceiverCity", split[1]);
            //收货人区/县
            eventParams.add("ReceiverArea", split[2]);
            //收货人详细地址
            eventParams.add("ReceiverAddress", receiverAddress);
            // 是否设置默认地址 布尔值
            eventParams.add("IfSetDefaultAddress", selectBtn.getIsSelect());
            // 填写收货地址——点击保存
            SensorsTracker.track2("FillReceiverAddress", eventParams);
        }
    }

    private boolean validateInput(boolean isToast) {
        // The button is reset first, so every path except full success leaves it unselected.
        btn_save.setSelect(false);
        String fullName = mFullNameText.getEditTextContent().trim();
        String mobile = mMobileText.getEditTextContent().trim();
        String detailAddress = mDetailedAddressText.getEditTextContent().trim();

        // Checks run in form order and report only the first missing item; for example, an empty
        // name hides a missing mobile. Name, mobile and detail are trimmed before the empty check,
        // while regionText is checked as stored.
        if (TextUtils.isEmpty(fullName)) {
            if (isToast)
                ToastUtils.show(getActivity2(), "请填写收货人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            if (isToast)
                ToastUtils.show(getActivity2(), "请填写收货人手机号");
        } else if (!TextUtils.isEmpty(regionText)) {
            if (TextUtils.isEmpty(detailAddress)) {
                if (isToast)
                    ToastUtils.show(getActivity2(), "请填写详细地址");
            } else {
                btn_save.setSelect(true);
                return true;
            }
        } else {
            if (isToast)
                ToastUtils.show(getActivity2(), "请选择省、市、区");
        }
        return false;
    }

    /**
     * Called through the save button's select listener; saveAddress revalidates before anything is
     * sent.
     */
    @Override
    public void onSelect() {
        saveAddress();
    }

    /**
     * Treats focus on the region field as a request to open the picker, hiding the soft keyboard
     * first.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtil.hideKeyboard(address.getEditTextView());
            if (areaPickerDialog != null) {
                areaPickerDialog.showPicker();
            }
        }
    }

    /**
     * Runs validation with toasts so the user learns which field is still missing.
     */
    @Override
    public void onNotSelect() {
        validateInput(true);
    }

    /**
     * Clearing focus after the picker closes lets the next focus on the field fire onFocusChange
     * again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        address.clearFocus();
    }



}
