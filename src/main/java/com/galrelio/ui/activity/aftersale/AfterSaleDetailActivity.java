/*
 * A serialized order comes in through start, and initViewAndData asks the presenter for its
 * after-sale detail using the order id and afterSaleId. showAfterDetail fills every panel and sets
 * afterSaleId from the returned service ids. Later reloads, the express screen and the cancel
 * action all use that id. A failed load swaps the content for a tappable empty page through
 * showMessage, and hideLoading swaps it back. A ship-by countdown is held in timerDisposable and
 * is disposed before a new one starts and on destroy.
 */
package com.galrelio.ui.activity.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.AfterDetailInfoBean;
import com.galrelio.mvp.presenter.AfterSalePresenter;
import com.galrelio.mvp.view.AfterSalesDetailView;
import com.galrelio.ui.activity.aftersale.view.ApplyProgressView;
import com.galrelio.ui.activity.aftersale.view.DetailIssueDescribeView;
import com.galrelio.ui.activity.aftersale.view.ExpressView;
import com.galrelio.ui.activity.aftersale.view.IsuueImageItemView;
import com.galrelio.ui.activity.aftersale.view.ServiceOddTypeView;
import com.galrelio.ui.activity.aftersale.view.StepsView;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.app.DateFormatter;

import io.reactivex.disposables.Disposable;

/**
 * Shows one after-sale request: its progress, service type, problem photos, return shipping and
 * ship-by countdown. Presenter results arrive through showAfterDetail, hideLoading and
 * showMessage.
 */
public class AfterSaleDetailActivity extends TitleActivity<AfterSalePresenter> implements AfterSalesDetailView {

    @BindView(R.id.progressView)
    ApplyProgressView progressView;
    @BindView(R.id.expessView)
    ExpressView expessView;
    @BindView(R.id.detailIssueView)
    DetailIssueDescribeView detailIssueView;
    @BindView(R.id.serviceOddView)
    ServiceOddTypeView serviceOddView;
    @BindView(R.id.il_emptyPage)
    LinearLayout emptyPage;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private Disposable timerDisposable;
    /**
     * Replaced by getTimeLimit() whenever no return shipping is recorded; each timer tick lowers
     * it by one.
     */
    private long remainingTime = 21599;
    /**
     * Tick period passed to CountDownUtil.interval.
     */
    private long countdownInterval = 60000;

    private OrderDatailBean orderDetail;
    /**
     * Service id taken from the last showAfterDetail, 0 before that; it is cast to int for
     * presenter calls.
     */
    private long afterSaleId;

    /**
     * Uses the application's current activity both as the intent's context and to launch the
     * screen, so a current activity must exist.
     */
    public static void start(OrderDatailBean orderDatailBean) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), AfterSaleDetailActivity.class);
        intent.putExtra("orderDatailBean", orderDatailBean);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        orderDetail = (OrderDatailBean) getIntent().getSerializableExtra("orderDatailBean");
        showLoadingDialog(null);
        // The service is asked for by its order; its id (afterSaleId, 0 until then) comes with the
        // answer. The same request is also sent from the empty-page tap and from onActivityResult.
        getPresenter().loadAfterSaleDetail(orderDetail.getId(), (int) afterSaleId);
        // initViews only sets up the empty page, which stays hidden until showMessage makes it
        // visible.
        initViews();
    }

    private void initViews() {
        emptyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(null);
                getPresenter().loadAfterSaleDetail(orderDetail.getId(), (int) afterSaleId);
            }
        });
        emptyImg.setBackground(getDrawableRes(R.mipmap.ic_bill_empty));
        // Default error text; showMessage replaces it.
        emptyText.setText("获取异常");
    }

    @OnClick({R.id.expessView, R.id.cancel})
    public void EventOnClick(View view) {
        switch (view.getId()) {
            case R.id.expessView:
                // Passes afterSaleId, which is still 0 if the detail has not loaded.
                ExpressInfoActivity.start(orderDetail, afterSaleId);
                break;
            case R.id.cancel:
                DialogHelper.showCancelDialog(getActivity2(), "提示", "确认取消申请吗？", new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // The dialog closes right after the request is sent, without waiting for
                        // the reply.
                        getPresenter().ackMessage((int) afterSaleId);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void showAfterDetail(AfterDetailInfoBean shopInfo) {
        serviceOddView.setGoodsRefund("快递寄回");
        serviceOddView.setRefundWay("原支付返回");
        // customerExpect 10, 20 and 30 show return, exchange and repair; any other value also
        // shows return.
        if (shopInfo.getCustomerExpect() == 10) {
            serviceOddView.setServiceType("退货");
        } else if (shopInfo.getCustomerExpect() == 20) {
            serviceOddView.setServiceType("换货");
        } else if (shopInfo.getCustomerExpect() == 30) {
            serviceOddView.setServiceType("维修");
        } else {
            serviceOddView.setServiceType("退货");
        }

        // Steps 10, 20 and 30 set waiting, passed and failed; step 40 and unknown values leave the
        // progress view as it was.
        if (shopInfo.getAfsServiceStep() == 10) {
            progressView.setStepsViewState(StepsView.STATE_WAITING);
        } else if (shopInfo.getAfsServiceStep() == 20) {
            progressView.setStepsViewState(StepsView.STATE_PASSED);
        } else if (shopInfo.getAfsServiceStep() == 30) {
            progressView.setStepsViewState(StepsView.STATE_FAILED);
        } else if (shopInfo.getAfsServiceStep() == 40) {

        }

        if (!TextUtils.isEmpty(shopInfo.getAfsApplyTime())) {
            // The timestamp is parsed as yyyy-MM-dd HH:mm:ss and only the dotted day part is
            // shown.
            progressView.setApplyTime("申请时间：" + DateFormatter.convertDate(shopInfo.getAfsApplyTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        }
        if (shopInfo.getAfsServiceId() != null && shopInfo.getAfsServiceId().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            // Ids are joined with no separator, and afterSaleId ends up as the last one:
            // ["12","34"] shows 1234 and sets the id to 34. A non-numeric id makes Long.parseLong
            // throw NumberFormatException.
            for (String id : shopInfo.getAfsServiceId()) {
                buffer.append(id);
                afterSaleId = Long.parseLong(id);
            }
            progressView.setOddNo("服务单号：" + buffer.toString());
        }

        detailIssueView.setContentStr(TextUtils.isEmpty(shopInfo.getQuestionDesc()) ? "" : shopInfo.getQuestionDesc());
        if (!TextUtils.isEmpty(shopInfo.getQuestionPic())) {
            // questionPic is a comma-separated list of image URLs. The images are added only after
            // the issue view reports that its UI is ready.
            final String[] questionPics = shopInfo.getQuestionPic().split(",");
            detailIssueView.setUiInitCommpleLintener(new DetailIssueDescribeView.OnUiInitCompleteListener() {
                @Override
                public void onUiInitComplete() {
                    for (int i = 0; i < questionPics.length; i++) {
                        IsuueImageItemView isuueImageItemView = new IsuueImageItemView(getActivity2());
                        isuueImageItemView.setNetImageUrl(questionPics[i]);
                        isuueImageItemView.setShowDeleteBtn(false);
                        detailIssueView.addImageView(isuueImageItemView);
                    }
                }
            });
        }
        // Stops any earlier countdown first, so a reload never leaves two timers lowering
        // remainingTime.
        CountDownUtil.dispose(timerDisposable);
        // With shipping recorded, the view shows the courier and code and ignores taps. Otherwise
        // it becomes tappable to choose a courier, and the countdown starts from timeLimit.
        if (shopInfo.getServiceExpressInfoDTO() != null) {
            expessView.setExpreeInfo(shopInfo.getServiceExpressInfoDTO().getExpressCompany() + "   " + shopInfo.getServiceExpressInfoDTO().getExpressCode());
            expessView.setSurplusTime("");
            expessView.setClickable(false);
        } else {
            expessView.setClickable(true);
            remainingTime = shopInfo.getTimeLimit();
            expessView.setExpreeInfo("请选择快递信息");
            expessView.setSurplusTime("剩余发货时间：" + DateFormatter.formatDuration(remainingTime));
            // 每隔 countdownInterval 减一并刷新剩余发货时间
            timerDisposable = CountDownUtil.interval(countdownInterval, new CountDownUtil.DelayCallback() {
                @Override
                public void onTick(long l) {
                    remainingTime--;
                    expessView.setSurplusTime("剩余发货时间：" + DateFormatter.formatDuration(remainingTime));
                }
            });
        }

        serviceOddView.setName(TextUtils.isEmpty(shopInfo.getReturnWareAddress()) ? "" : shopInfo.getReturnWareAddress());

        // Customer name and phone appear only when customer info exists and the type is not 10
        // (return); otherwise the section is hidden.
        if (shopInfo.getServiceCustomerInfoDTO() != null && shopInfo.getCustomerExpect() != 10) {
            AfterDetailInfoBean.ServiceCustomerInfoDTOBean serviceCustomerInfoDTO = shopInfo.getServiceCustomerInfoDTO();
            serviceOddView.setAddress(TextUtils.isEmpty(serviceCustomerInfoDTO.getCustomerName()) ? "" : serviceCustomerInfoDTO.getCustomerName());
            serviceOddView.setPhone(TextUtils.isEmpty(serviceCustomerInfoDTO.getCustomerMobilePhone()) ? "" : serviceCustomerInfoDTO.getCustomerMobilePhone());
            serviceOddView.setAfterSaleWayVisibility(true);
        } else {
            serviceOddView.setAfterSaleWayVisibility(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no tick touches the views afterwards.
        CountDownUtil.dispose(timerDisposable);
        super.onDestroy();

    }

    @Override
    public void refresh() {
        // Calls the base hideLoading directly, bypassing this class's override that swaps the
        // content back in.
        super.hideLoading();
    }

    @Override
    public void hideLoading() {
        emptyPage.setVisibility(View.GONE);
        setViewVisible(R.id.bottomLayout, true);
        setViewVisible(R.id.scrollView, true);
    }

    @Override
    public void showMessage(String message) {
        // Any message is shown as an error page that hides the content; an empty message falls
        // back to a generic text.
        emptyPage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            emptyText.setText(message);
        } else {
            emptyText.setText("未知异常");
        }
        setViewVisible(R.id.bottomLayout, false);
        setViewVisible(R.id.scrollView, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for request code 807 with result code 808, showing the loading dialog
        // again.
        if (requestCode == 807 && resultCode == 808) {
            showLoadingDialog(null);
            getPresenter().loadAfterSaleDetail(orderDetail.getId(), (int) afterSaleId);
        }
    }
}
