/*
 * Declares callbacks for a bill detail list with repayment: loading brackets, the detail list,
 * user info and a repayment result. Failures arrive as text or through three ApiException
 * handlers. Its members match BillsRefundView except that the list arrives as BillsDetailListBean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BillsDetailListBean;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.model.MshUserInfo;

public interface BillDetailListView extends ActivityView {
    void showLoading();

    void showBillDetails(BillsDetailListBean details);

    void showUserInfo(MshUserInfo userInfo);

    void showRefundResult(RefundResultBean refundResult);

    void hideLoading();

    void showMessage(String message);

    void showApiError(ApiException exception);

    void showPair(String first, String second);

    void showToast(String message);

    void showWarning(String message);

    /**
     * showApiError, showSecondError and showThirdError take the same type, so which request failed
     * is told only by which one is called.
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
