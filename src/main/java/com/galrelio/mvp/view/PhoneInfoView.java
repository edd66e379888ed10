/*
 * Declares callbacks for a phone info step of a carrier task: phone info and carrier result beans,
 * a message, and outcomes next, cancel or retry.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.bean.MSH.MobilePhoneInfoBean;

public interface PhoneInfoView extends ActivityView {
    void nextStep();

    void showCarrierResult(CreateCarrierTaskBean.ResultBean result);

    void showPhoneInfo(MobilePhoneInfoBean phoneInfo);

    void showMessage(String message);

    void cancel();

    void retry();
}
