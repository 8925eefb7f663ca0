package com.dralatix.adapter;

/**
 * Told how many rows a list shows after its data or filter changed.
 */
public interface RowCountObserver {

    /**
     * Called on the main thread when the count comes through RowCountObserverHandler. 0 means an
     * empty cursor or no cursor.
     */
    void onRowCountUpdated(int count);
}
