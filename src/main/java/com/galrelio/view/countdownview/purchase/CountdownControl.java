/*
 * Countdown commands plus the listener callbacks, so one type can both drive a countdown and
 * receive its updates.
 */
package com.galrelio.view.countdownview.purchase;

// 时间控制器
public interface CountdownControl extends CountdownListener {

    void resume();

    void start(long time);

    void publishTime(long remainingTime, CountdownsInterImpl.TimeType timeType);

    void restart(long time);

    void pause();

    void stop();
}
