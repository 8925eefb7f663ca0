package com.dralatix.conference.analytics;

/**
 * Collects what the user does in one quick event during the current analytics session and sends
 * it to the event server.
 */
public interface QMAnalyticsHelper {

    /**
     * Records one action in the current session, e.g. ("Videos", "details:primary", videoId).
     */
    void reportAnalyticsByKey(String key, String action, String... params);

    /**
     * Sends the actions recorded since the last send in the background and clears them; sends
     * nothing when none were recorded.
     */
    void sendAnalyticsSession();

    /**
     * Starts a new session, of the user when userId is given; the records of the one before should
     * have been sent.
     *
     * @param appLaunch true when the session starts with the app
     * @param loggedIn  true when the user is logged on
     */
    void startSession(boolean appLaunch, String userId, boolean loggedIn);

    /**
     * Sends the current session and starts a new one of no user.
     */
    void stopCurrentSession();

    /**
     * The id of this device, the same on each call.
     */
    String getUDID();
}
