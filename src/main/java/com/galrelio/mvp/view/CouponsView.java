/*
 * Declares callbacks that stop loading and deliver coupons as a list of inner CouponsBean items,
 * or an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.http.ApiException;

import java.util.List;

public interface CouponsView extends ActivityView {
    void hideLoading();

    void showCoupons(List<CouponsListBean.CouponsBean> coupons);

    void showApiError(ApiException exception);
}
