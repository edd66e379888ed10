/*
 * Presenter for a goods detail screen that loads VIP status, goods details and the cart count, and
 * adds cart items through GoodsModel, reporting each outcome to a GoodsDetailView. loadGoods
 * routes by goods type to one of three model queries. All three share detailCallback, so every
 * detail reply is split and shown the same way. joinGroup adds an item and, on success, calls
 * loadCartCount to refresh the count shown through selectTab.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.goodsdetails.GoodsDetailInfoBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.GoodsModel;
import com.galrelio.mvp.view.GoodsDetailView;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoPresenter extends BasePresenter<GoodsDetailView, GoodsModel> {

    public void loadVipInfo() {
        // Runs only when G.isLogin() returns true. A failure, a non-200 code or a null payload all
        // report a non-VIP state with null info, so the view is called after every reply.
        if (G.isLogin()) {
            getModel().queryVipUserInfo(new DataMessageCallback<DataMessage<VipUserInfo>>() {
                @Override
                public void onData(DataMessage<VipUserInfo> data) {
                    if(data.getCode()==200 && data.getData()!=null ) {
                        getProxyView().showVipUser(data.getData().isVip(),data.getData());
                    }else{
                        getProxyView().showVipUser(false,null);
                    }
                }

                @Override
                public void onApiError(ApiException e) {
                    getProxyView().showVipUser(false,null);
                }
            });
        }
    }

    // Picks the detail query that matches the goods type.
    public void loadGoods(long skuId, long pairId, GoodsDetailsCompatibleActivity.GOODSTYPES goodstypes) {
        // A type other than AT, DT or HT, including null, makes no request.
        if (goodstypes == GoodsDetailsCompatibleActivity.GOODSTYPES.AT) {
            loadDetailPair(pairId, skuId);
        } else if (goodstypes == GoodsDetailsCompatibleActivity.GOODSTYPES.DT) {
            loadDetail(skuId);
        } else if (goodstypes == GoodsDetailsCompatibleActivity.GOODSTYPES.HT) {
            loadDetailBrief(skuId);
        }
    }

    private void loadDetail(long skuId) {
        getModel().queryGoodsDetail(skuId, detailCallback);
    }


    private void loadDetailPair(long pairOrderId, long skuId) {
        getModel().queryActiveGoodsDetail(pairOrderId, skuId, detailCallback);
    }

    private void loadDetailBrief(long skuId) {
        getModel().queryShelfDetail(skuId, detailCallback);
    }

    /**
     * Shared by the three detail queries, so it holds no per-request state and cannot tell which
     * query produced a reply.
     */
    DataMessageCallback<DataMessage<GoodsDetailInfoBean>> detailCallback = new DataMessageCallback<DataMessage<GoodsDetailInfoBean>>() {
        @Override
        public void onData(DataMessage<GoodsDetailInfoBean> data) {
            if (data.getCode() == 200) {
                if (data.getData() != null) {
                    List<String> mainImageUrls = new ArrayList<>();
                    List<LllustrationInfoBean> detailImageUrls = new ArrayList<>();
                    // The null check sits in the loop condition, so a null attachment list yields
                    // two empty lists. Every non-MAIN attachment goes to the detail list. For
                    // example, [MAIN a, OTHER b, X c] gives main [a] and detail [b, c].
                    for (int i = 0; data.getData().getAttaList() != null && i < data.getData().getAttaList().size(); i++) {
                        if ("MAIN".equals(data.getData().getAttaList().get(i).getAttaType())) {
                            mainImageUrls.add(data.getData().getAttaList().get(i).getAttaUrl());
                        } else {
                            detailImageUrls.add(data.getData().getAttaList().get(i));
                        }
                    }
                    getProxyView().showGoodsDetail(data.getData(),
                            detailImageUrls,
                            mainImageUrls,
                            data.getData().getGoodsLabels()
                    );
                } else {
                    // A null payload is handled like a failed code, and the view's cancel is
                    // called.
                    getProxyView().cancel();
                }
            } else {
                getProxyView().cancel();
            }
        }

        @Override
        public void onApiError(ApiException e) {
            // A request error while connected cancels the screen. With no network, the no-network
            // state is shown instead.
            if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                getProxyView().cancel();
            } else {
                getProxyView().showNoNetwork();
            }
        }
    };

    public void loadCartCount() {
        // A logged-out user gets a count of 0 without a request.
        if (!G.isLogin()) {
            getProxyView().selectTab(0);
            return;
        }
        getModel().queryCartNum(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // Loading is hidden on every reply, but a non-200 code leaves the tab unchanged.
                getProxyView().hideLoading();
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getData())) {
                        // The count arrives as a string and is parsed with Integer.valueOf. An
                        // empty string falls back to 0.
                        getProxyView().selectTab(Integer.valueOf(data.getData()));
                    } else {
                        getProxyView().selectTab(0);
                    }
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
            }
        });
    }

    public void joinGroup(int skuNum, long skuId, long pairOrderId) {
        getModel().addCartItem(skuNum, skuId, pairOrderId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // On success, loading is not hidden here. loadCartCount hides it when its own
                // reply arrives.
                if (data.getCode() == 200) {
                    showToast("加入成功");
                    loadCartCount();
                }else {
                    getProxyView().hideLoading();
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
                // The message depends on whether the device is connected at the moment the error
                // arrives.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("数据异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }

        });
    }

    /**
     * Null or empty messages are skipped, so a reply without a message shows no toast.
     */
    public void showToast(String value) {
        if (!TextUtils.isEmpty(value)){
            ToastUtils.show(getProxyView().getActivity2(), value);
        }
    }

}
