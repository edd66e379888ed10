/*
 * Declares callbacks for a carrier task waiting on input: the wait-input bean, the task result
 * with a message, and outcomes next, cancel, retry, success or failure.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;

public interface CarrierWaitInputView extends ActivityView {
    void showWaitInput(CreateCarrierTaskBean.WaitInputBean waitInput);

    void showCarrierResult(CreateCarrierTaskBean.ResultBean result, String message);

    void nextStep();

    void cancel();

    void retry();

    void onSuccess();

    void onFailure();
}
