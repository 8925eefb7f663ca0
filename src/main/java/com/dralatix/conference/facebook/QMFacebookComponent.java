package com.dralatix.conference.facebook;

/**
 * The event's Facebook page component, shown as a web page; a web screen of this component without
 * a page shows that the event has no Facebook page.
 */
public class QMFacebookComponent {

    /**
     * Key of this component among the event's components.
     */
    private static final String COMPONENT_KEY = "facebook";

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
