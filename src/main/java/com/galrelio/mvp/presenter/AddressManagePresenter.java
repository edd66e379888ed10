/*
 * Presenter for the address management screen. It loads the user's address list through the
 * AddressListModel supplied by the base presenter, and it runs two other requests through new
 * AddressModel2 instances. Each request is asynchronous, and its callback either updates the proxy
 * view or shows the server's message as a toast when the reply code is not 200. deleteAddress
 * works on the activity it is passed rather than on the proxy view: it wraps its request in a
 * loading dialog and reports success through a DeleteCallback.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AddressListModel;
import com.galrelio.mvp.model.AddressModel2;
import com.galrelio.mvp.view.AddressView2;
import com.galrelio.ui.activity.AddressManageActivity;
import com.galrelio.util.app.ToastUtils;

public class AddressManagePresenter extends BasePresenter<AddressView2,AddressListModel> {

    public void loadAddressList(long userId, int page) {

        getModel().queryAddressList(userId, page, new DataMessageCallback<DataMessage<AddressListBean>>() {

            @Override
            public void onData(DataMessage<AddressListBean> data) {
                // refresh() runs before the code is checked, so the view's refresh state ends on
                // success and on failure alike.
                getProxyView().refresh();
                if(data.getCode()==200){
                    getProxyView().showAddressList(data.getData());
                }else{
                    ToastUtils.show(getProxyView().getActivity2(),data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                // A transport failure is passed to the view twice, first as an API error and then
                // as a delete error, before the refresh.
                getProxyView().showApiError(exception);
                getProxyView().showDeleteError(exception);
                getProxyView().refresh();
            }
        });
    }

    public void setDefaultAddress(long userId, long addressId, final int position) {
        // A new AddressModel2 is built for each call instead of using getModel(). position is
        // final so the callback can hand it back to selectAddress on a 200 reply.
        new AddressModel2().deleteUserAddress(userId, addressId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                getProxyView().refresh();
                if(data.getCode()==200){
                    getProxyView().selectAddress(position);
                }else {
                    ToastUtils.show(getProxyView().getActivity2(),data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
                getProxyView().refresh();
            }
        });
    }


    /**
     * Lets the caller react after the request succeeds; it is invoked only on a 200 reply.
     */
    public interface DeleteCallback {
        void onDeleted();
    }

    public void deleteAddress(final com.galrelio.ui.activity.AddressManageActivity activity, String id, final DeleteCallback callback) {
        activity.showLoadingDialog("正在加载，请稍后");
        AddressModel2 model = new AddressModel2();

        model.updateAddressState(id, new DataMessageCallback<DataMessage<String>>() {

            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    // The callback is optional; a null callback just skips the notification.
                    if (callback != null) {
                        callback.onDeleted();
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                // hideLoading runs after both branches, and onApiError also hides it, so the
                // dialog opened at the start is closed on every reply.
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException exception) {
                activity.hideLoading();
                activity.showToast("网络异常");
            }
        });
    }
}
