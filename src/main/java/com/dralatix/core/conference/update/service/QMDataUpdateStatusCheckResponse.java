package com.dralatix.core.conference.update.service;

/**
 * The server's answer to a status check: its data, package and version sections, each null when
 * the answer lacks it or it could not be read.
 */
public class QMDataUpdateStatusCheckResponse {

    /**
     * Any of these may be null; check each one before reading its fields.
     */
    public QMDataUpdateStatusCheckData dataData;
    public QMDataUpdateStatusCheckPackageData packageData;
    public QMDataUpdateStatusCheckStatus versionData;
}
