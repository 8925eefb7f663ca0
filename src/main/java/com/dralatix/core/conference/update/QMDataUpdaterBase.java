/*
 * Holds four flags for one background update run, all false at first. The running code sets them,
 * and the result step reads them to choose its notice. The cancel flag can be set only from inside
 * this package but can be read publicly through the cancel indicator.
 */
package com.dralatix.core.conference.update;

import android.os.AsyncTask;

public abstract class QMDataUpdaterBase extends AsyncTask<String, Integer, Boolean> implements SimpleProgressReporter, DataUpdateCancelIndicator{

    /**
     * Set from outside the task; the running updaters poll it between steps.
     */
    private boolean isCancelRequested = false;
    private boolean allUpToDate = false;
    private boolean isArchived = false;
    /**
     * When true, the updater runs a full database update even if the server asks for a delta.
     */
    private boolean forceFullDBUpdate = false;
    
    
    void setCancelRequested(boolean isCancelRequested) {
        this.isCancelRequested = isCancelRequested;
    }

    @Override
    public boolean isCancelRequested() {
        return isCancelRequested;
    }

    //Methods to denote that the update is completed and found nothing new.
    public void setAllUpToDate(boolean isAllUpToDate) {
        this.allUpToDate = isAllUpToDate;
    }

    public boolean isAllUpToDate() {
        return allUpToDate;
    }

    public void setArchived(boolean archived) {
	    this.isArchived = archived;
    }
    public boolean isArchived() {
	    return isArchived;
    }

    public void setForceFullDBUpdate(boolean forceFullDBUpdate) {
        this.forceFullDBUpdate = forceFullDBUpdate;
    }

    public boolean shouldForceFullDBUpdate() {
        return this.forceFullDBUpdate;
    }

}
