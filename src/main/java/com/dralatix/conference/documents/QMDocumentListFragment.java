package com.dralatix.conference.documents;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorAdapter2;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.squareup.otto.Subscribe;

/**
 Lists documents and refreshes itself when a {@link QMDocumentRefreshEvent} is posted on the event bus.
 */
@Deprecated
public class QMDocumentListFragment extends QMStandardListFragment<QMCursorAdapter2,Cursor>{

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registration lasts from attach to detach, so refresh events reach this fragment only
        // while it is attached to an activity.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QMEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onDocumentRefreshEvent(QMDocumentRefreshEvent event) {
        // Skip the refresh while a load message is still pending
        if(!mLoaderProgressHandler.hasMessages(7)) {
            // Reloading can change whether download-all items should show, so the options menu is
            // rebuilt after the refresh.
            refresh();
            invalidateOptionsMenu();
        }
    }
}
