/*
 * Replays the requests that the cache manager stored for one app id, one at a time on RxJava's
 * single scheduler thread, and stops when the device goes offline. Each request is sent
 * synchronously, either as a REST call or as a method call with JSON arguments.
 * onCachedRequestSent then deletes the record on success, or raises its attempt count and deletes
 * it once no attempts remain, and broadcasts the outcome to the request's callback key. A failed
 * request that is kept is retried in place after an exponential backoff with jitter until the
 * backoff budget runs out, and then the loop moves on.
 */
package com.dralatix.webservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.QMContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.CachedRequestBundle;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.ActivityUtility;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheWorker {
    /**
     * Null when neither a current nor a container event exists; sendOutCache uses it without a
     * check.
     */
    WebserviceCacheManagerInterface mCacheManager;
    private Context mContext;
    private QMContext qmContext;
    /**
     * Number of backoff waits already taken for the current request; reset whenever the loop moves
     * to the next request.
     */
    private int mBackoffCount = 0;
    /**
     * Set by onCachedRequestSent when a failed request is deleted, which tells sendOutCache to
     * move on without waiting.
     */
    private boolean mCachedRequestDeleted = false;
    private static final int MAX_TRY = 3;
    private Disposable sendOutDisposable;

    public CacheWorker(Context context, String appId) {
        mContext = context;
        qmContext = new QMContext(appId);
        AppComponentAccessor appComponentAccessor = new AppComponentAccessor(context);

        // Falls back to the container event when no current event is selected; the cache manager
        // comes from whichever event is found.
        QMMultiEventManager multiEventManager = appComponentAccessor.getMultiEventManager();
        QMQuickEvent quickEvent = multiEventManager.getCurrentQuickEvent();
        if (quickEvent == null) {
            quickEvent = multiEventManager.getContainerQuickEvent();
        }
        Set<String> trustedDomainsSet = new HashSet<>();
        if (quickEvent != null) {
            trustedDomainsSet.addAll(quickEvent.getTrustedDomains());
            mCacheManager = quickEvent.getQuickEventComponent().getWebCacheManager();
        }
    }

    /**
     * Synchronized, and disposes the previous run first, so repeated calls leave one subscription;
     * each new run works from a fresh list fetched from the cache manager.
     */
    public synchronized void start() {
        if (sendOutDisposable != null) {
            sendOutDisposable.dispose();
        }
        // fromCallable needs a non-null result, so the callable returns itself; the empty
        // subscribe discards that result.
        sendOutDisposable = Observable.fromCallable(new CacheWorkerCallable())
                .subscribeOn(Schedulers.single())
                .subscribe();
    }

    public void tearDown(){
        if (sendOutDisposable != null) {
            sendOutDisposable.dispose();
        }
    }

    private class CacheWorkerCallable implements Callable {
        @Override
        public Object call() throws Exception {
            // An interrupted backoff sleep ends the pass quietly instead of reaching the stream as
            // an error.
            try{
                sendOutCache();
            } catch (InterruptedException ignored) {}
            return this;
        }
    }

    void sendOutCache() throws InterruptedException {
        resetRetryState();
        // The list is read once per pass, so requests cached after this point wait for the next
        // start().
        ArrayList<CachedRequestBundle> cachedRequests = mCacheManager.getCachedRequests(qmContext.getAppId());
        int i = 0;
        while (i < cachedRequests.size()) {
            CachedRequestBundle cachedRequest = cachedRequests.get(i);
            // Checked before every attempt, including retries of the same request, so losing
            // connectivity ends the pass and leaves the remaining records for later.
            if (!isOnline(mContext)) {
                break;
            }
            mCachedRequestDeleted = false;
            boolean requestStatus;
            if (cachedRequest.getIsREST()) {
                requestStatus = sendCachedRESTRequest(cachedRequest);
            } else {
                requestStatus = sendCache(cachedRequest);
            }
            // Advances when the send succeeded, when the record was deleted for running out of
            // attempts, or when the backoff budget is spent; otherwise the same index is sent
            // again after waitToRetry has slept. Each failed send also counts against the record's
            // stored attempt count, so that limit can end the retries before the backoff does.
            if (requestStatus || mCachedRequestDeleted || !waitToRetry()) {
                i++;
                resetRetryState();
            }
        }
    }

    boolean sendCachedRESTRequest(CachedRequestBundle cacheRequest) {
        Bundle returnBundle = new Bundle();
        returnBundle.putLong("ID", cacheRequest.getId());
        boolean sentToService = false;
        try {
            // Any exception, including an unknown method name rejected by RESTMethod.valueOf, is
            // logged and treated as a failed send.
            sentToService = mCacheManager.getCacheNetworkHelper().sendCachedRESTRequest(cacheRequest.getId(),
                    cacheRequest.getCallbackKey(),
                    cacheRequest.getAppId(),
                    cacheRequest.getUrl(),
                    cacheRequest.getComponentUrl(),
                    NetworkManagerInterface.RESTMethod.valueOf(cacheRequest.getMethod()),
                    cacheRequest.getCachedParams(),
                    cacheRequest.getHeaders(),
                    cacheRequest.getParameters());
        } catch (Exception e) {
            QL.with(qmContext, this).e("Network Error in performing webservice method call: " + cacheRequest.getMethod(), e);
        }
        // Also called after an exception, so a thrown error still counts as an attempt.
        onCachedRequestSent(cacheRequest, returnBundle, sentToService);
        return sentToService;
    }

    /*
    Synchronously sends out the request to WebService using the sendCacheSynchronous() method.
    Upon success, the cache record is deleted and the callback listener is notified.
    If there was an error, the caller may call again after waiting.
 */
    boolean sendCache(CachedRequestBundle cacheRequest) {
        boolean sentToService = false;

        Bundle returnBundle = new Bundle();
        returnBundle.putLong("ID", cacheRequest.getId());

        // Ensure the cache parameters are not empty.
        if (TextUtils.isEmpty(cacheRequest.getCachedParams())) {
            // A non-REST cached request must carry a JSON array of arguments. Without one, this
            // reports a failure instead of sending.
            QL.with(qmContext, this).e("SendCache is called with no cache params.");
            // Counts as a failed attempt, so the record is eventually removed through the attempt
            // limit instead of being sent.
            onCachedRequestSent(cacheRequest, returnBundle, false);
            return false;
        }

        try {
            // Malformed JSON goes to the JSONException branch below and leaves sentToService
            // false.
            JSONArray arguments = new JSONArray(cacheRequest.getCachedParams());

            // Call the sendCacheSynchronous that is built for the background thread use
            sentToService = mCacheManager.getCacheNetworkHelper().sendCacheSynchronous(cacheRequest.getId(),
                    cacheRequest.getCallbackKey(), cacheRequest.getAppId(), cacheRequest.getUrl(), cacheRequest.getMethod(),
                    cacheRequest.getMethodType(), arguments, cacheRequest.getHeaders());

        } catch (JSONException e) {
            QL.with(qmContext, this).e("JSON Error in performing webservice method call: " + cacheRequest.getMethod(), e);
        } catch (NetworkManagerException e) {
            QL.with(qmContext, this).e("Network Error in performing webservice method call: " + cacheRequest.getMethod(), e);
        }
        onCachedRequestSent(cacheRequest, returnBundle, sentToService);
        return sentToService;
    }

    void onCachedRequestSent(
            CachedRequestBundle cacheRequest,
            Bundle returnBundle,
            boolean sentToService) {

        if (sentToService) {
            // Both senders put the ID before calling here, so this check only matters for other
            // callers.
            if (returnBundle.containsKey("ID")) {
                mCacheManager.deleteCache(returnBundle.getLong("ID"));

                //tells the UI that the request has been sent.
                if (!TextUtils.isEmpty(cacheRequest.getCallbackKey())) {
                    Intent callbackIntent = new Intent(cacheRequest.getCallbackKey());
                    Bundle bundleToReturn = cacheRequest.toBundle();
                    // The broadcast carries the full request bundle plus the status, so the
                    // listener can match it to its own request.
                    bundleToReturn.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS,
                            WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.successful.name());
                    callbackIntent.putExtras(bundleToReturn);
                    mContext.sendBroadcast(callbackIntent);
                }
            }
        } else {

            if (returnBundle.containsKey("ID")) {
                WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS status = WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.fail_no_more_chances;
                // When increaseAttemptCount returns false, the record has used up its attempts; it
                // is then deleted and reported as fail_no_more_chances.
                if (mCacheManager.increaseAttemptCount(returnBundle.getLong("ID"))) {
                    status = WebServiceCacheManagerImpl.WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again;
                } else {
                    mCacheManager.deleteCache(returnBundle.getLong("ID"));
                    // Lets sendOutCache skip the backoff for a record that no longer exists.
                    mCachedRequestDeleted = true;
                }

                // Inform the UI of the fail to send out
                if (!TextUtils.isEmpty(cacheRequest.getCallbackKey())) {
                    Intent callbackIntent = new Intent(cacheRequest.getCallbackKey());
                    Bundle bundleToReturn = cacheRequest.toBundle();
                    bundleToReturn.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS, status.name());
                    callbackIntent.putExtras(bundleToReturn);
                    mContext.sendBroadcast(callbackIntent);
                }
            }
        }
    }

    boolean isOnline(Context context) {
        return ActivityUtility.isOnline(context);
    }

    void setCacheManager(WebServiceCacheManagerImpl mCacheManager) {
        this.mCacheManager = mCacheManager;
    }

    private void resetRetryState() {
        mBackoffCount = 0;
    }

    /**
     * Calculates an exponential backoff with jitter. If the number of attempts exceeds the max number, the call will fail.
     * @return true if the request should be retried
     * @throws InterruptedException
     */
    private boolean waitToRetry() throws InterruptedException {
        // With MAX_TRY at 3, this allows four waits per request (counts 0 to 3); the fifth failure
        // returns false and the loop advances.
        boolean tryAgain = mBackoffCount <= MAX_TRY;
        if(tryAgain) {
            // The wait is 2^count seconds plus up to 999 ms of random jitter, so about 1, 2, 4 and
            // then 8 seconds.
            long millisecondsToWait = (long) (1000 * Math.pow(2, mBackoffCount)) + new SecureRandom().nextInt(1000);
            Thread.sleep(millisecondsToWait);
            mBackoffCount++;
        }
        return tryAgain;
    }
}
