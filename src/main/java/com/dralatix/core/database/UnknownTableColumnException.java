/*
 * Carries the table name and the offending column name as well as a message built from both:
 * column "x" of table "t" gives "Unknown column [x] in table [t]"; the getters return the names
 * exactly as given.
 */
package com.dralatix.core.database;

/**
 * Thrown when data names a column that its table does not have.
 */
public class UnknownTableColumnException extends Exception {

    private final String mTableName;
    private final String mUnknownColumnName;

    public UnknownTableColumnException(String tableName, String unknownColumnName) {
        super(String.format("Unknown column [%s] in table [%s]", unknownColumnName, tableName));
        mTableName = tableName;
        mUnknownColumnName = unknownColumnName;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getUnknownColumnName() {
        return mUnknownColumnName;
    }
}
