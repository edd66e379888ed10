/*
 * Android Handler that passes each message it receives to a MessageListener, but only while the
 * Activity given at construction is still reachable. The Activity is held through a weak
 * reference, so a pending message does not keep it alive, and messages that arrive after it is
 * collected are dropped.
 */
package com.galrelio.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AlipayHandler extends Handler {
    private WeakReference<Activity> activityRef;
    private MessageListener listener;

    public AlipayHandler(Activity activity, MessageListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef.get() != null) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public interface MessageListener {

        void onMessage(Message msg);

    }
}
