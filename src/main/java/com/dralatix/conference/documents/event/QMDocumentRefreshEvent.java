/*
 * Carries a refresh request over the bus: which row to redraw and whether the options menu should
 * be rebuilt.
 */
package com.dralatix.conference.documents.event;

public class QMDocumentRefreshEvent {

    /**
     * Stays -1 when no position is given, and the adapter then refreshes all rows.
     */
    public int position = -1;
    public boolean invalidateOptionsMenu = false;

    public QMDocumentRefreshEvent() {

    }

    public QMDocumentRefreshEvent(int position) {
        this.position = position;
    }

    public QMDocumentRefreshEvent(int position, boolean invalidateOptionsMenu) {
        this.position = position;
        this.invalidateOptionsMenu = invalidateOptionsMenu;
    }

    public QMDocumentRefreshEvent(boolean invalidateOptionsMenu) {
        this.invalidateOptionsMenu = invalidateOptionsMenu;
    }
}
