/*
 * Drives the order confirmation screen for a single goods specification passed in through the
 * launching intent. initViewAndData reads the extras, shows the product and price, and asks
 * CheckoutPresenter for the payment setup, amount summary, account balances and, if a user is
 * logged in, the default address. The presenter reports back through the OrderConfirmView
 * callbacks (showAddress, showSummary, showCashCalc, showMessage, showOrderResult), and each one
 * updates shared fields and recomputes the displayed total through showCalculationArgs. Address,
 * coupon and invoice choices come back through onActivityResult, and event bus messages can reload
 * data or close the screen. Submitting requires a positive addressId and, for overseas goods, a
 * saved ID number; the created order is then handed to PayActivity.
 */
package com.galrelio.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.CashPaymentsCalculation;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.OrderCacheBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.SunnaryAmountInfo;
import com.galrelio.bean.User;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.callback.ResultCallback;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.image.ImageLoader.ImageOptions;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.CheckoutPresenter;
import com.galrelio.mvp.view.OrderConfirmView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.address.activity.SelectAddressActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.activity.cashierdesk.PayTypes;
import com.galrelio.ui.activity.coupons.SelectCouponsActivity;
import com.galrelio.ui.activity.invoice.InvoiceActivity;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.ui.dialog.LoadingDialog;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AnimationUtils;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.EditTextHelper;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.widget.LineTextViews;

/**
 * des:确认订单页面
 */
public class ConfirmOrderActivity extends TitleActivity<CheckoutPresenter>
        implements OrderConfirmView, PayTypes, OrderStatus, ActivityActions {
    /**
     * 收货人信息
     */
    private AddressBean address;

    /**
     * Placeholder shown instead of the address block when there is no address or no logged in
     * user; tapping it opens address creation or login.
     */
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * userId stays 0 until a logged in user is found at startup or arrives through event code 666.
     */
    private long userId = 0;
    private long goodsId = 0;
    /**
     * The address used for submission; submit is refused while it is 0 or below, and it becomes -1
     * when event 696 reports that this address was removed.
     */
    private long addressId = 0;
    /**
     * 选择优惠券id
     */
    private long couponId = 0;
    /**
     * Quantity taken from the "number" extra, defaulting to 1, and used as the multiplier in every
     * total.
     */
    private int goodsNumber;
    /**
     * 优惠券优惠的金额（换算使用）
     */
    private long couponAmount = 0;

    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    /**
     * Starts as the specification's freight and is replaced by the summary's freight once
     * showSummary runs.
     */
    private long freight = 0;
    private CouponsListBean.CouponsBean coupon = null;
    private long price;
    /**
     * Set to true when the amount summary arrives.
     */
    private boolean summaryLoaded = false;
    private OrderCacheBean orderCache;
    /**
     * Lets event code 204 trigger one reload; the reload and showSummary both clear it, and a 204
     * event with arg1 of -1 sets it again.
     */
    private boolean needRefresh = true;
    private GoodsSpecificationsBean goodsSpecifications;
    private SunnaryAmountInfo summaryInfo;
    /**
     * Extras returned by InvoiceActivity, kept as returned.
     */
    private Bundle invoiceExtras;
    private String goodsName;
    private String goodsType;
    /**
     * From the "isVip" extra; it chooses the VIP price and the fixed freight label.
     */
    private boolean vip = false;
    @BindView(R.id.et_input_number)
    ClearEditText etInputNumber;
    /**
     * ID number for overseas orders; submit is blocked while it is empty, and showIdCardInput
     * clears it.
     */
    private String idCardNo;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;

    /**
     * The extra keys written here, including the "goodsTyps" spelling, must match exactly those
     * read in initViewAndData.
     */
    public static Intent newIntent(Context context, String goodsType, GoodsSpecificationsBean goodsSpecifications,
                                   int number, boolean isVIP) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("GoodsSpecificationsBean", goodsSpecifications);
        intent.putExtra("number", number);
        intent.putExtra("goodsTyps", goodsType);
        intent.putExtra("isVip", isVIP);
        return intent;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The specification must be set before showSpecification runs, since that call fills
        // goodsId, activeId and price, which the presenter requests below depend on.
        goodsSpecifications = (GoodsSpecificationsBean) getIntent().getSerializableExtra("GoodsSpecificationsBean");
        freight = goodsSpecifications.getFreight();
        goodsNumber = getIntent().getIntExtra("number", 1);
        goodsType = getIntent().getStringExtra("goodsTyps");
        // The deduction listener is attached before any data loads, so a check made later always
        // goes through loadCashCalculation.
        EditTextHelper.setAcceptedChars(etInputNumber, "");
        vip = getIntent().getBooleanExtra("isVip", false);
        initDeductionCheckbox();
        if (goodsSpecifications != null) {
            showSpecification(goodsSpecifications, freight);
            // Group purchase goods cannot open the coupon picker, matching the group purchase
            // message in showMessage.
            findView(R.id.lt_coupon).setClickable(
                    !"GROUP_PURCHASE".equals(goodsSpecifications.getGoodsActiveType()));
            // Payment setup, amount summary and account balances are requested whether or not a
            // user is logged in; only the address request needs a userId.
            showLoadingDialog(null);
            getPresenter().createPayment(goodsNumber, goodsId, goodsSpecifications.getActiveId(),
                    goodsSpecifications.getNormId(), goodsSpecifications.getNormName());
            getPresenter().loadAmountSummary(goodsNumber, goodsId, goodsSpecifications.getNormId(),
                    goodsSpecifications.getActiveId());
            getPresenter().loadUserAccount();
            // With no logged in user the address block is hidden and refresh() opens the login
            // screen.
            if (MainApplication.getApplication().getUser_2() == null) {//用户为登出状态
                tvNull.setVisibility(View.VISIBLE);
                llAddressContainer.setVisibility(View.GONE);
                refresh();
            } else {
                userId = MainApplication.getApplication().getUser_2().getUser().getId();
                getPresenter().loadAddress(userId);
                getPresenter().createModel();
            }
        } else {
            // Without a specification the screen has nothing to show, so it finishes.
            showToast("");
            finish();
        }
    }

    /**
     * Amounts from the cash payment calculation, subtracted from the total in showCalculationArgs;
     * both are zero while the deduction box is unchecked.
     */
    private long consumeDiscount = 0;
    private long depositDiscount = 0;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private void initDeductionCheckbox() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking asks the presenter for deduction amounts for the current coupon, and
                // the total is updated when showCashCalc answers; unchecking zeroes both amounts,
                // hides their rows and recomputes at once with no request.
                if (isChecked) {
                    showLoading();
                    getPresenter().loadCashCalculation(goodsNumber, goodsId, goodsSpecifications.getNormId(),
                            activeId, couponId);
                } else {
                    consumeDiscount = 0;
                    depositDiscount = 0;
                    tvCanCarry.setVisibility(depositDiscount > 0 ? View.VISIBLE : View.GONE);
                    tvConsumable.setVisibility(consumeDiscount > 0 ? View.VISIBLE : View.GONE);
                    showCalculationArgs(price, freight,
                            goodsNumber,
                            couponAmount);//计算金额
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        // Several event codes are handled in one pass with separate if statements, so one message
        // can act on more than one branch.
        int what = eventMessage.what;
        // Code 666 carries the User who just logged in; the address and payment setup are then
        // loaded for that user.
        if (what == 666) {
            User user = (User) eventMessage.obj;
            userId = user.getUser().getId();
            getPresenter().loadAddress(userId);
            getPresenter().createPayment(goodsNumber, goodsId, activeId, goodsSpecifications.getNormId(),
                    goodsSpecifications.getNormName());
        }
        // Codes 688 and 689 close the screen only when arg1 repeats the code.
        if (what == 688 && eventMessage.arg1 == 688) {
            finish();
        } else if (what == 689 && eventMessage.arg1 == 689) {
            finish();
        }
        // Code 696 with a Long equal to the current addressId clears the address, and the -1 value
        // then blocks submit until a new address is chosen.
        if (what == 696
                && (eventMessage.obj instanceof Long)
                && ((Long) eventMessage.obj) == addressId) {
            tvNull.setVisibility(View.VISIBLE);
            llAddressContainer.setVisibility(View.GONE);
            addressId = -1;
        }
        // Code 204 reloads payment setup and summary only once while needRefresh is set, and
        // fetches the address only if none is selected yet.
        if (what == 204 && eventMessage.arg1 != -1 && needRefresh) {
            needRefresh = false;
            showLoadingDialog(null);
            getPresenter().createPayment(goodsNumber, goodsId,
                    goodsSpecifications.getActiveId(),
                    goodsSpecifications.getNormId(),
                    goodsSpecifications.getNormName());
            getPresenter().loadAmountSummary(goodsNumber, goodsId, goodsSpecifications.getNormId(),
                    goodsSpecifications.getActiveId());
            if (addressId <= 0) {
                getPresenter().loadAddress(userId);
            }
        } else if (what == 204 && eventMessage.arg1 == -1) {
            needRefresh = true;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.tv_null, R.id.ll_address_container, R.id.lt_invoice, R.id.lt_coupon, R.id.submit_order})
    void onViewClick(View view) {
        // Every entry except submit needs a logged in user and otherwise opens the login screen;
        // the request codes 10, 807 and 3 are the ones onActivityResult checks.
        switch (view.getId()) {
            case R.id.tv_null://添加收货地址点击事件
                if (MainApplication.getApplication().getUser_2() != null) {
                    // Starts address creation for the current user with request code 10, the same
                    // code used for address selection, so both results are handled the same way.
                    getActivity2().startActivityForResult(
                            EditAddressActivity.newIntent(getActivity2(),
                                    G.getUserId(),
                                    null), 10);
                } else {
                    startActivity(new Intent(getActivity2(), LoginActivity.class));
                }
                break;
            case R.id.ll_address_container://收货地址点击事件
                if (MainApplication.getApplication().getUser_2() != null) {
                    Intent intent = SelectAddressActivity.newIntent(getActivity2(), userId);
                    startActivityForResult(intent, 10);
                } else {
                    startActivity(new Intent(getActivity2(), LoginActivity.class));
                }
                break;
            case R.id.lt_coupon://优惠券点击事件
                if (MainApplication.getApplication().getUser_2() != null) {
                    Intent it = SelectCouponsActivity.createIntent(getActivity2(),
                            goodsNumber,
                            goodsId,
                            activeId,
                            goodsSpecifications.getNormId(),
                            goodsSpecifications.getNormName());
                    // The picker gets the quantity, goods, activity and specification so it can
                    // offer matching coupons; its result comes back with result code 808.
                    startActivityForResult(it, 807);
                } else {
                    startActivity(new Intent(getActivity2(), LoginActivity.class));
                }
                break;
            case R.id.lt_invoice://发票信息点击事件
                if (MainApplication.getApplication().getUser_2() != null) {
                    Intent intent = new Intent(getActivity2(), InvoiceActivity.class);
                    startActivityForResult(intent, 3);
                } else {
                    startActivity(new Intent(getActivity2(), LoginActivity.class));
                }
                break;
            case R.id.submit_order:
                // Checks run in order: first an address, then for overseas goods an ID number that
                // is not empty, and only then is the order sent.
                if (addressId <= 0) {
                    ToastUtils.show(getActivity2(), "请设置收货地址");
                } else if ("OVERSEAS".equals(goodsType) && TextUtils.isEmpty(idCardNo)) {
                    showToast("请填写并保存收货人的身份证信息");
                } else {
                    // prepareOrder shows the loading indicator; it is hidden again in
                    // showOrderResult or showApiError.
                    prepareOrder();
                    getPresenter().submitOrder(addressId, goodsId, goodsNumber, goodsSpecifications.getNormId(),
                            couponId, activeId, checkbox.isChecked());
                }
                break;
            default:
        }
    }

    /**
     * Rows that show the consumable and depositable deductions, visible only while their amount is
     * above zero.
     */
    @BindView(R.id.tv_consumable)
    LineTextViews tvConsumable;
    @BindView(R.id.tv_can_carry)
    LineTextViews tvCanCarry;


    @OnClick({R.id.tv_save, R.id.tv_editor})
    public void saveViewClick(View view) {
        switch (view.getId()) {
            // The ID number is accepted only when it is not empty and exactly 18 characters long,
            // and it needs a selected address to be saved against.
            case R.id.tv_save:
                if (!TextUtils.isEmpty(etInputNumber.getText().toString())) {
                    if (etInputNumber.getText().toString().length() == 18) {
                        // idCardNo is assigned before the save request returns, so the submit
                        // check already sees it during the request.
                        idCardNo = etInputNumber.getText().toString();
                        if (address != null) {
                            showLoadingDialog(null);
                            // When the server confirms the save, the callback swaps the input for
                            // the masked read-only view.
                            getPresenter().submitAddress(address.getId(), idCardNo, new ResultCallback<String>() {
                                @Override
                                public void onResult(String result) {
                                    showMaskedIdCard(idCardNo);
                                }
                            });
                        } else {
                            showToast("地址不能为空，请先选择地址");
                        }
                    } else {
                        showToast("");
                    }
                } else {
                    showToast("身份证信息不能为空");
                }
                break;
            case R.id.tv_editor:
                // Editing clears the stored ID number, so an overseas order cannot be submitted
                // until a new one is saved.
                showIdCardInput();
                break;
            default:
        }
    }

    /**
     * Shows the number only in the form PhoneUtils.mask returns with arguments 2 and 2, makes the
     * input unfocusable, and replaces the save button with the edit button.
     */
    private void showMaskedIdCard(String idCardNo) {
        hideLoading();
        etInputNumber.setText(PhoneUtils.mask(idCardNo, 2, 2));
        etInputNumber.setFocusable(false);
        findView(R.id.tv_save).setVisibility(View.GONE);
        findView(R.id.tv_editor).setVisibility(View.VISIBLE);
        findView(R.id.tv_text_number).setVisibility(View.VISIBLE);
        setTextIfNotEmpty(R.id.et_text_number, PhoneUtils.mask(idCardNo, 2, 2));
        findView(R.id.et_text_number).setVisibility(View.VISIBLE);
        findView(R.id.et_input_number).setVisibility(View.GONE);
    }

    /**
     * Turns the screen back into input mode: focus is enabled and requested, the field is cleared,
     * and the masked display row is hidden.
     */
    private void showIdCardInput() {
        etInputNumber.setFocusable(true);
        etInputNumber.setFocusableInTouchMode(true);
        etInputNumber.requestFocus();
        idCardNo = "";
        etInputNumber.setText(idCardNo);
        findView(R.id.tv_save).setVisibility(View.VISIBLE);
        findView(R.id.tv_editor).setVisibility(View.GONE);
        findView(R.id.tv_text_number).setVisibility(View.GONE);
        setTextIfNotEmpty(R.id.et_text_number, idCardNo);
        findView(R.id.et_text_number).setVisibility(View.GONE);
        findView(R.id.et_input_number).setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        // A non-null address fills the block and sets addressId; a null one shows the placeholder
        // and leaves addressId unchanged.
        if (addressBean != null) {
            address = addressBean;
            tvNull.setVisibility(View.GONE);
            llAddressContainer.setVisibility(View.VISIBLE);
            addressId = addressBean.getId();
            setTextIfNotEmpty(R.id.name_tel, String.format(getString(R.string.name_and_tel),
                    addressBean.getConsignee(), addressBean.getPhone()));
            setTextIfNotEmpty(R.id.address, addressBean.getProvinceName() + addressBean.getCityName()
                    + addressBean.getAreaName() + addressBean.getAddress());
            // Overseas goods need the ID row and tips; an ID number already stored on the address
            // is reused, otherwise the user must enter one.
            if ("OVERSEAS".equals(goodsType)) {
                findView(R.id.lt_text_number).setVisibility(View.VISIBLE);
                showOverseasTips(true);
                if (!TextUtils.isEmpty(addressBean.getIdCardNo())) {
                    idCardNo = addressBean.getIdCardNo();
                    showMaskedIdCard(addressBean.getIdCardNo());
                } else {
                    showIdCardInput();
                }
            } else {
                findView(R.id.lt_text_number).setVisibility(View.GONE);
                showOverseasTips(false);
            }
        } else {
            tvNull.setVisibility(View.VISIBLE);
            llAddressContainer.setVisibility(View.GONE);
            if ("OVERSEAS".equals(goodsType)) {
                findView(R.id.lt_text_number).setVisibility(View.VISIBLE);
                showIdCardInput();
            } else {
                findView(R.id.lt_text_number).setVisibility(View.GONE);
            }
        }
    }

    /**
     * When shown, the tips are opened with an animation of lt_button_anim through
     * AnimationUtils.translate, using 40dp converted to pixels; hiding them has no animation.
     */
    private void showOverseasTips(boolean show) {
        View tips = findView(R.id.ft_overseas_shopping_tips);
        if (show) {
            AnimationUtils.translate(findView(R.id.lt_button_anim), 0.0F, 0.0F,
                    -DensityUtil.dp2px(getActivity2(), 40.0F), 0.0F, 400, 0, true);
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApiError(ApiException e) {
        // Both loading helpers are called so any indicator is closed whichever request failed.
        hideLoading();
        hideLoading6();
        // The server's message is shown only while the network is up; without a connection a
        // general toast is shown.
        if (AppUtils.isNetworkConnected(getActivity2())) {
            ToastUtils.show(getActivity2(), e.getMessage());
        } else {
            showToast("");
        }
    }

    @Override
    public void showMessage(String message) {
        tvIsCoupons.setText("");
        // The message "0" means no usable coupon, and the wording depends on whether the goods are
        // a group purchase; any other message is shown as it is.
        if ("0".equals(message)) {
            if ("GROUP_PURCHASE".equals(goodsSpecifications.getGoodsActiveType())) {
                tvCoupons.setText("团购商品不能使用优惠券");
                tvCoupons.setTextColor(getResources().getColor(R.color.color_vice_there));
            } else {
                tvCoupons.setText("无可用优惠券");
                tvCoupons.setTextColor(getResources().getColor(R.color.color_909090));
            }
        } else {
            tvCoupons.setText(message + "");
            tvCoupons.setTextColor(getResources().getColor(R.color.color_vice_there));
        }
    }

    @BindView(R.id.tv_isCoupons)
    TextView tvIsCoupons;
    private long activeId = 0;

    @Override
    public void showSpecification(GoodsSpecificationsBean g, long freight) {
        // goodsId and activeId are stored here, before the presenter requests in initViewAndData
        // that use them.
        goodsId = g.getGoodsId();
        activeId = g.getActiveId();
        goodsName = g.getGoodsName();
        // Price priority: a group purchase active price comes first, then the VIP price, then a
        // snap-up active price, and otherwise the regular price; a VIP buying group purchase goods
        // still pays the active price.
        if ("GROUP_PURCHASE".equals(g.getGoodsActiveType())) {
            price = g.getActivePrice();
        } else if (vip) {
            price = g.getVipPrice();
        } else if ("SNAPUP".equals(g.getGoodsActiveType())) {
            price = g.getActivePrice();
        } else {
            price = g.getPrice();
        }
        ImageLoaderHolder.getInstance().displayWithOptions((ImageView) findView(R.id.goods_image),
                g.getNormImageUrl(), ImageOptions.defaultOptions());
        setTextIfNotEmpty(R.id.goods_name, g.getGoodsName());
        setTextIfNotEmpty(R.id.tv_freight, PriceFormatter.format(freight) + "");
        setTextIfNotEmpty(R.id.tv_specifications, g.getNormName());
        setTextIfNotEmpty(R.id.price, PriceFormatter.format(price) + "");
        setTextIfNotEmpty(R.id.tv_goods_number, goodsNumber + "");
        // The first total is drawn with the specification's freight and no coupon or deductions
        // yet.
        showCalculationArgs(price, freight, goodsNumber, couponAmount);
    }

    @Override
    public void showSummary(SunnaryAmountInfo summary) {
        summaryInfo = summary;
        // The summary's freight replaces the specification's value, so later recalculations from
        // coupons or deductions use it.
        freight = summaryInfo.getFreight();
        summaryLoaded = true;
        // Clearing needRefresh here stops a later 204 event from loading the summary again.
        needRefresh = false;
        showCalculationArgs(price, summary.getFreight(), goodsNumber, couponAmount);
    }

    @Override
    public void showOrderResult(boolean success, OrderDataBean orderDataBean) {
        hideLoading6();
        // The freight shown on this screen is copied onto the order before it goes to the payment
        // page.
        orderDataBean.setFreight(freight);
        openPayPage(orderDataBean);
    }

    private void openPayPage(OrderDataBean orderDataBean) {
        if (orderDataBean != null) {
            // Builds the payment request from the server's order (id, number, amounts) plus the
            // goods, activity, VIP flag and address held by this screen.
            PayInfoBean payInfoBean = new PayInfoBean();
            payInfoBean.setOrderId(orderDataBean.getId());
            payInfoBean.setGoodsName(orderDataBean.getGoodsName());
            payInfoBean.setOrderNo(orderDataBean.getOrderNo());
            payInfoBean.setAmount(orderDataBean.getPayAmount());
            payInfoBean.setInstalmentAmount(orderDataBean.getInstalmentAmount());
            payInfoBean.setGoodsActiveType(goodsSpecifications.getGoodsActiveType());
            payInfoBean.setVip(vip);
            payInfoBean.setGoodsid(goodsId);
            payInfoBean.setGoodsNormId(goodsSpecifications.getNormId());
            payInfoBean.setGoodsImgUrl(goodsSpecifications.getNormImageUrl());
            payInfoBean.setActivityid(activeId);
            payInfoBean.setAddressId(addressId);
            // Opens payment in "payAll" mode.
            PayActivity.startWithMode(this, payInfoBean, "payAll", true);
        }
    }


    /**
     * Keeps one reused cache object holding the order together with the address, goods, quantity
     * and coupon it was made for.
     */
    public void cacheOrder(OrderDataBean mModel) {
        if (mModel != null) {
            if (orderCache == null) {
                orderCache = new OrderCacheBean();
            }
            orderCache.setAddressId(addressId);
            orderCache.setGoodsId(goodsId);
            orderCache.setGoodsAmount(goodsNumber);
            orderCache.setCouponId(couponId);
            orderCache.setOrderData(mModel);
        }
    }

    /**
     * True only when a cached order exists and its address, goods, quantity and coupon all equal
     * the current selections; changing any of them makes it false.
     */
    public boolean isCacheMatched() {
        return orderCache != null
                && addressId == orderCache.getAddressId()
                && goodsId == orderCache.getGoodsId()
                && goodsNumber == orderCache.getGoodsAmount()
                && couponId == orderCache.getCouponId();
    }

    @Override
    public void refresh() {
        // Opens the login screen; initViewAndData calls this when no user is logged in.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showCalculationArgs(long unitPrice, long freight, int amount, long promotionPrice) {
        // The total is quantity times unit price, minus the coupon, plus freight, minus both
        // deductions. For example, 2 items at 1999, coupon 500, freight 1000 and a consumable
        // deduction of 300 give 3998 for goods and 3998 - 500 + 1000 - 300 = 4198 to pay.
        long totalprice = amount * unitPrice;
        long caclPrice = totalprice - promotionPrice + freight - consumeDiscount - depositDiscount;
        setTextIfNotEmpty(R.id.tv_goods_amount, PriceFormatter.format(totalprice) + "");
        setTextIfNotEmpty(R.id.tv_preferential_amount, PriceFormatter.format(promotionPrice) + "");
        setTextIfNotEmpty(R.id.tv_totalPrice, PriceFormatter.format(caclPrice) + "");
        // For VIPs only the freight label changes to a fixed text; the freight argument is still
        // used in the sum above.
        if (vip) {
            setTextIfNotEmpty(R.id.tv_freight, "花卡会员免运费");
        } else {
            setTextIfNotEmpty(R.id.tv_freight, PriceFormatter.format(freight) + "");
        }
    }

    @Override
    public void cancel() {
        hideLoading();
    }

    @Override
    public void onPayNonceLoaded(String toastString) {
    }

    @Override
    public void showPair(String title, String value) {
        setTextIfNotEmpty(R.id.tv_title_prompt, TextUtils.isEmpty(title) ? "" : title);
        setTextIfNotEmpty(R.id.tips_value, TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    public void showAccount(UserAccount account) {
        // The balance row is shown only for a positive balance, and its text lists the total,
        // withdrawable and consumable amounts.
        if(account!=null) {
            setViewVisible(R.id.lt_account_balance, account.getBalance() > 0);
            setTextIfNotEmpty(R.id.account_price, PriceFormatter.format(account.getBalance()) + "" +
                    "，可提现金额" + "¥" + PriceFormatter.format(account.getExtractBalance()) +
                    "，可消费金额¥" + PriceFormatter.format(account.getConsumeBalance()));
        }
    }

    @Override
    public void showCashCalc(CashPaymentsCalculation cashModel) {
        // Stores the deductions so later coupon or quantity recalculations keep them, shows each
        // row only when its amount is above zero, and then recomputes the total.
        if (cashModel != null) {
          consumeDiscount = cashModel.getConsumeDiscount();
          depositDiscount = cashModel.getDepositDiscount();
          tvCanCarry.setTextLinevalue(PriceFormatter.format(depositDiscount) + "");
          tvCanCarry.setVisibility(depositDiscount > 0 ? View.VISIBLE : View.GONE);
          tvConsumable.setTextLinevalue(PriceFormatter.format(consumeDiscount) + "");
          tvConsumable.setVisibility(consumeDiscount > 0 ? View.VISIBLE : View.GONE);
          showCalculationArgs(price, freight, goodsNumber, couponAmount);
        }
    }

    private void prepareOrder() {
        showLoading();
    }

    public void hideLoading6() {
        hideLoading();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 covers both address selection and creation; RESULT_OK with a "selected"
        // address shows it, and result code 11 reloads the default address from the server.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    address = (AddressBean) data.getExtras().get("selected");
                    if (address != null) {
                        showAddress(address);
                    }
                } else {
                    // A RESULT_OK without extras shows the placeholder but leaves addressId as it
                    // was.
                    tvNull.setVisibility(View.VISIBLE);
                    llAddressContainer.setVisibility(View.GONE);
                }
            } else if (resultCode == 11) {
                getPresenter().loadAddress(userId);
            }
        }
        if (requestCode == 807) {
            // A coupon is applied only when result code 808 brings one with a title; its amount
            // and id replace the previous choice.
            if (resultCode == 808 && data != null) {
                coupon = (CouponsListBean.CouponsBean) data.getSerializableExtra("CouponsBean");
                if (coupon != null) {
                    if (!TextUtils.isEmpty(coupon.getCouponTitle())) {
                        tvCoupons.setText(PriceFormatter.format(coupon.getCouponAmount()) + "");
                        tvCoupons.setTextColor(getResources().getColor(R.color.color_vice_there));
                        couponAmount = coupon.getCouponAmount();
                        couponId = coupon.getId();
                        showCalculationArgs(price, freight, goodsNumber, couponAmount);
                        // Deductions depend on the coupon id, so when the box is checked they are
                        // requested again for the new coupon.
                        if (checkbox.isChecked()) {
                            showLoading();
                            getPresenter().loadCashCalculation(goodsNumber, goodsId, goodsSpecifications.getNormId(),
                                    activeId, couponId);
                        }
                    }
                }
            }
        }
        // The invoice extras are kept, and the detail label is updated depending on whether the
        // header type is "COMPANY".
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                invoiceExtras = data.getExtras();
                if (invoiceExtras != null) {
                    if ("COMPANY".equals(invoiceExtras.getString("invoiceHeadType"))) {
                        setTextIfNotEmpty(R.id.tv_invoice_detail, "");
                    } else {
                        setTextIfNotEmpty(R.id.tv_invoice_detail, "");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any loading indicator before the activity is destroyed and drops the reference to
        // the second loading dialog.
        hideLoading6();
        loadingDialog2 = null;
        super.onDestroy();
    }

    private LoadingDialog loadingDialog2;
}
