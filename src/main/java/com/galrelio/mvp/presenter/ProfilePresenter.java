package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.PayModel2;
import com.galrelio.mvp.view.ResultView;

/**
 * Each loader pairs one model request with three view methods: one for success data, one for the
 * server message on a non-200 code, and one for an ApiException.
 */
public class ProfilePresenter extends BasePresenter<ResultView, PayModel2> {

    public void loadCash() {
        getModel().queryMshCash(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    getProxyView().showCash(data.getData());
                }else if(data.getCode()==2000){
                    getProxyView().showRelogin(data.getMessage());
                }else{
                    getProxyView().showCashError(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);

            }
        });
    }

    public void loadBalance() {
        getModel().queryBillList(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    // The data is passed to the view as a raw String, unparsed.
                    getProxyView().showBillList(data.getData());
                }else{
                    getProxyView().showBillListError(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showBillListApiError(e);
            }
        });
    }
    public void loadPoints() {
        getModel().resetPayPassword(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    // The view receives the raw String from a 200 reply.
                    getProxyView().showPasswordReset(data.getData());
                }else{
                    getProxyView().showPasswordResetError(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showPasswordResetApiError(e);
            }
        });
    }
    public void loadStatistics() {
        getModel().applyCredit(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if(data.getCode()==200){
                    // The view receives the raw String from a 200 reply.
                    getProxyView().showCreditApplied(data.getData()
                   );
                }else{
                    getProxyView().showCreditError(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showCreditApiError(e);
            }
        });

    }

}
