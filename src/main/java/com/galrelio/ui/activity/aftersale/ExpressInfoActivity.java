/*
 * Screen for entering the return shipment of an after-sale service: the user picks a courier from
 * ExpressListActivity, types a tracking number and a freight amount, and submits. The order and
 * service id come as extras from start. Text watchers mirror both inputs into fields, so
 * updateSubmitButton can toggle the button's selected state whenever an input or the courier
 * changes. A click, onSelect and onNotSelect all run validateAndSubmit, which posts the shipment
 * and, on a 200 code, returns result 808 to the launcher and closes.
 */
package com.galrelio.ui.activity.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.ShipperListBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.aftersale.view.GoodsInfoView;
import com.galrelio.util.common.DecimalInputFilter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.app.EditTextHelper;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.edittext.SimpleTextWatcher;

public class ExpressInfoActivity extends TitleActivity implements BtnTextView.OnNotSelectListener, BtnTextView.OnSelectListener {

    @BindView(R.id.selectExpess)
    RelativeLayout selectExpess;
    @BindView(R.id.expreeName)
    TextView expreeName;
    @BindView(R.id.expessOdd)
    AnimEditText expessOdd;
    @BindView(R.id.expessAmount)
    AnimEditText expessAmount;
    @BindView(R.id.goodsInfo)
    GoodsInfoView goodsInfo;
    @BindView(R.id.submit)
    BtnTextView submit;


    /**
     * Set only from a courier result in onActivityResult; null until one arrives.
     */
    private ShipperListBean selectedShipper = null;

    /**
     * expressNo and amountText mirror the two inputs; the text watchers keep them current for
     * updateSubmitButton.
     */
    private String expressNo;
    private String amountText;
    private OrderDatailBean orderDetail;
    private long afsServiceId;

    /**
     * Launches from the application's current activity with request code 807, so that activity
     * receives the 808 result set after a successful submit.
     */
    public static void start(OrderDatailBean orderDatailBean, long afsServiceId) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), ExpressInfoActivity.class);
        intent.putExtra("orderDatailBean", orderDatailBean);
        intent.putExtra("afsServiceId", afsServiceId);
        MainApplication.getApplication().getActivity().startActivityForResult(intent, 807);
    }

    @OnClick({R.id.submit, R.id.selectExpess})
    public void EventOnClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The submit click, onSelect and onNotSelect all end in validateAndSubmit.
                validateAndSubmit();
                break;
            case R.id.selectExpess:
                ExpressListActivity.start(getActivity2());
                break;
        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        orderDetail = (OrderDatailBean) getIntent().getSerializableExtra("orderDatailBean");
        // Defaults to 0 when the extra is missing.
        afsServiceId = getIntent().getLongExtra("afsServiceId", 0);
        // The tracking number accepts letters and digits; the amount uses a decimal keypad and
        // DecimalInputFilter.
        EditTextHelper.setAlphanumericInput(expessOdd.getEditTextView());
        expessAmount.getEditTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter filter[] = new InputFilter[1];
        filter[0] = new DecimalInputFilter();
        expessAmount.getEditTextView().setFilters(filter);
        submit.setOnNotSelectListener(this);
        submit.setOnSelectListener(this);
        expessOdd.getEditTextView().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                expressNo = s.toString();
                updateSubmitButton();
            }
        });
        expessAmount.getEditTextView().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                amountText = s.toString();
                updateSubmitButton();
            }
        });
    }


    public void updateSubmitButton() {
        // The selected state needs a courier, a tracking number and an amount. Both onSelect and
        // onNotSelect submit, so this state does not block submission.
        if (selectedShipper != null && !TextUtils.isEmpty(expressNo) && !TextUtils.isEmpty(amountText)) {
            submit.setSelect(true);
        } else {
            submit.setSelect(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 807 with result 808 and a ShipperListBean extra updates the courier; the
        // label then switches to the filled-in color.
        if (requestCode == 807 && resultCode == 808) {
            if (data != null) {
                selectedShipper = (ShipperListBean) data.getSerializableExtra("ShipperListBean");
                if (selectedShipper != null) {
                    expreeName.setText(selectedShipper.getShipperName());
                    expreeName.setTextColor(getColorRes(R.color.color_464646));
                    updateSubmitButton();
                }
            }

        }
    }

    public void submitShipment(long afsServiceId, String deliverDate, String expressCode, String expressCompany, long freightMoney) {
        showLoadingDialog(null);
        JsonParams params = new JsonParams();
        params.put("afsServiceId", afsServiceId);
        params.put("deliverDate", deliverDate);
        params.put("expressCode", expressCode);
        params.put("expressCompany", expressCompany);
        params.put("freightMoney", freightMoney);
        // Posted with this activity as owner, so the cancel in onDestroy covers it.
        HttpClient.getInstance().post(this, "/jdas/sendSku", params.toJson2(), new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> response) {
                hideLoading();
                // Any other code shows the server's message and keeps the screen open.
                if (response.getCode() == 200) {
                    setResult(808);
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException error) {
                hideLoading();
                // With a live connection the error is reported as a parse problem, otherwise as a
                // network problem.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据解析异常");
                } else {
                    showToast("网络异常，请检查网络");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 取消请求
        HttpClient.getInstance().cancel(this);
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_info;
    }

    @Override
    public void onNotSelect() {
        validateAndSubmit();
    }


    @Override
    public void onSelect() {
        validateAndSubmit();
    }

    /**
     * Checks shipper, tracking number and amount in that order and stops at the first missing one,
     * then submits the shipment (the amount in yuan goes out in fen).
     */
    public void validateAndSubmit() {
        if (selectedShipper == null) {
            showToast("请选择快递信息");
            return;
        }
        if (TextUtils.isEmpty(expessOdd.getEditTextView().getText().toString())) {
            showToast("请输入快递单号");
            return;
        }

        if (TextUtils.isEmpty(expessAmount.getEditTextView().getText().toString())) {
            showToast("请输入快递金额");
            return;
        }

        // Amount example: "12.5" gives 12.5 * 100 = 1250.0, rounded to 1250; "0.1" gives
        // 10.000000000000002, which rounding brings back to 10. The inputs are read again from the
        // views, not from the mirrored fields.
        submitShipment(afsServiceId, DateFormatter.currentTime(), expessOdd.getEditTextView().getText().toString(),
                selectedShipper.getShipperName(), Math.round(Double.valueOf(expessAmount.getEditTextView().getText().toString()) * 100));
    }
}
