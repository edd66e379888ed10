/*
 * Runs the SMS verification step of a carrier task for CarrierTaskView: sending a code, validating
 * the entered code, polling task status, reporting a failed task, and checking final
 * authorization. Responses are checked in order: envelope code 200, then a non-null payload, then
 * result code "1". Non-"1" result codes are bucketed by CarrierModel.classifyCarrierCode. Class 1
 * cancels the view, class 2 keeps it with a toast, and class 3 reports the task as failed through
 * submitCarrierTask, which calls onFailure() when the server accepts the report.
 * checkCarrierAuthResult either opens PasswordResetActivity or, on its failure paths, shows a
 * toast and calls nextStep(). A progress indicator shown by the view is hidden on most non-success
 * paths.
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
import com.galrelio.mvp.view.CarrierTaskView;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

/**
 * Keeps no state of its own. The task id comes from the view on each call, and verifyCode and
 * loadCarrierTask forward it to submitCarrierTask when a code classifies as 3.
 */
public class CarrierVerifyPresenter extends BasePresenter<CarrierTaskView, CarrierModel> {

    /**
     * 发送验证码
     *
     * @param taskId 任务id
     */
    public void sendSmsCode(String taskId) {
        // Asks the model to resend the verification code over the "sms" channel for the given
        // task.
        getModel().resendCarrierVerifyCode(taskId, "sms",
                new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
                    @Override
                    public void onData(DataMessage<CreateCarrierTaskBean> data) {
                        ViseLog.d(data.getData());
                        if (data.getCode() == 200) {
                            if (data.getData() != null) {
                                if ("1".equals(data.getData().getResultCode())) {
                                    // Success requires result code "1" and a non-null waitInput in
                                    // the result. showProgress() runs only then. If waitInput is
                                    // missing, progress is hidden and a send-failed toast is
                                    // shown.
                                    if (data.getData().getResult().getWaitInput() != null) {
                                        getProxyView().showProgress();
                                    } else {
                                        getProxyView().hideProgress();
                                        showToast("发送失败，请重试");
                                    }
                                } else {
                                    // For a non-"1" result code, the server's resultMessage is
                                    // shown as is, without classification.
                                    getProxyView().hideProgress();
                                    showToast(data.getData().getResultMessage());
                                }
                            } else {
                                getProxyView().hideProgress();
                                showToast("发送失败，请重试");
                            }
                        } else {
                            getProxyView().hideProgress();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().hideProgress();
                        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                            // The toasts here call ToastUtils directly, so unlike showToast they
                            // do not check for a detached view.
                            ToastUtils.show(getProxyView().getActivity2(), "解析异常，请重试");
                        } else {
                            ToastUtils.show(getProxyView().getActivity2(), "网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 查询验证码
     *
     * @param taskId 任务ID
     * @param code   验证码
     */
    public void verifyCode(final String taskId, String code) {
        getModel().validateCarrierVerifyCode(taskId, code,
                new DataMessageCallback<DataMessage<MshVerificationCode>>() {
                    @Override
                    public void onData(DataMessage<MshVerificationCode> data) {
                        ViseLog.d(data.getData());
                        if (data.getCode() == 200) {
                            if (data.getData() != null) {
                                // Result code "1" means the entered code was accepted, and the
                                // view moves on through onSuccess().
                                if ("1".equals(data.getData().getResultCode())) {
                                    getProxyView().onSuccess();
                                } else {
                                    // Class 1 shows the server message, cancels, and hides
                                    // progress. Class 2 shows a generic error and hides progress.
                                    // Class 3 shows the message and reports the task as failed.
                                    // Any other class matches no branch and makes no view call.
                                    int code = CarrierModel.classifyCarrierCode(data.getData().getResultCode());
                                    if (code == 1) {
                                        showToast(data.getData().getResultMessage());
                                        getProxyView().cancel();
                                        getProxyView().hideProgress();
                                    } else if (code == 2) {
                                        showToast("操作异常，请重试");
                                        getProxyView().hideProgress();
                                    } else if (code == 3) {
                                        showToast(data.getData().getResultMessage());
                                        // Progress is not hidden here. It stays up until
                                        // submitCarrierTask's callback either calls onFailure() or
                                        // hides it.
                                        submitCarrierTask(taskId, false, data.getData().getResultMessage());
                                    }
                                }
                            } else {
                                showToast("操作异常，请重试");
                                getProxyView().hideProgress();
                            }
                        } else {
                            getProxyView().hideProgress();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().hideProgress();
                        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                            ToastUtils.show(getProxyView().getActivity2(), "解析异常，请重试");
                        } else {
                            ToastUtils.show(getProxyView().getActivity2(), "网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 执行任务结果
     *
     * @param taskId 任务ID
     */
    public void submitCarrierTask(String taskId, boolean success, String failedReason) {
        // Sends the task outcome to the server. Both callers in this class pass success=false, so
        // an accepted report (200) always ends in onFailure() here.
        getModel().submitCarrierTaskResult(taskId, success, failedReason, new DataMessageCallback<DataMessage<SubmitCarrierTaskBean>>() {
            @Override
            public void onData(DataMessage<SubmitCarrierTaskBean> data) {
                ViseLog.d(data.getData());
                if (data.getCode() == 200) {
                    getProxyView().onFailure();
                } else {
                    // A rejected report shows the server message and hides progress, which leaves
                    // the user on the current screen.
                    showToast(data.getMessage());
                    getProxyView().hideProgress();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideProgress();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * 加载任务结果
     */
    public void loadCarrierTask(final String taskId) {
        // Polls the task's status after code entry. taskId is captured so that a class 3 result
        // can be reported against the same task.
        getModel().queryCarrierTaskStatus(taskId,
                new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
                    @Override
                    public void onData(DataMessage<CreateCarrierTaskBean> data) {
                        ViseLog.d(data.getData());
                        if (data.getCode() == 200) {
                            if (data.getData() != null) {
                                if ("1".equals(data.getData().getResultCode())) {
                                    // Success passes both the result object and the server's
                                    // resultMessage to the view.
                                    getProxyView().showCarrierResult(data.getData().getResult(), data.getData().getResultMessage());
                                } else {
                                    int code = CarrierModel.classifyCarrierCode(data.getData().getResultCode());
                                    // Class 1 here cancels without a toast, unlike the same class
                                    // in verifyCode, which shows the server message first.
                                    if (code == 1) {
                                        getProxyView().hideProgress();
                                        getProxyView().cancel();
                                    } else if (code == 2) {
                                        getProxyView().hideProgress();
                                        showToast(data.getData().getResultMessage());
                                    } else if (code == 3) {
                                        // As in verifyCode, progress is left visible until
                                        // submitCarrierTask completes.
                                        submitCarrierTask(taskId, false, data.getData().getResultMessage());
                                    }
                                }
                            } else {
                                // A 200 response without a payload only hides progress and shows
                                // no message.
                                getProxyView().hideProgress();
                            }
                        } else {
                            getProxyView().hideProgress();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().hideProgress();
                        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                            showToast("解析异常，请重试");
                        } else {
                            showToast("网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 查询运营商授权结果
     */
    public void checkCarrierAuthResult() {
        // Checks whether the carrier authorization has been executed for the user, and decides
        // between leaving for PasswordResetActivity and falling back to nextStep().
        getModel().queryCarrierUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> data) {
                // Progress is hidden first on every data response, before any branch.
                getProxyView().hideProgress();
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // A value of "1" opens PasswordResetActivity with argument 1 and finishes
                        // this activity. "0" shows a toast and calls nextStep(). Any other value,
                        // including null, makes no further view call.
                        if ("1".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            PasswordResetActivity.start(1);
                            getProxyView().getActivity2().finish();
                        } else if ("0".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            showToast("授权失败，请重试");
                            getProxyView().nextStep();
                        }
                    } else {
                        showToast("授权失败，请重试");
                        getProxyView().nextStep();
                    }
                } else {
                    showToast(data.getMessage());
                    getProxyView().nextStep();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideProgress();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
                // nextStep() runs after the toast on an API error, whichever message the
                // connectivity check chose.
                getProxyView().nextStep();
            }
        });
    }

    /**
     * Same guard as the other presenters: null or empty messages, and calls after the view is
     * detached, are dropped silently.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getProxyView() != null) {
            ToastUtils.show(getProxyView().getActivity2(), msg);
        }
    }
}
