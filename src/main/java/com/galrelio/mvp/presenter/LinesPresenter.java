package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.LinesBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CreditLinesModel;
import com.galrelio.mvp.view.LinesView;

public class LinesPresenter extends BasePresenter <LinesView,CreditLinesModel>{

    public void loadLines(long userId, String mobile) {
        getModel().queryUserCredit(userId, mobile, new DataMessageCallback<DataMessage<String>>() {

            @Override
            public void onData(DataMessage <String> data) {
                if(data.getCode()==200){
                    if(TextUtils.isEmpty(data.getData())||"null".equals(data.getData())){
                        getProxyView().showLines((LinesBean)null);
                    } else {
                        LinesBean bean = new Gson().fromJson(data.getData(),LinesBean.class);
                        if(bean!=null){
                            getProxyView().showLines(bean);
                        }else {
                            getProxyView().showLines((LinesBean)null);
                        }
                    }
                }else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showError(e);
            }
        });
    }
}
