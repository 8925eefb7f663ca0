package com.dralatix.core.loader;

/**
 * What a loader of the screens loads: the data of the screen's query.
 */
public interface QMCustomLoaderQuery<D> {

    /**
     * Called on every load and reload of the screen's loader.
     */
    D getLoaderContents();
}
