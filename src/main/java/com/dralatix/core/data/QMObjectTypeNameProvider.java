package com.dralatix.core.data;

/**
 * Gives the type name of the objects a DAO reads, which is also the name of their table.
 */
public interface QMObjectTypeNameProvider {

    /**
     * Must match the table's name, since it names the table too.
     */
    String getObjectTypeName();
}
