/*
 * Declares callbacks that deliver VIP status with its user info, goods info, and the end of
 * loading.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;

public interface VipGoodsView extends ActivityView {
    void showVipUser(boolean isVip, VipUserInfo vipUserInfo);

    void showMainGoods(MainGoodsInfoBean goodsInfo);

    void hideLoading();
}
