package com.dralatix.conference.whatsonnow;

/**
 * The "what's on now" component, by its key: the shipped configuration has none, so session rows
 * are given none (null) and show no what's-on-now state.
 */
public class QMWhatsOnNowComponent {

    private static final String COMPONENT_KEY = "whats-on-now";

    /**
     * Static, so callers can look the key up without making an instance.
     */
    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
