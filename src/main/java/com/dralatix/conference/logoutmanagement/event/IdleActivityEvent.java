/*
 * Carries no data; posting it on the event bus signals an expired idle session.
 */
package com.dralatix.conference.logoutmanagement.event;

public class IdleActivityEvent {
}
