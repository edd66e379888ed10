/*
 * On a connectivity-change broadcast, posts an EventMessage to the default EventBus carrying the
 * current network type, or -1 when there is none. getNetworkType can also be called on its own.
 */
package com.galrelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrelio.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化（android.net.conn.CONNECTIVITY_CHANGE）：发出 EventMessage(204, 网络类型)，断网为 -1
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new EventMessage(204, getNetworkType(context)));
        }
    }

    /**
     * @return ConnectivityManager.TYPE_xxx（TYPE_WIFI、TYPE_MOBILE 等），无连接时 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both fall through to
        // NETWORK_NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as none, so subscribers only
        // receive a type once the connection is up.
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }
}
