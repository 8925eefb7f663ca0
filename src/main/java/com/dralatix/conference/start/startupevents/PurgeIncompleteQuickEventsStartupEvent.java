package com.dralatix.conference.start.startupevents;

import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.utility.IOUtility;

import java.io.File;
import java.io.IOException;

/**
 * First startup step: removes what is left of the events whose download did not finish (their
 * databases and their folders, named by the app id, under the app's files directory and its
 * DralaTix download folder), then goes on to the archived check.
 */
public class PurgeIncompleteQuickEventsStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    static final int REQUEST_CODE = 102;

    public PurgeIncompleteQuickEventsStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        for (String appId : mMultiEventManager.getIncompleteQuickEventIds()) {
            log().d("Purging incomplete event " + appId);
            for (String database : mActivity.databaseList()) {
                // Matches the event's own database and any named with the app id and an
                // underscore. For example, "abc" and "abc_x" match but "abcd" does not.
                if (database.equals(appId) || database.startsWith(appId + "_")) {
                    mActivity.deleteDatabase(database);
                }
            }
            deleteFolder(new File(mActivity.getFilesDir(), appId));
            deleteFolder(new File(IOUtility.getExternalFilesDir(mActivity), IOUtility.FOLDER_NAME + appId));
            // The flag is cleared even when a folder delete failed, because deleteFolder only logs
            // the failure.
            mMultiEventManager.setQuickEventIncomplete(appId, false);
        }
        mRunner.call(AppStartupEvents.ArchivedCheck);
    }

    private void deleteFolder(File folder) {
        try {
            IOUtility.deleteFileOrDirectory(folder);
        } catch (IOException e) {
            // Logged, not thrown, so one failed delete stops neither the purge nor startup.
            log().e("Could not delete " + folder, e);
        }
    }
}
