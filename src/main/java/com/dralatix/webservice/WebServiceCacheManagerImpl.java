/*
 * Queues one event's web service requests in the shared cached request database, keyed by the
 * event's app id, and hands sending to a CacheWorker that calls back into this manager. Caching a
 * request stores it and starts the worker at once. The worker can then delete sent requests and
 * count failed attempts, and a request is allowed at most MAX_ATTEMPTS attempts.
 */
package com.dralatix.webservice;

import android.content.Context;

import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.CachedRequestBundle;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

/**
 * The web service cache of one event, kept in the app's cached request database; a CacheWorker
 * sends the requests out. A request is given up after MAX_ATTEMPTS failed attempts.
 */
public class WebServiceCacheManagerImpl implements WebserviceCacheManagerInterface {

    /**
     * How an attempt to send a cached request ended, as told to its callback broadcast.
     */
    public enum WEBSERVICE_CACHE_SEND_STATUS {
        successful, fail_but_will_retry_again, fail_no_more_chances
    }

    /**
     * increaseAttemptCount allows another try only while the stored count stays below this: a
     * count of 9 returns true, 10 returns false, and a negative result from the database also
     * returns false.
     */
    static final int MAX_ATTEMPTS = 10;

    private final Context mContext;
    private final String mAppId;
    private final CacheNetworkHelper mCacheNetworkHelper;
    private final WebServiceCacheDatabase mDatabase;
    private CacheWorker mCacheWorker;

    public WebServiceCacheManagerImpl(Context context, QMQuickEvent quickEvent, CacheNetworkHelper cacheNetworkHelper) {
        mContext = context;
        mAppId = quickEvent.getAppId();
        mCacheNetworkHelper = cacheNetworkHelper;
        mDatabase = WebServiceCacheDatabase.getInstance(context);
    }

    @Override
    public long cacheRequest(CachedRequestBundle request) {
        // The request is stored before sending starts, so the row count checked in
        // sendCachedRequests includes it.
        long id = mDatabase.insert(request);
        sendCachedRequests();
        return id;
    }

    @Override
    public ArrayList<CachedRequestBundle> getCachedRequests(String appId) {
        // Reads by the app id passed in, not by this manager's own app id.
        return mDatabase.getRequests(appId);
    }

    @Override
    public void deleteCache(long id) {
        mDatabase.delete(id);
    }

    @Override
    public boolean increaseAttemptCount(long id) {
        int attempts = mDatabase.increaseAttemptCount(id);
        return attempts >= 0 && attempts < MAX_ATTEMPTS;
    }

    @Override
    public void clearCache() {
        // Removes only this event's requests from the shared database.
        mDatabase.deleteAll(mAppId);
    }

    @Override
    public synchronized void sendCachedRequests() {
        // With nothing queued for this app, no worker is created or started.
        if (mDatabase.countRequests(mAppId) == 0) {
            return;
        }
        if (mCacheWorker == null) {
            mCacheWorker = new CacheWorker(mContext, mAppId);
            mCacheWorker.setCacheManager(this);
        }
        mCacheWorker.start();
    }

    @Override
    public CacheNetworkHelper getCacheNetworkHelper() {
        return mCacheNetworkHelper;
    }
}
