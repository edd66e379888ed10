/*
 * Logs each received broadcast's action at debug level, followed by a row of equals signs, and
 * does nothing more.
 */
package com.galrelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vise.log.ViseLog;

public class AnnImmediatelyTakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ViseLog.d((Object) (intent.getAction() + "================"));
    }


}
