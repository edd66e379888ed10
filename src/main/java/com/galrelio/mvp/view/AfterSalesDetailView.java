/*
 * Declares callbacks that bracket an after-sales detail load with loading calls and deliver the
 * detail bean or a message.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.jd.AfterDetailInfoBean;

public interface AfterSalesDetailView extends ActivityView {
    void showLoading();

    void showAfterDetail(AfterDetailInfoBean detailInfo);

    void showMessage(String message);

    void hideLoading();
}
