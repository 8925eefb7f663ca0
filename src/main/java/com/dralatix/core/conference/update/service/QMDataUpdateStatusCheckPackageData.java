package com.dralatix.core.conference.update.service;

/**
 * The package section of a status check ("package"): whether the event's project package changed
 * since the saved vintage, where it is (a tar of the event's artifacts) and its vintage.
 */
public class QMDataUpdateStatusCheckPackageData {

    /**
     * True when the package changed since the saved vintage; read packageUrl only then.
     */
    public boolean updateStatus;
    public String packageUrl;
    public String lastModTime;
}
