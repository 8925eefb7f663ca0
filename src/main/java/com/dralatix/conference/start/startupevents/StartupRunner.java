package com.dralatix.conference.start.startupevents;

import com.dralatix.conference.start.AppStartupEvents;

/**
 * Runs the startup flow: the steps call it with the event that leads to the next step.
 */
public interface StartupRunner {

    /**
     * Moves the flow on with the event; an event with no transition from the current step throws.
     */
    void call(AppStartupEvents event);
}
