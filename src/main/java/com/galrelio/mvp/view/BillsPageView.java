/*
 * Declares callbacks for a bill page: the bill list, a message, an ApiException, or an empty state
 * that carries no data.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BillsListBean;
import com.galrelio.http.ApiException;

public interface BillsPageView extends ActivityView {
    void showBills(BillsListBean bills);

    void showMessage(String message);

    void showApiError(ApiException exception);

    void showEmpty();
}
