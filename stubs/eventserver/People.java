/*
 * Part of the replacement for the event's RPC server, which can't be had here: the calls of the
 * logged-on user about themselves and other attendees: profile updates with opt-in choices,
 * like-minded interests, messages between attendees, survey submissions and session check-ins.
 */
package eventserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class People {

    /** The profile fields the app sends by name, and the Attendees column each is kept in. */
    private static final Map<String, String> PROFILE_COLUMNS = new HashMap<>();

    static {
        for (String field : new String[]{"firstName", "lastName", "title", "company", "phone", "email", "website",
                "publish", "allowEmail", "allowPhone", "allowMessage"}) {
            PROFILE_COLUMNS.put(field, field);
        }
        PROFILE_COLUMNS.put("bio", "biography");
    }

    private final EventData mData;
    private final Accounts mAccounts;
    /** Message rows by messageId, oldest first, of all events. */
    private final Map<String, JSONObject> mMessages = new LinkedHashMap<>();
    /** Interest sets by name, each interest id -> name. */
    private final Map<String, Map<String, String>> mInterestSets = new LinkedHashMap<>();
    /** The interests each attendee picked, by appId/attendeeId. */
    private final Map<String, List<String>> mPickedInterests = new HashMap<>();
    /** The surveys submitted, each {"attendeeId", "surveyId", "answers"}, oldest first. */
    private final List<JSONObject> mSurveySubmissions = new ArrayList<>();
    /** The session check-ins, each {"attendeeId", "eventId"}, oldest first. */
    private final List<JSONObject> mCheckIns = new ArrayList<>();

    People(EventData data, Accounts accounts) {
        mData = data;
        mAccounts = accounts;
    }

    synchronized void addInterest(String set, String interestId, String name) {
        if (!mInterestSets.containsKey(set)) {
            mInterestSets.put(set, new LinkedHashMap<String, String>());
        }
        mInterestSets.get(set).put(interestId, name);
    }

    /**
     * Answers the method when it is one of these calls, whose first param is the user's token;
     * null for another method.
     */
    synchronized Object call(String appId, String method, JSONArray params) throws RpcException, JSONException {
        switch (method) {
            case "updateProfile":
                // token, fields by name, opt-in choices by statement id
                return updateProfile(appId, attendeeId(appId, params), params.getJSONObject(1), params.getJSONObject(2));
            case "getMessages":
                // token
                return messages(appId, attendeeId(appId, params));
            case "sendMessage":
                // token, recipient's attendee id, subject, body
                return sendMessage(appId, attendeeId(appId, params), params.getString(1), params.optString(2),
                        params.getString(3));
            case "markMessagesRead":
                // token, message ids
                markRead(appId, attendeeId(appId, params), params.getJSONArray(1));
                return true;
            case "getInterests":
                // token
                return interests(appId, attendeeId(appId, params));
            case "saveInterests":
                // token, picked interest ids
                List<String> picked = new ArrayList<>();
                for (int i = 0; i < params.getJSONArray(1).length(); i++) {
                    picked.add(params.getJSONArray(1).getString(i));
                }
                mPickedInterests.put(appId + "/" + attendeeId(appId, params), picked);
                return true;
            case "submitSurvey":
                // token, survey id, answer id by question id
                mSurveySubmissions.add(new JSONObject().put("attendeeId", attendeeId(appId, params))
                        .put("surveyId", params.getString(1)).put("answers", params.getJSONObject(2)));
                return true;
            case "submitSessionCheckIn":
                // token, the session's check-in code, whether to check in even when checked in elsewhere
                return checkIn(appId, attendeeId(appId, params), params.getString(1));
            default:
                return null;
        }
    }

    /**
     * The messages sent, oldest first, each with its event's id (appId).
     */
    public synchronized List<JSONObject> messages() {
        return new ArrayList<>(mMessages.values());
    }

    /**
     * The surveys submitted, oldest first.
     */
    public synchronized List<JSONObject> surveySubmissions() {
        return new ArrayList<>(mSurveySubmissions);
    }

    /**
     * The session check-ins recorded, oldest first.
     */
    public synchronized List<JSONObject> checkIns() {
        return new ArrayList<>(mCheckIns);
    }

    /**
     * Records the attendee's check-in to the session of the code; an unknown code is refused.
     */
    private String checkIn(String appId, String attendeeId, String code) throws RpcException, JSONException {
        JSONObject session = mData.findRow(appId, "Events", "checkInCode", code);
        if (session == null) {
            throw new RpcException(RpcException.BAD_REQUEST, "No session has this check-in code");
        }
        mCheckIns.add(new JSONObject().put("attendeeId", attendeeId).put("eventId", session.getString("eventId")));
        return session.getString("eventId");
    }

    private String attendeeId(String appId, JSONArray params) throws RpcException {
        return mAccounts.attendeeId(appId, params.isNull(0) ? null : params.optString(0));
    }

    /**
     * Changes the attendee's row, which the next data update hands out; an e-mail address of
     * another attendee is refused.
     */
    private boolean updateProfile(String appId, String attendeeId, JSONObject fields, JSONObject optIns)
            throws RpcException, JSONException {
        JSONObject row = new JSONObject(mData.row(appId, "Attendees", attendeeId).toString());
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            String column = PROFILE_COLUMNS.get(name);
            if (column == null) {
                throw new RpcException(RpcException.BAD_REQUEST, "Unknown profile field " + name);
            }
            if ("email".equals(column) && !fields.getString(name).equalsIgnoreCase(row.optString("email"))
                    && mData.findRow(appId, "Attendees", "email", fields.getString(name)) != null) {
                throw new RpcException(RpcException.BAD_REQUEST, "Sorry, that email is already in use");
            }
            row.put(column, fields.get(name));
        }
        if (optIns.length() > 0) {
            List<String> accepted = new ArrayList<>();
            for (String id : row.optString("optInStatementIds").split(",")) {
                if (!id.isEmpty() && !optIns.has(id)) {
                    accepted.add(id);
                }
            }
            for (Iterator<String> ids = optIns.keys(); ids.hasNext(); ) {
                String id = ids.next();
                if (optIns.getBoolean(id)) {
                    accepted.add(id);
                }
            }
            row.put("optInStatementIds", String.join(",", accepted));
        }
        mData.put(appId, "Attendees", row);
        return true;
    }

    /**
     * The messages the attendee sent or was sent, with isRead as the recipient left it.
     */
    private JSONArray messages(String appId, String attendeeId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject message : mMessages.values()) {
            if (appId.equals(message.optString("appId")) && (attendeeId.equals(message.optString("toAttendeeId"))
                    || attendeeId.equals(message.optString("fromAttendeeId")))) {
                rows.put(row(message));
            }
        }
        return rows;
    }

    /**
     * Sends a message from one attendee to another, as the sender's sendMessage call does; the row
     * as the app keeps it.
     */
    public synchronized JSONObject sendMessage(String appId, String fromId, String toId, String subject, String body)
            throws RpcException, JSONException {
        JSONObject from = mData.row(appId, "Attendees", fromId);
        JSONObject to = mData.row(appId, "Attendees", toId);
        if (to == null) {
            throw new RpcException(RpcException.NOT_FOUND, "No attendee " + toId);
        }
        JSONObject message = new JSONObject().put("appId", appId).put("messageId", "msg-" + (mMessages.size() + 1))
                .put("fromAttendeeId", fromId).put("fromName", name(from))
                .put("toAttendeeId", toId).put("toName", name(to))
                .put("subject", subject).put("body", body).put("sentTime", mData.now()).put("isRead", 0);
        mMessages.put(message.getString("messageId"), message);
        return row(message);
    }

    private void markRead(String appId, String attendeeId, JSONArray messageIds) throws JSONException {
        for (int i = 0; i < messageIds.length(); i++) {
            JSONObject message = mMessages.get(messageIds.getString(i));
            if (message != null && appId.equals(message.optString("appId"))
                    && attendeeId.equals(message.optString("toAttendeeId"))) {
                message.put("isRead", 1);
            }
        }
    }

    /**
     * The interest sets, [{"name", "interests": [{"interestId", "name", "selected"}]}].
     */
    private JSONArray interests(String appId, String attendeeId) throws JSONException {
        List<String> picked = mPickedInterests.get(appId + "/" + attendeeId);
        JSONArray sets = new JSONArray();
        for (Map.Entry<String, Map<String, String>> set : mInterestSets.entrySet()) {
            JSONArray interests = new JSONArray();
            for (Map.Entry<String, String> interest : set.getValue().entrySet()) {
                interests.put(new JSONObject().put("interestId", interest.getKey()).put("name", interest.getValue())
                        .put("selected", picked != null && picked.contains(interest.getKey())));
            }
            sets.put(new JSONObject().put("name", set.getKey()).put("interests", interests));
        }
        return sets;
    }

    /**
     * A message as the app keeps it, without the event's id.
     */
    private static JSONObject row(JSONObject message) throws JSONException {
        JSONObject row = new JSONObject(message.toString());
        row.remove("appId");
        return row;
    }

    private static String name(JSONObject attendee) {
        return attendee == null ? "" : (attendee.optString("firstName") + " " + attendee.optString("lastName")).trim();
    }
}
