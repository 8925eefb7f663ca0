/*
 * Observable like and comment status for one social object, used by data binding. Setting the like
 * count, like status or comment count notifies bindings through numeric property ids, while the
 * object id and timestamp change without notification. The timestamp starts at NEW_TIMESTAMP and
 * is compared with a caller's local timestamp to decide whether the status is expired.
 */
package com.dralatix.conference.social.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.dralatix.utility.TextUtility;

public class QMSocialStatusObject extends BaseObservable {

    public static final String OBJECT_ID = "id";
    public static final String LIKE_STATUS = "status";
    public static final String LIKE_COUNT = "likesCount";
    public static final String COMMENT_COUNT = "commentsCount";

    public static final long NEW_TIMESTAMP = 0L;
    public static final long MODIFIED_TIMESTAMP = 1L;

    private String objectId;
    private int likeCount;
    private Boolean likeStatus;
    private int commentCount;
    private long timeStamp;

    /**
     * Both constructors go through the setters, so binding notifications fire even during
     * construction. Without an argument, the object id is an empty string.
     */
    public QMSocialStatusObject() {
        super();
        setObjectId("");
        setLikeCount(0);
        setLikeStatus(false);
        setCommentCount(0);
        timeStamp = NEW_TIMESTAMP;
    }

    public QMSocialStatusObject(String objectId) {
        super();
        setObjectId(objectId);
        setLikeCount(0);
        setLikeStatus(false);
        setCommentCount(0);
        timeStamp = NEW_TIMESTAMP;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String mObjectId) {
        objectId = mObjectId;
    }

    @Bindable
    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int mLikeCount) {
        likeCount = mLikeCount;
        notifyPropertyChanged(24);
    }

    @Bindable
    public boolean getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Boolean mLikeStatus) {
        likeStatus = mLikeStatus;
        notifyPropertyChanged(25);
    }

    @Bindable
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int mCommentCount) {
        commentCount = mCommentCount;
        notifyPropertyChanged(3);
    }

    /**
     * Counts as expired when the stored timestamp is not newer than the local one. For example,
     * stored 0 against local 0 gives true, and stored 1 against local 0 gives false.
     */
    public boolean isExpired(long localTimeStamp) {
        return timeStamp <= localTimeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Formatting is delegated to TextUtility, and the count is taken as an argument rather than
     * read from this object's fields.
     */
    public String getScaledCountInString(int count) {
        return TextUtility.getScaledCountInString(count);
    }
}
