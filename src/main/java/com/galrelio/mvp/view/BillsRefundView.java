/*
 * Declares callbacks for a bill list with repayment: loading brackets, the bills, user info and a
 * repayment result. Failures arrive as message, toast, warning, pair or through three ApiException
 * handlers. Its members match BillDetailListView except that the list arrives as BillsListBean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.model.MshUserInfo;

public interface BillsRefundView extends ActivityView {
    void showLoading();

    void showBills(BillsListBean bills);

    void showUserInfo(MshUserInfo userInfo);

    void showRefundResult(RefundResultBean refundResult);

    void hideLoading();

    void showMessage(String message);

    void showApiError(ApiException exception);

    void showPair(String first, String second);

    void showToast(String message);

    void showWarning(String message);

    /**
     * The three ApiException handlers share one signature, so the method chosen is the only sign
     * of which request failed.
     */
    void showThirdError(ApiException exception);

    void cancel();

    void showSecondError(ApiException exception);

    /**
     * A repayment failed (status "3" or a non-200 reply); the message is the server's.
     */
    void showRefundFailure(String message);

    /**
     * The repayment reply carried no result.
     */
    void showRefundNoData();
}
