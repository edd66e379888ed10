/*
 * Drives the bill and repayment screen: it pages through bills, submits a repayment and loads user
 * info through the RepayBillModel, reporting each outcome on the BillsRefundView. Each call is an
 * asynchronous request whose callback picks one view method by reply code and content. Transport
 * errors go to a separate view method for each request (showApiError, showSecondError,
 * showThirdError), so the view can tell which request failed.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.MshUserInfo;
import com.galrelio.mvp.model.RepayBillModel;
import com.galrelio.mvp.view.BillsRefundView;

public class BillsPresenter2 extends BasePresenter<BillsRefundView,RepayBillModel> {


    public void loadBills(int pageSize, int pageNo) {
        getModel().queryBillList(pageSize, pageNo, new DataMessageCallback<DataMessage<BillsListBean>>() {

            @Override
            public void onData(DataMessage<BillsListBean> data) {
                if(data.getCode()==200){
                    // Only a page with at least one result is shown. A null body or an empty
                    // results list calls refresh() instead; for example, a results list of size 0
                    // ends the refresh without adding rows.
                    if(data!=null && data.getData()!=null && data.getData().results!=null && data.getData().results.size()>0){
                        getProxyView().showBills(data.getData());
                    }else{
                        getProxyView().refresh();
                    }
                }else{
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }

    /**
     * Submits a repayment for the given statement and repayment numbers; on a 200 reply, the
     * status string in the result picks the view outcome.
     */
    public void refundBill(String statementNo, String repayNo) {
        getModel().repay(statementNo, repayNo, new DataMessageCallback<DataMessage<RefundResultBean>>() {
            @Override
            public void onData(DataMessage<RefundResultBean> data) {
                if(data.getCode()==200){
                    if(data.getData()==null){
                        getProxyView().showRefundNoData();
                    }else{
                        // Status "1" shows the result, "2" hands the statement and repayment
                        // numbers back to the view, and "3" is a failure. Any other status leaves
                        // the view untouched.
                        if("1".equals(data.getData().getStatus())){
                            getProxyView().showRefundResult(data.getData());
                        }else if("2".equals(data.getData().getStatus())){
                            getProxyView().showPair(data.getData().getStatementNo(),data.getData().getRepayNo());
                        }else if("3".equals(data.getData().getStatus())){
                            // Status "3" reports the envelope message, not a field of the result.
                            getProxyView().showRefundFailure(data.getMessage());
                        }
                    }
                }else{
                    getProxyView().showRefundFailure(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showSecondError(exception);
            }
        });
    }

    /**
     * Fetches the user info. A 200 reply with no data calls cancel() on the view, and a non-200
     * reply shows a warning with the server message.
     */
    public void createModel() {
        getModel().queryUserInfo(new DataMessageCallback<DataMessage<MshUserInfo>>() {
            @Override
            public void onData(DataMessage<MshUserInfo> data) {
                if(data.getCode()==200){
                    if(data.getData()==null){
                        getProxyView().cancel();
                    }else{
                        getProxyView().showUserInfo(data.getData());
                    }
                }else{
                    getProxyView().showWarning(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showThirdError(exception);
            }
        });
    }
}
