package com.dralatix.conference.documents;

/**
 * The documents component. Only its name and key so far (what the social events name it by); the issue that owns
 * the component fills it in.
 */
public class QMDocumentsComponent {

    private static final String COMPONENT_NAME = "Documents";
    private static final String COMPONENT_KEY = "documents";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
