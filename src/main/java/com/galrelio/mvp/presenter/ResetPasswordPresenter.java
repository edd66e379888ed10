/*
 * Asks the model to set the trade password for a bank id and reports the outcome. Both callbacks
 * call refresh on the view first, then show either the parsed result or a toast.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ResetPasswordResultBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CreditPasswordModel;
import com.galrelio.mvp.view.ResetPasswordResultView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordResultView, CreditPasswordModel> {

  public void resetPassword(String bankId) {
    getModel().setTradePassword(bankId, new DataMessageCallback<DataMessage<String>>() {
      @Override
      public void onData(DataMessage<String> data) {
        getProxyView().refresh();
        // Success needs code 200, a non-empty JSON body that parses to a ResetPasswordResultBean,
        // and status "1". Each failed check shows the same retry toast, while a non-200 code shows
        // the server message.
        if (data.getCode() == 200) {
          if (!TextUtils.isEmpty(data.getData())) {
            ResetPasswordResultBean resetPasswordResultBean = GsonUtil.fromJson(data.getData(), ResetPasswordResultBean.class);
            if (resetPasswordResultBean != null) {
              if ("1".equals(resetPasswordResultBean.getStatus())) {
                getProxyView().showResetResult(resetPasswordResultBean);
              } else {
                ToastUtils.show(getProxyView().getActivity2(), "操作失败，请重试");
              }
            } else {
              ToastUtils.show(getProxyView().getActivity2(), "操作失败，请重试");
            }
          } else {
            ToastUtils.show(getProxyView().getActivity2(), "操作失败，请重试");
          }
        } else {
          ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
        }
      }

      @Override
      public void onApiError(ApiException e) {
        getProxyView().refresh();
        // The API error toast depends on connectivity: a generic retry message when the network is
        // connected, and a network message when it is not.
        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
          ToastUtils.show(getProxyView().getActivity2(), "操作失败，请重试");
        } else {
          ToastUtils.show(getProxyView().getActivity2(), "网络异常，请重试");
        }
      }
    });
  }

}
