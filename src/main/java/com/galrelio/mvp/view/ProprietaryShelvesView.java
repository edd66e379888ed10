/*
 * Declares callbacks that deliver a proprietary shelves bean, or an ApiException through
 * showApiError.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.http.ApiException;

public interface ProprietaryShelvesView extends ActivityView {
    void showShelves(ProprietaryShelvesBean shelves);

    void showApiError(ApiException exception);
}
