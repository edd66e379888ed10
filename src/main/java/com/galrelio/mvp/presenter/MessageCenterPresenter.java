/*
 * Loads one page of a user's messages into a MessageCenterView through MessageCenterModel. The
 * caller supplies the page number, and no paging state is kept here.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.MessageCenterModel;
import com.galrelio.mvp.view.MessageCenterView;

public class MessageCenterPresenter extends BasePresenter <MessageCenterView,MessageCenterModel>{

    public void loadMessages(long userId,int pageNum){
        getModel().queryUserMessages(userId, pageNum, new DataMessageCallback<DataMessage<MessageCenterBean>>() {
            @Override
            public void onData(DataMessage<MessageCenterBean> data) {
                if(data.getCode()==200){
                    // Any 200 response is passed on without a null check, so onMessages may
                    // receive a null payload.
                    getProxyView().onMessages(data.getData());
                }else {
                    getProxyView().onMessageTip(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onMessagesFailed(e);
            }
        });
    }
}
