/*
 * Queries one page of a user's addresses through the AddressModel and shows it on the
 * AddressListView, keeping a loading dialog open on the passed activity while the request runs.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.AddressModel;
import com.galrelio.mvp.view.AddressListView;

public class AddressQueryPresenter extends BasePresenter<AddressListView, AddressModel> implements Messages {

    /**
     * 获取用户的地址列表
     */
    public void queryAddressList(final BaseActivity activity, long userId, int page) {

        activity.showLoadingDialog("正在查询，请稍后");
        getModel().listUserAddress(userId, page, new DataMessageCallback<DataMessage<AddressListBean>>() {
            @Override
            public void onData(DataMessage<AddressListBean> data) {
                if (data.getCode() == 200) {
                    // A 200 reply with no data is treated as an empty result, so it is toasted
                    // instead of being passed to the view.
                    if (data.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        getProxyView().showAddressList(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException exception) {
                // A transport failure only closes the dialog; no message is shown.
                activity.hideLoading();
            }
        });
    }
}
