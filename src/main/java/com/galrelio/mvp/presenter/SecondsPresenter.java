/*
 * Loads one page of a flash-sale activity's goods and drives the view's refresh state, countdown,
 * goods list and loading indicator. Messages are shown through this presenter's showToast, which
 * skips empty text.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.seconds.SecondsActivityBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ActiveGoodsModel;
import com.galrelio.mvp.view.SecondsActivityView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class SecondsPresenter extends BasePresenter<SecondsActivityView, ActiveGoodsModel> {

    /**
     * 加载秒杀信息
     */
    public void loadSeconds(int pageNum, int pageSize, final long activityId, String orderBy) {
        getModel().queryActiveGoodsList(pageNum, pageSize, activityId, orderBy, new DataMessageCallback<DataMessage<SecondsActivityBean>>() {
            @Override
            public void onData(DataMessage<SecondsActivityBean> data) {
                // refresh() runs first on every response and on every transport error, before any
                // branch is taken.
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // The countdown starts from endTime even when the goods page turns out to
                        // be null.
                        getProxyView().showCountdown(data.getData().getEndTime());
                        // Every path that shows no goods ends in hideLoading().
                        if (data.getData().getActiveGoodsListDtoEzPage() != null)
                            getProxyView().showActiveGoods(data.getData().getActiveGoodsListDtoEzPage());
                        else
                            getProxyView().hideLoading();
                    } else getProxyView().hideLoading();
                } else {
                    // showToast skips an empty message, but hideLoading still runs afterwards.
                    showToast(data.getMessage());
                    getProxyView().hideLoading();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().refresh();
                getProxyView().hideLoading();
                // The text depends on connectivity. With a network connection the failure is
                // reported as a data error, and without one as a network error.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2()))
                    showToast("数据异常，请重试");
                else showToast("网络异常，请重试");
            }
        });
    }

    /**
     * 显示toast错误信息
     */
    public void showToast(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getProxyView().getActivity2(), error);
        }
    }
}
