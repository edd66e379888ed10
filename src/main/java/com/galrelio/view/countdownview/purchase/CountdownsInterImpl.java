/*
 * Runs a millisecond countdown and reports it to a single listener, broken into day, hour, minute,
 * second and millisecond fields. start or restart sets the remaining time. scheduleTick then
 * publishes that value at once and subscribes to CountDownUtil.interval, subtracting interval from
 * remainingTime on every tick. publishTime picks a full or split breakdown by TimeType and
 * forwards it through onFullUpdate or onSplitUpdate. setListener must be called before any start,
 * since every forward dereferences listener.
 */
package com.galrelio.view.countdownview.purchase;

import com.galrelio.util.common.CountDownUtil;

import io.reactivex.disposables.Disposable;

public class CountdownsInterImpl implements CountdownControl {

    private long totalTime = 0;              // 总时长（毫秒）
    private long remainingTime = 0;          // 剩余时间（毫秒）
    private long interval = 1000;            // 心跳间隔
    private TimeType timeType = TimeType.SECONDS; // 倒计时时间类型
    private Disposable timerDisposable;
    /**
     * Set by start and restart and cleared only when a tick reaches zero; pause and stop leave it
     * true.
     */
    private boolean   running;                 // 是否已启动倒计时
    private CountdownListener listener;

    /** 日期常数 */
    private Integer msPerSecond;
    // 每分钟中毫秒数
    private Integer msPerMinute;
    // 每小时中毫秒数
    private Integer msPerHour;
    // 每天中毫秒数
    private Integer msPerDay;

    {
        // msPerDay is 86,400,000, which fits in an int; the breakdowns multiply it with Long
        // values, so that arithmetic is done in long.
        running = false;
        msPerSecond = 1000;
        msPerMinute = msPerSecond * 60;
        msPerHour = msPerMinute * 60;
        msPerDay = msPerHour * 24;
    }



    /**
     * 从当前位置继续倒计时
     */
    @Override
    public void resume() {
        // After the countdown has ended, running is false, so this starts a new run from a
        // remainingTime of zero or less.
        start(remainingTime);
    }

    /**
     * 启动倒计时
     *
     * @param time 指定时间启动（毫秒） 倒计时
     */
    @Override
    public void start(long time) {
        if (!running) {
            running = true;
            totalTime = time;
            remainingTime = time;
            scheduleTick();
        } else {
            // When a run is already active, for example after pause, the time argument is ignored
            // and counting continues from remainingTime. E.g. start(60000), ten ticks of 1000,
            // pause, then start(5000) carries on from 50000.
            pause();
            scheduleTick();
        }
    }

    /**
     * 重新启动倒计时
     */
    @Override
    public void restart(long time) {
        // Unlike start, this always resets to the given time whether or not a run is active.
        pause();
        running = true;
        this.totalTime = time;
        remainingTime = totalTime;
        scheduleTick();
    }

    /**
     * 挂起
     */
    @Override
    public void pause() {
        // Only disposes the subscription; remainingTime and running are kept, so resume continues
        // from the same point.
        stop();
    }

    public boolean isRunning() {
        return running;
    }

    protected void scheduleTick() {
        // Called on every schedule, including resumes; its body in this class is empty.
        onFinished(remainingTime, interval, timeType);
        // Publishes before subscribing so the listener sees the starting value without waiting for
        // a tick.
        publishTime(remainingTime, timeType);
        timerDisposable = CountDownUtil.interval(interval, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long l) {
                remainingTime = remainingTime - interval;
                // The last published value can be zero or negative: 1500 with interval 1000
                // publishes 500 and then -500.
                if (remainingTime > 0) {
                    publishTime(remainingTime, timeType);
                } else {
                    publishTime(remainingTime, timeType);
                    running = false;
                    // Disposes the subscription from inside its own callback, then reports the end
                    // with totalTime.
                    stop();
                    onTimeUpdate(totalTime, interval, timeType);
                }
            }
        });
    }

    @Override
    public void publishTime(long time, TimeType type) {
        // Any other type, including null, publishes nothing.
        if (type == TimeType.SECONDS || type == TimeType.DAYS_AT) {    //天时分秒或天时分秒.毫秒
            publishFullTime(time, type);
        } else if (type == TimeType.VEHICLE || type == TimeType.AT_THE) { //时分秒或时分
            publishSplitTime(time, type);
        }
    }

    @Override
    public void stop() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 倒计时结束时的通知
     *
     * @param totalTime   总时长
     * @param interval    心跳间隔
     * @param type 计时类型
     */
    @Override
    public void onTimeUpdate(long totalTime, long interval, TimeType type) {
        // Forwarders skip null types but assume a listener has been set.
        if (type != null) {
            listener.onTimeUpdate(totalTime, interval, type);
        }
    }

    @Override
    public void onFullUpdate(Long days, Long hours, Long minutes, Long seconds, Long millis, TimeType type) {
        if (type != null) {
            listener.onFullUpdate(days, hours, minutes, seconds, millis, type);
        }
    }

    @Override
    public void onSplitUpdate(Long hours, Long minutes, Long seconds, TimeType type) {
        if (type != null) {
            listener.onSplitUpdate(hours, minutes, seconds, type);
        }
    }

    /**
     * 每次开始计时时的通知
     *
     * @param remainingTime 剩余时间
     * @param interval      心跳间隔
     * @param type          时间类型
     */
    @Override
    public void onFinished(long remainingTime, long interval, TimeType type) {

    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    private void publishFullTime(long remainingTime, TimeType timeType) {
        // Each field subtracts the larger units first. E.g. 90,061,500 ms splits into 1 day, 1
        // hour, 1 minute, 1 second and 500 ms.
        Long day = remainingTime / msPerDay;
        Long hour = (remainingTime - day * msPerDay) / msPerHour;
        Long minute = (remainingTime - day * msPerDay - hour * msPerHour) / msPerMinute;
        Long second = (remainingTime - day * msPerDay - hour * msPerHour - minute * msPerMinute) / msPerSecond;
        if (timeType == TimeType.SECONDS) {     //带毫秒
            onFullUpdate((long) day, hour, minute, second, remainingTime - day * msPerDay - hour * msPerHour - minute * msPerMinute - second * msPerSecond, timeType);
        } else {
            onFullUpdate((long) day, hour, minute, second, 0L, timeType);
        }
    }

    private void publishSplitTime(long remainingTime, TimeType timeType) {
        // Hours are not wrapped into days, so the same 90,061,500 ms gives hour 25, minute 1 and
        // second 1.
        Long hour = remainingTime / msPerHour;
        Long minute = (remainingTime - hour * msPerHour) / msPerMinute;
        if (timeType == TimeType.VEHICLE) {    //带秒
            onSplitUpdate(hour, minute, (remainingTime - hour * msPerHour - minute * msPerMinute) / msPerSecond, timeType);
        } else {
            onSplitUpdate(hour, minute, 0L, timeType);
        }
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Each tick reads this field, and so does resume, so a change applies from the next tick
     * onward.
     */
    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Read on every tick's subtraction and passed to CountDownUtil.interval when the next run is
     * scheduled.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }

    /**
     * SECONDS and DAYS_AT use the full breakdown, with milliseconds only for SECONDS; VEHICLE and
     * AT_THE use hours and minutes, with seconds only for VEHICLE.
     */
    public enum TimeType {
        SECONDS,  // 天 时分秒.毫秒
        DAYS_AT,  // 天 时分秒
        VEHICLE,  // 时分秒
        AT_THE    // 时分
    }
}
