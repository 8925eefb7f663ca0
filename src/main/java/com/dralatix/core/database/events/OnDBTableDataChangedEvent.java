package com.dralatix.core.database.events;

import com.dralatix.core.data.QMDBContext;

/**
 * Posted when a data update has written rows of a table of an event's database.
 */
public class OnDBTableDataChangedEvent {

    /**
     * The event and locale of the database that was written. tableName names the table.
     */
    public final QMDBContext dbContext;
    public final String tableName;

    public OnDBTableDataChangedEvent(QMDBContext dbContext, String tableName) {
        this.dbContext = dbContext;
        this.tableName = tableName;
    }
}
