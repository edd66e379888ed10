/*
 * Drives resetting the carrier service password for a VerificationCodeView. requestResetPassword
 * starts a reset task, and verifyOperatorCode validates the code the user entered for a task id.
 * Both callbacks check the envelope code 200, then the payload, then result code "1". Non-success
 * codes become user text through CarrierErrorMapper, and API exceptions are passed to the view
 * unchanged.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.MshVerificationCode;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.mvp.view.VerificationCodeView;
import com.galrelio.ui.activity.installment.operator.CarrierErrorMapper;

public class OperatorResetPresenter extends BasePresenter<VerificationCodeView, CarrierModel> {

    /**
     * 请求重置运营商密码
     */
    public void requestResetPassword() {
        // The reset request takes no input from the caller. Its only argument is the callback.
        getModel().resetCarrierPwd(new DataMessageCallback<DataMessage<OperatorResetPasswordTaskBean>>() {
            @Override
            public void onData(DataMessage<OperatorResetPasswordTaskBean> data) {
                if (data.getCode() == 200) {
                    if (null == data.getData()) {
                        // A 200 response without a payload asks the view to refresh() instead of
                        // showing an error.
                        getProxyView().refresh();
                    } else if ("1".equals(data.getData().getResultCode())) {
                        getProxyView().showResetResult(data.getData());
                    } else {
                        // This maps the envelope message through CarrierErrorMapper, whereas
                        // verifyOperatorCode maps the payload's result code.
                        getProxyView().showMessage(CarrierErrorMapper.getErrorMessage(data.getMessage()));
                    }
                } else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    /**
     * 查询验证码结果
     */
    public void verifyOperatorCode(String taskId, String code) {

        // taskId and code go straight to the model. Nothing is validated here.
        getModel().validateCarrierVerifyCode(taskId, code, new DataMessageCallback<DataMessage<MshVerificationCode>>() {

            @Override
            public void onData(DataMessage<MshVerificationCode> data) {
               if (data.getCode() == 200) {
                   // A 200 response without a payload only hides loading, with no message.
                   if (null == data.getData()) {
                       getProxyView().hideLoading();
                   } else if ("1".equals(data.getData().getResultCode())) {
                       getProxyView().showVerificationCode(data.getData());
                   } else {
                       getProxyView().showToast(CarrierErrorMapper.getErrorMessage(data.getData().getResultCode()));
                   }
               } else {
                   getProxyView().showToast(data.getMessage());
               }
            }

            @Override
            public void onApiError(ApiException e) {
                // API errors from code validation go to showRequestError, a different view method
                // from the showApiError used by the reset request.
                getProxyView().showRequestError(e);
            }
        });
    }
}
