/*
 * Declares callbacks that deliver a list of apply types, or a text message instead.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.ApplyTypeBean;

import java.util.List;

public interface ApplyTypeView extends ActivityView {
    void showApplyTypes(List<ApplyTypeBean> applyTypes);

    void showMessage(String message);
}
