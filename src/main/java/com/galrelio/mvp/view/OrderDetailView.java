/*
 * Declares callbacks for an order detail screen: inviter info, the detail and its status, action,
 * address, item, fee and payment sections, order data, and JD support and outline beans. Further
 * callbacks report a result, an unknown status, a refresh, closing the page, and failures.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.JdOutlineInfoBean;
import com.galrelio.bean.jd.JdSustainBean;
import com.galrelio.http.ApiException;

public interface OrderDetailView extends ActivityView {
    void showLoading();

    void showInviter(InviterInfoBean inviterInfo);

    /**
     * This and the six section callbacks below all take the same OrderDatailBean type, so one
     * detail reply can feed every section call.
     */
    void showOrderDetail(OrderDatailBean detail);

    void showOrderStatus(OrderDatailBean detail);

    void showOrderAction(OrderDatailBean detail);

    void showOrderAddress(OrderDatailBean detail);

    void showOrderItems(OrderDatailBean detail);

    void showOrderFee(OrderDatailBean detail);

    void showOrderPayment(OrderDatailBean detail);

    void showMessage(String message);

    void showOrderData(OrderDataBean orderData);

    void showResult(boolean success, String message);

    void hideLoading();

    void showUnknownStatus();

    void refreshOrder();

    void closePage();

    void showToast(String message);

    /**
     * The JD sustain and outline beans each arrive with a message string beside them.
     */
    void showJdSustain(JdSustainBean sustain, String message);

    void showJdOutline(JdOutlineInfoBean outlineInfo, String message);

    void showApiError(ApiException exception);
}
