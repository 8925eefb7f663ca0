package com.dralatix.conference.logoutmanagement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logoutmanagement.event.IdleActivityEvent;
import com.dralatix.conference.logoutmanagement.event.OnActivityPausedEvent;
import com.dralatix.conference.logoutmanagement.event.OnActivityResumedEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.otto.Subscribe;

/**
 * Posts each activity's resume and pause on the event bus for the session management component,
 * and when a resume finds the session idle, logs the user out of the current event and opens its
 * log in again from that activity.
 */
public class ActivityLifecycleReporter implements Application.ActivityLifecycleCallbacks {

    /**
     * The activity whose resume is being posted; the idle event it causes arrives meanwhile.
     */
    private Activity mResuming;

    @Override
    public void onActivityResumed(Activity activity) {
        // An idle event arriving while this resume is posted finds the activity here; at any other
        // time onIdle does nothing.
        mResuming = activity;
        try {
            QMEventBus.getInstance().post(new OnActivityResumedEvent(activity.getClass().getName()));
        } finally {
            // Cleared in finally so that a throwing subscriber cannot leave a stale activity
            // behind.
            mResuming = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        QMEventBus.getInstance().post(new OnActivityPausedEvent(activity.getClass().getName()));
    }

    /**
     * Called only while this object is registered on the bus.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onIdle(IdleActivityEvent event) {
        // Copied to a final local so the callback keeps the activity after the field is cleared.
        final Activity activity = mResuming;
        if (activity == null) {
            return;
        }
        QMQuickEvent quickEvent = new MultiEventManagerAccessor(activity).getMultiEventManager().getCurrentQuickEvent();
        // With no current event, or no logon component in it, there is nothing to log out of.
        final QMLogonComponent logonComponent = quickEvent == null ? null : quickEvent.getQMUserManager().getLogOnComponent();
        if (logonComponent == null) {
            return;
        }
        // The local log out follows the server's answer, whatever it is.
        logonComponent.logOutRPC(new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                // Starting and finishing activities is done on the main thread, whichever thread
                // the callback runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The log in screen opens from the activity that found the session idle,
                        // which then closes.
                        activity.startActivity(logonComponent.getIntentAfterLogout(activity));
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
