/*
 * Declares a pair of callbacks for a shelves request: the shelves bean, or an ApiException through
 * showShelvesError.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.http.ApiException;

public interface ProprietaryShelvesCallbackView extends ActivityView {
    void showShelvesResult(ProprietaryShelvesBean shelves);

    void showShelvesError(ApiException exception);
}
