/*
 * Part of the replacement for the event's RPC server, which can't be had here: the events' user
 * records, the tokens given out at log on, and the password rules that the server enforces.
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Accounts {

    /** A user of one event; the user name is the attendee's e-mail address. */
    static class User {
        final String appId;
        final String userName;
        final String attendeeId;
        String password;
        boolean needChangePassword;
        /** The ids of the documents in the user's my documents, and when they last changed. */
        final Set<String> myDocuments = new LinkedHashSet<>();
        long myDocumentsChanged;
        /** The ids of the exhibitors in the user's my exhibitors, and of the exhibitors' documents the user unlocked. */
        final Set<String> myExhibitors = new LinkedHashSet<>();
        final Set<String> unlockedDocuments = new LinkedHashSet<>();

        User(String appId, String userName, String password, String attendeeId) {
            this.appId = appId;
            this.userName = userName;
            this.password = password;
            this.attendeeId = attendeeId;
        }
    }

    /** A logged-on user; a temporary session only allows the password change. */
    static class Session {
        final User user;
        final boolean temporary;

        Session(User user, boolean temporary) {
            this.user = user;
            this.temporary = temporary;
        }
    }

    /** A password mail the server sent. */
    public static class Mail {
        public final String appId;
        public final String to;
        public final String password;

        Mail(String appId, String to, String password) {
            this.appId = appId;
            this.to = to;
            this.password = password;
        }
    }

    /** The password rules, by name: the least length, and 1 for each kind of character required. */
    private final Map<String, Integer> mRules = new LinkedHashMap<>();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    /** SSO token -> the user name it was given out for. */
    private final Map<String, String> mSSOTokens = new HashMap<>();
    private final List<Mail> mOutbox = new ArrayList<>();
    private final EventData mData;

    Accounts(EventData data) {
        mData = data;
        mRules.put("minLength", 8);
        mRules.put("oneLowerCase", 1);
        mRules.put("oneUpperCase", 1);
        mRules.put("oneDigit", 1);
        mRules.put("oneSpecialCharacter", 0);
        mRules.put("cannotContainUserName", 1);
        // Checked by the app alone: the password and its confirmation are the same.
        mRules.put("matches", 1);
    }

    synchronized void addUser(String appId, String userName, String password, String attendeeId) {
        mUsers.put(userKey(appId, userName), new User(appId, userName, password, attendeeId));
    }

    /**
     * Checks the user name and password (for SAML, an SSO token given out for the user name by
     * the SSO page or an earlier log on) and starts a session: {"token", "ssoToken" (for SAML log
     * ons to the container's other events), "needChangePassword": "1" or "0", and with
     * loadAttendee the user's attendee row as "attendee"}.
     */
    synchronized JSONObject logOn(String appId, String userName, String password, boolean loadAttendee,
                                  String type) throws RpcException, JSONException {
        mData.event(appId);
        User user = mUsers.get(userKey(appId, userName));
        boolean valid;
        if ("SAML".equals(type)) {
            String ssoUserName = mSSOTokens.get(password);
            valid = user != null && ssoUserName != null && ssoUserName.equalsIgnoreCase(userName);
        } else {
            valid = user != null && user.password.equals(password);
        }
        if (!valid) {
            throw new RpcException(RpcException.LOGON_FAILED, "Wrong user name or password");
        }
        String token = UUID.randomUUID().toString();
        mSessions.put(token, new Session(user, user.needChangePassword));
        JSONObject answer = new JSONObject();
        answer.put("token", token);
        answer.put("ssoToken", ssoToken(user.userName));
        answer.put("needChangePassword", user.needChangePassword ? "1" : "0");
        if (loadAttendee) {
            answer.put("attendee", mData.row(appId, "Attendees", user.attendeeId));
        }
        return answer;
    }

    /**
     * Ends the session of token.
     */
    synchronized void logOut(String token) throws RpcException {
        if (mSessions.remove(token) == null) {
            throw new RpcException(RpcException.INVALID_TOKEN, "Not logged on");
        }
    }

    /**
     * The attendee id of the logged-on user of token, a full session of the event's users.
     */
    synchronized String attendeeId(String appId, String token) throws RpcException {
        checkToken(appId, token);
        if (token == null || token.isEmpty()) {
            throw new RpcException(RpcException.INVALID_TOKEN, "Not logged on");
        }
        return mSessions.get(token).user.attendeeId;
    }

    /**
     * Checks that token is empty (no user logged on) or a full session of the event's users.
     */
    synchronized void checkToken(String appId, String token) throws RpcException {
        mData.event(appId);
        if (token == null || token.isEmpty()) {
            return;
        }
        Session session = mSessions.get(token);
        if (session == null || session.temporary || !session.user.appId.equals(appId)) {
            throw new RpcException(RpcException.INVALID_TOKEN, "Invalid authentication token");
        }
    }

    /**
     * The user's my documents, {"lastModTime", "documentIds"}; without the ids when they did not
     * change after since.
     */
    synchronized JSONObject myDocuments(String appId, String token, long since) throws RpcException, JSONException {
        User user = sessionUser(appId, token);
        JSONObject answer = new JSONObject().put("lastModTime", user.myDocumentsChanged);
        if (user.myDocumentsChanged == 0 || user.myDocumentsChanged > since) {
            answer.put("documentIds", new JSONArray(user.myDocuments));
        }
        return answer;
    }

    /**
     * Adds the event's document to the user's my documents, or takes it off.
     */
    synchronized void changeMyDocuments(String appId, String token, String documentId, boolean add)
            throws RpcException {
        User user = sessionUser(appId, token);
        if (mData.row(appId, "Documents", documentId) == null) {
            throw new RpcException(RpcException.NOT_FOUND, "No document " + documentId);
        }
        if (add ? user.myDocuments.add(documentId) : user.myDocuments.remove(documentId)) {
            user.myDocumentsChanged = mData.now();
        }
    }

    /**
     * Adds the event's exhibitor to the user's my exhibitors, or takes it off.
     */
    synchronized void changeMyExhibitors(String appId, String token, String exhibitorId, boolean add)
            throws RpcException {
        User user = sessionUser(appId, token);
        if (mData.row(appId, "Exhibitors", exhibitorId) == null) {
            throw new RpcException(RpcException.NOT_FOUND, "No exhibitor " + exhibitorId);
        }
        if (add) {
            user.myExhibitors.add(exhibitorId);
        } else {
            user.myExhibitors.remove(exhibitorId);
        }
    }

    /**
     * Takes the session of the user's schedule entry off the user's schedule (its MySchedules row).
     */
    synchronized void deleteMySchedule(String appId, String token, String myScheduleId) throws RpcException {
        User user = sessionUser(appId, token);
        JSONObject entry = mData.row(appId, "MySchedules", myScheduleId);
        if (entry == null || !user.attendeeId.equals(entry.optString("attendeeId"))) {
            throw new RpcException(RpcException.NOT_FOUND, "No schedule entry " + myScheduleId);
        }
        mData.remove(appId, "MySchedules", myScheduleId);
    }

    public synchronized List<String> myExhibitorIds(String appId, String userName) {
        return new ArrayList<>(mUsers.get(userKey(appId, userName)).myExhibitors);
    }

    /**
     * {"documentIds"}: the exhibitor's locked documents that the user unlocked; with a code, those
     * the code unlocks are unlocked first, and a code that unlocks none is refused.
     */
    synchronized JSONObject exhibitorDocuments(String appId, String token, String exhibitorId, String code)
            throws RpcException, JSONException {
        User user = sessionUser(appId, token);
        boolean unlocked = false;
        JSONArray documentIds = new JSONArray();
        for (JSONObject locked : mData.rows(appId, "ExhibitorDocuments")) {
            if (exhibitorId.equals(locked.optString("exhibitorId"))) {
                if (locked.optString("pin").equalsIgnoreCase(code)) {
                    user.unlockedDocuments.add(locked.optString("documentId"));
                    unlocked = true;
                }
                if (user.unlockedDocuments.contains(locked.optString("documentId"))) {
                    documentIds.put(locked.optString("documentId"));
                }
            }
        }
        if (code != null && !unlocked) {
            throw new RpcException(RpcException.NOT_FOUND, "invalid pin");
        }
        return new JSONObject().put("documentIds", documentIds);
    }

    /**
     * The ids of the documents in the user's my documents.
     */
    public synchronized List<String> myDocumentIds(String appId, String userName) {
        return new ArrayList<>(mUsers.get(userKey(appId, userName)).myDocuments);
    }

    /**
     * The user of a full session of the event.
     */
    private User sessionUser(String appId, String token) throws RpcException {
        checkToken(appId, token);
        Session session = mSessions.get(token);
        if (session == null) {
            throw new RpcException(RpcException.INVALID_TOKEN, "Not logged on");
        }
        return session.user;
    }

    /**
     * Mails the user a new password, which the user must change at the next log on.
     */
    synchronized void requestPassword(String appId, String userName) throws RpcException {
        mData.event(appId);
        User user = mUsers.get(userKey(appId, userName));
        if (user == null) {
            throw new RpcException(RpcException.NOT_FOUND, "No user " + userName);
        }
        user.password = UUID.randomUUID().toString().substring(0, 8) + "Aa1";
        user.needChangePassword = true;
        mOutbox.add(new Mail(appId, user.userName, user.password));
    }

    /**
     * Sets the password of the session's user when it keeps the rules, and ends a temporary
     * session's need to change it; the answer lists the rules that the password breaks.
     */
    synchronized List<String> changePassword(String token, String newPassword) throws RpcException {
        Session session = mSessions.get(token);
        if (session == null) {
            throw new RpcException(RpcException.INVALID_TOKEN, "Invalid authentication token");
        }
        List<String> broken = brokenRules(newPassword, session.user.userName);
        if (broken.isEmpty()) {
            session.user.password = newPassword;
            session.user.needChangePassword = false;
            mSessions.put(token, new Session(session.user, false));
        }
        return broken;
    }

    synchronized Map<String, Integer> rules() {
        return new LinkedHashMap<>(mRules);
    }

    /**
     * How many users of the event have this user name: 0 or 1.
     */
    synchronized int registeredUserNames(String appId, String userName) throws RpcException {
        mData.event(appId);
        return mUsers.containsKey(userKey(appId, userName)) ? 1 : 0;
    }

    /**
     * Creates a user and the attendee row that goes with it; the new attendee reaches the app with
     * the next delta.
     */
    synchronized JSONObject createAccount(String appId, String firstName, String lastName, String email,
                                          String password) throws RpcException, JSONException {
        mData.event(appId);
        if (mUsers.containsKey(userKey(appId, email))) {
            throw new RpcException(RpcException.USER_EXISTS, "User " + email + " exists");
        }
        List<String> broken = brokenRules(password, email);
        if (!broken.isEmpty()) {
            throw new RpcException(RpcException.PASSWORD_RULES, "Password breaks " + broken);
        }
        String attendeeId = "att-" + UUID.randomUUID().toString().substring(0, 8);
        JSONObject attendee = DevSummitData.attendee(attendeeId, firstName, lastName, email);
        mData.put(appId, "Attendees", attendee);
        addUser(appId, email, password, attendeeId);
        return attendee;
    }

    /**
     * Gives out an SSO token for the user, after checking the password.
     */
    synchronized String ssoToken(String appId, String userName, String password) throws RpcException {
        User user = mUsers.get(userKey(appId, userName));
        if (user == null || !user.password.equals(password)) {
            throw new RpcException(RpcException.LOGON_FAILED, "Wrong user name or password");
        }
        return ssoToken(user.userName);
    }

    private String ssoToken(String userName) {
        String token = UUID.randomUUID().toString();
        mSSOTokens.put(token, userName);
        return token;
    }

    /**
     * The password mails sent so far, oldest first.
     */
    public synchronized List<Mail> outbox() {
        return new ArrayList<>(mOutbox);
    }

    private List<String> brokenRules(String password, String userName) {
        List<String> broken = new ArrayList<>();
        password = password == null ? "" : password;
        if (password.length() < mRules.get("minLength")) {
            broken.add("minLength");
        }
        check(broken, "oneLowerCase", password.matches(".*[a-z].*"));
        check(broken, "oneUpperCase", password.matches(".*[A-Z].*"));
        check(broken, "oneDigit", password.matches(".*[0-9].*"));
        check(broken, "oneSpecialCharacter", password.matches(".*[^A-Za-z0-9].*"));
        check(broken, "cannotContainUserName",
                !password.toLowerCase(Locale.ROOT).contains(userName.toLowerCase(Locale.ROOT)));
        return broken;
    }

    private void check(List<String> broken, String rule, boolean kept) {
        if (mRules.get(rule) > 0 && !kept) {
            broken.add(rule);
        }
    }

    private static String userKey(String appId, String userName) {
        return appId + "/" + (userName == null ? "" : userName.toLowerCase(Locale.ROOT));
    }
}
