/*
 * Defines the contract for a social service that loads and caches like and comment status for
 * objects of named components and sends like, comment and flag actions. The constants give the UI
 * source element names, request path segments, query and response keys, extended-data names and
 * two cache timings. Read methods return maps or status objects keyed by object id. Action methods
 * take a SocialAction and report through a QMCallback.
 */
package com.dralatix.conference.social.service;

import com.dralatix.conference.social.model.QMSocialCommentObject;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.List;
import java.util.Map;

public interface QMSocialNetworkHelper {
    public static final String COMMENT_SOURCE_ELEMENT   = "CommentButton";
    public static final String LIKE_SOURCE_ELEMENT      = "LikeButton";
    public static final String FLAG_SOURCE_ELEMENT      = "FlagButton";
    public static final String DELETE_SOURCE_ELEMENT    = "DeleteButton";

    public static final String LIKE_EVENT_CONDITION     = "Click";

    /**
     * Entity and request keys end in a slash, so they can be joined as path segments before an id
     * or a further segment.
     */
    public static final String REQUEST_SPEAKER_ENTITY_KEY   = "speaker/";
    public static final String REQUEST_EVENT_ENTITY_KEY     = "session/";
    public static final String REQUEST_EXHIBITOR_ENTITY_KEY = "exhibitor/";
    public static final String REQUEST_SPEAKOUT_ENTITY_KEY  = "speakout/";
    public static final String REQUEST_GALLERY_ENTITY_KEY   = "photo/";
    public static final String REQUEST_GET_LIKES            = "likes/";
    public static final String REQUEST_GET_WHO_LIKED        = "whoLiked/";
    public static final String REQUEST_GET_COMMENTS         = "comments/";
    public static final String REQUEST_GET_SOCIAL_DATA      = "socialData/";

    /**
     * Query parameter names; offset and limit page through lists such as comments and likers.
     */
    public static final String REQUEST_IDS                  = "ids";
    public static final String REQUEST_TIMESTAMP            = "timestamp";
    public static final String REQUEST_OFFSET               = "offset";
    public static final String REQUEST_LIMIT                = "limit";

    /**
     * The response timestamp key matches the request timestamp key, so a returned timestamp can be
     * sent back as the next request's timestamp.
     */
    public static final String RESPONSE_DATA                = "data";
    public static final String RESPONSE_TIMESTAMP           = "timestamp";

    public static final String EXTENDED_DATA_NAME_FLAG      = "Flag";
    public static final String EXTENDED_DATA_NAME_DICTIONARY= "Dictionary";
    public static final String EXTENDED_DATA_TYPE_STRING    = "String";

    /**
     * The stale time (20000) is greater than the validate time (15000), in the same unstated unit.
     */
    public static final int CACHE_STALE_TIME        = 20000;
    public static final int CACHE_VALIDATE_TIME     = 15000;

    public void purgeCache();
    public Map<String, QMSocialStatusObject> getSocialStatusForComponent(String targetComponentName);
    public Map<String, QMSocialStatusObject> initSocialStatusForObjects(String targetQMComponentName, String[] ids);
    public void initSocialStatusForActivityFeed(Map<String, String[]> sourceComponentMap);
    public Map<String, QMSocialCommentObject> initCommentsForObject(String targetComponentName, String objectId, int offset, int limit);
    public QMSocialStatusObject getSocialStatusForResource(String targetQMComponent, String targetObjectId);
    void invalidateCache(String targetComponentName);
    /**
     * Returns a list directly and also takes a callback, so callers can use either.
     */
    public List<String> getWhoLikes(String targetComponentName, String objectId, int offset, int limit, QMCallback<List<String>> callback);
    public void whatDoYouThinkOfThisObject(String targetComponentName, String objectId, SocialAction action, QMCallback<Boolean> callback);
    /**
     * A null or empty commentId marks a new comment; the post fragment then passes Add, and Edit
     * otherwise.
     */
    public void commentThisObject(String targetComponentName, String objectId, String commentId, String comment, SocialAction action, QMCallback<Boolean> callback);
    public void reportThisObject(String targetComponentName, String objectId, String commentId, SocialAction action, QMCallback<Boolean> callback);

    /**
     * Like and UnLike are for whatDoYouThinkOfThisObject; Add, Edit and Delete are for comments;
     * the post fragment passes only Add or Edit.
     */
    public enum SocialAction {
        Like,
        UnLike,
        Add,
        Edit,
        modFlag,
        Delete
    }
}
