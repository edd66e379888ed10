/*
 * Presenter for a goods details page that loads a product either by goods id or by goods id plus
 * activity id. It splits the product's attachments into main image URLs and other attachments
 * before handing everything to the view. A non-200 code or a transport error makes the view
 * refresh instead. recordView sends a statistics update and ignores the reply.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodsDetailsBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.GoodsDetailModel;
import com.galrelio.mvp.view.GoodsDetailsPageView;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsPageView, GoodsDetailModel> {

    private boolean loaded;
    private double ratio;

    public void loadDetail(int goodsId) {
        getModel().queryGoodsDetails(goodsId, new DataMessageCallback<DataMessage<GoodsDetailsBean>>() {
            @Override
            public void onData(DataMessage<GoodsDetailsBean> data) {
                if(data.getCode()==200){
                    // MAIN attachments supply image URLs, OTHER attachments are kept whole, and
                    // any other type is dropped. For example, [MAIN a, OTHER b, X c] gives
                    // imageUrls [a] and attachs [b].
                    List<String> imageUrls = new ArrayList<>();
                    List<LllustrationInfoBean> attachs = new ArrayList<>();
                    if(data.getData().getAttaList()!=null &&  data.getData().getAttaList().size()>0) {
                        List<LllustrationInfoBean> attaList = data.getData().getAttaList();
                        if (attaList != null && !attaList.isEmpty()) {
                            for (LllustrationInfoBean attaModel : attaList) {
                                if ("MAIN".equals(attaModel.getAttaType())) {
                                    imageUrls.add(attaModel.getAttaUrl());
                                }else if ("OTHER".equals(attaModel.getAttaType())){
                                    attachs.add(attaModel);
                                }
                            }
                        }
                    }

                    // The view gets both lists even when they are empty, which is the case when
                    // the attachment list is null or empty.
                    getProxyView().showGoodsDetails(data.getData(),imageUrls,attachs);

                }else{
                    // On a non-200 code the view is refreshed and the server's message is shown as
                    // a toast. A transport error only refreshes.
                    getProxyView().refresh();
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().refresh();
            }
        });
    }

    /**
     * Same attachment split as loadDetail, but the model query takes both the goods id and the
     * activity id.
     */
    public void loadDetailByIds(int goodsId,int activeId) {
        getModel().queryActiveGoodsDetailsById(goodsId,activeId, new DataMessageCallback<DataMessage<GoodsDetailsBean>>() {
            @Override
            public void onData(DataMessage<GoodsDetailsBean> data) {
                if(data.getCode()==200){
                    // A null payload with code 200 is checked here and leads to no view call at
                    // all.
                    if(data.getData()!=null) {
                        List<String> imageUrls = new ArrayList<>();
                        List<LllustrationInfoBean> attachs = new ArrayList<>();
                        List<LllustrationInfoBean> attaList = data.getData().getAttaList();

                        if (attaList != null && !attaList.isEmpty()) {
                            for (LllustrationInfoBean attaModel : attaList) {
                                if ("MAIN".equals(attaModel.getAttaType())) {
                                    imageUrls.add(attaModel.getAttaUrl());
                                } else if ("OTHER".equals(attaModel.getAttaType())) {
                                    attachs.add(attaModel);
                                }
                            }
                        }
                        getProxyView().showGoodsDetails(data.getData(),imageUrls,attachs);
                    }
                }else{
                    getProxyView().refresh();
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().refresh();
            }
        });
    }
    public void recordView(String skuId) {
        // Both callbacks are empty, so the result and any error are ignored, and callers get no
        // feedback.
        getModel().updateGoodsStatistics(skuId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {

            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
    }

    public boolean isLoaded() {

        return loaded;
    }

    public double getRatio() {
        return ratio;
    }

}
