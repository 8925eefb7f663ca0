package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import com.dralatix.core.database.QMObject;

/**
 * A list row widget that shows the object it is given.
 */
public interface QMRowWidgetInterface<DataType extends QMObject> {

    /**
     * This gives the row the object to show. QMLargeImageRowWidget only stores it until the next
     * bind.
     */
    void attachData(DataType data);
}
