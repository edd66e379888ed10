/*
 * Drives bank card binding: it loads the user's info, looks up a card by its bin, requests an OTP
 * and then binds the card with it. The applyNo field links the last two steps. sendOtp clears it
 * and fills it from the server reply, and bindCard refuses to run until it is non-empty, so
 * sendOtp must succeed first. The input checks share showToast, which shows one message for each
 * failed check and drops empty ones.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.BankCardBean;
import com.galrelio.bean.MSH.BankCardOTPBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BankCardModel2;
import com.galrelio.mvp.view.BankCardView;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.app.ToastUtils;

public class BankCardBindPresenter extends BasePresenter<BankCardView, BankCardModel2> {
    /**
     * Server-issued apply number from the last successful OTP request, and null until then. It is
     * not cleared after bindCard, so a later bind reuses it until sendOtp runs again.
     */
    private String applyNo;

    public void createModel() {
        // The view's cancel is called before the request. Both callbacks call hideLoading, and a
        // non-200 reply shows nothing else.
        getProxyView().cancel();
        getModel().queryUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> data) {
                getProxyView().hideLoading();
                if (data.getCode() == 200) {
                    getProxyView().showUserInfo(data.getData());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
            }
        });
    }

    public void queryBankCard(String cardBin) {
        getModel().queryCardBin(cardBin, new DataMessageCallback<DataMessage<BankCardBean>>() {
            @Override
            public void onData(DataMessage<BankCardBean> data) {
                ViseLog.d(data.getData());
                // A non-200 reply opens a dialog with the server message. Request errors are
                // ignored, so the view gets no result in that case.
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        getProxyView().showBankCard(data.getData());
                    }
                } else {
                    DialogHelper.showDialog(getProxyView().getActivity2(),"提示",data.getMessage(),"确定");
                }
            }

            @Override
            public void onApiError(ApiException e) {
            }
        });
    }

    public void sendOtp(String phone, String cardNo) {
        // The && short-circuits, so a bad phone stops before the card is checked and the user sees
        // at most one toast. If either check fails, nothing is sent and applyNo keeps its old
        // value.
        if (checkPhone(phone) && checkBankCard(cardNo)) {
            getProxyView().cancel();
            // applyNo is cleared before the request. It stays empty while the request is in flight,
            // and it stays empty if the request fails or returns no data.
            applyNo = null;
            getModel().requestBindCardOtp(phone, cardNo, new DataMessageCallback<DataMessage<String>>() {
                @Override
                public void onData(DataMessage<String> data) {
                    ViseLog.d((Object) GsonUtil.toJson(data));
                    getProxyView().hideLoading();
                    if (data.getCode() == 200) {
                        if (!TextUtils.isEmpty(data.getData())) {
                            // The body is itself a JSON string, which is decoded a second time
                            // into BankCardOTPBean to read applyNo. onCodeSent fires only after
                            // applyNo is stored.
                            BankCardOTPBean bankCardOTPBean = GsonUtil.fromJson(data.getData(), BankCardOTPBean.class);
                            applyNo = bankCardOTPBean.getApplyNo();
                            getProxyView().onCodeSent();
                            showToast("发送成功");
                        } else {
                            showToast("发送失败");
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                }

                @Override
                public void onApiError(ApiException e) {
                    getProxyView().hideLoading();
                    showToast("发送失败，请重试！");
                }
            });
        }
    }

    public void bindCard(final String phone, final String cardNo, String otp) {
        // The checks run in a fixed order (applyNo, phone, card, OTP) and stop at the first
        // failure, each showing its own toast.
        if (TextUtils.isEmpty(applyNo)) {
            showToast("请获取手机验证码");
        } else {
            if (checkPhone(phone)) {
                if (checkBankCard(cardNo)) {
                    if (checkOtpCode(otp)) {
                        getProxyView().cancel();
                        // phone and cardNo are final so the callback can hand them to showPair on
                        // success.
                        getModel().bindCard(applyNo, phone, cardNo, otp, new DataMessageCallback<DataMessage<String>>() {
                            @Override
                            public void onData(DataMessage<String> data) {
                                getProxyView().hideLoading();
                                if (data.getCode() == 200) {
                                    getProxyView().showPair(phone, cardNo);
                                } else {
                                    showToast(data.getMessage());
                                }
                            }

                            @Override
                            public void onApiError(ApiException e) {
                                getProxyView().hideLoading();
                                // On a request failure the toast depends on connectivity: a
                                // connected device gets a retry message, and an offline one gets a
                                // network message.
                                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                                    showToast("操作失败，请重试");
                                } else {
                                    showToast("网络异常，请检查网络");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Validates in the order name, id card, phone, card and returns false at the first failure.
     * Name and id card are tested only for emptiness, while phone and card also go through the
     * PhoneUtils format checks.
     */
    public boolean checkBindParams(String name, String idCard, String phone, String bankCard) {
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号");
            return false;
        }
        if (!checkPhone(phone)) {
            return false;
        }
        if (!checkBankCard(bankCard)) {
            return false;
        }
        return true;
    }

    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入银行预留手机号！");
            return false;
        }
        if (!PhoneUtils.isMobile(phone)) {
            showToast("请输入正确的手机格式！");
            return false;
        }
        return true;
    }

    public boolean checkBankCard(String bankCard) {
        if (TextUtils.isEmpty(bankCard)) {
            showToast("请输入银行卡号！");
            return false;
        }
        if (!PhoneUtils.isBankCard(bankCard)) {
            showToast("请输入正确的银行卡号！");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked here.
     */
    public boolean checkOtpCode(String otp) {
        if (TextUtils.isEmpty(otp)) {
            showToast("请输入验证码！");
            return false;
        }
        return true;
    }

    private void showToast(String msg) {
        // Null or empty messages are skipped, so a failed reply that carries no message produces
        // no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getProxyView().getActivity2(), msg);
        }
    }

    // Local apply number from device id, time and phone; replaced by the server's one once the OTP is sent.
    private void generateApplyNo(String phone) {
        applyNo = AppUtils.hashThreeStrings(AppUtils.getAndroidId(getProxyView().getActivity2()), System.currentTimeMillis() + "", phone);
    }
}
