package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListComponentBase;
import com.dralatix.qmactivity.QMStandardListFragment;

/**
 * Base of the components whose main screen is a plain list of their table's rows (a sticky
 * header list of a cursor, searchable) with nothing to refresh; a row opens the component's details
 * of it where the component has them.
 */
public abstract class QMCursorListComponent extends QMStandardListComponentBase {

    public QMCursorListComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    /**
     * The row of the id, for its details.
     */
    protected abstract QMObject getRow(long id);

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        // A new fragment on each call. Its arguments are the caller's extras plus component_id and
        // snapEventAppId.
        QMFragment fragment = new QMStandardListFragment<QMCursorBaseAdapter2, Cursor>();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        // Looks the row up by the list's row id; the intent is null when the component has no
        // details.
        return getDetailIntent(context, getRow(id));
    }
}
