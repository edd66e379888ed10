/*
 * Loads one page of goods for a shelf position in ascending order and passes it to the view. The
 * paging state is kept in this presenter, so callers move pages with nextPage or setPageNum and
 * then call loadShelves. loadShelves always requests the current pageNum with pageSize items.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.JsonParams;
import com.galrelio.mvp.model.ShelfPositionModel;
import com.galrelio.mvp.view.ProprietaryShelvesView;
import com.galrelio.util.app.ToastUtils;

public class ProprietaryShelvesPresenter extends BasePresenter<ProprietaryShelvesView, ShelfPositionModel> {
    /**
     * The page size is fixed and has no setter, so every request asks for 10 items.
     */
    int pageSize = 10;
    /**
     * Pages are 1-based, and a new presenter starts on page 1.
     */
    int pageNum = 1;

    /**
     * 加载自有专区的商品
     */
    public void loadShelves(String positionId) {
        JsonParams params = new JsonParams();
        params.put("positionId", positionId);
        params.put("order", "asc");
        params.put("numPerPage", pageSize);
        params.put("pageNum", pageNum);
        getModel().findShelfGoodsByPositionId(params.toJson2(), new DataMessageCallback<DataMessage<ProprietaryShelvesBean>>() {
            @Override
            public void onData(DataMessage<ProprietaryShelvesBean> data) {
                if (data.getCode() == 200) {
                    // Both branches call showShelves with the payload, which is null in the first
                    // one. The view must therefore treat null as an empty result.
                    if (data.getData() == null) {
                        getProxyView().showShelves(null);
                    } else
                        getProxyView().showShelves(data.getData());
                } else {
                    // Appending "" turns a null message into the text "null".
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage() + "");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * This only moves the counter; the next loadShelves call does the fetch. For example, after
     * two calls from a fresh presenter the request carries pageNum 3.
     */
    public void nextPage() {
        pageNum++;
    }

    public int getPageSize() {
        return pageSize;
    }
}
