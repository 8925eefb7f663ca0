package com.dralatix.conference.myexhibitors.event;

/**
 * Posted on the event bus once an exhibitor was added to the user's my exhibitors.
 */
public class QMExhibitorAddedToMyExhibitorsEvent {
}
