package com.dralatix.core.conference.update;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Repeats an event's data update while started: first after the given delay, then every
 * UPDATE_INTERVAL_MINUTES, until stopped.
 */
public class QMDataUpdateScheduler {

    static final long UPDATE_INTERVAL_MINUTES = 15;

    private final QMDataUpdateManager mDataUpdateManager;
    /**
     * Bound to the main looper, so every triggerUpdate call runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            mDataUpdateManager.triggerUpdate();
            // Reposts itself after each run, so the 15 minutes are counted from when triggerUpdate
            // returns.
            mHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(UPDATE_INTERVAL_MINUTES));
        }
    };

    public QMDataUpdateScheduler(QMDataUpdateManager dataUpdateManager) {
        mDataUpdateManager = dataUpdateManager;
    }

    /**
     * Starts the updates, the first after delayMinutes; a running schedule starts over.
     */
    public void startSchedulerWithDelay(long delayMinutes) {
        // Removing first keeps a second start from running two chains of updates side by side.
        stopScheduler();
        mHandler.postDelayed(mUpdate, TimeUnit.MINUTES.toMillis(delayMinutes));
    }

    public void stopScheduler() {
        mHandler.removeCallbacks(mUpdate);
    }
}
