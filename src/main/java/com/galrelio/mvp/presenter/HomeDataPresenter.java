/*
 * Asks the model to reset the pay password and reports the outcome through ErrorMessageView.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.PayPasswordModel;
import com.galrelio.mvp.view.ErrorMessageView;

public class HomeDataPresenter extends BasePresenter<ErrorMessageView, PayPasswordModel> {
    public void loadData() {
        getModel().resetPayPassword(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // On 200 the payload string itself, not the envelope message, goes to showMessage.
                // Other codes show the envelope message as a toast, and transport errors go to
                // showApiError.
                if (data.getCode() == 200) getProxyView().showMessage(data.getData());
                else
                    getProxyView().showToast(data.getMessage());
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
