package com.dralatix.qmactivity.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps a recycler list's adapter and hands it each newly loaded data.
 */
public abstract class QMRecyclerViewLoaderHelper<Adapter extends RecyclerView.Adapter, Data> {

    /**
     * Null until the first load; onLoadFinished treats null as "build the adapter".
     */
    protected Adapter mAdapter;

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Called when the loader is reset; the adapter must drop the data it holds.
     */
    public abstract void resetAdapter();

    public abstract void updateAdapterData(Data data);

    /**
     * The number of rows the adapter holds.
     */
    public abstract int getSize();

    /**
     * Frees data that no adapter shows any longer.
     */
    public abstract void releaseData(Data data);
}
