/*
 * Declares callbacks for a home screen built from vlayout DelegateAdapter sections. Home data,
 * preferred goods, activities, lines, two goods blocks and VIP info arrive as beans, and adapters
 * can be inserted, added, removed or batched. setRefreshing and onRefreshFinished drive the
 * refresh state, and the four section calls carry no data.
 */
package com.galrelio.mvp.view;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AllPreferredListBean;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.bean.MainActivityListBean;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.http.ApiException;

import java.util.List;

public interface HomeView extends ActivityView {
    /**
     * fromCache lets the screen tell a cached home payload from a fresh one; the message travels
     * beside the bean.
     */
    void showHomeData(String message, MainHomeDataBean homeData, boolean fromCache);

    void showPreferred(List<AllPreferredListBean> preferredList);

    void showActivities(MainActivityListBean activityList);

    void showLines(MyLines lines);

    void showMainGoods(MainGoodsInfoBean goodsInfo);

    void showSecondaryGoods(MainGoodsInfoBean goodsInfo);

    void showVipUser(VipUserInfo vipUserInfo);

    void showFooter();

    /**
     * Adapters enter at a given position here, or as BaseVlayoutAdapter through the add and remove
     * pair, or as a list through addAdapters.
     */
    void addAdapter(int position, DelegateAdapter.Adapter adapter);

    void setRefreshing(boolean refreshing);

    void removeVlayoutAdapter(BaseVlayoutAdapter adapter);

    void addVlayoutAdapter(BaseVlayoutAdapter adapter);

    void addAdapters(List<DelegateAdapter.Adapter> adapters);

    void showMessage(String message);

    void showToast(String message);

    void showApiError(ApiException exception);

    void showSecondError(ApiException exception);

    void hideLoading();

    void onRefreshFinished();

    void showSectionOne();

    void showSectionTwo();

    void showSectionThree();

    void showSectionFour();
}
