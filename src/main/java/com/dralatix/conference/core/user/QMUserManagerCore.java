/*
 * Stores one event's user state as shared preferences under that event's context: the log-in flag,
 * attendee, username, tokens, password-change flag, last-seen time and container log-in. Every
 * call reads or writes through the injected preference manager, and nothing is cached in this
 * object. Getters return null, false or -1 when a key is absent, so a value removed by logOut,
 * containerLogout or a null set reads back as never set. logOut clears the per-user keys, and
 * containerLogout clears the two container keys before calling it.
 */
package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logoutmanagement.QMLogoutManagementComponent;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.QMSharedPreferenceManager;
import com.dralatix.utility.TextUtility;

import javax.inject.Inject;

/**
 * Keeps one event's user state in the event's scope of the shared preferences.
 */
public class QMUserManagerCore implements QMUserManager {

    /**
     * These strings are the stored keys; renaming one leaves any value already saved under the old
     * key unread.
     */
    static final String SP_USER_LOGGED_IN = "userLoggedIn";
    static final String SP_USER_ATTENDEE_ID = "userAttendeeId";
    static final String SP_USER_USERNAME = "userUsername";
    static final String SP_USER_AUTH_TOKEN = "userAuthToken";
    static final String SP_USER_AUTH_TEMPORARY_TOKEN = "userAuthTemporaryToken";
    static final String SP_USER_SESSION_TOKEN = "userSessionToken";
    static final String SP_USER_NEED_CHANGE_PASSWORD = "userNeedChangePassword";
    static final String SP_USER_LAST_SEEN = "userLastSeenMillis";
    static final String SP_USER_CONTAINER_LOGGED_IN = "userContainerLoggedIn";
    static final String SP_USER_SSO_TOKEN = "userAuthSSOToken";
    /**
     * The session management component's field giving the idle period in seconds.
     */
    static final String FIELD_SESSION_IDLE_PERIOD = "sessionIdlePeriod";

    /**
     * This is set by injection, not by the constructor; every accessor dereferences it, so a call
     * made before injection throws NullPointerException.
     */
    @Inject
    QMSharedPreferenceManager mSPManager;

    private final Context mContext;
    private final QMQuickEvent mQuickEvent;

    public QMUserManagerCore(Context context, QMQuickEvent quickEvent) {
        mContext = context;
        mQuickEvent = quickEvent;
    }

    /**
     * Every read and write passes this event's context as the scope, looked up again on each call.
     */
    private QMContext scope() {
        return mQuickEvent.getQMContext();
    }

    @Override
    public boolean getUserLoggedIn() {
        return mSPManager.getBooleanSharedPreferences(scope(), SP_USER_LOGGED_IN, false);
    }

    @Override
    public void setUserLoggedIn(boolean loggedIn) {
        mSPManager.putBooleanSharedPreferences(scope(), SP_USER_LOGGED_IN, loggedIn);
    }

    @Override
    public Intent getLogOnView() {
        QMLogonComponent logon = getLogOnComponent();
        return logon == null ? null : logon.getMainViewIntent(mContext);
    }

    @Override
    public QMLogonComponent getLogOnComponent() {
        // The component is looked up by key each time; a component of another class under that key
        // would make this cast throw ClassCastException.
        return (QMLogonComponent) mQuickEvent.getQMComponentsByKey().get(QMLogonComponent.getComponentKey());
    }

    @Override
    public String getUserAttendeeId() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_ATTENDEE_ID, null);
    }

    @Override
    public void setUserAttendeeId(String attendeeId) {
        putString(SP_USER_ATTENDEE_ID, attendeeId);
    }

    @Override
    public String getUserUsername() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_USERNAME, null);
    }

    @Override
    public void setUserUsername(String username) {
        putString(SP_USER_USERNAME, username);
    }

    @Override
    public String getUserAuthenticationToken() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_AUTH_TOKEN, null);
    }

    @Override
    public void setUserAuthenticationToken(String token) {
        putString(SP_USER_AUTH_TOKEN, token);
    }

    @Override
    public String getUserAuthenticationTemporaryToken() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_AUTH_TEMPORARY_TOKEN, null);
    }

    @Override
    public void setUserAuthenticationTemporaryToken(String token) {
        putString(SP_USER_AUTH_TEMPORARY_TOKEN, token);
    }

    @Override
    public String getUserSessionToken() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_SESSION_TOKEN, null);
    }

    @Override
    public boolean getNeedChangePassword() {
        return mSPManager.getBooleanSharedPreferences(scope(), SP_USER_NEED_CHANGE_PASSWORD, false);
    }

    @Override
    public void setNeedChangePassword(boolean needChangePassword) {
        mSPManager.putBooleanSharedPreferences(scope(), SP_USER_NEED_CHANGE_PASSWORD, needChangePassword);
    }

    @Override
    public long getUserLastSeenMillis() {
        // Returns -1 when the key is absent, which includes any time after logOut.
        return mSPManager.getLongSharedPreferences(scope(), SP_USER_LAST_SEEN, -1);
    }

    @Override
    public void setUserLastSeenMillis(long millis) {
        mSPManager.putLongSharedPreferences(scope(), SP_USER_LAST_SEEN, millis);
    }

    /**
     * From the event's session management component; -1 without one, or without a period.
     */
    @Override
    public long getQPSessionIdlePeriod() {
        QMComponentBase sessionManagement = (QMComponentBase) mQuickEvent.getQMComponentsByKey()
                .get(QMLogoutManagementComponent.getComponentKey());
        String period = sessionManagement == null ? null : sessionManagement.getField(FIELD_SESSION_IDLE_PERIOD);
        // An empty or missing field gives -1; otherwise the text must be a whole number. For
        // example, "900" gives 900 seconds, while "15m" makes parseLong throw
        // NumberFormatException.
        return TextUtility.isEmpty(period) ? -1 : Long.parseLong(period);
    }

    @Override
    public void logInUser(QMAttendee attendee) {
        // Only the attendee id is stored here; the logged-in flag, username and tokens are left as
        // they were.
        setUserAttendeeId(attendee.getAttendeeId());
    }

    @Override
    public void logOut() {
        // Eight per-user keys are removed here. The container log-in flag and SSO token survive,
        // so getUserContainerLoggedIn still returns its earlier value after this.
        for (String key : new String[] {SP_USER_LOGGED_IN, SP_USER_ATTENDEE_ID, SP_USER_USERNAME,
                SP_USER_AUTH_TOKEN, SP_USER_AUTH_TEMPORARY_TOKEN, SP_USER_SESSION_TOKEN,
                SP_USER_NEED_CHANGE_PASSWORD, SP_USER_LAST_SEEN}) {
            mSPManager.removeKey(scope(), key);
        }
    }

    @Override
    public boolean getUserContainerLoggedIn() {
        return mSPManager.getBooleanSharedPreferences(scope(), SP_USER_CONTAINER_LOGGED_IN, false);
    }

    @Override
    public void setUserContainerLoggedIn(boolean loggedIn) {
        mSPManager.putBooleanSharedPreferences(scope(), SP_USER_CONTAINER_LOGGED_IN, loggedIn);
    }

    @Override
    public String getUserAuthenticationSSOToken() {
        return mSPManager.getStringSharedPreferences(scope(), SP_USER_SSO_TOKEN, null);
    }

    @Override
    public void setUserAuthenticationSSOToken(String token) {
        putString(SP_USER_SSO_TOKEN, token);
    }

    @Override
    public void containerLogout() {
        // The two container keys go first, then logOut removes the other eight, so all ten keys
        // end up cleared.
        mSPManager.removeKey(scope(), SP_USER_CONTAINER_LOGGED_IN);
        mSPManager.removeKey(scope(), SP_USER_SSO_TOKEN);
        logOut();
    }

    /**
     * A null value removes the key, since the encrypted store can't hold one.
     */
    private void putString(String key, String value) {
        if (value == null) {
            // Because the getters default to null, setting null and reading the key back gives
            // null, the same as if it had never been set.
            mSPManager.removeKey(scope(), key);
        } else {
            mSPManager.putStringSharedPreferences(scope(), key, value);
        }
    }
}
