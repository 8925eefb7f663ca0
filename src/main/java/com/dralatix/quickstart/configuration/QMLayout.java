package com.dralatix.quickstart.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The backgrounds an event's configuration gives its screens, by component name ("Home" for the
 * main screen).
 */
public class QMLayout {

    private final Map<String, String> mBackgrounds = new HashMap<>();

    public void putBackground(String componentName, String background) {
        // A second background for the same name replaces the first.
        mBackgrounds.put(componentName, background);
    }

    /**
     * Returns null when the configuration names no background for that screen.
     */
    public String getBackground(String componentName) {
        return mBackgrounds.get(componentName);
    }
}
