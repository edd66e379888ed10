/*
 * Loads banners and product categories from the BannerCategoryModel as two independent
 * asynchronous requests, each of which pushes a non-empty list to the BannerView. Both follow the
 * same pattern. On code 200 a null or empty list is ignored silently. Any other code shows the
 * server message as a toast, and transport errors go to the view's showApiError.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BannerBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ProprietaryClassificationBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BannerCategoryModel;
import com.galrelio.mvp.view.BannerView;
import com.galrelio.util.app.ToastUtils;

import java.util.List;

public class BannerPresenter extends BasePresenter<BannerView, BannerCategoryModel> {


    /**
     * Requests the banner list. The view is updated only when at least one banner comes back, so a
     * reply of size 0 leaves the current banners in place.
     */
    public void createModel() {
        getModel().queryBannerList(new DataMessageCallback<DataMessage<List<BannerBean>>>() {
            @Override
            public void onData(DataMessage<List<BannerBean>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        getProxyView().showBanners(data.getData());
                    }
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }

    /**
     * Same flow as the banner request, for categories: a null or empty category list leaves the
     * view unchanged.
     */
    public void loadClassifications() {
        getModel().queryCategoryList(new DataMessageCallback<DataMessage<List<ProprietaryClassificationBean>>>() {
            @Override
            public void onData(DataMessage<List<ProprietaryClassificationBean>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        getProxyView().showClassifications(data.getData());
                    }
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }
}
