package com.dralatix.conference.logon.event;

/**
 * Posted on the event bus when a user has logged on.
 */
public class QMLogOnEvent {

    /**
     * Read by subscribers to tell a log on that succeeded from one that did not.
     */
    public boolean logInSuccess;
}
