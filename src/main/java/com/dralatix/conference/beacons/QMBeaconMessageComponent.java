package com.dralatix.conference.beacons;

/**
 * The beacon message component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMBeaconMessageComponent {

    private static final String COMPONENT_NAME = "Beacon Message";
    private static final String COMPONENT_KEY = "beacon-message";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
