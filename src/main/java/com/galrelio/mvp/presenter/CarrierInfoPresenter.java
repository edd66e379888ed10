/*
 * Runs the carrier (mobile operator) information screen: each public method starts one
 * asynchronous CarrierModel request and its callback routes the result to the PhoneInfoView.
 * Callbacks check three levels in turn: the envelope code 200, then a non-null payload, then (for
 * task calls) an inner result code "1". A failure at any level usually calls retry() and shows a
 * toast. loadCarrierResult can chain into submitVerification, reporting a failed task with the
 * server's message as the reason. checkCarrierAuthResult leaves the screen for
 * PasswordResetActivity once the carrier step is reported as executed. API errors pick a
 * parse-error or network-error toast by checking connectivity at the time of the error.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.bean.MSH.MobilePhoneInfoBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.mvp.view.PhoneInfoView;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

/**
 * package：com.galrelio.mvp.presenter
 * description : 运营商信息
 */

public class CarrierInfoPresenter extends BasePresenter<PhoneInfoView, CarrierModel> {
    /**
     * 加载运营商信息
     *
     * @param isVerification 是否认证完成
     */
    public void loadMobileInfo(final boolean isVerification) {
        // Fetches the stored carrier info. isVerification is captured by the callback, so the
        // caller decides up front whether a successful load should also advance the flow.
        getModel().queryCarrierInfo(new DataMessageCallback<DataMessage<MobilePhoneInfoBean>>() {
            @Override
            public void onData(final DataMessage<MobilePhoneInfoBean> data) {
                ViseLog.d(data.getData());
                // retry() runs on every data response before the code is checked. The non-200
                // branch therefore reaches retry() twice, once here and once below.
                getProxyView().retry();
                if (data.getCode() == 200) {
                    // A 200 response with a null payload shows nothing and raises no toast.
                    if (data.getData() != null) {
                        getProxyView().showPhoneInfo(data.getData());
                        // nextStep() needs both a non-null payload and isVerification == true. For
                        // example, loadMobileInfo(false) with a valid payload only fills the view.
                        if (isVerification) {
                            getProxyView().nextStep();
                        }
                    }
                } else {
                    getProxyView().retry();
                    // This calls ToastUtils directly instead of showToast, so an empty message or
                    // a null proxy view is not filtered out here.
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().retry();
                // Connectivity is checked only after the error arrives. While connected, the
                // failure is reported as a parse error; otherwise it is reported as a network
                // error.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    ToastUtils.show(getProxyView().getActivity2(), "解析异常，请重试");
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), "网络异常，请重试");
                }
            }
        });
    }

    /**
     * 请求任务
     *
     * @param picCode 图片验证码
     */
    public void requestCarrierTask(String picCode) {
        // Creates a carrier task gated by the picture captcha code. On success the view receives
        // the new task id.
        getModel().createCarrierTask(picCode,
                new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
                    @Override
                    public void onData(DataMessage<CreateCarrierTaskBean> data) {
                        ViseLog.d(data.getData());
                        if (data.getCode() == 200) {
                            if (data.getData() != null) {
                                // Only result code "1" counts as success. The task id is read from
                                // getResult() and handed to showMessage, which is the view's hook
                                // for the next step.
                                if ("1".equals(data.getData().getResultCode())) {
                                    getProxyView().showMessage(data.getData().getResult().getTaskId());
                                } else {
                                    // For any other result code, the server's resultMessage is
                                    // shown. showToast silently skips it when it is empty.
                                    getProxyView().retry();
                                    showToast(data.getData().getResultMessage());
                                }
                            } else {
                                // A 200 response without a payload is treated as an operation
                                // error with a generic message.
                                getProxyView().retry();
                                showToast("操作异常，请重试");
                            }
                        } else {
                            // When the envelope code is not 200, the envelope message is shown
                            // rather than anything from the payload.
                            getProxyView().retry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().retry();
                        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                            showToast("解析异常，请重试");
                        } else {
                            showToast("网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 加载运营商认证结果
     *
     * @param pollingId 轮询任务ID
     */
    public void loadCarrierResult(final String pollingId) {
        // pollingId serves two roles: it is the id whose status is queried, and it is the task id
        // reported back if the status classifies as 3.
        getModel().queryCarrierTaskStatus(pollingId, new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
            @Override
            public void onData(final DataMessage<CreateCarrierTaskBean> data) {
                ViseLog.d(data.getData());
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // Result code "1" shows the result. Any other code goes through
                        // CarrierModel.classifyCarrierCode: class 3 is reported as a failed task,
                        // and every other class retries with the server's message.
                        if ("1".equals(data.getData().getResultCode())) {
                            getProxyView().showCarrierResult(data.getData().getResult());
                        } else if (CarrierModel.classifyCarrierCode(data.getData().getResultCode()) == 3) {
                            // failedReason is the server's resultMessage. success=false, so
                            // submitVerification reports a failure, and its callback ends in
                            // cancel() or retry().
                            submitVerification(pollingId, false, data.getData().getResultMessage());
                        } else {
                            getProxyView().retry();
                            showToast(data.getData().getResultMessage());
                        }
                    } else {
                        getProxyView().retry();
                        showToast("操作异常，请重试");
                    }
                } else {
                    getProxyView().retry();
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().retry();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * 执行任务结果
     *
     * @param taskId 任务ID
     */
    public void submitVerification(String taskId, boolean success, String failedReason) {
        // Reports the final outcome of a carrier task to the server. This class calls it only from
        // loadCarrierResult, with success=false.
        getModel().submitCarrierTaskResult(taskId, success, failedReason,
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> data) {
                        ViseLog.d((Object) data.getData());
                        // An accepted report (200) cancels the view. Otherwise the server message
                        // is shown before retry(), which is the reverse of the order used in the
                        // other callbacks.
                        if (data.getCode() == 200) {
                            getProxyView().cancel();
                        } else {
                            showToast(data.getMessage());
                            getProxyView().retry();
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().retry();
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
        // Asks the server whether the carrier authorization step has been executed for the current
        // user.
        getModel().queryCarrierUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> data) {
                // retry() runs first on every data response, whichever branch follows.
                getProxyView().retry();
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // A value of "1" opens PasswordResetActivity with argument 1 and finishes
                        // the current activity. "0" shows an authorization-failed toast. Any other
                        // value, including null, does nothing further.
                        if ("1".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            PasswordResetActivity.start(1);
                            getProxyView().getActivity2().finish();
                        } else if ("0".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            showToast("授权失败，请重试");
                        }
                    } else {
                        showToast("授权失败，请重试");
                    }
                } else {
                    // A non-200 response only shows the envelope message. retry() has already run
                    // above.
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().retry();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Shared toast helper. It shows nothing when msg is null or empty, or when the view is already
     * detached (getProxyView() returns null). For example, showToast("") is a no-op.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getProxyView() != null) {
            ToastUtils.show(getProxyView().getActivity2(), msg);
        }
    }
}
