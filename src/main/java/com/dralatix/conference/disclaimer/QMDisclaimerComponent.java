/*
 * Holds one active disclaimer, built at setup from the configuration and replaced by a refresh
 * when the Disclaimers table holds a higher version. Acceptance is kept as a version number in the
 * event's shared preferences. setAccepted stores the active version, isAccepted compares the
 * stored version with the active one, and isUpdateAvailable compares it with the table's newest.
 * setup must run before the accessors, since they read mActiveDisclaimer.
 */
package com.dralatix.conference.disclaimer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dralatix.conference.disclaimer.model.QMDisclaimer;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's disclaimer. The configuration ships one (attributes version, disclaimerTitle and
 * text); the event's data may hold newer ones (Disclaimers rows), which a refresh makes active.
 * The user accepts the active disclaimer on its screen; the accepted version is kept.
 */
public class QMDisclaimerComponent extends QMComponentBase {

    private static final String COMPONENT_KEY = "disclaimer";
    /**
     * The stored value is the accepted version as a decimal string; when it is absent, it reads as
     * -1.
     */
    static final String SP_ACCEPTED_DISCLAIMER_VERSION = "acceptedDisclaimerVersion";

    private final Context mContext;
    private QMDisclaimer mActiveDisclaimer;

    public QMDisclaimerComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
        // The application context is kept, so the background read does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        // A missing version attribute gives version 0; a non-numeric one makes parseInt throw.
        String version = getField("version");
        // The configured disclaimer has no table row, so its id is 0.
        mActiveDisclaimer = new QMDisclaimer(0, getField("disclaimerTitle"), getField("text"),
                version == null ? 0 : Integer.parseInt(version));
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
        refresh(null);
    }

    /**
     * Makes the newest disclaimer of the event's data active when it is newer than the active
     * one; the callback hears whether it was.
     */
    @Override
    public void refresh(final QMCallback callback) {
        // The table is read off the main thread, and the active disclaimer is replaced in
        // onPostExecute, back on the main thread.
        new AsyncTask<Void, Void, QMDisclaimer>() {
            @Override
            protected QMDisclaimer doInBackground(Void... voids) {
                return readNewestDisclaimer();
            }

            @Override
            protected void onPostExecute(QMDisclaimer newest) {
                // Example: with configured version 2 and a newest row of version 3, the row
                // becomes active and the callback hears true; a newest row of version 2 keeps the
                // configured disclaimer and reports false.
                boolean updated = newest != null && newest.getVersion() > mActiveDisclaimer.getVersion();
                if (updated) {
                    mActiveDisclaimer = newest;
                }
                if (callback != null) {
                    callback.done(updated, null);
                }
            }
        }.execute();
    }

    public QMDisclaimer getActiveDisclaimer() {
        return mActiveDisclaimer;
    }

    /**
     * True when the event's data holds a disclaimer newer than the one the user accepted.
     */
    public boolean isUpdateAvailable() {
        // Queries on the caller's thread and compares with the accepted version, not the active
        // one, so this can be true before a refresh has made the newer row active.
        QMDisclaimer newest = readNewestDisclaimer();
        return newest != null && newest.getVersion() > getAcceptedVersion();
    }

    /**
     * True when the user accepted the active disclaimer or a newer one.
     */
    public boolean isAccepted() {
        return getAcceptedVersion() >= mActiveDisclaimer.getVersion();
    }

    public void setAccepted() {
        getQMQuickEvent().getEventSharedPreferences().setStringValue(SP_ACCEPTED_DISCLAIMER_VERSION,
                String.valueOf(mActiveDisclaimer.getVersion()));
    }

    private int getAcceptedVersion() {
        // With nothing stored, the default -1 is below every version from 0 up, so isAccepted is
        // false even for a configured version of 0.
        return Integer.parseInt(getQMQuickEvent().getEventSharedPreferences().getStringValue(SP_ACCEPTED_DISCLAIMER_VERSION, "-1"));
    }

    private QMDisclaimer readNewestDisclaimer() {
        QMQuickEvent quickEvent = getQMQuickEvent();
        QMDBContext dbContext = new QMDBContext(quickEvent.getAppId(), quickEvent.getQMLocaleAccessor().getSelectedLocale());
        Cursor cursor = new AppComponentAccessor(mContext).getAppComponent().getDBManager()
                .getQMDatabase(dbContext, QMDatabaseManager.CONFERENCE_DB)
                .rawQuery("SELECT _id, title, text, version FROM Disclaimers ORDER BY version DESC LIMIT 1", null);
        try {
            // The getters' indexes follow the SELECT's column order; an empty table gives null.
            return cursor.moveToFirst() ? new QMDisclaimer(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, DisclaimerFragmentActivity.class);
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        // This component has only its main screen and offers no fragment, detail or search.
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }
}
