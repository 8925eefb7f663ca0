package com.dralatix.core.conference.update;

import com.dralatix.core.conference.update.service.QMDataUpdateStatusCheckPackageData;

/**
 * Brings the event's project package (its settings and artifacts) up to date from the status
 * check's package section.
 */
public interface QMProjectUpdater {

    /**
     * @return true when a new package was installed
     */
    boolean updateProject(QMDataUpdateStatusCheckPackageData packageData);
}
