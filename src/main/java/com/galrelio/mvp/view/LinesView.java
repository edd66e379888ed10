/*
 * Receives a LinesBean on success, an ApiException on failure, or a plain message string.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.LinesBean;
import com.galrelio.http.ApiException;

public interface LinesView extends ActivityView {
    void onLines(LinesBean linesBean);

    void onLinesFailed(ApiException error);

    void onLinesMessage(String error);
}
