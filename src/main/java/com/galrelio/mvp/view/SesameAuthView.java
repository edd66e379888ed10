/*
 * Declares callbacks that bracket loading and deliver the SesameAuthorizationInformation type
 * twice: once as authorization data and once as its result.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.SesameAuthorizationInformation;

public interface SesameAuthView extends ActivityView {
    void showLoading();

    void showAuthorization(SesameAuthorizationInformation information);

    void hideLoading();

    void showAuthorizationResult(SesameAuthorizationInformation information);
}
