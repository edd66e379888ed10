package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;

/**
 * Generic callbacks for one action's start, finish, outcome and refresh.
 */
public interface ActionView extends ActivityView {

    void onStart();

    void onMessage(String message);

    void onSuccess();

    void onFinish();

    void onRefresh();

    /**
     * The SMS code was sent; the resend countdown begins.
     */
    void startCountdown();
}
