/*
 * Wraps a framework CountDownTimer built once in the constructor and forwards its callbacks to the
 * subclass's onTick and onFinish.
 */
package com.galrelio.util.app;

import android.os.CountDownTimer;

/**
 * 倒计时：start() 后每 interval 毫秒调用 onTick，到时调用 onFinish
 */
public abstract class CountDownHelper {

    private final CountDownTimer timer;

    public CountDownHelper(long millisInFuture, long interval) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownHelper.this.onFinish();
            }
        };
    }

    public CountDownHelper start() {
        // Returns this so construction and start can be chained; starting again restarts the same
        // timer from the full time.
        timer.start();
        return this;
    }

    public void cancel() {
        // After cancel, onFinish is not called.
        timer.cancel();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
