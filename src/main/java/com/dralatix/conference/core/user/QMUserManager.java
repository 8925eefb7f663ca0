package com.dralatix.conference.core.user;

import android.content.Intent;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.logon.QMLogonComponent;


/**
 * The signed-in user of one quick event.
 */
public interface QMUserManager {

    /**
     * True while a user is logged in to this event.
     */
    boolean getUserLoggedIn();

    void setUserLoggedIn(boolean loggedIn);

    /**
     * The event's log-on screen, or null when the event has no logon component.
     */
    Intent getLogOnView();

    /**
     * The event's logon component, or null when it has none.
     */
    QMLogonComponent getLogOnComponent();

    /**
     * The signed-in attendee's id; logOut clears it.
     */
    String getUserAttendeeId();

    void setUserAttendeeId(String attendeeId);

    /**
     * The name the user logged on with.
     */
    String getUserUsername();

    void setUserUsername(String username);

    /**
     * The token the server gave at log in; the requests that need a signed-in user send it.
     */
    String getUserAuthenticationToken();

    void setUserAuthenticationToken(String token);

    /**
     * The token of a log in that waits for a password change; only the change may use it.
     */
    String getUserAuthenticationTemporaryToken();

    void setUserAuthenticationTemporaryToken(String token);

    /**
     * The server's session of this user, sent with each request.
     */
    String getUserSessionToken();

    /**
     * True when a log in waits for a password change, which only the temporary token may make.
     */
    boolean getNeedChangePassword();

    void setNeedChangePassword(boolean needChangePassword);

    /**
     * When the user was last seen active, in milliseconds; -1 when never.
     */
    long getUserLastSeenMillis();

    void setUserLastSeenMillis(long millis);

    /**
     * Seconds of inactivity after which the user's session ends; -1 when it never ends.
     */
    long getQPSessionIdlePeriod();

    /**
     * Makes the attendee the signed-in user.
     */
    void logInUser(QMAttendee attendee);

    /**
     * Forgets the signed-in user: logged-in state, attendee, tokens and last-seen time.
     */
    void logOut();

    /**
     * The container log in, apart from the event's; logOut leaves it, containerLogout clears it.
     */
    boolean getUserContainerLoggedIn();

    void setUserContainerLoggedIn(boolean loggedIn);

    /**
     * containerLogout clears this token; logOut leaves it.
     */
    String getUserAuthenticationSSOToken();

    void setUserAuthenticationSSOToken(String token);

    /**
     * Logs the user out of the container: its SSO token and container log in, then logOut.
     */
    void containerLogout();
}
