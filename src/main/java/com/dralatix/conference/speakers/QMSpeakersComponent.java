package com.dralatix.conference.speakers;

/**
 * The speakers component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMSpeakersComponent {

    private static final String COMPONENT_NAME = "Speakers";
    private static final String COMPONENT_KEY = "speakers";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
