package com.dralatix.conference.gallery.event;

/**
 * A photo the user reported, which the server took.
 */
public class QMGalleryReportEvent {

    /**
     * The server photoId, which slides compare with QMPhoto.getPhotoId().
     */
    private final String mPhotoId;

    public QMGalleryReportEvent(String photoId) {
        mPhotoId = photoId;
    }

    public String getPhotoId() {
        return mPhotoId;
    }
}
