/*
 * Forwards the page's params, as a JSON string in the "data" extra, in a local broadcast with
 * action "ZAFSDKNotification". Receivers in the same app registered for that action get it; no
 * reply is sent to the page.
 */
package com.minofen.finance.web.bridge;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class NotifyAction extends BridgeAction {

    @Override
    protected void execute() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(((android.app.Fragment) webHost).getActivity());
        Intent intent = new Intent("ZAFSDKNotification");
        intent.putExtra("data", params.toString());
        localBroadcastManager.sendBroadcast(intent);
    }
}
