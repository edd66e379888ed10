package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.JDPayBean;
import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;

/**
 * Each payment channel has its own bean and callback, so a new channel needs a new method here.
 */
public interface PaymentView extends ActivityView {
    void showCashierTypes(CashierDeskTypeBean cashierTypes);

    void showCmbcPay(CmbcPayBean cmbcPay);

    void showJdPay(JDPayBean jdPay);

    void showMessage(String message);

    void showToast(String message);

    /**
     * Alipay order string (nonce) signed by the server; the screen starts the Alipay payment.
     */
    void payWithAlipay(String orderInfo);
}
