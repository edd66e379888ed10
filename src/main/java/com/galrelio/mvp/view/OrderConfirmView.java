/*
 * Declares callbacks for an order confirmation screen: address, the chosen specification with a
 * long count, summary and cash calculation, user account, and the order result with its data.
 * Loading, text, pair, toast and ApiException callbacks report progress and failures.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.CashPaymentsCalculation;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.SunnaryAmountInfo;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.http.ApiException;

public interface OrderConfirmView extends ActivityView {
    void showLoading();

    void showAddress(AddressBean address);

    void showSpecification(GoodsSpecificationsBean specification, long count);

    /**
     * Four unnamed numbers arrive by position in the order long, long, int, long, so callers and
     * implementers must keep that order.
     */
    void showCalculationArgs(long first, long second, int third, long fourth);

    void showSummary(SunnaryAmountInfo summary);

    void showCashCalc(CashPaymentsCalculation calculation);

    void showOrderResult(boolean success, OrderDataBean orderData);

    void showAccount(UserAccount account);

    void showMessage(String message);

    void showPair(String first, String second);

    void hideLoading();

    void showToast(String message);

    void showApiError(ApiException exception);

    void cancel();

    /**
     * The down-payment request answered with the Alipay nonce string.
     */
    void onPayNonceLoaded(String nonce);
}
