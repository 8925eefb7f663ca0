/*
 * Starts data updaters and tracks them, with at most one running per app id and locale pair.
 * triggerUpdate creates a QMDataUpdater, calls execute(locale) and records it in
 * mMapOfRunningUpdaters under "appId_locale". Registering on the event bus lets the five outcome
 * events (not found, complete, failed, cancelled, archived) remove that entry, which allows the
 * next trigger for the same pair. Cancelling only sets a flag on the updater; the entry is removed
 * when its outcome event arrives.
 */
package com.dralatix.core.conference.update;

import android.content.Context;

import com.dralatix.core.conference.update.events.OnDataUpdateAppArchivedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCancelledEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.BasicDAOProvider;
import com.dralatix.quickstart.configuration.QMBasicNetworkHelperProvider;
import com.dralatix.quickstart.configuration.QMContextProvider;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class QMDataUpdateManagerImpl implements QMDataUpdateManager {
    private final Context context;
    private QMSwapDatabaseIndicator swapDatabaseIndicator;
    private QMDatabaseEncryptionHelper encryptionHelper;
    private QMContextProvider mContextProvider;
    private QMBasicNetworkHelperProvider mQPBasicNetworkHelperProvider;
    private BasicDAOProvider mBasicDAOProvider;
    QMDatabaseManager mDatabaseManager;
    QMFileManager mFileManager;
    DataUpdateStatusReporter mDataUpdateStatusReporter;
    private DatabaseEncryptionNetworkHelper mEncryptionNetworkHelper;
    /**
     * Keys have the form appId + "_" + locale, so app "123" with locale "en" gives "123_en". An
     * entry is added on trigger and removed by an outcome event.
     */
    private Map<String, QMDataUpdaterBase> mMapOfRunningUpdaters;
    
    @Inject
    public QMDataUpdateManagerImpl(Context context,
                                   QMSwapDatabaseIndicator swapDatabaseIndicator,
                                   QMDatabaseEncryptionHelper encryptionHelper,
                                   QMDatabaseManager dbManager,
                                   QMFileManager fileManager,
                                   QMQuickEvent quickEvent,
                                   DataUpdateStatusReporter reporter,
                                   DatabaseEncryptionNetworkHelper encryptionNetworkHelper){
        this.context = context;
        this.swapDatabaseIndicator = swapDatabaseIndicator;
        this.encryptionHelper = encryptionHelper;
        // The same quick event object serves as the context provider, the network helper provider
        // and the DAO provider.
        this.mContextProvider = quickEvent;
        this.mQPBasicNetworkHelperProvider = quickEvent;
        this.mBasicDAOProvider = quickEvent;
        this.mDatabaseManager = dbManager;
        this.mFileManager = fileManager;
        this.mDataUpdateStatusReporter = reporter;
        this.mEncryptionNetworkHelper = encryptionNetworkHelper;
        this.mMapOfRunningUpdaters = new HashMap<String, QMDataUpdaterBase>();

        // Registering here is what delivers the @Subscribe outcome events. Without it, entries
        // would never be removed and every later trigger for that pair would be ignored.
        QMEventBus.getInstance().register(this);
    }
    
    @Override
    public void triggerUpdate() {
        // The no-argument form updates the currently selected locale without forcing a full
        // database update.
        String currentLocale = mContextProvider.getQMLocaleAccessor().getSelectedLocale();
        triggerUpdate(currentLocale, false);
    }

    @Override
    public void triggerUpdate(String locale, Boolean forceFullDBUpdate) {
        String appId = mContextProvider.getQMContext().getAppId();
        String mapTag = getQPUpdaterMapTag(appId, locale);

        // A duplicate request is only logged and then dropped, so a forceFullDBUpdate value passed
        // with it has no effect.
        if(mMapOfRunningUpdaters.containsKey(mapTag)) {
            QL.with(mContextProvider.getQMContext(), this)
                    .key(QL.LOG_KEY.DatabaseUpdate)
                    .i(String.format("Update already running for %s. " +
                            "The manager will ignore this update request.", mapTag));
        } else {
            QMDataUpdaterBase updater = createQPDataUpdater();
            // The force flag is set before execute so the updater sees it from the start of its
            // run.
            updater.setForceFullDBUpdate(forceFullDBUpdate);
            updater.execute(locale);
            mMapOfRunningUpdaters.put(mapTag, updater);
        }
    }

    @Override
    public void cancelUpdate(String locale) {
        String appId = mContextProvider.getQMContext().getAppId();
        String mapTag = getQPUpdaterMapTag(appId, locale);

        QMDataUpdaterBase updater = getMapOfRunningUpdaters().get(mapTag);
        
        if(updater != null) {
            // Cancellation is only a request flag. The entry stays in the map until the updater's
            // outcome event arrives.
            updater.setCancelRequested(true);
        }
    }

    @Override
    public void cancelAllUpdates() {
        // Every tracked updater is flagged, and all entries stay in the map until their outcome
        // events arrive.
        for(QMDataUpdaterBase updater : getMapOfRunningUpdaters().values()){
            updater.setCancelRequested(true);
        }
    }

    @Override
    public boolean isUpdateRunning() {
        return false;
    }
    
    /**
     * This is a protected factory, so a subclass can supply a different updater while keeping the
     * same tracking.
     */
    protected QMDataUpdaterBase createQPDataUpdater() {
        QMDataUpdaterBase updater = new QMDataUpdater(context, swapDatabaseIndicator, encryptionHelper, mDatabaseManager, mFileManager,
                mContextProvider, mQPBasicNetworkHelperProvider, mBasicDAOProvider, mDataUpdateStatusReporter, mEncryptionNetworkHelper);
        return updater;
    }    
    protected Map<String, QMDataUpdaterBase> getMapOfRunningUpdaters() {
        return mMapOfRunningUpdaters;
    }
    /**
     * An event for a pair that is not tracked leaves the map unchanged.
     */
    protected void updateHasCompletedExecution(QMDBContext qmContext) {
        String mapTag = getQPUpdaterMapTag(qmContext);
        if(mMapOfRunningUpdaters.containsKey(mapTag)) {
            mMapOfRunningUpdaters.remove(mapTag);
        }
    }
    /**
     * This builds the same "appId_locale" form as triggerUpdate, so an event carrying app id "123"
     * and locale "en" removes the entry "123_en".
     */
    protected String getQPUpdaterMapTag(QMDBContext qmContext) {
        return getQPUpdaterMapTag(qmContext.getAppId(), qmContext.getLocale());
    }
    protected String getQPUpdaterMapTag(String appId, String locale) {
        return appId + "_" + locale;
    }

    /**
     * Each of the five outcome events ends tracking for its pair. Progress and check-start events
     * have no subscriber here, so the entry stays while those arrive.
     */
    @Subscribe
    public void onUpdateNotFound(OnDataUpdateNotFoundEvent event) {
        updateHasCompletedExecution(event.qmContext);
    }
    @Subscribe
    public void onUpdateComplete(OnDataUpdateCompleteEvent event) {
        updateHasCompletedExecution(event.qmContext);
    }
    @Subscribe
    public void onUpdateFailed(OnDataUpdateFailedEvent event) {
        updateHasCompletedExecution(event.qmContext);
    }
    @Subscribe
    public void onUpdateCancelled(OnDataUpdateCancelledEvent event) {
        updateHasCompletedExecution(event.qmContext);
    }
    @Subscribe
    public void onAppArchived(OnDataUpdateAppArchivedEvent event) {
        updateHasCompletedExecution(event.qmContext);
    }
}
