/*
 * Declares the data-access contract for links between beacons and the entities they trigger.
 * Subclasses return a raw Cursor of matching links for a UUID, major and minor triple.
 */
package com.dralatix.conference.beacons.dao;

import android.database.Cursor;

import com.dralatix.conference.beacons.model.QMBeaconEntityLink;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

public abstract class BeaconEntityLinkDAO extends QMBaseDAO<QMBeaconEntityLink> {

    public BeaconEntityLinkDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    /**
     * Overload for callers that hold major and minor as ints.
     */
    public abstract Cursor getBeaconEntitiesForIdentifiers(String uuid, int major, int minor);

    /**
     * Overload for callers that hold major and minor as strings.
     */
    public abstract Cursor getBeaconEntitiesForIdentifiers(String uuid, String major, String minor);

}
