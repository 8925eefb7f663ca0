package com.dralatix.conference.logon.event;

/**
 * Asks for the logged-on user's schedule to be fetched again once the sessions table changed.
 */
public class QMPostLoginMyScheduleRefreshEvent {
}
