package com.dralatix.conference.myfavourites.view;

import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.quickstart.configuration.QMCallback;

/**
 * The list of the user's favourites of a component (my documents, ...): it asks the component to
 * fetch the user's favourites from the server when it opens, and loads again whenever they change.
 */
public class MyFavoriteRecyclerViewLoaderFragment<DataType extends QMObject>
        extends QMRecyclerViewStandardListFragment<QMRecyclerViewCursorAdapter, Cursor, DataType> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches only on the first creation, not when the fragment is recreated from saved state.
        // It also fetches only for a logged-in user, since favourites belong to an attendee.
        if (savedInstanceState == null && qmQuickEvent.getQMUserManager().getUserLoggedIn()) {
            qmComponent.refresh(new QMCallback<Boolean>() {
                @Override
                public void done(Boolean success, Exception e) {
                    // A failure is only logged; the list still shows whatever the table already
                    // holds.
                    if (e != null) {
                        QL.with(qmContext, MyFavoriteRecyclerViewLoaderFragment.this).w("Favourites not fetched: " + e.getMessage());
                    }
                }
            });
        }
    }
}
