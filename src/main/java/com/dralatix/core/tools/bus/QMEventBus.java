package com.dralatix.core.tools.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Process-wide otto bus. Any thread may post, so handlers run on the poster's thread.
 */
public class QMEventBus extends Bus {

    /**
     * Built when the class loads, so every caller shares one bus.
     */
    private static final QMEventBus BUS = new QMEventBus();

    private QMEventBus() {
        // ANY lets posts come from background threads without otto rejecting them.
        super(ThreadEnforcer.ANY);
    }

    public static QMEventBus getInstance() {
        return BUS;
    }
}
