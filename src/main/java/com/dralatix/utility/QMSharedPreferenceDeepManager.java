package com.dralatix.utility;

import com.dralatix.core.QMContext;

import java.util.Map;

/**
 * The preference manager with the calls that reach past one key: clearing an event's entries and
 * reading every stored entry.
 */
public interface QMSharedPreferenceDeepManager extends QMSharedPreferenceManager {

    /**
     * This takes the context so that it clears one event's entries. getAll takes none, so nothing
     * narrows it to one event.
     */
    void clear(QMContext qmContext);

    Map<String, ?> getAll();
}
