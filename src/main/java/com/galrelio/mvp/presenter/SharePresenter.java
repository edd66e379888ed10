/*
 * Fetches the invite list and the share link for a ShareView through ShareModel, as two
 * independent requests that share no state. Each sends a 200 response to a data method, any other
 * code to a message method, and API errors to a failure method.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviteListBean;
import com.galrelio.bean.ShareLinkBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ShareModel;
import com.galrelio.mvp.view.ShareView;

import java.util.List;

public class SharePresenter extends BasePresenter<ShareView,ShareModel>{

    public void loadInviteList() {
        getModel().queryInviteList(new DataMessageCallback <DataMessage<List<InviteListBean>>>() {

            @Override
            public void onData(DataMessage <List <InviteListBean>> data) {
                if(data.getCode() == 200) {
                    // The list is forwarded without a null or empty check, so the view receives
                    // whatever the payload holds.
                    getProxyView().onInviteList(data.getData());
                } else {
                    getProxyView().onInviteMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onInviteFailed(e);
            }
        });
    }

    public void loadShareLink() {
        getModel().queryShareLink(new DataMessageCallback<DataMessage<ShareLinkBean>>() {

            @Override
            public void onData(DataMessage <ShareLinkBean> data) {
                if(data.getCode()==200){
                    // The link bean is likewise forwarded as-is on a 200 code, even when it is
                    // null.
                    getProxyView().onShareLink(data.getData());
                }else {
                    getProxyView().onShareLinkMessage(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onShareLinkFailed(e);
            }
        });
    }
}
