package com.dralatix.conference.logon.event;

/**
 * Asks the my documents component to fetch the documents of the user who just logged on.
 */
public class QMPostLoginMyDocumentsRefreshEvent {
}
