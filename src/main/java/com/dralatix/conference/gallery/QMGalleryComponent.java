package com.dralatix.conference.gallery;

/**
 * The photo gallery component.
 */
public class QMGalleryComponent {

    private static final String COMPONENT_NAME = "Gallery";
    private static final String COMPONENT_KEY = "gallery";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
