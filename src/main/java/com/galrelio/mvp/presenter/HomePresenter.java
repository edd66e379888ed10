/*
 * Loads the VIP goods for one group page and the user's VIP status through the VipModel, for the
 * VipGoodsView. Any failure, whether a non-200 code, empty data or a transport error, ends in a
 * neutral view state. For goods that state is hidden loading; for the status it is a non-VIP user
 * with null info.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.VipModel;
import com.galrelio.mvp.view.VipGoodsView;

public class HomePresenter extends BasePresenter<VipGoodsView, VipModel> {


    public void loadMainGoods(int groupId, int pageNum) {
        // The group id is sent as a string, and the page size is fixed at "10".
        getModel().queryGroupGoods(groupId + "", "10", pageNum, new DataMessageCallback<DataMessage<MainGoodsInfoBean>>() {

            @Override
            public void onData(DataMessage<MainGoodsInfoBean> data) {
                // A 200 reply with a null body is handled like a failure and only hides loading.
                if (data.getCode() == 200 && data.getData() != null) {
                    getProxyView().showMainGoods(data.getData());
                } else {
                    getProxyView().hideLoading();
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().hideLoading();
            }
        });
    }

    public void createModel() {
        getModel().queryVipUserInfo(new DataMessageCallback<DataMessage<VipUserInfo>>() {
            @Override
            public void onData(DataMessage<VipUserInfo> data) {
                // isVip from the returned info sets the flag. The early return keeps the fallback
                // below from overwriting it.
                if (data.getCode() == 200 && data.getData() != null) {
                    getProxyView().showVipUser(data.getData().isVip(), data.getData());
                    return;
                }
                getProxyView().showVipUser(false,null);
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showVipUser(false,null);
            }
        });
    }
}
