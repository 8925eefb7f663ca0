package com.dralatix.conference.social.event;

/**
 * Asks the social component to read an object's status from the server; with force, also when
 * it was read before.
 */
public class QMSocialStatusInitEvent {

    private final String mTargetComponentName;
    private final String mObjectId;
    private final boolean mForce;

    /**
     * With force false, an object whose status was already read is not asked for again.
     */
    public QMSocialStatusInitEvent(String targetComponentName, String objectId, boolean force) {
        mTargetComponentName = targetComponentName;
        mObjectId = objectId;
        mForce = force;
    }

    public String getTargetComponentName() {
        return mTargetComponentName;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public boolean isForce() {
        return mForce;
    }
}
