package com.dralatix.core.loader.helper;

import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;

import java.util.ArrayList;

/**
 * Loader helper of the widget lists of items: newly loaded items replace the adapter's (or, when
 * not replacing, follow them, as the next page of a feed).
 */
public class ArrayWidgetListLoaderHelper<Adapter extends QMWidgetListAdapter<T>, T> extends ListAdapterLoaderHelper<Adapter, ArrayList<T>> {

    private final boolean mReplaceOnUpdate;

    public ArrayWidgetListLoaderHelper(boolean replaceOnUpdate) {
        mReplaceOnUpdate = replaceOnUpdate;
    }

    @Override
    public void updateAdapterData(ArrayList<T> items) {
        // With no adapter set, the loaded items are dropped.
        if (mAdapter != null) {
            if (mReplaceOnUpdate) {
                // Cleared first, so a reload does not list the items twice.
                mAdapter.clear();
            }
            // A null load adds nothing. When replacing, the list ends up empty; otherwise it stays
            // as it was.
            if (items != null) {
                mAdapter.addAll(items);
            }
        }
    }

    @Override
    public void resetAdapter() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }
}
