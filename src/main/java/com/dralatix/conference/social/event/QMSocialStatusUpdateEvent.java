package com.dralatix.conference.social.event;

/**
 * The social status of a component's objects was read again from the server.
 */
public class QMSocialStatusUpdateEvent {

    /**
     * Only the component is named, not which of its objects were read.
     */
    private final String mTargetComponentName;

    public QMSocialStatusUpdateEvent(String targetComponentName) {
        mTargetComponentName = targetComponentName;
    }

    public String getTargetComponentName() {
        return mTargetComponentName;
    }
}
