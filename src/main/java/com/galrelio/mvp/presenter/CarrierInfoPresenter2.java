/*
 * Drives a carrier verification flow for a CarrierWaitInputView. Each public method sends one
 * CarrierModel request, and its callback checks three things in turn: the top-level code, whether
 * a payload exists, and the payload's resultCode. From these it picks a view call: onFailure,
 * showWaitInput, retry, cancel, onSuccess, showCarrierResult or nextStep. verifySmsCode and
 * checkCarrierTask pass some result codes on to submitCarrierTask, so one user action can set off
 * a second request. Callbacks send user-facing text through showMessage, which toasts only
 * non-empty text; the one exception is the error handler in verifySmsCode.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.bean.MSH.MshVerificationCode;
import com.galrelio.bean.MSH.SubmitCarrierTaskBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.mvp.view.CarrierWaitInputView;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class CarrierInfoPresenter2 extends BasePresenter<CarrierWaitInputView, CarrierModel> {

    /**
     * Sends the typed image code to resendCarrierVerifyCode, tagged with the type "img". Only one
     * path leads to the view being asked to show a next wait input: a 200 code, a payload, a
     * resultCode equal to the compared literal, and a non-null wait input. Every other path ends
     * in onFailure.
     */
    public void submitImageCode(String imgCode) {

        getModel().resendCarrierVerifyCode(imgCode, "img", new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
            @Override
            public void onData(DataMessage<CreateCarrierTaskBean> data) {

                ViseLog.d(data.getData());
                // Any code other than 200 skips the payload entirely, fails the view and toasts
                // the top-level data.getMessage().
                if (data.getCode() == 200) {


                    if (data.getData() != null) {


                        if ("".equals(data.getData().getResultCode())) {

                            if (data.getData().getResult().getWaitInput() != null) {

                                getProxyView().showWaitInput(data.getData().getResult().getWaitInput());

                            } else {

                                getProxyView().onFailure();
                            }

                        } else {

                            // 其他错误提示信息
                            getProxyView().onFailure();

                            // onFailure runs before the toast here, so the view is told of the
                            // failure before the server's resultMessage appears.
                            showMessage(data.getData().getResultMessage());

                        }

                    } else {

                        // 错误提示
                        getProxyView().onFailure();

                    }

                } else {

                    getProxyView().onFailure();

                    showMessage(data.getMessage());
                }


            }

            @Override
            public void onApiError(ApiException e) {

                // Transport errors always fail the view first; the toast that follows is chosen by
                // AppUtils.isNetworkConnected on the view's activity.
                getProxyView().onFailure();

                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {

                    showMessage("");

                } else {

                    showMessage("");

                }

            }

        });

    }

    /**
     * Checks the SMS code for the given task through validateCarrierVerifyCode. The result decides
     * between retry, cancel, a plain failure, or a follow-up submitCarrierTask call.
     */
    public void verifySmsCode(String taskId, String smsCode) {

        getModel().validateCarrierVerifyCode(taskId, smsCode, new DataMessageCallback<DataMessage<MshVerificationCode>>() {

            @Override
            public void onData(DataMessage<MshVerificationCode> data) {

                ViseLog.d(data.getData());

                if (data.getCode() == 200) {

                    if (data.getData() != null) {

                        // A matching result code leads only to the view's retry(); onFailure is
                        // not called on this path.
                        if ("".equals(data.getData().getResultCode())) {
                            getProxyView().retry();

                        } else {

                            // classifyCarrierCode maps the raw resultCode to a category. Category
                            // 1 cancels and then fails the view. Category 2 toasts, then fails.
                            // Category 3 chains submitCarrierTask(taskId, false, resultMessage).
                            // Any other category makes no view call at all.
                            int resultCode = CarrierModel.classifyCarrierCode(data.getData().getResultCode());

                            if (resultCode == 1) {

                                getProxyView().cancel();

                                getProxyView().onFailure();

                            } else if (resultCode == 2) {

                                showMessage("");

                                getProxyView().onFailure();

                            } else if (resultCode == 3) {


                                // The chained request's own callback decides the outcome: a 200
                                // there ends in onSuccess, anything else in onFailure.
                                submitCarrierTask(taskId, false, data.getData().getResultMessage());


                            }

                        }


                    } else {

                        getProxyView().onFailure();

                    }


                } else {

                    getProxyView().onFailure();

                    showMessage(data.getMessage());
                }


            }

            @Override
            public void onApiError(ApiException e) {

                getProxyView().onFailure();

                // This handler calls ToastUtils.show directly instead of showMessage, so the
                // emptiness check in showMessage is not applied.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {

                    ToastUtils.show(getProxyView().getActivity2(), "");

                } else {

                    ToastUtils.show(getProxyView().getActivity2(), "");
                }

            }

        });
    }

    /**
     * Reports whether the task finished, and an optional error message, through
     * submitCarrierTaskResult. Only the top-level code is read; the SubmitCarrierTaskBean payload
     * is ignored, and 200 alone leads to onSuccess.
     */
    public void submitCarrierTask(String taskId, boolean isFinished, String errorMessage) {

        getModel().submitCarrierTaskResult(taskId, isFinished, errorMessage, new DataMessageCallback<DataMessage<SubmitCarrierTaskBean>>() {

            @Override
            public void onData(DataMessage<SubmitCarrierTaskBean> data) {

                if (data.getCode() == 200) {

                    getProxyView().onSuccess();

                } else {

                    // Unlike most other handlers, the toast comes before onFailure here.
                    showMessage(data.getMessage());

                    getProxyView().onFailure();

                }


            }

            @Override
            public void onApiError(ApiException e) {

                getProxyView().onFailure();

                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {

                    showMessage("");

                } else {

                    showMessage("");

                }


            }

        });
    }

    /**
     * Polls the task's status through queryCarrierTaskStatus. It classifies result codes the same
     * way verifySmsCode does, but a matching code hands the result and resultMessage to
     * showCarrierResult.
     */
    public void checkCarrierTask(String taskId) {

        getModel().queryCarrierTaskStatus(taskId, new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
            @Override
            public void onData(DataMessage<CreateCarrierTaskBean> data) {

                ViseLog.d(data.getData());

                if (data.getCode() == 200) {


                    if (data.getData() != null) {


                        if ("".equals(data.getData().getResultCode())) {


                            /**
                             * 验证成功
                             */
                            getProxyView().showCarrierResult(data.getData().getResult(), data.getData().getResultMessage());

                        } else {

                            // Category 1 here fails, toasts the resultMessage, then cancels; in
                            // verifySmsCode, cancel comes first and nothing is toasted. Category 3
                            // chains submitCarrierTask with the result message as the error text.
                            int resultCode = CarrierModel.classifyCarrierCode(data.getData().getResultCode());

                            // 撤销任务
                            if (resultCode == 1) {

                                // 错误提示
                                getProxyView().onFailure();

                                showMessage(data.getData().getResultMessage());

                                getProxyView().cancel();
                                // 错误提示
                            } else if (resultCode == 2) {

                                // 错误提示
                                getProxyView().onFailure();

                                showMessage(data.getData().getResultMessage());
                                // 其他错误提示
                            } else if (resultCode == 3) {

                                submitCarrierTask(taskId, false, data.getData().getResultMessage());
                            }

                        }

                    } else {

                        // 错误提示
                        getProxyView().onFailure();

                    }


                } else {

                    getProxyView().onFailure();

                    showMessage(data.getMessage());

                }


            }

            @Override
            public void onApiError(ApiException e) {

                getProxyView().onFailure();

                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {

                    showMessage("");

                } else {

                    showMessage("");

                }

            }

        });
    }


    /**
     * Queries the carrier user info through queryCarrierUserInfo. On every data response it calls
     * onFailure on the view before looking at the code.
     */
    public void createModel() {

        getModel().queryCarrierUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {

            @Override
            public void onData(DataMessage<UserInfo> data) {

                getProxyView().onFailure();

                if (data.getCode() == 200) {


                    if (data.getData() != null) {


                        // When progress.carrierInfoExecuted equals the compared literal,
                        // PasswordResetActivity.start(1) is launched and the current activity is
                        // finished, so nextStep is not called.
                        if ("".equals(data.getData().getProgress().getCarrierInfoExecuted())) {

                            PasswordResetActivity.start(1);

                            getProxyView().getActivity2().finish();

                        } else if ("".equals(data.getData().getProgress().getCarrierInfoExecuted())) {

                            // 错误提示
                            showMessage("");

                            getProxyView().nextStep();
                        }


                    } else {

                        // 错误提示
                        showMessage("");

                        // A missing payload still advances the flow with nextStep after the toast,
                        // and so does a non-200 code below.
                        getProxyView().nextStep();
                    }


                } else {

                    showMessage(data.getMessage());

                    getProxyView().nextStep();

                }


            }

            @Override
            public void onApiError(ApiException e) {

                getProxyView().onFailure();

                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {

                    showMessage("");

                } else {

                    showMessage("");
                }

                // Even transport errors end in nextStep, after onFailure and the
                // connectivity-based toast.
                getProxyView().nextStep();

            }

        });
    }



    /**
     * Shared toast helper on the view's activity. Null or empty messages are dropped by
     * TextUtils.isEmpty, so callers can pass server messages without checking them first.
     */
    public void showMessage(String message) {


        if (!TextUtils.isEmpty(message)) {

            ToastUtils.show(getProxyView().getActivity2(), message);
        }

    }


}
