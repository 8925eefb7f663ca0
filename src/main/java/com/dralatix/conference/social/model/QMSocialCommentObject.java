/*
 * Holds one social comment as string fields that each start as an empty string rather than null,
 * together with the social action it carries. It extends the database base object but reports no
 * table or database name of its own. Only changing the comment text triggers the base class change
 * notification.
 */
package com.dralatix.conference.social.model;

import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.core.database.QMObject;

/*
* This class is used to store the social objects related information
* */

public class QMSocialCommentObject extends QMObject {
    /**
     * String keys naming the comment's fields. They differ from the Java field names: for example,
     * the creation time is keyed "time" and the object id is keyed "id".
     */
    public static final String COMMENT = "comment";
    public static final String COMMENT_CREATE_TIME = "time";
    public static final String LAST_MOD_TIME = "lastModTime";
    public static final String COMMENT_OBJECT_ID = "id";
    public static final String COMMENT_ATTENDEE_ID = "attendeeId";

    private QMSocialNetworkHelper.SocialAction action;
    private String id = "";
    private String comment = "";
    private String attendeeId = "";
    private String commentCreatedTime = "";
    private String lastModTime = "";
    private String targetComponent = "";
    private String targetId = "";

    /**
     * Returns the comment's id as a string, which is an empty string until setId is called.
     */
    public String getStringId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getCommentCreatedTime() {
        return commentCreatedTime;
    }

    public String getLastModTime() {
        return lastModTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetComponent() {
        return targetComponent;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is the only setter that calls notifyChange, so changing the id, attendee, times or
     * target does not notify observers of the base object.
     */
    public void setComment(String comment) {
        this.comment = comment;
        notifyChange();
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setCommentCreatedTime(String commentCreatedTime) {
        this.commentCreatedTime = commentCreatedTime;
    }

    public void setLastModTime(String lastModTime) {
        this.lastModTime = lastModTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetComponent(String targetComponent) {
        this.targetComponent = targetComponent;
    }


    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public String getDbName() {
        return null;
    }

    public QMSocialNetworkHelper.SocialAction getAction() {
        return action;
    }
}
