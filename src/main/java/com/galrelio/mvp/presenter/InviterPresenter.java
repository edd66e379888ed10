/*
 * Loads inviter details and requests Alipay payment data for a partial order, then passes the
 * results to AliPayView. Both methods wrap the model call in the activity's loading dialog.
 * payByAli checks isFinishing before showing or hiding the dialog, while loadInviterInfo does not.
 * payByAli reports errors through the activity's toast, whereas loadInviterInfo uses this
 * presenter's showToast, which toasts on the view's activity and drops empty messages.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.InviterPaymentModel;
import com.galrelio.mvp.view.AliPayView;
import com.galrelio.util.app.ToastUtils;

public class InviterPresenter extends BasePresenter<AliPayView, InviterPaymentModel> implements Messages {

    /**
     * 阿里支付
     */
    public void payByAli(final BaseActivity activity, final String paymentOrderNo, final String payType) {
        // The isFinishing checks stop the dialog from being shown on, or dismissed from, an
        // activity that is already closing.
        if (!activity.isFinishing()) activity.showLoadingDialog("正在加载，请稍后");
        getModel().payPartialOrder(paymentOrderNo, payType, new DataMessageCallback<DataMessage<AliPayBean>>() {
            @Override
            public void onData(DataMessage<AliPayBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        // On 200 the whole bean is handed to showAliPay without any field check;
                        // only a null bean gets the toast instead.
                        getProxyView().showAliPay(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                if (!activity.isFinishing())
                    activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                if (!activity.isFinishing())
                    activity.hideLoading();
            }
        });
    }


    /**
     * 加载邀请人信息
     */
    public void loadInviterInfo(final BaseActivity activity) {
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().getInviterInfo(new DataMessageCallback<DataMessage<InviterInfoBean>>() {
            @Override
            public void onData(DataMessage<InviterInfoBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        getProxyView().showInviter(data.getData());
                    } else {
                        // A 200 without a bean shows the envelope message. If that message is null
                        // or empty, showToast shows nothing at all.
                        showToast(data.getMessage());
                    }
                } else {
                    showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * 显示toast错误信息
     */
    public void showToast(String error) {
        // TextUtils.isEmpty is true for both null and "", so neither one produces a toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getProxyView().getActivity2(), error);
        }
    }

}
