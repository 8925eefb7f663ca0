package com.dralatix.core.conference.update.service;

/**
 * The version section of a status check ("version"): this app version's status
 * (DataUpdateCheckVersionStatusType's name) and where a newer version is.
 */
public class QMDataUpdateStatusCheckStatus {

    /**
     * The name of a DataUpdateCheckVersionStatusType constant, as text.
     */
    public String status;
    public String updateUrl;
}
