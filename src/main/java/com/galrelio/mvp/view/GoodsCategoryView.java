/*
 * Declares callbacks that deliver two GoodsCategoryBean lists, one through showCategories and one
 * through showSubCategories. Text arrives as a message or a toast, and there are two separate
 * ApiException handlers.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.http.ApiException;

import java.util.List;

public interface GoodsCategoryView extends ActivityView {
    void showCategories(List<GoodsCategoryBean> categories);

    void showSubCategories(List<GoodsCategoryBean> categories);

    void showMessage(String message);

    void showToast(String message);

    void showApiError(ApiException exception);

    void showSecondError(ApiException exception);
}
