package com.dralatix.qmactivity.detailwidget;

import android.content.Context;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;

/**
 * A detail helper that reads the object it shows itself, by row id, for a
 * {@link com.dralatix.qmactivity.WidgetDetailsFragment}.
 */
public abstract class QMWidgetDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> {

    /**
     * The object of the row id that the screen shows.
     */
    public abstract QMObject getQMObject(long qmObjectId);

    public abstract boolean hasOptionsMenu();

    /**
     * The path of the screen's background picture.
     */
    public abstract String getBackgroundImageUrl(Context appContext);
}
