package com.dralatix.conference.gallery.event;

/**
 * A reported photo is kept among the user's flagged content.
 */
public class QMGalleryReportInsertedEvent {
}
