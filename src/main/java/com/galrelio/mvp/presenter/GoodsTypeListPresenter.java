/*
 * Loads pages of goods for a GoodsTypeView through GoodsSearchModel, either by type and keyword
 * (loadGoods) or by coupon keyword (searchGoodsTypes). Paging and sort state live in fields. The
 * caller changes them through resetPage, nextPage, prevPage and the setters before calling a load
 * method; the load methods read that state but never move pageNum themselves. Both loads handle
 * responses the same way. Rows go to onGoodsTypes with a last-page flag from isLastPage, and an
 * empty page calls onLoadStart. A non-200 code ends loading and shows the message as a toast, and
 * API errors go to onLoadFailed.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.GoodsSearchModel;
import com.galrelio.mvp.view.GoodsTypeView;
import com.galrelio.util.app.ToastUtils;

public class GoodsTypeListPresenter extends BasePresenter<GoodsTypeView, GoodsSearchModel> {
    /**
     * Page size sent with every request; isLastPage also uses it to turn a total row count into a
     * page count.
     */
    private int pageSize = 10;
    /**
     * One-based page index; resetPage sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Sort field names exposed as public constants for callers.
     */
    public final String SORT_SALE_NUM = "saleNum";
    public final String SORT_CARRIAGE_TIME = "carriageTime";
    public final String SORT_PRICE = "price";
    /**
     * Defaults to ascending and is replaced through setSortOrder.
     */
    String sortOrder = "asc";
    long typeId;
    int status;
    String typeName;
    /**
     * Starts empty rather than null, so loadGoods sends an empty keyword until setKeyword is
     * called.
     */
    String keyword = "";
    long parentId;
    boolean loaded = false;

    public void loadGoods() {
        // typeName is sent only when typeId is zero or negative. With a positive typeId an empty
        // name is sent, and the id alone selects the type.
        getModel().searchGoods(typeId <= 0 ? typeName : "", pageSize, sortOrder, pageNum,
                typeId, keyword,
                new DataMessageCallback<DataMessage<GoodstypeListBean>>() {
            @Override
            public void onData(DataMessage<GoodstypeListBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().getRows() != null && data.getData().getRows().size() > 0) {
                        getProxyView().onGoodsTypes(isLastPage(data.getData().getTotal(), pageNum), data.getData().getRows());
                    } else {
                        // An empty or missing row list stops loading and calls onLoadStart instead
                        // of onGoodsTypes, so the view receives no rows for that page.
                        getProxyView().setLoading(false);
                        getProxyView().onLoadStart();
                    }
                } else {
                    getProxyView().setLoading(false);
                    getProxyView().onLoadEnd();
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onLoadFailed(e);
            }
        });
    }

    public void searchGoodsTypes(String keyword) {
        // Uses the keyword argument, not the keyword field, and sends neither a type id nor a type
        // name.
        getModel().queryCouponGoods(keyword, pageSize, sortOrder, pageNum,
                new DataMessageCallback<DataMessage<GoodstypeListBean>>() {
            @Override
            public void onData(DataMessage<GoodstypeListBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().getRows() != null && data.getData().getRows().size() > 0) {
                        getProxyView().onGoodsTypes(isLastPage(data.getData().getTotal(), pageNum), data.getData().getRows());
                    } else {
                        getProxyView().setLoading(false);
                        getProxyView().onLoadStart();
                    }
                } else {
                    getProxyView().setLoading(false);
                    getProxyView().onLoadEnd();
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onLoadFailed(e);
            }
        });
    }

    public int getPageNum() {
        return pageNum;
    }

    public void resetPage() {
        pageNum = 1;
    }

    public void nextPage() {
        pageNum++;
    }

    public void prevPage() {
        pageNum--;
    }

    // true once the current page reaches the total page count
    public boolean isLastPage(int total, int current) {
        // Rounds total/pageSize up. With pageSize 10, a total of 25 gives 3 pages, so current 3 is
        // last; a total of 20 gives 2 pages. A total of 0 gives 0 pages, which makes any page
        // count as last.
        int pages = total % pageSize == 0 ? total / pageSize : (total / pageSize + 1);
        return current >= pages;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
