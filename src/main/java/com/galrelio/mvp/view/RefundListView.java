/*
 * Declares callbacks for a refund list: stop loading, the list bean, or failure as a text message
 * or as an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.ApiException;

public interface RefundListView extends ActivityView {
    void hideLoading();

    void showRefundList(RefundListActivityBean refundList);

    void showMessage(String message);

    void showApiError(ApiException exception);
}
