package com.galrelio.view.countdownview.purchase;

// 监听器
public interface CountdownListener {


    /**
     * 倒计时结束时调用
     * @param totalTime  总时长
     * @param type  计时类型
     */
    void onTimeUpdate(long totalTime, long interval, CountdownsInterImpl.TimeType type);

    /**
     * 时分秒或时分
     */
    void onSplitUpdate(Long hours, Long minutes, Long seconds, CountdownsInterImpl.TimeType type);

    /**
     * 天时分秒或天时分秒.毫秒
     */
    void onFullUpdate(Long day, Long hour, Long minute, Long second, Long millisecond, CountdownsInterImpl.TimeType type);

    /**
     * 每次开始计时时调用
     */
    void onFinished(long remainingTime, long interval, CountdownsInterImpl.TimeType type);

}
