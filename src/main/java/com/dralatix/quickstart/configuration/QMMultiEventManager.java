/*
 * Keeps the events read from the configuration, built on first use through any getter, and records
 * in shared preferences which event is current and which downloads are unfinished. load parses the
 * configuration once, attaches each event to the application component, and keeps the container
 * apart from the others, which are keyed by app id in configuration order. The current id and the
 * incomplete set live only in preferences, so they outlast this object, while the event objects
 * exist only in memory.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.utility.QMSharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the container event and the events it contains, and which of them is current. The
 * configuration is read on first use.
 */
public class QMMultiEventManager {

    /**
     * Preference key of the set of app ids whose download began and did not finish.
     */
    static final String SP_INCOMPLETE_QUICK_EVENTS = "incompleteQuickEvents";

    private final Context mContext;
    private final QMSharedPreferenceManager mSPManager;
    private Map<String, QMQuickEvent> mQuickEvents;
    private QMContainerQuickEvent mContainerQuickEvent;

    public QMMultiEventManager(Context context, QMSharedPreferenceManager spManager) {
        mContext = context;
        mSPManager = spManager;
    }

    /**
     * Synchronized, so concurrent first calls parse the configuration only once; later calls
     * return the cached map.
     */
    private synchronized Map<String, QMQuickEvent> load() {
        if (mQuickEvents == null) {
            QMApplicationComponent appComponent = new AppComponentAccessor(mContext).getAppComponent();
            QMGlobalsXMLParser parser = new QMGlobalsXMLParser();
            // The parser needs its context injected before parse reads the resources.
            appComponent.injectGlobalsXML(parser);
            Map<String, QMQuickEvent> events = new LinkedHashMap<>();
            for (QMQuickEvent event : parser.parse()) {
                // Every event, the container among them, is attached before it is stored.
                event.attach(mContext, appComponent);
                // With more than one container event the last one read is kept; with none, the
                // container stays null.
                if (event.isContainer()) {
                    mContainerQuickEvent = (QMContainerQuickEvent) event;
                } else {
                    events.put(event.getAppId(), event);
                }
            }
            mQuickEvents = events;
        }
        return mQuickEvents;
    }

    public QMContainerQuickEvent getContainerQuickEvent() {
        // The container is only set as a side effect of load, so loading must be forced first.
        load();
        return mContainerQuickEvent;
    }

    public String getContainerAppId() {
        QMQuickEvent container = getContainerQuickEvent();
        return container == null ? null : container.getAppId();
    }

    /**
     * The event with that app id, the container included; null when there is none.
     */
    public QMQuickEvent getQuickEvent(String appId) {
        if (appId == null) {
            return null;
        }
        QMQuickEvent container = getContainerQuickEvent();
        // The container is not in the map of contained events, so it is matched by app id before
        // the map lookup.
        if (container != null && appId.equals(container.getAppId())) {
            return container;
        }
        return load().get(appId);
    }

    /**
     * The events the container holds, in configuration order.
     */
    public List<QMQuickEvent> getQuickEvents() {
        // A copy, so changing the returned list leaves the cached map as it is.
        return new ArrayList<>(load().values());
    }

    public String getCurrentQuickEventId() {
        return mSPManager.getStringSharedPreferences(QMSharedPreferenceManager.CURRENT_SNAP_EVENT_APP_ID, null);
    }

    public void setCurrentQuickEventId(String appId) {
        mSPManager.putStringSharedPreferences(QMSharedPreferenceManager.CURRENT_SNAP_EVENT_APP_ID, appId);
    }

    /**
     * Leaves the current event, so none is chosen.
     */
    public void clearCurrentQuickEventId() {
        mSPManager.removeKey(QMSharedPreferenceManager.CURRENT_SNAP_EVENT_APP_ID);
    }

    public QMQuickEvent getCurrentQuickEvent() {
        // Null when no id is stored or when the stored id is the container's, since only contained
        // events are in the map.
        return load().get(getCurrentQuickEventId());
    }

    /**
     * Events whose download began and did not finish.
     */
    public Set<String> getIncompleteQuickEventIds() {
        Set<String> ids = mSPManager.getStringSetSharedPreferences(SP_INCOMPLETE_QUICK_EVENTS);
        // Returns a copy of the stored set; when nothing is stored, an empty set.
        return ids == null ? new HashSet<String>() : new HashSet<>(ids);
    }

    public void setQuickEventIncomplete(String appId, boolean incomplete) {
        // Read, change, write back: adding an id that is already there or removing one that is
        // absent leaves the set as it was, and the whole set is stored again.
        Set<String> ids = getIncompleteQuickEventIds();
        if (incomplete) {
            ids.add(appId);
        } else {
            ids.remove(appId);
        }
        mSPManager.putStringSetSharedPreferences(SP_INCOMPLETE_QUICK_EVENTS, ids);
    }
}
