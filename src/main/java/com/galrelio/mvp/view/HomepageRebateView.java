/*
 * Declares callbacks that deliver a list of rebate goods beans to a home page, or report an
 * ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.GoodsHomepageRebateThreePlus;
import com.galrelio.http.ApiException;

import java.util.List;

public interface HomepageRebateView extends ActivityView {
    void showRebateList(List<GoodsHomepageRebateThreePlus> rebateList);

    void showApiError(ApiException exception);
}
