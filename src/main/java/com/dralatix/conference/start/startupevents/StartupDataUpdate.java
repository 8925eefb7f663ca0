/*
 * Checks connectivity first, then registers on the shared bus, shows a checking status and
 * triggers the event's update manager. Bus callbacks, filtered by the database context, report
 * progress and outcome through show. The container-refresh event unregisters and hands control
 * back to the startup step. Registration happens before the trigger and is undone only in
 * onRefreshComplete, so the object stays subscribed until that event arrives.
 */
package com.dralatix.conference.start.startupevents;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.DataUpdateCheckUpdateType;
import com.dralatix.core.conference.update.events.OnContainerRefreshCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateProgressUpdateEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.squareup.otto.Subscribe;

/**
 * A data update of an event's selected locale run by a startup step: its progress and outcome are
 * shown on the splash, a full database download is swapped in, and the step goes on once the
 * update has ended, whatever its outcome. An offline device has no update: the step goes on at
 * once with the data the event holds.
 */
class StartupDataUpdate {

    private final Activity mActivity;
    private final QMQuickEvent mQuickEvent;
    private final QMDBContext mDBContext;
    private final Runnable mOnEnd;

    StartupDataUpdate(Activity activity, QMQuickEvent quickEvent, Runnable onEnd) {
        mActivity = activity;
        mQuickEvent = quickEvent;
        // Fixed at construction from the locale selected then. Events that carry any other
        // context, such as another event's update on the same bus, are ignored.
        mDBContext = new QMDBContext(quickEvent.getAppId(), quickEvent.getQMLocaleAccessor().getSelectedLocale());
        mOnEnd = onEnd;
    }

    void start() {
        if (!ActivityUtility.isOnline(mActivity)) {
            QL.with(mQuickEvent.getQMContext(), this).i("Offline, " + mQuickEvent.getAppId() + " keeps the data it holds");
            // Runs synchronously, so the caller's next step starts before start returns. No bus
            // subscription is made on this path.
            mOnEnd.run();
            return;
        }
        // Registered before the trigger so that no progress or outcome event posted by it is
        // missed.
        QMEventBus.getInstance().register(this);
        show(L.ALERT_CHECKING_FOR_UPDATES, R.string.ALERT_CHECKING_FOR_UPDATES);
        mQuickEvent.getDataUpdateManager().triggerUpdate();
    }

    @Subscribe
    public void onProgress(OnDataUpdateProgressUpdateEvent event) {
        if (mDBContext.equals(event.qmContext)) {
            // The progress number is passed as the single string argument of the localized label.
            show(L.LABEL_APPLYING_UPDATES, R.string.LABEL_APPLYING_UPDATES, String.valueOf(event.progress));
        }
    }

    @Subscribe
    public void onComplete(OnDataUpdateCompleteEvent event) {
        if (mDBContext.equals(event.qmContext)) {
            // Only a full update leads to a swap of the database for this context.
            if (DataUpdateCheckUpdateType.full.equals(event.updateType)) {
                new AppComponentAccessor(mActivity).getAppComponent().getDBManager().swapDatabaseIfTimestampAvailable(mDBContext);
            }
            show(L.LABEL_NOTIFICATION_DOWNLOAD_COMPLETE, R.string.LABEL_NOTIFICATION_DOWNLOAD_COMPLETE);
        }
    }

    @Subscribe
    public void onNotFound(OnDataUpdateNotFoundEvent event) {
        if (mDBContext.equals(event.qmContext)) {
            show(L.LABEL_NOTIFICATION_NO_UPDATE_FOUND, R.string.LABEL_NOTIFICATION_NO_UPDATE_FOUND);
        }
    }

    @Subscribe
    public void onFailed(OnDataUpdateFailedEvent event) {
        if (mDBContext.equals(event.qmContext)) {
            show(L.ALERT_DATA_UPDATE_ERROR, R.string.ALERT_DATA_UPDATE_ERROR);
        }
    }

    /**
     * Posted after every outcome of an update; the step goes on once the bus has delivered it.
     */
    @Subscribe
    public void onRefreshComplete(OnContainerRefreshCompleteEvent event) {
        QMEventBus.getInstance().unregister(this);
        // Posted rather than run inline, so the runner moves on only after this bus callback has
        // returned, and on the main thread whichever thread delivered the event.
        new Handler(Looper.getMainLooper()).post(mOnEnd);
    }

    private void show(L key, int fallback, String... args) {
        // The text is the event's short name, a colon and the container's string, with the app's
        // own resource string passed as the fallback. For example, short name Expo gives "Expo: "
        // followed by the text.
        String text = mQuickEvent.getAppShortName() + ": " + L.getContainerString(mActivity, key, mActivity.getString(fallback), args);
        QL.with(mQuickEvent.getQMContext(), this).key(QL.LOG_KEY.DatabaseUpdate).i(text);
        TextView status = (TextView) mActivity.findViewById(R.id.splashDataUpdateStatus);
        // The status view is absent when the activity's current layout lacks it. The text is still
        // logged.
        if (status != null) {
            status.setText(text);
        }
    }
}
