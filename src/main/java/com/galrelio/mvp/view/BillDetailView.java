/*
 * Declares callbacks for one bill's detail: stop loading, show the detail, or report failure as
 * text or as an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BillsDetailBean;
import com.galrelio.http.ApiException;

public interface BillDetailView extends ActivityView {
    void hideLoading();

    void showBillDetail(BillsDetailBean detail);

    void showMessage(String message);

    void showApiError(ApiException exception);
}
