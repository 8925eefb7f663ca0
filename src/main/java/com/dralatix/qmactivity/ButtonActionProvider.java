package com.dralatix.qmactivity;

/**
 * A screen that acts when a widget's button is tapped.
 */
public interface ButtonActionProvider {

    /**
     * Called with no arguments: the screen must know which widget it serves.
     */
    void onButtonClicked();
}
