package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Startup step that readies the current event's database for its selected locale (a waiting full
 * download is swapped in, a missing database created) and, when online, updates its data; then
 * it goes on to the beacon permission, with what the database holds when the update failed or
 * the device is offline.
 */
public class QuickEventSetupDatabasesStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 115;

    public QuickEventSetupDatabasesStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMQuickEvent quickEvent = mMultiEventManager.getCurrentQuickEvent();
        QMDatabaseManager databaseManager = new AppComponentAccessor(mActivity).getAppComponent().getDBManager();
        QMDBContext dbContext = new QMDBContext(quickEvent.getAppId(), quickEvent.getQMLocaleAccessor().getSelectedLocale());
        // Done first, so a full download waiting from an earlier update replaces the database
        // before it is opened.
        databaseManager.swapDatabaseIfTimestampAvailable(dbContext);
        // Opened only for its effect: a missing database is created before the update runs, and
        // the returned database is not kept.
        databaseManager.getQMDatabase(dbContext, QMDatabaseManager.CONFERENCE_DB);
        new StartupDataUpdate(mActivity, quickEvent, new Runnable() {
            @Override
            public void run() {
                // Runs once the update has ended, whatever its outcome, or at once when the device
                // is offline.
                mRunner.call(AppStartupEvents.QuickEventBeaconPermission);
            }
        }).start();
    }
}
