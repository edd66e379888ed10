/*
 * Declares callbacks that deliver a coupon list bean for selection, or an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.http.ApiException;

public interface CouponsSelectView extends ActivityView {
    void showCoupons(CouponsListBean coupons);

    void showApiError(ApiException exception);
}
