/*
 * Loads a sticky header list through the support LoaderManager. bindListViewContents restarts
 * loader 0, the subclass's createLoader builds it with a main-thread progress handler, and
 * onLoadFinished builds the adapter from the first result and feeds later results to that same
 * adapter through mLoaderHelper. Between onStart and onStop a bus subscriber reloads the list when
 * the subclass's observer reports a matching table change. mLoaderHelper, set in initData, must
 * exist before any loader callback or progress message arrives, since each of them dereferences
 * it.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ListAdapter;

import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordCursorLoader;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.QMCustomLoaderQuery;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.squareup.otto.Subscribe;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A sticky header list whose subclass gives the query (getLoaderContents), the loader and the
 * adapter; the list loads again when a table that the subclass's observer names changes, and on
 * refresh.
 */
public abstract class QMStickyListLoaderFragment<Adapter extends ListAdapter, Data>
        extends QMBaseListFragment<StickyListHeadersListView, Adapter>
        implements LoaderManager.LoaderCallbacks<Data>, QMCustomLoaderQuery<Data> {

    protected ListAdapterLoaderHelper<Adapter, Data> mLoaderHelper;
    /**
     * The loader's progress messages arrive on the main thread; the loading layout shows only
     * while no adapter exists, so a reload keeps the old rows in view.
     */
    private final Handler mProgressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // A message that arrives while mListView is null is dropped.
            if (message.what == ActiveRecordCursorLoader.LOADING && mListView != null && mLoaderHelper.getAdapter() == null) {
                showLoadingLayout();
            }
        }
    };

    protected abstract ListAdapterLoaderHelper<Adapter, Data> getLoaderHelper();

    protected abstract Adapter createListAdapter(Data data);

    protected abstract void onLoaderFinish(Data data);

    protected abstract Loader<Data> createLoader(int id, Bundle args, Handler handler);

    /**
     * Which database changes make the list load again.
     */
    protected abstract ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver();

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLoaderHelper = getLoaderHelper();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        styleViews();
        bindListViewContents();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so table changes reload the list only while the
        // fragment is started.
        QMEventBus.getInstance().register(mTableWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        QMEventBus.getInstance().unregister(mTableWatcher);
    }

    private final Object mTableWatcher = new Object() {
        @Subscribe
        public void onTableDataChanged(OnDBTableDataChangedEvent event) {
            if (getLoaderContentObserver().hasContentBeenUpdated(event)) {
                // The reload runs on the UI thread, and isAdded skips it when the fragment has
                // been detached by the time the runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            bindListViewContents();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void bindListViewContents() {
        // restartLoader drops any load already running under id 0 and starts a fresh one, so each
        // refresh rereads the data.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Data> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args, mProgressHandler);
    }

    @Override
    public void onLoadFinished(Loader<Data> loader, Data data) {
        // The first result builds the adapter; later results update the existing one, so the list
        // keeps a single adapter across reloads.
        if (mLoaderHelper.getAdapter() == null) {
            mLoaderHelper.setAdapter(createListAdapter(data));
        } else {
            mLoaderHelper.updateAdapterData(data);
        }
        onLoaderFinish(data);
    }

    @Override
    public void onLoaderReset(Loader<Data> loader) {
        // The helper owns the adapter, so the reset is handed to it.
        mLoaderHelper.resetAdapter();
    }

    @Override
    protected void setListViewAdapter(Adapter adapter) {
        // The cast needs the adapter to implement StickyListHeadersAdapter; any other ListAdapter
        // throws ClassCastException here.
        mListView.setAdapter((StickyListHeadersAdapter) adapter);
    }

    @Override
    protected Adapter getListViewAdapter() {
        return mAdapter;
    }

    @Override
    protected int getListViewFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    protected void setListViewSelectionFromTop(int position, int y, boolean smoothScrollTo) {
        // With smoothScrollTo the list animates to the position; otherwise it jumps there at once.
        if (smoothScrollTo) {
            mListView.smoothScrollToPositionFromTop(position, y);
        } else {
            mListView.setSelectionFromTop(position, y);
        }
    }
}
