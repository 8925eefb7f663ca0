package com.dralatix.conference.exhibitors;

/**
 * The exhibitors component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMExhibitorsComponent {

    private static final String COMPONENT_NAME = "Exhibitors";
    private static final String COMPONENT_KEY = "exhibitors";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
