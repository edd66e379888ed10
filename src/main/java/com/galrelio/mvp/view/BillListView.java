/*
 * Declares a callback that delivers a bill list and one that reports an ApiException failure.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BillListBean;
import com.galrelio.http.ApiException;

public interface BillListView extends ActivityView {
    void showBillList(BillListBean billList);

    void showApiError(ApiException exception);
}
