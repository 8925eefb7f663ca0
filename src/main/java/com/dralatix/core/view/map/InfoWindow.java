package com.dralatix.core.view.map;

/**
 * The title window of a map element; shown when made, then toggled.
 */
class InfoWindow {

    private final MapElement mElement;
    /**
     * A new window starts visible.
     */
    private boolean mVisible = true;

    InfoWindow(MapElement element) {
        mElement = element;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getTitle() {
        // Read live from the options, so it follows later title changes.
        return mElement.getOptions().getTitle();
    }
}
