package com.dralatix.quickstart.configuration;

import java.util.Map;

/**
 * The container event: the one that holds the others and owns the app's start.
 */
public class QMContainerQuickEvent extends QMQuickEvent {

    public QMContainerQuickEvent(Map<String, String> settings) {
        // Takes the same settings as any event; the parser makes this class only for
        // container="true".
        super(settings);
    }
}
