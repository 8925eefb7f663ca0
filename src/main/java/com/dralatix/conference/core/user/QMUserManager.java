package com.dralatix.conference.core.user;

import android.content.Intent;

/**
 * The signed-in user of one quick event.
 */
public interface QMUserManager {

    boolean getUserLoggedIn();

    /**
     * The event's log-on screen, or null when the event has no logon component.
     */
    Intent getLogOnView();
}
