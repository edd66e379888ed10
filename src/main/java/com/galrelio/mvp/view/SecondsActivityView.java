/*
 * Declares callbacks, bracketed by loading calls, that deliver a long countdown time and a page of
 * active goods from SecondsActivityBean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.seconds.SecondsActivityBean;

public interface SecondsActivityView extends ActivityView {
    void showLoading();

    void showCountdown(long time);

    void showActiveGoods(SecondsActivityBean.ActiveGoodsListDtoEzPageBean activeGoods);

    void hideLoading();
}
