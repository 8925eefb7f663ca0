package com.dralatix.conference.logoutmanagement.event;

/**
 * Posted on the event bus when an activity of the app comes to the front.
 */
public class OnActivityResumedEvent {

    private final String mClassName;

    /**
     * className is the name from getClass().getName(), as ActivityLifecycleReporter posts it.
     */
    public OnActivityResumedEvent(String className) {
        mClassName = className;
    }

    /**
     * The activity's class name.
     */
    public String getClassName() {
        return mClassName;
    }
}
