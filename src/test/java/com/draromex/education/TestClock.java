/*
 * Test rule that swaps RxJava's computation scheduler for a TestScheduler while a test runs and
 * restores the defaults afterwards. advance then moves both that scheduler and the main looper's
 * clock forward by the same amount.
 */
package com.draromex.education;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Drives RxJava's computation scheduler and the main looper's clock together.
 */
public class TestClock extends ExternalResource {

    private final TestScheduler scheduler = new TestScheduler();

    @Override
    protected void before() {
        RxJavaPlugins.setComputationSchedulerHandler(computation -> scheduler);
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
    }

    /**
     * Both clocks move first. triggerActions then runs any Rx work that looper tasks scheduled for
     * the current time, and the final idle runs main-looper tasks posted by that work. advance(0)
     * just runs whatever is already due.
     */
    public void advance(long millis) {
        scheduler.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        scheduler.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
