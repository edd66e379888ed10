/*
 * Defines the contract for a goods-type list screen: a loading toggle, load start and end, an
 * ApiException on failure, and the RowsBean list paired with an isFirstLoad flag.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.http.ApiException;

import java.util.List;

public interface GoodsTypeView extends ActivityView {
    void setLoading(boolean loading);

    void onLoadStart();

    void onLoadEnd();

    void onLoadFailed(ApiException error);

    void onGoodsTypes(boolean isFirstLoad, List<GoodstypeListBean.RowsBean> entities);
}
