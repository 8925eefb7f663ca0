/*
 * Turns each reporter call into an event posted on the QMEventBus singleton. Each event except the
 * container refresh carries a QMDBContext built from the current app id and a locale, so
 * subscribers can tell which app and locale it concerns. QMDataUpdateManagerImpl relies on exactly
 * that pair to match outcome events to its running updaters. The bus and context lookups are
 * protected methods, so a subclass can replace them.
 */
package com.dralatix.core.conference.update;

import com.dralatix.core.conference.update.events.OnContainerRefreshCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateAppArchivedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCancelledEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCheckStatusStartEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateProgressUpdateEvent;
import com.dralatix.core.conference.update.events.OnQuickEventProjectModifiedEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.quickstart.configuration.QMContextProvider;

public class DataUpdateStatusReporterImpl implements DataUpdateStatusReporter {

    private QMContextProvider mQPContextProvider;
    
    public DataUpdateStatusReporterImpl(QMContextProvider qmContextProvider) {
        mQPContextProvider = qmContextProvider;
    }
    
    @Override
    public void notifyCheckUpdateStatus(String locale) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateCheckStatusStartEvent event = new OnDataUpdateCheckStatusStartEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    /**
     * Every post goes through this method, so overriding it redirects all events, for example to a
     * separate bus.
     */
    protected QMEventBus getEventBusInstance() {
        return QMEventBus.getInstance();
    }

    @Override
    public void notifyQuickEventProjectModified() {
        // This call has no locale parameter, so the context uses the locale currently selected in
        // the app.
        String locale = mQPContextProvider.getQMLocaleAccessor().getSelectedLocale();
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnQuickEventProjectModifiedEvent event = new OnQuickEventProjectModifiedEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    public void notifyUpdateProgress(String locale, int progress) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        // The progress value is passed through unchanged; no range is applied here.
        OnDataUpdateProgressUpdateEvent event = new OnDataUpdateProgressUpdateEvent(qmDBContext, progress);
        getEventBusInstance().post(event);
    }

    public void notifyUpdateCancelled(String locale) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateCancelledEvent event = new OnDataUpdateCancelledEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    public void notifyUpdateComplete(String locale, DataUpdateCheckUpdateType updateType) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateCompleteEvent event = new OnDataUpdateCompleteEvent(qmDBContext, updateType);
        getEventBusInstance().post(event);
    }

    public void notifyUpdateFailed(String locale) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateFailedEvent event = new OnDataUpdateFailedEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    public void notifyUpdateNotFound(String locale) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateNotFoundEvent event = new OnDataUpdateNotFoundEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    @Override
    public void notifyArchivedStatus(String locale) {
        QMDBContext qmDBContext = getQPDBContext(locale);

        OnDataUpdateAppArchivedEvent event = new OnDataUpdateAppArchivedEvent(qmDBContext);
        getEventBusInstance().post(event);
    }

    @Override
    public void notifyContainerRefreshComplete() {
        // This is the only event posted without a QMDBContext, so subscribers cannot tie it to an
        // app id or locale.
        OnContainerRefreshCompleteEvent event = new OnContainerRefreshCompleteEvent();
        getEventBusInstance().post(event);
    }

    /**
     * A new context is built on every call, and the app id is read again each time rather than
     * cached.
     */
    protected QMDBContext getQPDBContext(String locale) {
        return new QMDBContext(mQPContextProvider.getQMContext().getAppId(), locale);
    }
}
