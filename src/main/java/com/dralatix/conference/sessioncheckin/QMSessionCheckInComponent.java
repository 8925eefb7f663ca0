package com.dralatix.conference.sessioncheckin;

/**
 * The session check-in component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMSessionCheckInComponent {

    private static final String COMPONENT_NAME = "Session Check-In";
    private static final String COMPONENT_KEY = "session-checkin";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
