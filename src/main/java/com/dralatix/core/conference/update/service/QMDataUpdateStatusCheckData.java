package com.dralatix.core.conference.update.service;

/**
 * The data section of a status check ("data"): whether the locale's data changed since the saved
 * vintage, how to update it (DataUpdateCheckUpdateType's name), the server's current vintage and
 * where the full database is.
 */
public class QMDataUpdateStatusCheckData {

    public boolean updateStatus;
    /**
     * Must equal a DataUpdateCheckUpdateType constant's name, as text, to be mapped.
     */
    public String updateType;
    public String lastModTime;
    public String fullDBUrl;
}
