/*
 * Presenter that runs four requests through PayModel2 and sends each result to its own set of
 * ResultView callbacks. Code 200 delivers the payload to a success callback, other codes deliver
 * the message to a message callback, and transport errors deliver the exception to a failure
 * callback.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.PayModel2;
import com.galrelio.mvp.view.ResultView;

public class ProfilePresenter extends BasePresenter<ResultView, PayModel2> {

    public void loadCash() {
        getModel().queryMshCash(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // Only this request treats code 2000 separately, sending its message to
                // onResultTitle. Any other non-200 code, such as 500, goes to onResultMessage.
                if(data.getCode()==200){
                    getProxyView().onQuerySucceeded(data.getData());
                }else if(data.getCode()==2000){
                    getProxyView().onResultTitle(data.getMessage());
                }else{
                    getProxyView().onResultMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onQueryFailed(e);

            }
        });
    }

    /**
     * Each method pairs its model call with its own success, message and failure callbacks, so the
     * view can tell which request replied.
     */
    public void loadBalance() {
        getModel().queryBillList(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    getProxyView().onBindSucceeded(data.getData());
                }else{
                    getProxyView().onResultDetail(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onBindFailed(e);
            }
        });
    }
    /**
     * The payload string is passed through as received, with no null or empty check.
     */
    public void loadPoints() {
        getModel().resetPayPassword(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    getProxyView().onSubmitSucceeded(data.getData());
                }else{
                    getProxyView().onResultTip(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onSubmitFailed(e);
            }
        });
    }
    public void loadStatistics() {
        // Same routing as the other methods: code 200 goes to onCancelSucceeded, and any other
        // code sends the message to onResultHint.
        getModel().applyCredit(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    getProxyView().onCancelSucceeded(data.getData()
                   );
                }else{
                    getProxyView().onResultHint(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onCancelFailed(e);
            }
        });

    }

}
