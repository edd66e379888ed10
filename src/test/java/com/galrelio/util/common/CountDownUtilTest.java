/*
 * Runs CountDownUtil's interval and delay on a virtual clock. Before each test, RxJava's
 * computation scheduler is swapped for a TestScheduler and the main-thread scheduler for
 * trampoline. Ticks then arrive only as the test advances time, and they land in the ticks list at
 * once.
 */
package com.galrelio.util.common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<Long> ticks = new ArrayList<>();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void intervalTicksOncePerPeriodUntilDisposed() {
        Disposable countdown = CountDownUtil.interval(1000, ticks::add);
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(0, ticks.size());

        // The clock now stands at 3000 ms, which is three whole periods, so the ticks are 1, 2 and
        // 3; the values count from 1.
        clock.advanceTimeBy(2001, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(1L, 2L, 3L), ticks);

        CountDownUtil.dispose(countdown);
        // Five virtual seconds would add five ticks to a timer that was still live.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(3, ticks.size());
    }

    @Test
    public void delayEndsOnceAfterItsTime() {
        CountDownUtil.delay(3000, ticks::add);
        clock.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        assertEquals(0, ticks.size());

        // Far past 3000 ms there is still only one value, so delay fires once and does not repeat.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(1L), ticks);
    }
}
