package com.dralatix.conference.contactexchange;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

/**
 * The contact exchange component, as far as my profile reads it: whether the event has it.
 */
public class QMContactExchangeComponent extends QMScreenlessComponent {

    /**
     * The key the event's components map holds this component under; a null lookup means the event
     * has no contact exchange.
     */
    private static final String COMPONENT_KEY = "contactexchange";

    public QMContactExchangeComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
