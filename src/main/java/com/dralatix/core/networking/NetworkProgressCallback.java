package com.dralatix.core.networking;

/**
 * Told how far a download has got.
 */
public interface NetworkProgressCallback {

    void processing(int percentage);

    /**
     * The manager never calls these itself. It only hands the callback to the file converter.
     */
    void finishedProcessing();
}
