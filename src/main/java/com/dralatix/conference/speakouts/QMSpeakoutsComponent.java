package com.dralatix.conference.speakouts;

/**
 * The speak outs component.
 */
public class QMSpeakoutsComponent {

    private static final String COMPONENT_NAME = "Speakouts";
    private static final String COMPONENT_KEY = "speakouts";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
