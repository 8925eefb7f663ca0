package com.dralatix.conference.infobooths;

/**
 * The info booths component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMInfoBoothsComponent {

    private static final String COMPONENT_NAME = "Info Booths";
    private static final String COMPONENT_KEY = "infobooths";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
