/*
 * Talks to the event's server for social data. Reads of statuses, comments and likers go through
 * callSynchronous, which puts the user's token first and blocks the calling thread until the
 * answer arrives. Statuses are kept in mStatuses as one mutable QMSocialStatusObject per component
 * and object, created on first request and updated in place, so holders of an object see later
 * reads. Likes, comments, deletions and flags each build one record in submit and post it
 * asynchronously to the analytics address. Methods touching the two maps are synchronized on this
 * instance.
 */
package com.dralatix.conference.social.service;

import android.content.Context;

import com.dralatix.conference.social.model.QMSocialCommentObject;
import com.dralatix.conference.social.model.QMSocialEvent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The social layer on the event's server: statuses and comments are read through its RPC methods
 * (getSocialData, getComments, getWhoLiked) with the user's token, and kept per component; likes,
 * comments and flags go as social events (submitEvent) to the analytics address.
 */
public class QMSocialNetworkHelperImpl extends BaseNetworkHelper implements QMSocialNetworkHelper {

    /**
     * These names go into the request body and also pick the RPC address through getRPCUrl in
     * callSynchronous.
     */
    static final String GET_SOCIAL_DATA_RPC_METHOD_NAME = "getSocialData";
    static final String GET_COMMENTS_RPC_METHOD_NAME = "getComments";
    static final String GET_WHO_LIKED_RPC_METHOD_NAME = "getWhoLiked";

    private final Context mContext;
    private final NetworkManagerInterface mNetworkManager;
    /** The statuses known, by component name, then object id. */
    private final Map<String, Map<String, QMSocialStatusObject>> mStatuses = new HashMap<>();
    /** The server's time of each component's last status read. */
    private final Map<String, Long> mTimestamps = new HashMap<>();

    public QMSocialNetworkHelperImpl(Context context, QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
        super(quickEvent);
        mContext = context;
        mNetworkManager = networkManager;
    }

    @Override
    public synchronized void purgeCache() {
        // Clearing drops the status objects themselves: objects handed out earlier stay with their
        // holders but receive no later reads, because lookups after this create fresh ones.
        mStatuses.clear();
        mTimestamps.clear();
    }

    @Override
    public synchronized Map<String, QMSocialStatusObject> getSocialStatusForComponent(String targetComponentName) {
        // The empty map is created and stored on first request, so the result is never null; it is
        // the live map, so callers such as the scheduler see objects added later through
        // getSocialStatusForResource.
        Map<String, QMSocialStatusObject> statuses = mStatuses.get(targetComponentName);
        if (statuses == null) {
            statuses = new HashMap<>();
            mStatuses.put(targetComponentName, statuses);
        }
        return statuses;
    }

    /**
     * Reads the objects' statuses from the server (on the calling thread) into the ones kept, so
     * screens bound to them show the new counts; those kept stay as they were when the read fails.
     */
    @Override
    public Map<String, QMSocialStatusObject> initSocialStatusForObjects(String targetQMComponentName, String[] ids) {
        // Taken before the network call so the same live map is returned whether or not the read
        // succeeds.
        Map<String, QMSocialStatusObject> statuses = getSocialStatusForComponent(targetQMComponentName);
        try {
            JSONArray idList = new JSONArray();
            for (String id : ids) {
                idList.put(id);
            }
            // Parameters go in this order: token, component name, then the ids as one JSON array
            // in the order given.
            JSONObject answer = new JSONObject(callSynchronous(GET_SOCIAL_DATA_RPC_METHOD_NAME, targetQMComponentName, idList));
            JSONObject data = answer.getJSONObject(RESPONSE_DATA);
            // optLong yields 0 when the answer carries no timestamp, and that 0 is then stored for
            // the component and for each object.
            long timestamp = answer.optLong(RESPONSE_TIMESTAMP);
            // The lock is taken only once the answer has arrived, so other synchronized calls are
            // not held up during the network read; getSocialStatusForResource re-enters the same
            // lock.
            synchronized (this) {
                mTimestamps.put(targetQMComponentName, timestamp);
                for (String id : ids) {
                    // An id missing from the answer is reset to 0 likes, not liked and 0 comments
                    // rather than kept; for ids a and b with data holding only a, b is zeroed.
                    JSONObject row = data.optJSONObject(id);
                    QMSocialStatusObject status = getSocialStatusForResource(targetQMComponentName, id);
                    status.setLikeCount(row == null ? 0 : row.optInt(QMSocialStatusObject.LIKE_COUNT));
                    status.setLikeStatus(row != null && row.optBoolean(QMSocialStatusObject.LIKE_STATUS));
                    status.setCommentCount(row == null ? 0 : row.optInt(QMSocialStatusObject.COMMENT_COUNT));
                    status.setTimeStamp(timestamp);
                }
            }
        } catch (NetworkManagerException | JSONException e) {
            // The kept statuses stay.
        }
        return statuses;
    }

    @Override
    public void initSocialStatusForActivityFeed(Map<String, String[]> sourceComponentMap) {
        // One blocking read per component, in the map's iteration order; a failure for one
        // component does not stop the others, since initSocialStatusForObjects absorbs it.
        for (Map.Entry<String, String[]> entry : sourceComponentMap.entrySet()) {
            initSocialStatusForObjects(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The object's comments from the server (on the calling thread), oldest first, by comment id;
     * empty when the read fails.
     */
    @Override
    public Map<String, QMSocialCommentObject> initCommentsForObject(String targetComponentName, String objectId, int offset, int limit) {
        // LinkedHashMap keeps the server's order; a repeated comment id keeps its first position
        // but takes the later row's fields.
        Map<String, QMSocialCommentObject> comments = new LinkedHashMap<>();
        try {
            JSONArray data = new JSONObject(callSynchronous(GET_COMMENTS_RPC_METHOD_NAME, targetComponentName, objectId,
                    offset, limit)).getJSONArray(RESPONSE_DATA);
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                QMSocialCommentObject comment = new QMSocialCommentObject();
                // getString throws for a row without an id, which ends the loop and goes to the
                // catch below.
                comment.setId(row.getString(QMSocialCommentObject.COMMENT_OBJECT_ID));
                comment.setComment(row.optString(QMSocialCommentObject.COMMENT));
                comment.setAttendeeId(row.optString(QMSocialCommentObject.COMMENT_ATTENDEE_ID));
                comment.setCommentCreatedTime(row.optString(QMSocialCommentObject.COMMENT_CREATE_TIME));
                comment.setLastModTime(row.optString(QMSocialCommentObject.LAST_MOD_TIME));
                comment.setTargetComponent(targetComponentName);
                comment.setTargetId(objectId);
                comments.put(comment.getStringId(), comment);
            }
        } catch (NetworkManagerException | JSONException e) {
            // Cleared so that a failure partway through returns nothing rather than the rows read
            // before it.
            comments.clear();
        }
        return comments;
    }

    /**
     * The status kept for the object; a new one (no likes, no comments) until the server's is read.
     */
    @Override
    public synchronized QMSocialStatusObject getSocialStatusForResource(String targetQMComponent, String targetObjectId) {
        Map<String, QMSocialStatusObject> statuses = getSocialStatusForComponent(targetQMComponent);
        QMSocialStatusObject status = statuses.get(targetObjectId);
        if (status == null) {
            status = new QMSocialStatusObject(targetObjectId);
            statuses.put(targetObjectId, status);
        }
        return status;
    }

    @Override
    public synchronized void invalidateCache(String targetComponentName) {
        // Only the read time is dropped and each status marked with NEW_TIMESTAMP; the counts
        // stay, so screens keep showing them until the next read.
        mTimestamps.remove(targetComponentName);
        for (QMSocialStatusObject status : getSocialStatusForComponent(targetComponentName).values()) {
            status.setTimeStamp(QMSocialStatusObject.NEW_TIMESTAMP);
        }
    }

    /**
     * The attendee ids of those who like the object, read on the calling thread; the callback
     * gets them too (null and the failure when the read fails).
     */
    @Override
    public List<String> getWhoLikes(String targetComponentName, String objectId, int offset, int limit, QMCallback<List<String>> callback) {
        List<String> attendeeIds = new ArrayList<>();
        Exception failure = null;
        try {
            JSONArray data = new JSONObject(callSynchronous(GET_WHO_LIKED_RPC_METHOD_NAME, targetComponentName, objectId,
                    offset, limit)).getJSONArray(RESPONSE_DATA);
            for (int i = 0; i < data.length(); i++) {
                attendeeIds.add(data.getString(i));
            }
        } catch (NetworkManagerException | JSONException e) {
            // The list returned still holds whatever was read before the failure, while the
            // callback gets null; a failure after two ids returns those two but the callback sees
            // null.
            failure = e;
        }
        if (callback != null) {
            callback.done(failure == null ? attendeeIds : null, failure);
        }
        return attendeeIds;
    }

    @Override
    public void whatDoYouThinkOfThisObject(String targetComponentName, String objectId, SocialAction action, QMCallback<Boolean> callback) {
        QMSocialEvent event = new QMSocialEvent(mQuickEvent);
        // Likes and unlikes both use LIKE_SOURCE_ELEMENT; only the action name under the
        // dictionary key tells them apart.
        submit(event, targetComponentName, objectId, LIKE_SOURCE_ELEMENT,
                event.getExtendedData(EXTENDED_DATA_NAME_DICTIONARY, EXTENDED_DATA_TYPE_STRING, action.name()), callback);
    }

    @Override
    public void commentThisObject(String targetComponentName, String objectId, String commentId, String comment, SocialAction action, QMCallback<Boolean> callback) {
        QMSocialEvent event = new QMSocialEvent(mQuickEvent);
        // A Delete action switches the source element; the comment id, its text and the action
        // travel in the extended data.
        submit(event, targetComponentName, objectId, action == SocialAction.Delete ? DELETE_SOURCE_ELEMENT : COMMENT_SOURCE_ELEMENT,
                event.getExtendedDataForComments(EXTENDED_DATA_NAME_DICTIONARY, EXTENDED_DATA_TYPE_STRING, commentId,
                        comment, action), callback);
    }

    /**
     * Flags the object, or one of its comments when commentId is given.
     */
    @Override
    public void reportThisObject(String targetComponentName, String objectId, String commentId, SocialAction action, QMCallback<Boolean> callback) {
        QMSocialEvent event = new QMSocialEvent(mQuickEvent);
        // The flag's value is the action name when the object itself is flagged and the comment id
        // when one of its comments is.
        submit(event, targetComponentName, objectId, FLAG_SOURCE_ELEMENT,
                event.getExtendedData(EXTENDED_DATA_NAME_FLAG, EXTENDED_DATA_TYPE_STRING,
                        commentId == null ? action.name() : commentId), callback);
    }

    /**
     * Sends one social event record (app id, then the list of records), in the background; the
     * callback, when there is one, is told whether the server took it.
     */
    private void submit(QMSocialEvent event, String targetComponentName, String objectId, String sourceElement,
                        Map<String, ?> extendedData, final QMCallback<Boolean> callback) {
        // Four parts per record; the event condition is LIKE_EVENT_CONDITION for every kind of
        // social event.
        HashMap<String, Map> record = new HashMap<>();
        record.put(QMSocialEvent.BASE_EVENT, event.getBaseEvent(mContext, QMSocialEvent.CategoryValue.Social));
        record.put(QMSocialEvent.EVENT_SOURCE, event.getEventSource(targetComponentName, objectId, sourceElement));
        record.put(QMSocialEvent.EVENT_CONDITION, event.getEventCondition(LIKE_EVENT_CONDITION));
        record.put(QMSocialEvent.EXTENDED_DATA, extendedData);
        ArrayList<HashMap> records = new ArrayList<>();
        records.add(record);
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(QMSocialEvent.METHOD_NAME)
                .add(mQuickEvent.getAppId()).add(records).build();
        // Posted asynchronously to the analytics address rather than the RPC address, and without
        // the user's token that reads send.
        mNetworkManager.callRPCMethodName(mQuickEvent.getAnalyticsUrl(), networkContext(), requestBody,
                getBaseQPHeaders(), new NetworkCompletionCallback() {
                    @Override
                    public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                        if (callback != null) {
                            // Success means only that no exception came back; the result string is
                            // not inspected.
                            callback.done(e == null, e);
                        }
                        return true;
                    }
                });
    }

    /**
     * The user's token is always the first parameter, ahead of the method's own parameters.
     */
    private String callSynchronous(String methodName, Object... params) throws NetworkManagerException {
        QPJsonRequestBody.Builder builder = new QPJsonRequestBody.Builder(methodName)
                .add(mUserManager.getUserAuthenticationToken()).redact();
        for (Object param : params) {
            builder.add(param);
        }
        return mNetworkManager.callRPCMethodNameSynchronous(mQuickEvent.getRPCUrl(methodName), networkContext(),
                builder.build(), getBaseQPHeaders(), null);
    }

    private NetworkContext networkContext() {
        // Each request gets its own context with the app id set and cacheRequired off.
        NetworkContext context = new NetworkContext();
        context.setAppId(mQuickEvent.getAppId());
        context.callbackKey = "";
        context.cacheRequired = false;
        return context;
    }
}
