/*
 * Declares callbacks that deliver a Taobao shelf bean or an ApiException to a screen.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.TaobaoShelfBean;
import com.galrelio.http.ApiException;

public interface TaobaoShelfView extends ActivityView {
    void showShelf(TaobaoShelfBean shelf);

    void showApiError(ApiException exception);
}
