/*
 * Declares callbacks that stop loading and hand over goods details together with image strings and
 * illustration beans in a single call.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.GoodsDetailsBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;

import java.util.List;

public interface GoodsDetailsPageView extends ActivityView {
    void hideLoading();

    void showGoodsDetails(GoodsDetailsBean details, List<String> images, List<LllustrationInfoBean> illustrations);
}
