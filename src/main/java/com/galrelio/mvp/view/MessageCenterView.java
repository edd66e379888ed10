/*
 * Receives a MessageCenterBean on success, an ApiException on failure, or a tip string.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.http.ApiException;

public interface MessageCenterView extends ActivityView {
    void onMessages(MessageCenterBean data);

    void onMessagesFailed(ApiException error);

    void onMessageTip(String error);
}
