/*
 * Screen where a user files an after-sale request for one order. The order arrives as a serialized
 * extra, and initViewAndData fills the contact, address and goods views from it. It also wires an
 * area picker inside a dialog, with levels 0 to 3 each loaded through a different presenter query,
 * and asks the presenter for service types, which come back through showApplyTypes. On submit,
 * onSelect either compresses and uploads the chosen photos first or goes straight to submitApply
 * with no image URLs. submitApply builds address, goods and return-address maps from the views and
 * the shared regionCodes field, validates the form, then hands everything to the presenter.
 */
package com.galrelio.ui.activity.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.mvp.presenter.AddressPresenter;
import com.galrelio.mvp.presenter.ApplyPresenter;
import com.galrelio.mvp.view.ApplyTypeView;
import com.galrelio.ui.activity.address.AddressDialog;
import com.galrelio.ui.activity.address.AddressInfoConverter;
import com.galrelio.ui.activity.address.AddressPicker;
import com.galrelio.ui.activity.address.AddressPickerListener;
import com.galrelio.ui.activity.address.AreaItem;
import com.galrelio.ui.activity.address.AreaSelectListener;
import com.galrelio.ui.activity.aftersale.view.AddressView;
import com.galrelio.ui.activity.aftersale.view.GoodsInfoView;
import com.galrelio.ui.activity.aftersale.view.IssueDescribeView;
import com.galrelio.ui.activity.aftersale.view.IsuueImageItemView;
import com.galrelio.ui.activity.aftersale.view.ServiceTypeView;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.ImageCompressor;
import com.galrelio.util.app.KeyboardUtil;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.photopicker.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for photo-add clicks, for focus and clicks on the address view, and for
 * the submit button's select event.
 */
public class ApplyAfterSaleActivity extends TitleActivity<ApplyPresenter> implements ApplyTypeView,
        IssueDescribeView.OnAddImageListener,
        AnimEditText.OnAnimFocusChangeListener,
        AnimEditText.OnAnimClickListener,
        BtnTextView.OnSelectListener {


    @BindView(R.id.serviceTypeLayout)
    ServiceTypeView serviceTypeLayout;
    @BindView(R.id.goodsInfo)
    GoodsInfoView goodsInfo;
    @BindView(R.id.isuueDescribeView)
    IssueDescribeView isuueDescribeView;
    @BindView(R.id.addressView)
    AddressView addressView;
    @BindView(R.id.submit)
    BtnTextView submit;
    private AddressPicker addressPicker;
    private AddressDialog addressDialog;
    /**
     * Upper limit handed to the photo picker for one selection.
     */
    private int maxImageCount = 10;
    private long merchantId = 122933;
    private String platformCode = "1004610";
    private String storeCode = "1630";
    /**
     * Selected area names joined by '#', set when the user confirms an area in the picker.
     */
    private String areaNames = "";
    /**
     * Area ids joined by '_', read province first by submitApply. Seeded from the order's region
     * code and replaced when an area is confirmed; submitApply splits it into the return address,
     * and an empty value sends no delivery info.
     */
    private String regionCodes = "";
    private OrderDatailBean orderDetail;

    /**
     * Opens the screen and leaves the calling activity open.
     */
    public static void start(Activity activity, OrderDatailBean orderDatailBean) {
        start(activity, orderDatailBean, false);
    }

    /**
     * Passes the order as the "bean" extra, which initIntentData reads back; with finish true the
     * calling activity is closed right after launching.
     */
    public static void start(Activity activity, OrderDatailBean orderDatailBean, boolean finish) {
        Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
        intent.putExtra("bean", orderDatailBean);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Without an order the screen toasts and finishes, but finish does not stop the caller, so
     * initViewAndData checks orderDetail again before touching any view.
     */
    public void initIntentData() {
        orderDetail = (OrderDatailBean) getIntent().getSerializableExtra("bean");
        if (orderDetail == null) {
            showToast("缺少必要的参数");
            finish();
            return;
        }
        // Seeding from the order lets a request carry the original return region even if the
        // picker is never opened.
        regionCodes = orderDetail.getRegionCode();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        initIntentData();
        if (orderDetail == null) {
            return;
        }
        initAddressInfo();
        initGoodsInfo();
        initAddressPicker();
        bindImageListener();
        //点击事件在此处理了。
        submit.setOnSelectListener(this);
        // Service types come back through showApplyTypes; validateForm rejects submission until
        // one of them is selected.
        getPresenter().loadApplyTypes(this, orderDetail.getId() + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }


    public void initGoodsInfo() {
        goodsInfo.setNumber(orderDetail.getCounts() + "");
        goodsInfo.setTitle(orderDetail.getGoodsName());
        // Pay amount formatted by PriceFormatter, with the currency unit appended.
        goodsInfo.setAmount(PriceFormatter.format(orderDetail.getPayAmount()) + "元");
        //图片地址
        goodsInfo.setImageUrl(orderDetail.getAttaUrl());
    }


    public void initAddressInfo() {

        addressView.setEditName(orderDetail.getConsignee());

        addressView.setEditPhone(orderDetail.getPhone());

        // Region prefix built from province, city and area, plus the town when it is not null.
        String areaStr = new StringBuffer().append(orderDetail.getProvinceName())
                .append(orderDetail.getCityName())
                .append(orderDetail.getAreaName())
                .append(orderDetail.getTownName() == null ? "" : orderDetail.getTownName()).toString();
        addressView.setEditAreaStr(areaStr);

        // The stored address repeats the region prefix, and removing it leaves the street part:
        // prefix "AB" and address "AB street 5" give " street 5". replace drops every occurrence,
        // not just the leading one.
        String detailAddress = orderDetail.getAddress().replace(areaStr,"");

        addressView.setEditAddress(detailAddress);

    }

    public void bindImageListener() {
        isuueDescribeView.setOnAddImageListener(this);
    }

    public void initAddressPicker() {
        addressPicker = new AddressPicker(getActivity2(), 4);

        //地址数据加载
        addressPicker.setPickerListener(new AddressPickerListener() {
            @Override
            public void onItemPicked(int currentValue, int parentValue, final PickerResultCallback callback) {

                // currentValue picks which presenter query fills the level, with parentValue sent
                // as a string; every branch converts the result with AddressInfoConverter before
                // calling back, and values outside 0 to 3 never call back.
                switch (currentValue) {
                    case 0:
                        // The first level loads without the picker's loading indicator.
                        getPresenter().queryAddressList(ApplyAfterSaleActivity.this, new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> datas) {
                                //  查询完成，返回结果
                                callback.onResult(AddressInfoConverter.convert(datas));
                            }
                        });
                        break;
                    case 1:

                        // Loading is shown before the query and hidden inside its callback, before
                        // the result is delivered.
                        addressPicker.showLoading();
                        getPresenter().queryAddressByParent(ApplyAfterSaleActivity.this, parentValue + "", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> datas) {
                                addressPicker.hideLoading();
                                //  查询完成，返回结果
                                callback.onResult(AddressInfoConverter.convert(datas));
                            }
                        });

                        break;
                    case 2:
                        addressPicker.showLoading();
                        getPresenter().queryAddressByCode(ApplyAfterSaleActivity.this, parentValue + "", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> datas) {
                                addressPicker.hideLoading();
                                callback.onResult(AddressInfoConverter.convert(datas));
                            }
                        });

                        break;
                    case 3:
                        addressPicker.showLoading();
                        getPresenter().queryAddressByArea(ApplyAfterSaleActivity.this, parentValue + "", new AddressPresenter.AddressListener() {
                            @Override
                            public void onAddressesLoaded(List<AddressInfoBean> datas) {
                                addressPicker.hideLoading();
                                callback.onResult(AddressInfoConverter.convert(datas));
                            }
                        });
                        break;
                }

            }
        });

        addressPicker.setAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(ArrayList<AreaItem> result) {
                ViseLog.d(result.size());
                String name = "";
                String code = "";
                String tempArea = "";
                // Worked example: items (A, 1) and (B, 72) give name "A#B#", code "1_72_" and
                // display text "AB"; the substrings below drop the trailing separator.
                for (int i = 0; i < result.size(); i++) {
                    AreaItem item = result.get(i);
                    name += (item.getName() + "#");
                    code += (item.getId() + "_");
                    tempArea += item.getName();
                }
                ApplyAfterSaleActivity.this.areaNames = name.substring(0, name.length() - 1);
                ApplyAfterSaleActivity.this.regionCodes = code.substring(0, code.length() - 1);
                addressView.setEditAreaStr(tempArea);
                // The dialog closes only after a confirmed selection.
                addressDialog.dismiss();
            }
        });

        addressDialog = new AddressDialog(getActivity2());

        addressDialog.bindPicker(getActivity2(), addressPicker);


        // The address view reports focus to onFocusChange2, which opens the dialog, and clicks to
        // onClick, which opens the picker.
        addressView.setFocusChangeListener(this);
        addressView.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 233 that carries data is handled; each returned path
        // becomes a new deletable image item appended to the describe view.
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (isuueDescribeView != null) {
                for (int i = 0; i < photos.size(); i++) {
                    IsuueImageItemView imageItem = new IsuueImageItemView(getActivity2());
                    imageItem.setNetImageSdCardUrl(photos.get(i));
                    imageItem.setShowDeleteBtn(true);
                    isuueDescribeView.addImage(imageItem);
                }
            }
        }
    }

    @Override
    public void onAddImageClick() {
        // Opens the photo picker with the camera enabled and at most maxImageCount picks; the
        // chosen paths come back through onActivityResult.
        PhotoPicker.getInstance()
                .showCamera(true)
                .setMaxCount(maxImageCount).start(getActivity2());
    }


    @Override
    public void showApplyTypes(List<ApplyTypeBean> applyTypes) {
        // Each type is appended as an option in list order.
        for (int i = 0; i < applyTypes.size(); i++) {
            serviceTypeLayout.addBeanOption(applyTypes.get(i));
        }
    }

    @Override
    public void showMessage(String imageUrls) {
        // The string received here is sent as the image URLs of the request.
        submitApply(imageUrls);
    }

    //上传图片
    public void uploadImagesThenSubmit() {
        // Does nothing when there are no images, so onSelect routes that case straight to
        // submitApply. Compression failure hides the dialog and shows a toast.
        List<String> images = isuueDescribeView.getImagePath();
        if (images.size() > 0) {
            //压缩图片
            showLoadingDialog("正在压缩图片");
            ImageCompressor.compress(getActivity2(), images, new ImageCompressor.CompressCallback() {
                @Override
                public void onCompressed(List<File> result) {
                    // Hides the compression dialog before the upload starts; the compressed files
                    // go out with the order id as a string.
                    hideLoading();
                    Log.e("=====>>>>", "压缩图片完成");
                    getPresenter().uploadImages(ApplyAfterSaleActivity.this, orderDetail.getId() + "", result);
                }

                @Override
                public void onCompressFailed() {
                    Log.e("=====>>>>", "压缩图片失败");
                    hideLoading();
                    showToast("压缩图片失败");
                }
            });

        }
    }


    public void submitApply(String imageUrls) {
        // Name and phone come from the address view, and the phone value fills both the mobile and
        // the telephone keys.
        HashMap<String, Object> addressInfo = new HashMap<>();
        addressInfo.put("customerContactName", addressView.getEditNameStr());
        addressInfo.put("customerMobilePhone", addressView.getEditPhoneStr());
        addressInfo.put("customerTel", addressView.getEditPhoneStr());
        HashMap<String, Object> pickeupGoods = new HashMap<>();
        pickeupGoods.put("skuNum", orderDetail.getJdNumber());
        HashMap<String, Object> deliveryinfo = null;
        // With no region codes deliveryinfo stays null and is passed to the presenter as null.
        if (!TextUtils.isEmpty(regionCodes)) {
            //地址选定
            deliveryinfo = new HashMap<>();
            // Example: "1_72_2799" gives province 1, city 72 and county 2799; codes[3] is out of
            // range, so the catch below sets village to 0. A four-part code fills the village as
            // well.
            String[] codes = regionCodes.split("_");
            deliveryinfo.put("returnwareAddress", addressView.getEditAddressStr());
            deliveryinfo.put("returnwareCity", codes[1]);
            deliveryinfo.put("returnwareCounty", codes[2]);
            deliveryinfo.put("returnwareProvince", codes[0]);
            try {
                deliveryinfo.put("returnwareVillage", codes[3]);
            } catch (IndexOutOfBoundsException exp) {
                deliveryinfo.put("returnwareVillage", 0);
            }
        }

        String issueDesc = isuueDescribeView.getIsuueContent();

        // Validation runs after the maps are built, and a failure ends here without calling the
        // presenter.
        if (!validateForm()) {
            return;
        }

        // getSelectBean is not null here because validateForm requires a selection; the null and
        // the two false arguments are always passed as fixed values.
        getPresenter().submitApply(this,
                addressInfo,
                pickeupGoods,
                null,
                deliveryinfo,
                serviceTypeLayout.getSelectBean().getCode(),
                false,
                false,
                orderDetail.getId() + "",
                issueDesc,
                imageUrls);
    }

    @Override
    public void onSelect() {
        // Submit-button callback: if photos are present they go through compression and upload
        // first, otherwise the request is sent at once with an empty image URL string.
        if (isuueDescribeView.getImagePath().size() > 0) {
            uploadImagesThenSubmit();
        } else {
            submitApply("");
        }
    }

    /**
     * Shows only the first failed check, in the order below, and tells whether all passed. The
     * issue description needs at least 10 characters.
     */
    public boolean validateForm() {
        if (TextUtils.isEmpty(isuueDescribeView.getIsuueContent())) {
            showToast("请选填写问题描述");
        } else if (isuueDescribeView.getIsuueContent().length() < 10) {
            showToast("问题描述的内容太短");
        } else if (TextUtils.isEmpty(addressView.getEditNameStr())) {
            showToast("请填写收货人姓名");
        } else if (TextUtils.isEmpty(addressView.getEditPhoneStr())) {
            showToast("请填写收货人联系电话");
        } else if (TextUtils.isEmpty(addressView.getEditAreaStr())) {
            showToast("请填写收货人所在区域");
        } else if (TextUtils.isEmpty(addressView.getEditAddressStr())) {
            showToast("请填写收货人详细地址");
        } else if (serviceTypeLayout.getSelectBean() == null) {
            showToast("请选择一项服务类型");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onFocusChange2(View v, boolean hasFocus) {
        // Only gaining focus opens the dialog; losing focus does nothing.
        if (hasFocus) {
            KeyboardUtil.showKeyboard(addressView.getEditArea());
            // addressDialog stays null until initAddressPicker has run.
            if (addressDialog != null) {
                addressDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click opens the picker directly, rather than calling the dialog's show as the focus
        // path does.
        KeyboardUtil.showKeyboard(addressView.getEditArea());
        if (addressDialog != null) {
            addressDialog.showPicker();
        }
    }
}
