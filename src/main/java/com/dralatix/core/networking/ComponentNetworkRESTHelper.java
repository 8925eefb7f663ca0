package com.dralatix.core.networking;

import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Base of the network helpers of one component: the event, its user and the component whose
 * calls they send, under the component's REST path on the event's server.
 */
public abstract class ComponentNetworkRESTHelper extends BaseNetworkHelper {

    /**
     * The component whose calls this helper sends. It is fixed for the helper's life.
     */
    protected final QMComponent mComponent;

    public ComponentNetworkRESTHelper(QMQuickEvent quickEvent, QMComponent component) {
        // The event's user manager comes from quickEvent.
        super(quickEvent);
        mComponent = component;
    }

    /**
     * The component's path on the event's REST server; null for a component that has none.
     */
    public abstract String getRESTComponentPath();
}
