/*
 * Compares the intent action against four fixed JPush action strings. The registration and
 * custom-message branches log a value read from the extras Bundle. A received notification is only
 * logged, and an opened notification starts MainActivity. Any other action is logged as unhandled.
 */
package com.galrelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vise.log.ViseLog;
import com.galrelio.MainActivity;

/**
 * Dispatches on the JPush action string. Only a notification tap does anything beyond the ViseLog.i
 * call.
 */
public class CustomJpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        ViseLog.i("onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            ViseLog.i("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            ViseLog.i("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            ViseLog.i("收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            ViseLog.i("用户点击打开了通知");
            Intent i = new Intent(context, MainActivity.class);
            // A BroadcastReceiver's Context is not an Activity, and Android rejects startActivity
            // from such a context unless FLAG_ACTIVITY_NEW_TASK is set.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            // 打开一个Activity
        } else {
            ViseLog.i("Unhandled intent - " + intent.getAction());
        }
    }

}
