/*
 * Declares callbacks for a goods detail screen: loading brackets, the detail content, VIP status,
 * tab selection by position, cancelling, and a no-network state.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.GoodsLabelsBean;
import com.galrelio.bean.goodsdetails.GoodsDetailInfoBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;

import java.util.List;

public interface GoodsDetailView extends ActivityView {
    void showLoading();

    /**
     * The detail bean, illustrations, image strings and labels arrive in one call, so the screen
     * can fill them in together.
     */
    void showGoodsDetail(GoodsDetailInfoBean detailInfo, List<LllustrationInfoBean> illustrations, List<String> images, List<GoodsLabelsBean> labels);

    /**
     * isVip is passed beside the VipUserInfo bean rather than read from it.
     */
    void showVipUser(boolean isVip, VipUserInfo vipUserInfo);

    void selectTab(int position);

    void hideLoading();

    void cancel();

    void showNoNetwork();
}
