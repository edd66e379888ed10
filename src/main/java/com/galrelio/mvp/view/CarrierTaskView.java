/*
 * Declares callbacks for a carrier task: the result bean with a message, progress on and off, and
 * outcomes next, cancel, retry, success or failure.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;

public interface CarrierTaskView extends ActivityView {
    void showCarrierResult(CreateCarrierTaskBean.ResultBean result, String message);

    void showProgress();

    void hideProgress();

    void nextStep();

    void cancel();

    void retry();

    void onSuccess();

    void onFailure();
}
