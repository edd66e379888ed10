/*
 * Handles a bill's repayment screen: it loads the repay plan for a statement, submits a repayment
 * and loads the user's info. Each reply is split first by the envelope code and then by the body.
 * Each branch calls a different view method, so the view must handle every one of them.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BillsDetailListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BillDetailModel;
import com.galrelio.mvp.model.MshUserInfo;
import com.galrelio.mvp.view.BillDetailListView;

public class RepayPresenter extends BasePresenter<BillDetailListView, BillDetailModel> {
    public void loadRepayDetail(String statementNo) {
        getModel().queryBillInfo(statementNo, new DataMessageCallback<DataMessage<BillsDetailListBean>>() {
            @Override
            public void onData(DataMessage<BillsDetailListBean> data) {
                if (data.getCode() == 200) {
                    // A 200 reply counts as empty when the body or its repay plan list is null,
                    // and in that case the view is asked to refresh instead of showing it.
                    if (data.getData() == null || data.getData().getRepayPlans() == null) {
                        getProxyView().refresh();
                    } else {
                        getProxyView().showBillDetails(data.getData());
                    }
                } else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public void refundRepay(String repayNo, String statementNo) {
        getModel().repay(repayNo, statementNo, new DataMessageCallback<DataMessage<RefundResultBean>>() {
            @Override
            public void onData(DataMessage<RefundResultBean> data) {
                // On 200 the body's status string picks the view call. "1" shows the result, "2"
                // shows the statement and repay numbers as a pair, and "3" shows a failure with
                // the envelope message. Any other status, including null, reaches no view method.
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        getProxyView().showRefundNoData();
                    } else if ("1".equals(data.getData().getStatus())) {
                        getProxyView().showRefundResult(data.getData());
                    } else if ("2".equals(data.getData().getStatus())) {
                        RefundResultBean refundResultBean = data.getData();
                        getProxyView().showPair(refundResultBean.getStatementNo(), refundResultBean.getRepayNo());
                    } else if ("3".equals(data.getData().getStatus())) {
                        getProxyView().showRefundFailure(data.getMessage());
                    }
                } else {
                    getProxyView().showRefundFailure(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Request failures use showSecondError, which is separate from the error handler
                // used when loading the detail.
                getProxyView().showSecondError(e);
            }
        });
    }

    public void createModel() {
        getModel().queryUserInfo(new DataMessageCallback<DataMessage<MshUserInfo>>() {
            @Override
            public void onData(DataMessage<MshUserInfo> data) {
                // On 200 a missing body calls cancel and shows nothing. A non-200 reply shows a
                // warning, and request errors go to showThirdError.
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        getProxyView().cancel();
                    } else {
                        getProxyView().showUserInfo(data.getData());
                    }
                } else {
                    getProxyView().showWarning(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showThirdError(e);
            }
        });
    }
}
