/*
 * Declares the data-access contract for beacon records. Subclasses must supply two lookups: one by
 * a single beacon identifier, and one by the UUID, major and minor triple, all passed as strings.
 */
package com.dralatix.conference.beacons.dao;

import com.dralatix.conference.beacons.model.QMBeacon;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

public abstract class BeaconDAO extends QMBaseDAO<QMBeacon> {

    public BeaconDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    public abstract QMBeacon getBeaconFromId(String beaconIdentifier);

    /**
     * Major and minor arrive as strings here, so any numeric conversion is left to the
     * implementation.
     */
    public abstract QMBeacon getBeaconFromIds(String uuid, String major, String minor);
}
