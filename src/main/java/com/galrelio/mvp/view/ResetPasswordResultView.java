/*
 * Declares callbacks that stop loading and deliver a reset password result bean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.ResetPasswordResultBean;

public interface ResetPasswordResultView extends ActivityView {
    void hideLoading();

    void showResetResult(ResetPasswordResultBean result);
}
