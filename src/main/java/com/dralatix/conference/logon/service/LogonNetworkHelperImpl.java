/*
 * Sends login and logout RPC requests through a NetworkManagerInterface and turns the server's
 * replies into user-manager state. logOn sends the username, password, update flag and type name
 * without the session header, and hands the reply to the callback from getLogOnCallback. When the
 * reply holds an "attendee" object, that callback picks either the container parser or the regular
 * parser, which store tokens, the password-change flag, the last logon time and the attendee.
 * logOut sends the SSO token or the auth token, depending on container login. mUserManager is
 * inherited and can be replaced through setUserManager.
 */
package com.dralatix.conference.logon.service;

import android.text.TextUtils;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.events.UnknownTableColumnEvent;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.events.QMInvalidStateEvent;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogonNetworkHelperImpl extends BaseNetworkHelper implements LogonNetworkHelper {

	/**
	 * Each name serves twice: to look up the RPC URL through getRPCUrl and as the method name
	 * inside the request body.
	 */
	private static final String LOGOUT_RPC_METHOD_NAME = "logout";
	private static final String LOGIN_RPC_METHOD_NAME = "login";
	private QMQuickEvent mQuickEvent;
	QMContext mQMContext;

    /**
     * Supplied through the constructor and used for both RPC calls.
     */
    NetworkManagerInterface networkManager;

	public LogonNetworkHelperImpl(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
		super(quickEvent);
		mQMContext = quickEvent.getQMContext();
		mQuickEvent = quickEvent;
        this.networkManager = networkManager;
	}

	public void logOn(QMCallback<Boolean> callback, String username, String password, Boolean update , TYPE type, QMCallback<Integer> progressUpdateCallback) {
		final NetworkCompletionCallback modernNetworkCallback = getLogOnCallback(callback, type);
		String rpcUrl = mQuickEvent.getRPCUrl(LOGIN_RPC_METHOD_NAME);

        // The body values go in this order: username, password, update flag, type name such as
        // "QP" or "SAML".
        QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(LOGIN_RPC_METHOD_NAME)
                .add(username)
                .add(password).redact()
                .add(update)
                .add(type.toString())
                .build();

        Map<String, String> params = getBaseQPHeaders();
        // Login goes out without the "X-QM-Session" header, while logout sends the full base
        // header set.
        params.remove("X-QM-Session");

        networkManager.callRPCMethodName(rpcUrl, getCurrentContext(), requestBody, params, modernNetworkCallback);
	}

	public void logOut(QMCallback<Boolean> callback) {
		final NetworkCompletionCallback modernNetworkCallback = getLogOutCallback(callback);
		final String rpcUrl = mQuickEvent.getRPCUrl(LOGOUT_RPC_METHOD_NAME);
		QPJsonRequestBody requestBody;

		// A container login logs out with the container user manager's SSO token; any other login
		// uses the regular authentication token.
		if(mQuickEvent.isContainerLogin()){
			requestBody = new QPJsonRequestBody.Builder(LOGOUT_RPC_METHOD_NAME)
					.add(mQuickEvent.getQMContainerUserManager().getUserAuthenticationSSOToken()).redact().build();
		} else {
			requestBody = new QPJsonRequestBody.Builder(LOGOUT_RPC_METHOD_NAME)
					.add(mUserManager.getUserAuthenticationToken()).redact().build();
		}

        NetworkContext networkContext = getCurrentContext();
		networkManager.callRPCMethodName(rpcUrl, networkContext, requestBody, getBaseQPHeaders(), modernNetworkCallback);
	}

	public NetworkCompletionCallback getLogOnCallback(final QMCallback<Boolean> callback, final TYPE type) {
		return new LogonNetworkCompletionCallback(mUserManager, type) {
			// A transport error reports (false, error) and returns false. Otherwise success starts
			// as true and stays true when the reply has no "attendee" key. A JSON error, a parser
			// exception or an exception from super.done turns it to false.
			public boolean done(HashMap<String, String> headers, String response, final NetworkManagerException networkManagerException) {
				boolean isLoginSuccess = false;

				if(networkManagerException != null) {
					if(callback != null) {
						callback.done(false, networkManagerException);
					}
					return isLoginSuccess;
				} else {
					try {
						isLoginSuccess = true;
						JSONObject responseAsJSONObject = new JSONObject(response);
						if(responseAsJSONObject.has("attendee")) {

							// The container parser runs only while the container user is not yet
							// logged in; a container login whose container user is already logged
							// in goes through the regular parser.
							if(mQuickEvent.isContainerLogin() && !mQuickEvent.getQMContainerUserManager().getUserContainerLoggedIn()){
								isLoginSuccess = parseContainerLogOnSuccessResponses(responseAsJSONObject);
							} else {
								isLoginSuccess = parseLogOnSuccessResponses(responseAsJSONObject, getType());
							}
						}

						// Runs only after parsing, inside the try block, so an exception here also
						// reports the login as failed.
						super.done(headers, response, networkManagerException);
					} catch (Exception exception) {
						QL.with(mQMContext, this).e("Error parsing success response for log on ", exception);
						isLoginSuccess = false;
					}
					// The parse result is returned only when a callback exists; with a null
					// callback the method returns false even after a successful parse.
					if (callback != null) {
						callback.done(isLoginSuccess, null);
						return isLoginSuccess;
					}
					return false;
				}
			}
		};
	}

	public NetworkCompletionCallback getLogOutCallback(final QMCallback<Boolean> callback) {
		return new NetworkCompletionBaseCallback(mUserManager) {
			// The reply body is never read: success depends only on whether a transport error
			// occurred, and the method always returns true.
			public boolean done(HashMap<String, String> headers, String response, final NetworkManagerException networkManagerException) {
				if(callback != null) {
					if(networkManagerException != null) {
						callback.done(false, networkManagerException);
					} else {
						callback.done(true, null);
					}
				}
				return true;
			}
		};
	}

	/**
	 * Each request gets a fresh context holding the app id, an empty callback key and caching
	 * switched off.
	 */
	private NetworkContext getCurrentContext(){
        NetworkContext networkContext = new NetworkContext();
        networkContext.setAppId(mQuickEvent.getAppId());
        networkContext.callbackKey = "";
        networkContext.cacheRequired = false;

        return networkContext;
	}

	/**
	 * Walks every top-level key. The "attendee" key alone marks success and supplies attendeeId;
	 * getString throws if that field is missing, and the caller then reports failure. The password
	 * flag is reset first, so a reply without "needChangePassword" means no change is needed. The
	 * flag becomes true only when the value's text equals "1" ignoring case, so 1 and "1" give
	 * true but true gives false.
	 */
	private boolean parseContainerLogOnSuccessResponses(JSONObject loginResponse) throws JSONException {

		boolean isLoginSuccess = false;
		Iterator<?> propertiesKeys = loginResponse.keys();
		String attendId = null;
		String authToken = "";
		QMUserManager containerUserManager = mQuickEvent.getQMContainerUserManager();

		containerUserManager.setNeedChangePassword(false);


		while (propertiesKeys.hasNext()) {
			String currentKey = (String) propertiesKeys.next();
			if (currentKey.equals("attendee")) {
				attendId = loginResponse.getJSONObject(currentKey).getString("attendeeId");
				isLoginSuccess = true;
			}  else if ("token".equals(currentKey)) {
				Object JSONValue = loginResponse.get(currentKey);
				authToken = JSONValue.toString();
			}else if("needChangePassword".equals(currentKey)){
				Object JSONValue = loginResponse.get(currentKey);
				boolean needChangePassword = JSONValue.toString().equalsIgnoreCase("1") ? true : false;
				containerUserManager.setNeedChangePassword(needChangePassword);
			} else if ("ssoToken".equals(currentKey)) {
				Object JSONValue = loginResponse.get(currentKey);
				String ssoToken = JSONValue.toString();
				containerUserManager.setUserAuthenticationSSOToken(ssoToken);
			}

		}

		if (isLoginSuccess) {
			mQuickEvent.setLastLogonTime(System.currentTimeMillis(), attendId);
			containerUserManager.setUserContainerLoggedIn(true);
			containerUserManager.setUserAttendeeId(attendId);

			// With a password change pending, the token is kept only as a temporary token, and the
			// container user is not marked logged in.
			if(!containerUserManager.getNeedChangePassword()) {
				containerUserManager.setUserLoggedIn(true);
				containerUserManager.setUserLastSeenMillis(System.currentTimeMillis());
				mUserManager.setUserAuthenticationToken(authToken);
			} else {
				mUserManager.setUserAuthenticationTemporaryToken(authToken);
			}
		}

		return isLoginSuccess;
	}
	/**
	 * Success starts as true and turns false only when attendee parsing hits an unknown table
	 * column, which also posts an UnknownTableColumnEvent. For SAML logins "needChangePassword" is
	 * ignored, so the flag stays false.
	 */
	protected boolean parseLogOnSuccessResponses(JSONObject loginResponse, TYPE type) throws JSONException {
		QMAttendeesComponent attendeesComponent = (QMAttendeesComponent) mQuickEvent.getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
		AttendeeDAO attendeeDAO = attendeesComponent.getQPAttendeeDAO();
		boolean isLoginSuccess = true;
		Iterator<?> propertiesKeys = loginResponse.keys();
		QMAttendee attendee = null;
		String authToken = "";

		mUserManager.setNeedChangePassword(false);

		while(propertiesKeys.hasNext()) {
			String currentKey = (String) propertiesKeys.next();
			if("attendee".equals(currentKey)) {
				JSONObject jsonObject = loginResponse.getJSONObject(currentKey);
				try {
					attendee = attendeeDAO.init(jsonObject);
				} catch (UnknownTableColumnException e) {
					isLoginSuccess = false;
					QMInvalidStateEvent event = new UnknownTableColumnEvent(mQMContext, e.getMessage());
					QMEventBus.getInstance().post(event);
				}
			} else if ("token".equals(currentKey)) {
				Object JSONValue = loginResponse.get(currentKey);
				authToken = JSONValue.toString();
			} else if("needChangePassword".equals(currentKey) && type != LogonNetworkHelper.TYPE.SAML) {
				Object JSONValue = loginResponse.get(currentKey);
				boolean needChangePassword = JSONValue.toString().equalsIgnoreCase("1") ? true : false;
				mUserManager.setNeedChangePassword(needChangePassword);
			}
		}

		if (isLoginSuccess) {
			// The token goes to the temporary slot while a password change is pending, and to the
			// regular slot otherwise; a reply without "token" stores an empty string.
			if(mUserManager.getNeedChangePassword()) {
				mUserManager.setUserAuthenticationTemporaryToken(authToken);
			} else {
				mUserManager.setUserAuthenticationToken(authToken);
			}
			String attendeeId = attendee == null? null: attendee.getAttendeeId();
			mQuickEvent.setLastLogonTime(System.currentTimeMillis(), attendeeId);
		}

		if (attendee != null) {
			try {
				// A failed save is only logged as a warning, and the login goes on.
				attendee.save();
			}catch (Exception e){
				QL.with(mQMContext, this).w("Could not save the logged in Attendee");
			}
			String attendeeId = attendee.getAttendeeId();

			// Analytics switches sessions only for a non-empty attendee id: the current session is
			// sent first, then a new one starts with that id.
			if (!TextUtils.isEmpty(attendeeId)) {
				QMAnalyticsHelper analyticsHelper = mQuickEvent.getQMAnalyticsHelper();
				analyticsHelper.sendAnalyticsSession();
				analyticsHelper.startSession(false, attendeeId, true);
			}

			// The attendee is always handed to the user manager, but the logged-in flag and
			// last-seen time are set only when no password change is pending.
			mUserManager.logInUser(attendee);
			if(!mUserManager.getNeedChangePassword()){
				mUserManager.setUserLoggedIn(isLoginSuccess);
				mUserManager.setUserLastSeenMillis(System.currentTimeMillis());
			}
		}

		// A pending password change counts as success even if the attendee failed to parse; for
		// example, an unknown column plus needChangePassword "1" still returns true.
		return (isLoginSuccess || mUserManager.getNeedChangePassword());
	}

	/**
	 * Replaces only the event; mQMContext keeps the value taken from the constructor's event.
	 */
	protected void setQMQuickEvent(QMQuickEvent qmQuickEvent) {
		mQuickEvent = qmQuickEvent;
	}

	public void setUserManager(QMUserManager qmUserManager) {
		mUserManager = qmUserManager;
	}

}
