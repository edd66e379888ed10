package com.galrelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.a.c_2;

/**
 * Handles every action the same way and reads no extras.
 */
public class AnnImmediatelyTakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        c_2.b((Object) (intent.getAction() + "================"));
    }


}
