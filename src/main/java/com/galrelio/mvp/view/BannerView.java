/*
 * Declares callbacks that deliver banner and classification lists to a screen, plus a single
 * ApiException handler.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BannerBean;
import com.galrelio.bean.ProprietaryClassificationBean;
import com.galrelio.http.ApiException;

import java.util.List;

public interface BannerView extends ActivityView {
    void showBanners(List<BannerBean> banners);

    void showClassifications(List<ProprietaryClassificationBean> classifications);

    void showApiError(ApiException exception);
}
