/*
 * Fetches a user's credit line for a LinesView through UserCreditModel. The line arrives as a JSON
 * string and is parsed with Gson into a LinesBean.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.LinesBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.UserCreditModel;
import com.galrelio.mvp.view.LinesView;

public class LinesPresenter extends BasePresenter <LinesView,UserCreditModel>{

    public void loadLines(long userId, String mobile) {
        getModel().queryUserCredit(userId, mobile, new DataMessageCallback<DataMessage<String>>() {

            @Override
            public void onData(DataMessage <String> data) {
                if(data.getCode()==200){
                    // An empty payload or the literal text "null" counts as no data, so the view
                    // gets a null bean without any parse attempt.
                    if(TextUtils.isEmpty(data.getData())||"null".equals(data.getData())){
                        getProxyView().onLines((LinesBean)null);
                    } else {
                        LinesBean bean = new Gson().fromJson(data.getData(),LinesBean.class);
                        // When Gson returns null the view also receives null, so onLines must
                        // accept a missing bean.
                        if(bean!=null){
                            getProxyView().onLines(bean);
                        }else {
                            getProxyView().onLines((LinesBean)null);
                        }
                    }
                }else {
                    // Non-200 codes pass only the server message, through a separate view method.
                    getProxyView().onLinesMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onLinesFailed(e);
            }
        });
    }
}
