package com.galrelio.util.common;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxJava 定时器。回调都在 Android 主线程。
 * onTick(n) 的 n 是从开始算起已经过去的周期数，从 1 起：第 n 次回调发生在开始后 n × 周期毫秒。
 * 一次性延时(delay/runDelayed/runDelayedForDisposable/schedule)只回调一次，n = 1。
 * 周期定时(interval/countdownInterval)不会自己结束，调用方 dispose 返回的 Disposable 才停止。
 */
public final class CountDownUtil {

    public interface DelayCallback {
        void onTick(long number);
    }

    private CountDownUtil() {
    }

    /** delayMillis 毫秒后在主线程回调一次 onTick(1) */
    public static Disposable delay(long delayMillis, DelayCallback callback) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS).map(n -> 1L)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick(callback));
    }

    public static Disposable runDelayed(long delayMillis, DelayCallback callback) {
        return delay(delayMillis, callback);
    }

    public static Disposable runDelayedForDisposable(long delayMillis, DelayCallback callback) {
        return delay(delayMillis, callback);
    }

    public static Disposable schedule(long delayMillis, DelayCallback callback) {
        return delay(delayMillis, callback);
    }

    /** 每 periodMillis 毫秒在主线程回调 onTick(1)、onTick(2)…，第一次在 periodMillis 之后 */
    public static Disposable interval(long periodMillis, DelayCallback callback) {
        return Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS).map(n -> n + 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick(callback));
    }

    public static Disposable countdownInterval(long periodMillis, DelayCallback callback) {
        return interval(periodMillis, callback);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static Consumer<Long> tick(final DelayCallback callback) {
        return n -> callback.onTick(n);
    }
}
