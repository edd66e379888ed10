/*
 * Runs the carrier password-reset flow through CarrierModel. createModel starts the reset and
 * reports to the ResetPasswordView. submitResetStep and fetchResetResult instead report through
 * callbacks supplied by the caller, and these may be null. submitResetStep receives its payload as
 * a JSON string and parses it with Gson into OperatorResetPasswordTaskBean. From the parsed bean
 * it decides whether the task finished, waits for SMS or image input, or waits on the operator.
 * Error codes become text or ErrorInfo through CarrierErrorMapper.
 */
package com.galrelio.mvp.presenter;

import com.vise.log.ViseLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.mvp.view.ResetPasswordView;
import com.galrelio.ui.activity.installment.operator.CarrierErrorMapper;

public class OperatorResetPresenter2 extends BasePresenter<ResetPasswordView, CarrierModel> {


    /**
     * Starts the reset with resetCarrierPwd. A 200 response with no payload makes the view
     * refresh(). A matching resultCode passes the whole bean to showResetResult. Otherwise the
     * hint is mapped from the top-level data.getMessage(), whereas fetchResetResult maps the
     * bean's resultCode.
     */
    public void createModel() {


        getModel().resetCarrierPwd(new DataMessageCallback<DataMessage<OperatorResetPasswordTaskBean>>() {

            @Override
            public void onData(DataMessage<OperatorResetPasswordTaskBean> data) {

                if (data.getCode() == 200) {

                    if (data.getData() == null) {

                        getProxyView().refresh();

                    } else {


                        if ("".equals(data.getData().getResultCode())) {

                            getProxyView().showResetResult(data.getData());

                        } else {

                            getProxyView().showResetHint(CarrierErrorMapper.getErrorMessage(data.getMessage()));

                        }

                    }


                } else {

                    getProxyView().showResetHint(data.getMessage());

                }


            }

            // Transport errors reach the view unchanged through showApiError.
            @Override
            public void onApiError(ApiException e) {

                getProxyView().showApiError(e);

            }


        });


    }


    /**
     * Forwards the task, code, mobile, image and uuid to validateNewCarrierPwd. When waitInput is
     * null, every response is consumed without any notification.
     */
    public void submitResetStep(String task, String code, String mobile, String image, String uuid, WaitInputCallback waitInput) {

        getModel().validateNewCarrierPwd(task, code, mobile, image, uuid, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {

                if (data.getCode() == 200) {

                    // The payload arrives as a raw JSON string. Malformed JSON throws
                    // JsonSyntaxException, which is caught below, logged, and not reported to
                    // waitInput.
                    Gson gson = new Gson();
                    try {
                        OperatorResetPasswordTaskBean resetBean = gson.fromJson(data.getData(), OperatorResetPasswordTaskBean.class);
                        if (waitInput != null) {
                            if (resetBean != null
                                    && resetBean.getResult() != null
                                    && resetBean.getResult().getWaitInputs() != null) {
                                // Finished is checked first, so a finished result that still lists
                                // wait inputs yields only onFinished.
                                if (resetBean.getResult().isFinished()) {
                                    waitInput.onFinished();
                                } else if (resetBean.getResult().getWaitInputs().size() > 0) {
                                    // Each entry is sent on separately. A result listing an sms
                                    // entry and an img entry, for example, produces two
                                    // onWaitInput calls that share the same description. Each
                                    // entry of any other type produces its own onMessage call.
                                    for (int i = 0; i < resetBean.getResult().getWaitInputs().size(); i++) {
                                        if ("sms".equals(resetBean.getResult().getWaitInputs().get(i).getType())) {
                                            waitInput.onWaitInput(resetBean.getResult().getWaitInputs().get(i), resetBean.getResult().getDescription());
                                        } else if ("img".equals(resetBean.getResult().getWaitInputs().get(i).getType())) {
                                            waitInput.onWaitInput(resetBean.getResult().getWaitInputs().get(i), resetBean.getResult().getDescription());
                                        } else {
                                            waitInput.onMessage("");
                                        }
                                    }
                                } else { /** 当下无下一步操作，显示等待运营商处理 */
                                    // An empty waitInputs list means no input is needed now, so
                                    // the operator is awaited; the shown ErrorInfo is derived from
                                    // the bean's resultCode.
                                    waitInput.onWaitOperator(CarrierErrorMapper.getErrorInfo(resetBean.getResultCode()));
                                }
                            } else {
                                // Reached when the bean, its result or its waitInputs list is
                                // null; the bean's resultMessage is used only when the bean itself
                                // exists.
                                waitInput.onMessage(resetBean == null ? "" : resetBean.getResultMessage());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        ViseLog.d("" + data.getData());
                    }


                } else if (waitInput != null) {
                    waitInput.onMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (waitInput != null) {
                    waitInput.onMessage("");
                }
            }


        });


    }


    /**
     * Re-requests the reset through resendCarrierPwd for the given task and mobile. Every response
     * ends in exactly one onSuccess or onError call when a callback is given.
     */
    public void fetchResetResult(String task, String mobile, ResultCallback callback) {

        getModel().resendCarrierPwd(task, mobile, new DataMessageCallback<DataMessage<OperatorResetPasswordTaskBean>>() {
            @Override
            public void onData(DataMessage<OperatorResetPasswordTaskBean> data) {

                // String.valueOf keeps this log call working when the payload is null.
                ViseLog.d("" + String.valueOf(data.getData()));

                if (data.getCode() == 200) {

                    if (callback != null) {

                        if (data.getData() == null) {

                            callback.onError("");

                        } else {


                            if ("".equals(data.getData().getResultCode())) {

                                callback.onSuccess(data.getData());

                            } else {

                                // Here the bean's resultCode, not the top-level message, is what
                                // gets mapped to error text.
                                callback.onError(CarrierErrorMapper.getErrorMessage(data.getData().getResultCode()));

                            }


                        }

                    }


                } else if (callback != null) {

                    callback.onError(data.getMessage());
                }


            }

            @Override
            public void onApiError(ApiException e) {

                if (callback != null) {
                    callback.onError("");
                }

            }


        });

    }


    /**
     * Outcome of fetchResetResult: onSuccess carries the bean whose resultCode matched, and
     * onError carries text that may come from the server or from CarrierErrorMapper.
     */
    public interface ResultCallback {

        void onSuccess(OperatorResetPasswordTaskBean data);

        void onError(String msg);

    }


    /**
     * Outcome of one submitResetStep response. onWaitInput can fire several times per response,
     * while a JSON parse failure fires none of these methods.
     */
    public interface WaitInputCallback {

        void onFinished();

        /**
         * data is a single entry of the result's waitInputs; description is the result-level
         * description, repeated for each entry.
         */
        void onWaitInput(OperatorResetPasswordTaskBean.ResultBean.WaitInputsBean data, String description);

        /**
         * errorInfo comes from CarrierErrorMapper.getErrorInfo applied to the bean's resultCode.
         */
        void onWaitOperator(CarrierErrorMapper.ErrorInfo errorInfo);


        void onMessage(String msg);

    }


}
