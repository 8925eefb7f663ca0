package com.dralatix.core.loader.helper;

import android.widget.ListAdapter;

/**
 * Keeps a list's adapter and hands it each newly loaded data.
 */
public abstract class ListAdapterLoaderHelper<Adapter extends ListAdapter, Data> {

    /**
     * Null until setAdapter is called; until then, both subclasses drop loaded data.
     */
    protected Adapter mAdapter;

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * May be given null when a load produced nothing.
     */
    public abstract void updateAdapterData(Data data);

    /**
     * Drops the adapter's data, as when its loader is reset.
     */
    public abstract void resetAdapter();
}
