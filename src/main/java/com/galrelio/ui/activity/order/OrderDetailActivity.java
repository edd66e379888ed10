/*
 * Shows one order's detail screen: the activity takes an id from its launch intent and asks the
 * presenter to load the order on every resume. The presenter then calls back view methods that
 * fill text fields, pick which sections are visible and append buttons to btnLayout.
 * showOrderPayment fills the shared fields and stores the bean in orderDetail, which the cancel,
 * share, after-sale and JD handlers later read. Several after-sale callbacks pass a url on to the
 * next presenter request, and updateActionButtonVisibility hides the action bar whenever btnLayout
 * has no buttons.
 */
package com.galrelio.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.BottomListDialog;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.LogisticsDescBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.ParameBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.jd.JdOutlineInfoBean;
import com.galrelio.bean.jd.JdSustainBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.OrderPresenter2;
import com.galrelio.mvp.view.OrderDetailView;
import com.galrelio.share.ShareUtil;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.ui.activity.aftersale.AfterSaleDetailActivity;
import com.galrelio.ui.activity.aftersale.ApplyAfterSaleActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.activity.order.view.OrderInfoView;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.IntentUtils;
import com.galrelio.view.BtnView;
import com.galrelio.view.imageview.RoundNetworkImageView;
import com.galrelio.view.logistics.LogisticsInformationView;
import com.galrelio.view.logistics.LogisticsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OrderDetailView the presenter reports to, and as the BottomListDialog item listener
 * for the after-sale chooser built in showJdOutline.
 */
public class OrderDetailActivity extends TitleActivity<OrderPresenter2> implements BottomListDialog.OnItemClickListener,
        OrderDetailView, SensorsEventNames, OrderStatus, OrderSaleType, ActivityActions {


    /**
     * Each view field below is injected by ButterKnife from the matching id in the layout that
     * getLayoutId returns.
     */
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.netImage)
    RoundNetworkImageView netImage;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.invoiceLayout)
    LinearLayout invoiceLayout;
    @BindView(R.id.headLayout)
    RelativeLayout headLayout;
    @BindView(R.id.stateImage)
    ImageView stateImage;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.stateDsc)
    TextView stateDsc;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.userAddress)
    TextView userAddress;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.specificationText)
    TextView specificationText;
    @BindView(R.id.orderNoText)
    TextView orderNoText;
    @BindView(R.id.awbText)
    TextView awbText;
    @BindView(R.id.logisText)
    TextView logisText;
    @BindView(R.id.invoiceRiseText)
    TextView invoiceRiseText;
    @BindView(R.id.invoiceContenText)
    TextView invoiceContenText;
    @BindView(R.id.creationText)
    TextView creationText;
    @BindView(R.id.awbLayout)
    RelativeLayout awbLayout;
    @BindView(R.id.logisLayout)
    RelativeLayout logisLayout;
    @BindView(R.id.invoiceTypeText)
    TextView invoiceTypeText;
    @BindView(R.id.comelpleteTimeLayoutText)
    TextView comelpleteTimeLayoutText;
    @BindView(R.id.comelpleteTimeLayout)
    RelativeLayout comelpleteTimeLayout;
    @BindView(R.id.causeText)
    TextView causeText;
    @BindView(R.id.causeLayout)
    LinearLayout causeLayout;
    @BindView(R.id.salesReturnsText)
    TextView salesReturnsText;
    @BindView(R.id.salesReturnsLayout)
    LinearLayout salesReturnsLayout;
    @BindView(R.id.orderinfo)
    OrderInfoView orderinfo;
    @BindView(R.id.actionButton)
    LinearLayout actionButton;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.shelvesLayout)
    LinearLayout shelvesLayout;
    @BindView(R.id.logisticsLayout)
    LinearLayout logisticsLayout;

    /**
     * Read from the "goodsId" extra and defaults to 0 when it is absent; every loadOrderDetail
     * request sends this value.
     */
    private long goodsId = 0;
    /**
     * Read from the "messageId" extra; it is only used for confirmReceive, when type is 10086.
     */
    private long messageId = 0;
    private int type = 0;
    /**
     * Null until showOrderPayment stores the loaded order; addShareButton checks for null, while
     * the click handlers and JD callbacks read it directly.
     */
    private OrderDatailBean orderDetail;
    private boolean isRefreshing = false;
    /**
     * Created on first use in showJdOutline and then reused, with its items cleared before each
     * refill.
     */
    private BottomListDialog itemDialog;
    /**
     * Holds the after-sale button that showResult added last, so that showJdOutline can change its
     * click target once the service list arrives.
     */
    private BtnView applyAfterSaleButton;


    /**
     * Only reads the extras and prepares the screen; loading is left to onResume, so the first
     * load also runs when the activity first resumes.
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        goodsId = getIntent().getLongExtra("goodsId", 0);
        type = getIntent().getIntExtra("type", 0);
        messageId = getIntent().getLongExtra("messageId", 0);
        // The invoice section is hidden whatever the order contains.
        invoiceLayout.setVisibility(View.GONE);  //隐藏发票信息
        // confirmReceive runs only when the launch type is 10086, and it is sent before the detail
        // load that onResume starts.
        if (type == 10086) {
            getPresenter().confirmReceive(messageId);
        }
        setTitle("");
    }

    /**
     * Reloads the order each time the screen comes back to the front, so changes made on the
     * payment or after-sale screens appear without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog("正在查询，请稍后...");
        getPresenter().loadOrderDetail(this, goodsId);
    }


    @OnClick(R.id.userName)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    /**
     * Asks for confirmation first; only the confirm callback cancels, sending orderDetail's id as
     * a string, and passing null as the second callback means dismissing does nothing.
     */
    View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new BaseAlert(getActivity2(), "", "", "", "", new BaseAlert.Callback2() {
                @Override
                public void onConfirm(BaseAlert dialog) {
                    getPresenter().cancelOrder(OrderDetailActivity.this, "" + orderDetail.getId());
                }
            }, null).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Shows an unpaid-style layout with two buttons: cancel (with a right margin), and one that
     * reloads the order data so that showOrderData can choose a payment route.
     */
    @Override
    public void showOrderDetail(final OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_to_be_paid);
        logisLayout.setVisibility(View.GONE);
        awbLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        logisticsLayout.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.GONE);
        btnLayout.addView(new BtnView(getActivity2(), "", 190, cancelOrderListener).withRightMargin());
        btnLayout.addView(new BtnView(getActivity2(), "", 189, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在确认订单状态，请稍后");
                getPresenter().loadOrderData(OrderDetailActivity.this, bean.getId() + "");
            }
        }));
    }

    /**
     * Gives the same layout and the same two buttons as showOrderDetail; only the order of the
     * visibility calls differs.
     */
    @Override
    public void showOrderStatus(final OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_to_be_paid);
        logisLayout.setVisibility(View.GONE);
        awbLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        btnLayout.addView(new BtnView(getActivity2(), "", 190, cancelOrderListener).withRightMargin());
        btnLayout.addView(new BtnView(getActivity2(), "", 189, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在确认订单状态，请稍后");
                getPresenter().loadOrderData(OrderDetailActivity.this, bean.getId() + "");
            }
        }));
        logisticsLayout.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the logistics trace parsed from the order's JSON, hides the action bar and shows the
     * after-sales contact, then lets addShareButton decide whether sharing applies.
     */
    @Override
    public void showOrderAction(OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_wait_goods);
        showLogisticsJson(bean.getLogisticsDesc());
        actionButton.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.VISIBLE);
        addShareButton();
    }

    /**
     * Hides every logistics, contact and action section and leaves only the share button that
     * addShareButton may add.
     */
    @Override
    public void showOrderFee(OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_goods_ready);
        logisLayout.setVisibility(View.GONE);
        awbLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.GONE);
        addShareButton();
    }


    /**
     * The action bar is set to GONE and then to VISIBLE, so it ends up visible with the single
     * button added here. That button requests inviter info, and showInviter builds its share link
     * from an InviterInfoBean.
     */
    @Override
    public void showOrderItems(OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_complete);
        actionButton.setVisibility(View.GONE);
        showLogisticsJson(bean.getLogisticsDesc());
        logisticsLayout.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        btnLayout.addView(new BtnView(getActivity2(), "", 189, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().loadInviterInfo(OrderDetailActivity.this);
                    }
                }));

    }

    /**
     * Clears the state description and hides the cause, logistics and action sections; only the
     * after-sales contact stays visible.
     */
    @Override
    public void showOrderAddress(OrderDatailBean bean) {
        stateImage.setImageResource(R.mipmap.ic_complete);
        causeLayout.setVisibility(View.GONE);
        logisLayout.setVisibility(View.GONE);
        awbLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        stateDsc.setText("");
        logisticsLayout.setVisibility(View.GONE);
        salesReturnsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only tries to add the share button; it does not reload the order.
     */
    @Override
    public void refresh() {
        addShareButton();
    }

    /**
     * Shows the action bar and appends a button that opens the after-sale detail for orderDetail.
     */
    @Override
    public void showLoading() {
        actionButton.setVisibility(View.VISIBLE);
        btnLayout.addView(new BtnView(getActivity2(), "查看售后服务单", 189, viewAfterSaleListener));
    }

    /**
     * Only recomputes whether the action bar is shown; the activity stays open.
     */
    @Override
    public void closePage() {
        updateActionButtonVisibility();
    }

    /**
     * The action bar is visible exactly when btnLayout has at least one child, so every path that
     * adds or removes buttons can call this to keep the two in step.
     */
    public void updateActionButtonVisibility() {
        if (btnLayout.getChildCount() <= 0) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dismisses the loading dialog, clears any buttons added so far, and stores the bean that
     * later handlers use before filling the fields.
     */
    @Override
    public void showOrderPayment(final OrderDatailBean bean) {
        hideLoading();
        btnLayout.removeAllViews();
        orderDetail = bean;
        stateText.setText(bean.getStateEnum());
        userName.setText(bean.getConsignee());
        userPhone.setText(bean.getPhone());
        userAddress.setText(bean.getAddress());
        netImage.setUrl(bean.getAttaUrl());
        titleText.setText(bean.getGoodsName());
        priceText.setText("" + PriceFormatter.format(bean.getPrice()));
        numberText.setText("" + bean.getCounts());
        orderNoText.setText(bean.getOrderNo());
        // TextUtils.isEmpty is true for both null and "", so a missing tracking number or carrier
        // shows the fallback text.
        awbText.setText(TextUtils.isEmpty(bean.getLogisticsNo()) ? "暂无物流信息" : bean.getLogisticsNo());
        logisText.setText(TextUtils.isEmpty(bean.getLogistics()) ? "暂无物流信息" : bean.getLogistics());
        creationText.setText(bean.getOrderTime());
        specificationText.setText("" + bean.getGoodsNorm());
        // An empty payType together with a positive down payment selects the instalment view; for
        // example payType "" with downPayAmount 50 gives TYPE_INSTALMENT, and any other payType
        // gives full payment.
        if (bean.getPayType().equals("") && bean.getDownPayAmount() > 0)
            orderinfo.setType(OrderInfoView.TYPE_INSTALMENT);
        else
            orderinfo.setType(OrderInfoView.TYPE_FULL_PAYMENT);
        // The bean and the type must both be set before refreshView redraws the info block.
        orderinfo.setBean(bean);
        orderinfo.refreshView();
        // The completion-time row is shown only when the order has a completion time.
        if (TextUtils.isEmpty(bean.getCompleteTime())) {
            comelpleteTimeLayout.setVisibility(View.GONE);
        } else {
            comelpleteTimeLayout.setVisibility(View.VISIBLE);
            comelpleteTimeLayoutText.setText(bean.getCompleteTime());
        }
        causeText.setText(bean.getState());
        salesReturnsText.setText(bean.getCustomerPhone());
        // Tapping the after-sales number dials the customer phone from this same bean, passing
        // false to AppUtils.callPhone.
        salesReturnsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(OrderDetailActivity.this, bean.getCustomerPhone(), false);
            }
        });
    }

    /**
     * Swaps the scrolling content for shelvesLayout; tapping it posts EventMessage(688, 688) and
     * then closes the screen.
     */
    @Override
    public void showApiError(ApiException ex) {
        stateText.setText("");
        shelvesLayout.setVisibility(View.VISIBLE);
        shelvesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEvent(new EventMessage(688, 688));
                finish();
            }
        });
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Shows a toast and closes the screen when the loaded status matches no known state.
     */
    @Override
    public void showUnknownStatus() {
        showToast("匹配不到当前订单状态");
        finish();
    }

    /**
     * Copies the shared order fields into PayInfoBean and chooses the amount and entry point by
     * state. "UNPAY" charges payAmount through PayActivity.start. "UNDOWNPAY" charges
     * downPayAmount with balance off through startAlipayOnly. Any other state only shows a toast.
     */
    @Override
    public void showOrderData(OrderDataBean bean) {
        hideLoading();
        PayInfoBean info = new PayInfoBean();
        info.setOrderId(bean.getId());
        info.setInstalmentAmount(bean.getInstalmentAmount());
        info.setGoodsName(bean.getGoodsName());
        info.setOrderNo(bean.getOrderNo());
        info.setDownPayRate(bean.getDownPayRate());
        if ("UNPAY".equals(bean.getState())) {
            info.setAmount(bean.getPayAmount());
            PayActivity.start(getActivity2(), info);
        } else if ("UNDOWNPAY".equals(bean.getState())) {
            info.setAmount(bean.getDownPayAmount());
            info.setBalance(false);
            PayActivity.startAlipayOnly(getActivity2(), info);
        } else {
            showToast("");
        }
    }

    /**
     * Passes the url straight to the JD support lookup, which reports back through showJdSustain.
     */
    @Override
    public void showMessage(String url) {
        getPresenter().loadJdSustain(url);
    }

    /**
     * A positive result is saved on orderDetail as the JD number and starts queryJdFlag with the
     * same url; a result of zero or less skips both. The action bar is recomputed in either case.
     */
    @Override
    public void showJdSustain(JdSustainBean bean, String url) {
        if (bean.getResult() > 0) {
            orderDetail.setJdNumber(bean.getResult());
            getPresenter().queryJdFlag(url);
        }
        updateActionButtonVisibility();
    }

    /**
     * On success two buttons are added, apply again and view service orders, and the second is
     * kept as applyAfterSaleButton while the JD outline is fetched. On failure a single apply
     * button is added and kept instead.
     */
    @Override
    public void showResult(boolean success, String url) {
        if (success) {
            btnLayout.addView(new BtnView(getActivity2(), "再次申请售后", 190, applyAfterSaleListener));
            applyAfterSaleButton = new BtnView(getActivity2(), "查看售后服务单", 189, viewAfterSaleListener);
            btnLayout.addView(applyAfterSaleButton);
            getPresenter().queryJdOutline(this, url);
        } else {
            applyAfterSaleButton = new BtnView(getActivity2(), "", 189, applyAfterSaleListener);
            btnLayout.addView(applyAfterSaleButton);
        }
        updateActionButtonVisibility();
    }

    /**
     * With more than one service entry the kept button opens a chooser, and with exactly one it
     * opens the after-sale detail. With none its listener is left as it was.
     */
    @Override
    public void showJdOutline(JdOutlineInfoBean info, String url) {
        if (info.getServiceInfoList().size() > 1) {
            if (itemDialog == null) {
                itemDialog = new BottomListDialog(getActivity2());
            }
            itemDialog.clearItems();

            // Builds one chooser item per service, using the service and order ids as the item
            // payload; the last flag is false only for the final entry, so three entries give
            // true, true, false.
            for (int i = 0; i < info.getServiceInfoList().size(); i++) {
                // The list elements are cast to ServiceInfoListBean, so each entry must be of that
                // type.
                JdOutlineInfoBean.ServiceInfoListBean bean = (JdOutlineInfoBean.ServiceInfoListBean) info.getServiceInfoList().get(i);
                ParameBean parameBean = new ParameBean();
                parameBean.setId(bean.getAfsServiceId() + "");
                parameBean.setOrderId(bean.getOrderId() + "");
                itemDialog.addItemView(
                        new BottomListDialog.ItemView(getActivity2(), bean.getWareName(),
                                parameBean, i != info.getServiceInfoList().size() - 1));
            }
            applyAfterSaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemDialog.showSafely();
                }
            });
        } else if (info.getServiceInfoList().size() > 0) {
            applyAfterSaleButton.setOnClickListener(viewAfterSaleListener);
        }
        updateActionButtonVisibility();
    }

    /**
     * Opens the apply form for the stored order; it is shared by the "apply" and "apply again"
     * buttons.
     */
    View.OnClickListener applyAfterSaleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplyAfterSaleActivity.start(getActivity2(), orderDetail);
        }
    };
    /**
     * Opens the after-sale detail for the stored order; it is used by the view buttons and by the
     * one-entry case in showJdOutline.
     */
    View.OnClickListener viewAfterSaleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AfterSaleDetailActivity.start(orderDetail);
        }
    };

    @Override
    public void onItemClick(ParameBean bean) {
    }

    /**
     * Reloads without the loading dialog that onResume shows, so callers that need a quiet refresh
     * use this.
     */
    @Override
    public void refreshOrder() {
        getPresenter().loadOrderDetail(this, goodsId);
    }

    /**
     * The local goodsId shadows the field and takes the order's goods id, not the id from the
     * intent.
     */
    @Override
    public void showInviter(InviterInfoBean info) {
        String goodsId = orderDetail.getGoodsId() + "";
        String activeId = orderDetail.getActiveId() + "";
        String normId = orderDetail.getGoodsNormId() + "";
        // Joins the ids and inviter fields into a query string; goods 12, activity 3 and spec 7
        // give "12&activeId=3&normId=7&phone=…&groupUserId=…".
        String url = "" + goodsId + "&activeId=" + activeId + "&normId=" + normId
                + "&phone=" + info.getPhone() + "&groupUserId=" + info.getEnt();
        String attaUrl = orderDetail.getAttaUrl();
        ViseLog.d((Object) (url + "\n" + attaUrl + "\n"));
        ShareUtil.shareWebPage(getActivity2(), "", attaUrl, url, new ShareUtil.ShareCallback() {
            @Override
            public void onSuccess() {
                showToast("");
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    public void showToast6(String msg) {
        showToast(msg);
    }

    /**
     * Null or empty text hides the logistics section; otherwise the text must be a top-level JSON
     * array. Gson's parse throws JsonSyntaxException on malformed text, and getAsJsonArray throws
     * IllegalStateException when the top-level value is not an array.
     */
    public void showLogisticsJson(String json) {
        if (TextUtils.isEmpty(json)) {
            logisticsLayout.setVisibility(View.GONE);
        } else {
            ViseLog.d((Object) json);
            Gson gson = new Gson();
            List<LogisticsDescBean> datas = new ArrayList<>();
            JsonParser parser = new JsonParser(); //创建JSON解析器
            JsonArray array = parser.parse(json).getAsJsonArray();
            // An empty array hides the section just as empty text does; otherwise each element
            // becomes one LogisticsDescBean, in array order.
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    datas.add(gson.fromJson(array.get(i), LogisticsDescBean.class));
                }
                showLogisticsList(datas);
            } else {
                logisticsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each entry's accept time and station into a LogisticsItem and builds a new view around
     * the list; an empty or null list leaves the section untouched.
     */
    private void showLogisticsList(List<LogisticsDescBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            List<LogisticsItem> logiList = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                LogisticsDescBean bean = beanList.get(i);
                LogisticsItem item = new LogisticsItem();
                item.setTime(bean.getAcceptTime()); /*时间*/
                item.setStation(bean.getAcceptStation());/*地点*/
                logiList.add(item);
            }
            LogisticsInformationView view = new LogisticsInformationView(this);
            view.setLogisticsDataList(logiList);
            // A phone number tapped in the trace first shows a confirm alert, and only confirming
            // places the call.
            view.setOnPhoneClickListener(new LogisticsInformationView.OnPhoneClickListener() {
                @Override
                public void onPhoneClick(final String phone) {
                    new BaseAlert(OrderDetailActivity.this, "", phone, "", "", new BaseAlert.Callback2() {
                        @Override
                        public void onConfirm(BaseAlert dialog) {
                            callPhone(phone);
                        }
                    }, null).show();
                }
            });
            // Old content is removed before the new view is added, so repeated calls replace the
            // trace instead of stacking copies.
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsLayout.removeAllViews();
            logisticsLayout.addView(view);
        }
    }

    /**
     * Starts whatever intent IntentUtils builds for the number; the confirm alert above is what
     * stands in front of it.
     */
    public void callPhone(String phone) {
        startActivity(IntentUtils.getCallIntent(phone));
    }

    /**
     * Adds the share button only for a loaded order that is not in the UNPAY, UNDOWNPAY or CLOSE
     * state, has an isVip equal to "", and has the activity type GROUP_PURCHASE; any one failed
     * check returns without changes.
     */
    public void addShareButton() {
        if (orderDetail == null) return;
        if ("UNPAY".equals(orderDetail.getState()) || "UNDOWNPAY".equals(orderDetail.getState()) ||
                "CLOSE".equals(orderDetail.getState()) || !"".equals(orderDetail.getIsVip()) ||
                !"GROUP_PURCHASE".equals(orderDetail.getActiveType())) return;
        actionButton.setVisibility(View.VISIBLE);
        btnLayout.addView(new BtnView(getActivity2(), "", 189, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadInviterInfo(OrderDetailActivity.this);
            }
        }));
    }


}
