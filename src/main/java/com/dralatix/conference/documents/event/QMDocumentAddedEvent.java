package com.dralatix.conference.documents.event;

/**
 * Posted on the event bus when a document was added to the user's my documents.
 */
public class QMDocumentAddedEvent {
}
