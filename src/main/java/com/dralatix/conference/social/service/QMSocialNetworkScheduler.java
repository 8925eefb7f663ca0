/*
 * Runs one background thread per scheduler that rereads the statuses already kept for a single
 * component, first at once and then CACHE_VALIDATE_TIME milliseconds after each pass ends, and
 * posts an update event on the main thread after every pass. Start and stop are synchronized, and
 * a non-null mExecutor marks the scheduler as running.
 */
package com.dralatix.conference.social.service;

import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialStatusUpdateEvent;
import com.dralatix.core.tools.bus.QMEventBus;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * While a screen shows a component's objects, reads their social status (likes, comments) from the
 * server again every CACHE_VALIDATE_TIME and tells the screens (QMSocialStatusUpdateEvent). Without
 * a social component nothing runs.
 */
public class QMSocialNetworkScheduler {

    private final QMSocialComponent mSocialComponent;
    private ScheduledExecutorService mExecutor;

    public QMSocialNetworkScheduler(QMSocialComponent socialComponent) {
        mSocialComponent = socialComponent;
    }

    public synchronized void startScheduler(final String targetComponentName) {
        // A second start while running is ignored, even for another component; stopScheduler must
        // be called first to switch.
        if (mSocialComponent == null || mExecutor != null) {
            return;
        }
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                QMSocialNetworkHelper helper = mSocialComponent.getNetworkHelper();
                // Only objects already in the kept map are reread; when there are none the read is
                // skipped but the event is still posted.
                Set<String> ids = helper.getSocialStatusForComponent(targetComponentName).keySet();
                if (!ids.isEmpty()) {
                    helper.initSocialStatusForObjects(targetComponentName, ids.toArray(new String[ids.size()]));
                }
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        QMEventBus.getInstance().post(new QMSocialStatusUpdateEvent(targetComponentName));
                    }
                });
            }
        }, 0, QMSocialNetworkHelper.CACHE_VALIDATE_TIME, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopScheduler() {
        if (mExecutor != null) {
            // shutdownNow interrupts a pass in progress; clearing the field lets startScheduler
            // run again.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
