/*
 * Declares callbacks for an order screen: an order with inviter info, order tips, an order list
 * and order data arrive as beans between showLoading and hideLoading. Failures come as text, toast
 * or warning, or through showApiError and two showRequestError overloads.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.MyOrderBean;
import com.galrelio.bean.MyOrderListBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.http.ApiException;

public interface MyOrderView extends ActivityView {
    void showLoading();

    void showOrderWithInviter(MyOrderBean order, InviterInfoBean inviterInfo);

    void showOrderTips(OrderTipsBean tips);

    void showOrderList(MyOrderListBean orderList);

    void showOrderData(OrderDataBean orderData);

    void showMessage(String message);

    void hideLoading();

    void showApiError(ApiException exception);

    /**
     * Overloaded with a String version, so passing a bare null literal does not compile until it
     * is cast to ApiException or String.
     */
    void showRequestError(ApiException exception);

    /**
     * The order tips request answered with a non-200 code.
     */
    void showRequestError(String message);

    /**
     * An order was cancelled; the list is loaded again.
     */
    void reloadData();

    void showToast(String message);

    void showWarning(String message);
}
