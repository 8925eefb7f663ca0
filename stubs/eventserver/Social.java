/*
 * Part of the replacement for the event's RPC server, which can't be had here: likes, comments
 * and flags on the event's objects. The app sends them as social events (submitEvent records of
 * the Social category) and reads them back with the user's token (getSocialData, getComments,
 * getWhoLiked). Speak outs posted, changed or deleted by their writers (postSpeakOut,
 * deleteSpeakOut) become SpeakOuts rows of the event's data; a flagged speak out is taken off
 * (isActive 0) until the moderators look at it, and so is a flagged photo. A photo uploaded to the
 * user gallery (uploadPhoto) is kept as a file of the event and becomes a Photos row.
 */
package eventserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Social {

    /** The component types of the social events, by the component names that reads send. */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("Events", "Session");
        TYPES.put("Gallery", "Photo");
        TYPES.put("Speakouts", "SpeakOut");
        TYPES.put("Exhibitors", "Exhibitor");
        TYPES.put("Documents", "Document");
        TYPES.put("Speakers", "Speaker");
        TYPES.put("Videos", "Video");
    }

    private final EventData mData;
    private final Accounts mAccounts;
    /** Who likes each object, by appId/type/objectId. */
    private final Map<String, Set<String>> mLikes = new HashMap<>();
    /** The comments of each object, oldest first, by appId/type/objectId, then comment id. */
    private final Map<String, Map<String, JSONObject>> mComments = new HashMap<>();
    /** The flags, each {"attendeeId", "type", "objectId", "flagged"}, oldest first. */
    private final List<JSONObject> mFlags = new ArrayList<>();
    private int mNextCommentId = 1;
    private int mNextSpeakOutId = 1;
    private int mNextPhotoId = 1;
    /** The server's address, for the uploaded photos' URLs. */
    private String mBase;

    Social(EventData data, Accounts accounts) {
        mData = data;
        mAccounts = accounts;
    }

    /**
     * Applies the records of the Social category: a like or unlike (LikeButton), a comment added,
     * changed or deleted (CommentButton, DeleteButton; only its writer may change it) and a flag
     * (FlagButton). An empty comment is refused.
     */
    synchronized void submit(String appId, JSONArray records) throws RpcException, JSONException {
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            JSONObject base = record.getJSONObject("BaseEvent");
            if (!"Social".equals(base.optString("Category"))) {
                continue;
            }
            String attendeeId = base.optString("UserID");
            if (attendeeId.isEmpty()) {
                throw new RpcException(RpcException.INVALID_TOKEN, "No user");
            }
            JSONObject source = record.getJSONObject("EventSource");
            String type = source.getString("ComponentType");
            String objectId = source.getString("ComponentID");
            String key = appId + "/" + type + "/" + objectId;
            JSONObject data = record.getJSONObject("ExtendedData");
            switch (source.getString("SourceElement")) {
                case "LikeButton":
                    if (!mLikes.containsKey(key)) {
                        mLikes.put(key, new LinkedHashSet<String>());
                    }
                    if ("Like".equals(data.getString("Value"))) {
                        mLikes.get(key).add(attendeeId);
                    } else {
                        mLikes.get(key).remove(attendeeId);
                    }
                    break;
                case "CommentButton":
                case "DeleteButton":
                    comment(key, attendeeId, data.getJSONObject("Value"));
                    break;
                case "FlagButton":
                    mFlags.add(new JSONObject().put("attendeeId", attendeeId).put("type", type)
                            .put("objectId", objectId).put("flagged", data.optString("Value")));
                    JSONObject speakOut = "SpeakOut".equals(type) ? mData.row(appId, "SpeakOuts", objectId) : null;
                    if (speakOut != null) {
                        mData.put(appId, "SpeakOuts", speakOut.put("isActive", 0));
                    }
                    JSONObject photo = "Photo".equals(type) ? mData.row(appId, "Photos", objectId) : null;
                    if (photo != null) {
                        mData.put(appId, "Photos", photo.put("isActive", 0));
                    }
                    break;
                default:
                    throw new RpcException(RpcException.BAD_REQUEST, "Unknown social action");
            }
        }
    }

    private void comment(String key, String attendeeId, JSONObject value) throws RpcException, JSONException {
        if (!mComments.containsKey(key)) {
            mComments.put(key, new LinkedHashMap<String, JSONObject>());
        }
        Map<String, JSONObject> comments = mComments.get(key);
        String action = value.getString("Action");
        String text = value.optString("Content").trim();
        if ("Add".equals(action)) {
            if (text.isEmpty()) {
                throw new RpcException(RpcException.BAD_REQUEST, "Empty comment");
            }
            String id = "comment-" + mNextCommentId++;
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            comments.put(id, new JSONObject().put("id", id).put("comment", text).put("attendeeId", attendeeId)
                    .put("time", now).put("lastModTime", now));
            return;
        }
        JSONObject comment = comments.get(value.optString("Id"));
        if (comment == null || !attendeeId.equals(comment.getString("attendeeId"))) {
            throw new RpcException(RpcException.BAD_REQUEST, "Not the writer's comment");
        }
        if ("Delete".equals(action)) {
            comments.remove(value.optString("Id"));
        } else if (text.isEmpty()) {
            throw new RpcException(RpcException.BAD_REQUEST, "Empty comment");
        } else {
            comment.put("comment", text).put("lastModTime", String.valueOf(System.currentTimeMillis() / 1000));
        }
    }

    /**
     * Answers the method when it is one of the reads, whose first param is the user's token and the
     * next the component name; null for another method.
     */
    synchronized Object call(String appId, String method, JSONArray params) throws RpcException, JSONException {
        switch (method) {
            case "getSocialData": {
                // token, component name, object ids
                String attendeeId = mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
                JSONObject data = new JSONObject();
                JSONArray ids = params.getJSONArray(2);
                for (int i = 0; i < ids.length(); i++) {
                    String key = key(appId, params.getString(1), ids.getString(i));
                    Set<String> likes = mLikes.containsKey(key) ? mLikes.get(key) : new LinkedHashSet<String>();
                    int comments = mComments.containsKey(key) ? mComments.get(key).size() : 0;
                    data.put(ids.getString(i), new JSONObject().put("id", ids.getString(i)).put("likesCount", likes.size())
                            .put("status", likes.contains(attendeeId)).put("commentsCount", comments));
                }
                return new JSONObject().put("data", data).put("timestamp", System.currentTimeMillis());
            }
            case "getComments":
            case "getWhoLiked": {
                // token, component name, object id, offset, limit
                mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
                String key = key(appId, params.getString(1), params.getString(2));
                List<Object> all = new ArrayList<>();
                if ("getComments".equals(method) && mComments.containsKey(key)) {
                    all.addAll(mComments.get(key).values());
                } else if ("getWhoLiked".equals(method) && mLikes.containsKey(key)) {
                    all.addAll(mLikes.get(key));
                }
                int from = Math.min(params.optInt(3), all.size());
                int to = Math.min(from + params.optInt(4, all.size()), all.size());
                return new JSONObject().put("data", new JSONArray(all.subList(from, to)));
            }
            case "postSpeakOut": {
                // token, topic id, speak out id (null for a new one), text
                String attendeeId = mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
                String text = params.optString(3).trim();
                if (text.isEmpty()) {
                    throw new RpcException(RpcException.BAD_REQUEST, "Empty speak out");
                }
                if (mData.row(appId, "SpeakOutTopics", params.getString(1)) == null) {
                    throw new RpcException(RpcException.BAD_REQUEST, "No such topic");
                }
                String id = params.isNull(2) ? "so-new-" + mNextSpeakOutId++ : params.getString(2);
                writersSpeakOut(appId, attendeeId, id, !params.isNull(2));
                mData.put(appId, "SpeakOuts", new JSONObject().put("speakOutId", id).put("speakOutTopicId", params.getString(1))
                        .put("attendeeId", attendeeId).put("content", text).put("modifiedTimestamp", System.currentTimeMillis())
                        .put("isActive", 1));
                return id;
            }
            case "uploadPhoto": {
                // token, gallery id, caption, picture (base64)
                String attendeeId = mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
                JSONObject gallery = mData.row(appId, "Galleries", params.getString(1));
                if (gallery == null || gallery.optInt("isUserGallery") != 1) {
                    throw new RpcException(RpcException.BAD_REQUEST, "Not a user gallery");
                }
                byte[] picture = java.util.Base64.getDecoder().decode(params.optString(3));
                if (picture.length == 0) {
                    throw new RpcException(RpcException.BAD_REQUEST, "No picture");
                }
                String id = "ph-new-" + mNextPhotoId++;
                mData.putFile(appId, id + ".jpg", picture);
                mData.put(appId, "Photos", new JSONObject().put("photoId", id).put("galleryId", params.getString(1))
                        .put("attendeeId", attendeeId).put("caption", params.optString(2))
                        .put("url", mBase + "/files/" + appId + "/" + id + ".jpg")
                        .put("createdTimestamp", System.currentTimeMillis()).put("isActive", 1));
                return id;
            }
            case "deleteSpeakOut": {
                // token, topic id, speak out id
                String attendeeId = mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
                writersSpeakOut(appId, attendeeId, params.getString(2), true).put("isActive", 0);
                mData.put(appId, "SpeakOuts", mData.row(appId, "SpeakOuts", params.getString(2)));
                return true;
            }
            default:
                return null;
        }
    }

    /**
     * The speak out of the id, which must be the attendee's when it must exist.
     */
    private JSONObject writersSpeakOut(String appId, String attendeeId, String id, boolean mustExist)
            throws RpcException, JSONException {
        JSONObject speakOut = mData.row(appId, "SpeakOuts", id);
        if (mustExist && (speakOut == null || !attendeeId.equals(speakOut.getString("attendeeId")))) {
            throw new RpcException(RpcException.BAD_REQUEST, "Not the writer's speak out");
        }
        return speakOut;
    }

    void setBase(String base) {
        mBase = base;
    }

    /**
     * The attendee likes the object of the component (Events, Gallery...), as from the attendee's own app.
     */
    public synchronized void like(String appId, String componentName, String objectId, String attendeeId) {
        mLikes.computeIfAbsent(key(appId, componentName, objectId), k -> new LinkedHashSet<String>()).add(attendeeId);
    }

    /**
     * The flags sent, oldest first.
     */
    public synchronized List<JSONObject> flags() {
        return new ArrayList<>(mFlags);
    }

    private static String key(String appId, String componentName, String objectId) {
        String type = TYPES.get(componentName);
        return appId + "/" + (type == null ? componentName : type) + "/" + objectId;
    }
}
