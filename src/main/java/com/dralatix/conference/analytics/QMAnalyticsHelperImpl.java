/*
 * Buffers reported actions in mRecords under the object's lock. On sendAnalyticsSession it
 * snapshots them with the session fields and posts them through the CacheNetworkHelper on an
 * RxJava I/O thread, logging success or failure through QL. startSession replaces the session
 * fields but keeps buffered records, so records reported before a new start and sent after it go
 * out with the new session's fields. For that reason stopCurrentSession sends first, keeping them
 * with the old session.
 */
package com.dralatix.conference.analytics;

import android.content.Context;
import android.provider.Settings;

import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the current session's records in memory and hands them to the CacheNetworkHelper, which
 * sends them to the event's analytics URL. A session is sent as
 * {"sessionId", "sessionStart", "appLaunch", "userId", "loggedIn", "sentAt",
 * "records": [{"key", "action", "params": [...], "time"}]}, times in milliseconds since the epoch.
 */
public class QMAnalyticsHelperImpl implements QMAnalyticsHelper {

    private final Context mContext;
    private final QMQuickEvent mQuickEvent;
    private final CacheNetworkHelper mCacheNetworkHelper;
    /**
     * Set at construction so a session exists before the first startSession; with mAppLaunch true
     * it counts as started with the app.
     */
    private String mSessionId = UUID.randomUUID().toString();
    private long mSessionStart = System.currentTimeMillis();
    private boolean mAppLaunch = true;
    /**
     * Null until startSession gives a user, and sent as JSON null.
     */
    private String mUserId;
    private boolean mLoggedIn;
    /**
     * Guarded by this: touched only in synchronized methods or blocks.
     */
    private final List<Record> mRecords = new ArrayList<>();

    /**
     * One reported action.
     */
    private static class Record {
        final String key;
        final String action;
        /**
         * Wraps the caller's varargs array; no params gives an empty list, sent as [].
         */
        final List<String> params;
        /**
         * Time of the report, not of the send.
         */
        final long time;

        Record(String key, String action, List<String> params, long time) {
            this.key = key;
            this.action = action;
            this.params = params;
            this.time = time;
        }
    }

    public QMAnalyticsHelperImpl(Context context, QMQuickEvent quickEvent, CacheNetworkHelper cacheNetworkHelper) {
        mContext = context;
        mQuickEvent = quickEvent;
        mCacheNetworkHelper = cacheNetworkHelper;
    }

    @Override
    public synchronized void reportAnalyticsByKey(String key, String action, String... params) {
        mRecords.add(new Record(key, action, Arrays.asList(params), System.currentTimeMillis()));
    }

    @Override
    public synchronized void startSession(boolean appLaunch, String userId, boolean loggedIn) {
        // Buffered records are not cleared here.
        mSessionId = UUID.randomUUID().toString();
        mSessionStart = System.currentTimeMillis();
        mAppLaunch = appLaunch;
        mUserId = userId;
        mLoggedIn = loggedIn;
    }

    @Override
    public String getUDID() {
        // Read from the system's secure settings on each call.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void stopCurrentSession() {
        // Sending before starting the new session keeps the pending records with the ending
        // session's id and user.
        sendAnalyticsSession();
        startSession(false, null, false);
    }

    @Override
    public void sendAnalyticsSession() {
        final List<Record> records;
        final JSONObject session;
        synchronized (this) {
            // No records means no request, even for a new session.
            if (mRecords.isEmpty()) {
                return;
            }
            // Copy and clear inside the lock, so records reported during a send go to the next one
            // and none is sent twice.
            records = new ArrayList<>(mRecords);
            mRecords.clear();
            try {
                session = new JSONObject();
                session.put("sessionId", mSessionId);
                session.put("sessionStart", mSessionStart);
                session.put("appLaunch", mAppLaunch);
                // JSONObject.put with a null value would remove the key; JSONObject.NULL keeps it
                // as JSON null.
                session.put("userId", mUserId == null ? JSONObject.NULL : mUserId);
                session.put("loggedIn", mLoggedIn);
            } catch (JSONException e) {
                // put fails only on a null key or a non-finite number; here keys are literals and
                // values are strings, longs and booleans, so this cannot happen.
                throw new AssertionError(e);
            }
        }
        // Taken from the snapshot rather than mSessionId, which a startSession on another thread
        // could change before the log lines run.
        final String sessionId = session.optString("sessionId");
        final String appId = mQuickEvent.getAppId();
        final String analyticsUrl = mQuickEvent.getAnalyticsUrl();
        // Callers are on the main thread (e.g. an activity's onDestroy), so the send runs on an
        // I/O thread; a failure is logged and the records are dropped.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // toJSON runs on the I/O thread and adds sentAt and records to the snapshot, which
                // only this send uses.
                mCacheNetworkHelper.sendAnalyticsSession(appId, analyticsUrl, toJSON(session, records));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public void run() {
                QL.with(mQuickEvent.getQMContext(), QMAnalyticsHelperImpl.this).key(QL.LOG_KEY.NetworkRequest)
                        .d("Analytics session " + sessionId + " sent");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                QL.with(mQuickEvent.getQMContext(), QMAnalyticsHelperImpl.this).key(QL.LOG_KEY.NetworkRequest)
                        .e("Could not send analytics session " + sessionId, throwable);
            }
        });
    }

    private JSONObject toJSON(JSONObject session, List<Record> records) throws JSONException {
        JSONArray recordsJSON = new JSONArray();
        for (Record record : records) {
            JSONObject recordJSON = new JSONObject();
            recordJSON.put("key", record.key);
            recordJSON.put("action", record.action);
            // Copies the strings into a JSON array; an empty list gives [].
            recordJSON.put("params", new JSONArray(record.params));
            recordJSON.put("time", record.time);
            recordsJSON.put(recordJSON);
        }
        // Taken when the body is built on the I/O thread, after the snapshot was made.
        session.put("sentAt", System.currentTimeMillis());
        session.put("records", recordsJSON);
        return session;
    }
}
