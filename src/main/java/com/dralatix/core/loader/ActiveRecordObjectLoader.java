package com.dralatix.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.squareup.otto.Subscribe;

/**
 * Loads its data from the event database when started, and again when a data update changes a
 * table that its observer cares about. Event databases are local, so the query runs at once.
 */
public class ActiveRecordObjectLoader<D> extends Loader<D> {

    /**
     * Decides whether a changed table makes the loaded data stale.
     */
    public interface LoaderContentObserver {
        boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event);
    }

    /**
     * What the loader loads.
     */
    public interface Query<D> {
        D load();
    }

    private final Query<D> mQuery;
    private final LoaderContentObserver mObserver;
    /**
     * The handler through which bus events reach onContentChanged on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private D mData;
    private boolean mRegistered;

    public ActiveRecordObjectLoader(Context context, Query<D> query, LoaderContentObserver observer) {
        super(context);
        mQuery = query;
        mObserver = observer;
    }

    @Override
    protected void onStartLoading() {
        // Registers only once, and only with an observer, because onTableDataChanged calls the
        // observer unconditionally.
        if (mObserver != null && !mRegistered) {
            QMEventBus.getInstance().register(this);
            mRegistered = true;
        }
        // Loads on the first start, after a null result, or when a change came in while stopped.
        // takeContentChanged also clears that flag.
        if (mData == null || takeContentChanged()) {
            forceLoad();
        } else {
            deliverResult(mData);
        }
    }

    @Override
    protected void onForceLoad() {
        // The query runs synchronously on the calling thread. The result is kept and handed back
        // on later starts.
        mData = mQuery.load();
        deliverResult(mData);
    }

    @Override
    protected void onReset() {
        // A reset loader gets no more bus events; the next start registers it again.
        if (mRegistered) {
            QMEventBus.getInstance().unregister(this);
            mRegistered = false;
        }
        // Dropped but not closed, so the next start loads again.
        mData = null;
    }

    @Subscribe
    public void onTableDataChanged(final OnDBTableDataChangedEvent event) {
        if (mObserver.hasContentBeenUpdated(event)) {
            // Data updates post from their own thread; loaders reload on the main one.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads at once when started. Otherwise the change is marked for the next
                    // start.
                    onContentChanged();
                }
            });
        }
    }
}
