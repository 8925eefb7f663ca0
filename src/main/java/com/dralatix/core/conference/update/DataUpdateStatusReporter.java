/*
 * Callbacks an update process uses to announce its progress and outcome. Most take the locale
 * being updated, and notifyUpdateComplete also carries the kind of update performed.
 */
package com.dralatix.core.conference.update;

public interface DataUpdateStatusReporter {
    void notifyQuickEventProjectModified();
    void notifyCheckUpdateStatus(String locale);
    void notifyUpdateProgress(String locale, int progress);
    void notifyUpdateCancelled(String locale);
    void notifyUpdateComplete(String locale, DataUpdateCheckUpdateType updateType);
    void notifyUpdateFailed(String locale);
    void notifyUpdateNotFound(String locale);
    void notifyArchivedStatus(String locale);
    void notifyContainerRefreshComplete();
}
