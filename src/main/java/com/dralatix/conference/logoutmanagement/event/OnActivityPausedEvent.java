package com.dralatix.conference.logoutmanagement.event;

/**
 * Posted on the event bus when an activity of the app leaves the front.
 */
public class OnActivityPausedEvent {

    private final String mClassName;

    /**
     * className is the name from getClass().getName(), as ActivityLifecycleReporter posts it.
     */
    public OnActivityPausedEvent(String className) {
        mClassName = className;
    }

    /**
     * The activity's class name.
     */
    public String getClassName() {
        return mClassName;
    }
}
