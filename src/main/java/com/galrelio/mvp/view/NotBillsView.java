package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.NotBillsListFragmentBean;
import com.galrelio.http.ApiException;

public interface NotBillsView extends ActivityView {
    void showMessage(String message);

    void showNotBills(NotBillsListFragmentBean bills);

    void showApiError(ApiException exception);

    /**
     * The empty case carries no data, unlike showNotBills.
     */
    void showEmptyState();
}
