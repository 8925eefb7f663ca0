/*
 * Drives a recycler list from loader 0: initUI styles the views, shows the loading bar and
 * restarts the loader. The loader calls getLoaderContents and reloads on table changes of the same
 * app. Each result goes to the helper, which gets a new adapter on the first result and only fresh
 * data after that; then onLoaderFinish runs. mLoaderHelper comes from initData, and onLoadFinished
 * and onLoaderReset use it without a null check, so it must be set before any result or reset
 * arrives.
 */
package com.dralatix.qmactivity.recyclerview;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;

/**
 * A recycler list whose data a loader reads; the data is loaded again when a data update changes
 * a table of the event's database.
 */
public abstract class QMRecyclerViewLoaderFragment<Adapter extends RecyclerView.Adapter, AdapterData>
        extends QMRecyclerViewFragment<Adapter> implements LoaderManager.LoaderCallbacks<AdapterData> {

    protected QMRecyclerViewLoaderHelper<Adapter, AdapterData> mLoaderHelper;

    protected abstract QMRecyclerViewLoaderHelper<Adapter, AdapterData> getLoaderHelper();

    /**
     * Reads the list's data; runs when the loader loads.
     */
    public abstract AdapterData getLoaderContents();

    protected abstract Adapter createRecyclerViewAdapter(AdapterData data);

    protected abstract void onLoaderFinish(AdapterData data);

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLoaderHelper = getLoaderHelper();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        styleViews();
        showLoadingLayout();
        // restartLoader drops any existing loader with id 0 and its data, so each build of the UI
        // starts a fresh load.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<AdapterData> onCreateLoader(int id, Bundle args) {
        return new ActiveRecordObjectLoader<>(mContext, new ActiveRecordObjectLoader.Query<AdapterData>() {
            @Override
            public AdapterData load() {
                return getLoaderContents();
            }
        }, new ActiveRecordObjectLoader.LoaderContentObserver() {
            @Override
            public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
                // A change counts only when its database belongs to qmQuickEvent's app id; changes
                // to other events' databases trigger no reload.
                return qmQuickEvent.getAppId().equals(event.dbContext.getAppId());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<AdapterData> loader, AdapterData data) {
        // The adapter is created once; later results update it, so the list is not rebuilt on each
        // reload.
        if (mLoaderHelper.getAdapter() == null) {
            mLoaderHelper.setAdapter(createRecyclerViewAdapter(data));
        } else {
            mLoaderHelper.updateAdapterData(data);
        }
        onLoaderFinish(data);
    }

    @Override
    public void onLoaderReset(Loader<AdapterData> loader) {
        // Lets the helper drop what the adapter holds, because the loader's data is no longer
        // valid after a reset.
        mLoaderHelper.resetAdapter();
    }
}
