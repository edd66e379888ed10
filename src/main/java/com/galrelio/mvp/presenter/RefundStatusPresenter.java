/*
 * Looks up a statement's repay records and reports the status of the record that matches both the
 * statement number and the repay number, using a different view method for each status value.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.RepayStatementModel;
import com.galrelio.mvp.view.SimpleStatusView;

public class RefundStatusPresenter extends BasePresenter<SimpleStatusView, RepayStatementModel> {
    public RefundStatusPresenter() {
    }

    /**
     * Statuses are compared as strings. "1" calls refresh(), "2" calls showLoading(), "3" calls
     * showMessage(""), and any other value does nothing.
     */
    private final String statusCode1 = "1";
    private final String statusCode2 = "2";
    private final String statusCode3 = "3";

    /**
     * 获取退款状态
     */
    public void loadRepayStatus(final String statementNo, final String repayNo) {
        // Only statementNo is sent to the model. repayNo is used locally to pick the record out of
        // the returned list.
        getModel().queryRepayStatement(statementNo, new DataMessageCallback<DataMessage<RefundListActivityBean>>() {
            @Override
            public void onData(DataMessage<RefundListActivityBean> data) {
                if (data.getCode() == 200) {
                    // Null data or an empty repay list calls showEmpty().
                    if (data.getData() == null || data.getData().getRepayList() == null || data.getData().getRepayList().size() <= 0) {
                        getProxyView().showEmpty();
                    } else {
                        // Every entry is checked. If several entries match, each one triggers its
                        // view call, and if none match, the view gets no call at all.
                        for (RefundListActivityBean.RepayListBean bean : data.getData().getRepayList()) {
                            // equals is called on the arguments, so statementNo and repayNo must
                            // not be null. A null field in an entry just fails to match.
                            if (statementNo.equals(bean.getStatementNo()) && repayNo.equals(bean.getRepayNo())) {
                                if (statusCode1.equals(bean.getStatus())) {
                                    getProxyView().refresh();
                                } else if (statusCode2.equals(bean.getStatus())) {
                                    getProxyView().showLoading();
                                } else if (statusCode3.equals(bean.getStatus())) {
                                    getProxyView().showMessage("");
                                }
                            }

                        }
                    }
                } else {
                    // Non-200 codes show the server message, unlike status "3", which shows an
                    // empty message.
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
