/*
 * Declares callbacks for an aging detail screen: stop loading, show the detail bean, or report
 * failure as plain text or as an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AgingListDetailActivityBean;
import com.galrelio.http.ApiException;

public interface AgingDetailView extends ActivityView {
    void hideLoading();

    void showAgingDetail(AgingListDetailActivityBean detail);

    void showMessage(String message);

    void showApiError(ApiException exception);
}
