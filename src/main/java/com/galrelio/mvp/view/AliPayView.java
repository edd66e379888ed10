/*
 * Declares two callbacks that hand a screen Alipay data and inviter information, each as a bean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.InviterInfoBean;

public interface AliPayView extends ActivityView {
    void showAliPay(AliPayBean aliPay);

    void showInviter(InviterInfoBean inviterInfo);
}
