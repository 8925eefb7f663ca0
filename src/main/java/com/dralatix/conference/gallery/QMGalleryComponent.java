package com.dralatix.conference.gallery;

/**
 * The photo gallery component.
 */
public class QMGalleryComponent {

    private static final String COMPONENT_KEY = "gallery";

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
