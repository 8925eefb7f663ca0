package com.dralatix.conference.leadgeneration;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

/**
 * The lead generation component, as far as my profile reads it: whether the event has it.
 */
public class QMLeadGenerationComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "leadgeneration";

    public QMLeadGenerationComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    /**
     * Static, so callers can match the key without building a component. The component adds
     * nothing beyond its screenless base.
     */
    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
