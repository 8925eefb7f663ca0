package com.dralatix.utility;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.event.QMPostLoginMyDocumentsRefreshEvent;
import com.dralatix.conference.mydocuments.QMMyDocumentsComponent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Runs the refreshes of the user's own data that follow a log on, one after another: the log on
 * component starts them, and each component refreshes when its refresh event is posted and then
 * hands on to the next one.
 */
public class QMDataRefreshEventDispatcher {

    private static final QMDataRefreshEventDispatcher INSTANCE = new QMDataRefreshEventDispatcher();

    /** The keys of the components taking part, in the order they refresh. */
    private static final String[] KEYS = {QMLogonComponent.getComponentKey(), QMMyDocumentsComponent.getComponentKey()};

    private QMDataRefreshEventDispatcher() {
    }

    public static QMDataRefreshEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the refresh event of the first component after this one that the event has; nothing
     * when it has none.
     */
    public void postToNextAvailable(QMQuickEvent quickEvent, QMComponent component) {
        // after turns true at the given component's key, so only later keys are tried; a component
        // not in KEYS posts nothing.
        boolean after = false;
        for (String key : KEYS) {
            // Keys whose component the event lacks are skipped.
            if (after && quickEvent.getQMComponentsByKey().get(key) != null) {
                QMEventBus.getInstance().post(getRefreshEvent(key));
                // One event only; the component that refreshes passes the chain on.
                return;
            }
            after = after || key.equals(component.getKey());
        }
    }

    /**
     * Each key added to KEYS after the first needs its own event here.
     */
    private Object getRefreshEvent(String key) {
        // Each key after the log on's has its event here.
        return new QMPostLoginMyDocumentsRefreshEvent();
    }
}
