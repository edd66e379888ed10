/*
 * Fetches overseas shelf types and grouped goods for the OverseasShelvesView. Both requests report
 * their status through showTypeMessage on every outcome, and pass data to the view only on code
 * 200.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.shelves.OverseasShelvesTypeBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ShelfGoodsModel;
import com.galrelio.mvp.view.OverseasShelvesView;

import java.util.List;

/**
 * 类描述：海淘使用的货架功能
 */

public class ShelvesPresenter extends BasePresenter<OverseasShelvesView, ShelfGoodsModel> {

    /*获取海淘货架信息*/
    public void loadShelvesTypes(long typeID) {
        getModel().getShelfDetail(typeID, new DataMessageCallback<DataMessage<List<OverseasShelvesTypeBean>>>() {
            @Override
            public void onData(DataMessage<List<OverseasShelvesTypeBean>> data) {
                // showTypeMessage receives the code and message before showShelvesTypes runs. The
                // data is passed on without a null check, so it may be null.
                if (data.getCode() == 200) {
                    getProxyView().showTypeMessage(data.getCode(), data.getMessage());
                    getProxyView().showShelvesTypes(data.getData());
                } else {
                    getProxyView().showTypeMessage(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // API errors are reported with code -1 and the exception message.
                getProxyView().showTypeMessage(-1, e.getMessage());
            }
        });
    }

    /*获取商品详细*/
    public void loadGoodsInfo(String spsn, String name, int resultSize) {
        // spsn, name and resultSize go to queryGroupGoods unchanged. The callback follows the same
        // status-then-data order as loadShelvesTypes.
        getModel().queryGroupGoods(spsn, name, resultSize, new DataMessageCallback<DataMessage<MainGoodsInfoBean>>() {
            @Override
            public void onData(DataMessage<MainGoodsInfoBean> data) {
                if (data.getCode() == 200) {
                    getProxyView().showTypeMessage(data.getCode(), data.getMessage());
                    getProxyView().showMainGoods(data.getData());
                } else {
                    getProxyView().showTypeMessage(data.getCode(), data.getMessage());
                }
            }
            @Override
            public void onApiError(ApiException e) {
                getProxyView().showTypeMessage(-1, e.getMessage());
            }
        });
    }
}
