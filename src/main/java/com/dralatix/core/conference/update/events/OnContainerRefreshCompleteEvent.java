package com.dralatix.core.conference.update.events;

/**
 * Posted after each data update whatever its outcome, so that a screen can end its refresh.
 */
public class OnContainerRefreshCompleteEvent {
}
