/*
 * Runs the logon feature of an event app. Once onPostSetup has built the network and view helpers,
 * it hands out intents and fragments for the logon, email check, self signup, password request,
 * password change and fingerprint screens. It also forwards logon, logout, password and signup
 * requests to those helpers. A logon result first goes to the caller's UI callback; on success it
 * then posts a logon event, records the username and queues a data refresh. A logout result clears
 * cached surveys, server update records and the web cache before the UI callback runs. Password
 * rules are checked locally, and fingerprint opt-in flags and stored credentials live in the
 * event's shared preferences.
 */
package com.dralatix.conference.logon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.event.QMLogOnEvent;
import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.conference.logon.model.PasswordRule.PASSWORD_RULES;
import com.dralatix.conference.logon.service.LogonNetworkHelper;
import com.dralatix.conference.logon.service.LogonNetworkHelperImpl;
import com.dralatix.conference.logon.service.PasswordChangeNetworkHelper;
import com.dralatix.conference.logon.service.PasswordChangeNetworkHelperImpl;
import com.dralatix.conference.logon.service.PasswordRequestNetworkHelper;
import com.dralatix.conference.logon.service.PasswordRequestNetworkHelperImpl;
import com.dralatix.conference.logon.service.SelfSignupNetworkHelper;
import com.dralatix.conference.logon.service.SelfSignupNetworkHelperImpl;
import com.dralatix.conference.logon.view.EmailCheckFragment;
import com.dralatix.conference.logon.view.EmailCheckHelper;
import com.dralatix.conference.logon.view.EventSilentLogonFragment;
import com.dralatix.conference.logon.view.LoginForComponentWarningFragment;
import com.dralatix.conference.logon.view.LogonFragment;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.logon.view.LogonFragmentHelper;
import com.dralatix.conference.logon.view.PasswordChangeFragmentActivity;
import com.dralatix.conference.logon.view.PasswordChangeFragmentHelper;
import com.dralatix.conference.logon.view.PasswordRequestFragmentActivity;
import com.dralatix.conference.logon.view.PasswordRequestFragmentHelper;
import com.dralatix.conference.logon.view.SelfSignupFragment;
import com.dralatix.conference.logon.view.SelfSignupHelper;
import com.dralatix.conference.logon.view.SignupFragmentActivity;
import com.dralatix.conference.logon.view.fingerprint.FingerprintDetailsFragment;
import com.dralatix.conference.logon.view.fingerprint.FingerprintDetailsFragmentActivity;
import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference13.R;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.QMDataRefreshEventDispatcher;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;
import com.dralatix.utility.TextUtility;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class QMLogonComponent extends QMComponentBase {

	/**
	 * All helpers are created in onPostSetup and stay null until then, so any logon, password or
	 * signup call made earlier would fail.
	 */
	protected LogonNetworkHelper mNetworkHelper;
	protected LogonFragmentHelper mViewHelper;
	protected PasswordRequestNetworkHelper mPasswordRequestNetworkHelper;
	protected PasswordRequestFragmentHelper mPasswordRequestFragmentHelper;
	protected PasswordChangeFragmentHelper mPasswordChangeFragmentHelper;
	protected PasswordChangeNetworkHelper mPasswordChangeNetworkHelper;
	private SelfSignupNetworkHelper mSelfNetworkHelper;

	private static final String COMPONENT_NAME = "Logon";
	private static final String COMPONENT_KEY = "logon";
	/**
	 * Set by logOn and read by the logon callback on success, which copies it into the user
	 * manager as the username.
	 */
	private String mCurrentUserName;

	/**
	 * Configuration keys read through getField; the component's configuration supplies their
	 * values as strings.
	 */
	public static final String FIELD_LOGON_TYPE = "logonType";
	public static final String FIELD_ALLOW_PASSWORD_RESET = "allowPasswordReset";
	public static final String FIELD_BIOMETRIC_ENABLED = "biometric";

	/**
	 * Built in setup with the application context and used only for the "hasLoggedInOnce" flag,
	 * unlike the fingerprint values, which use the event's shared preferences.
	 */
	private QMSharedPreferenceManager mQMSharedPreferenceManager;
	WebserviceCacheManagerInterface mWebManager;
	private NetworkManagerInterface networkManager;
	
	public static final int CREATE_PASSWORD = 132;
	public static final int RESET_PASSWORD = 133;
	
	public final static int SHOW_OPT_IN_REQUEST_CODE = 111;
	public final static int PASSWORD_REQUEST_REQUEST_CODE = 222;
	public final static int OPTIN_FIRST_TIME_LOAD_REQUEST_CODE = 333;
	public final static int PASSWORD_CHANGE_REQUEST_CODE = 444;

	public QMLogonComponent(Context context, QMQuickEvent quickEvent) {
		super(context, quickEvent);
		setTitle(context.getString(R.string.LABEL_LOGIN));
	}

	public static String getComponentName() {
		return COMPONENT_NAME;
	}

	public static String getComponentKey() {
		return COMPONENT_KEY;
	}

	@Override
	public String getStringKey() {
		return L.LABEL_LOGIN.name();
	}
	
	/**
	 * Only the preference manager is built here; everything that needs the network manager waits
	 * for onPostSetup.
	 */
	@Override
	public void setup(Context pApplicationContext) {
		mQMSharedPreferenceManager = new QMSPManagerImpl(pApplicationContext);
	}

	@Override
	protected Set<String> getDependentComponentKeys() {
		Set<String> dependentComponents = new HashSet<String>();
		dependentComponents.add(QMAttendeesComponent.getComponentKey());
		return dependentComponents;
	}

	/**
	 * The base class runs first, then the network manager and web cache manager are read from the
	 * quick event component. Every network helper shares that one network manager, and mWebManager
	 * is what the logout callback later clears.
	 */
	@Override
	public void onPostSetup(Context pApplicationContext) {
		super.onPostSetup(pApplicationContext);
		networkManager = getQuickEventComponent().getNetworkManager();
		mWebManager = getQuickEventComponent().getWebCacheManager();
		mNetworkHelper = new LogonNetworkHelperImpl(getQMQuickEvent(), networkManager);
		mViewHelper = new LogonFragmentHelper(getQMQuickEvent(), this);
		mPasswordRequestNetworkHelper = new PasswordRequestNetworkHelperImpl(getQMQuickEvent(), pApplicationContext, networkManager);
		mPasswordRequestFragmentHelper = new PasswordRequestFragmentHelper(getQMQuickEvent());
		mPasswordChangeNetworkHelper = new PasswordChangeNetworkHelperImpl(getQMQuickEvent(), pApplicationContext, networkManager);
		mPasswordChangeFragmentHelper = new PasswordChangeFragmentHelper(getQMQuickEvent(), this);
		mSelfNetworkHelper = new SelfSignupNetworkHelperImpl(getQMQuickEvent(), this, networkManager);
	}

	@Override
	public void tearDown() {
		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void refresh(QMCallback callback) {
		
	}

	@Override
	public Intent getDetailIntent(Context mCallingActivity, QMObject mQMObject) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("No Detail for Log On");
		// There is no detail screen for logon
		return null;
	}
	
	/**
	 * Writes the username into the caller's extras bundle under "loginUsername", so the caller's
	 * bundle is changed. Because putExtras runs last, a "component_id" or "snapEventAppId" already
	 * in extras overrides the values set just before it.
	 */
	public android.content.Intent getSignupIntent(android.content.Context context, java.lang.String username, android.os.Bundle extras) {
		android.content.Intent i = new android.content.Intent(context, SignupFragmentActivity.class);
		extras.putString("loginUsername", username);
		i.putExtra("component_id", getComponentId());
		i.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		i.putExtras(extras);
		return i;
	}
	
	/**
	 * The bundle is the calling activity's intent extras when the context is an Activity;
	 * otherwise a prepared bundle gets the component and app ids. The email check screen is chosen
	 * only when allowSelfSignUp parses as true and the bundle's userExists flag is false or
	 * absent. For example, "TRUE" with no userExists gives EmailCheckFragment, while "yes" gives
	 * LogonFragment.
	 */
	@Override
	public QMFragment getDetailFragment(Context mCallingActivity, 
			QMObject mQMObject) {
		
		QMFragment frag = null;
		Bundle b = null;
		String allowSelfSignUp = getField("allowSelfSignUp");
		
		if(mCallingActivity instanceof Activity){
			Intent t = ((Activity) mCallingActivity).getIntent();
			b = t.getExtras();
		} else {
			b = prepareBundle(mCallingActivity, mQMObject);
			b.putString("component_id", getComponentId());
			b.putString("snapEventAppId", getQMQuickEvent().getAppId());
		}
		boolean userExists = b.getBoolean("userExists", false);
		if(TextUtility.isEmpty(allowSelfSignUp)==false && 
				Boolean.valueOf(allowSelfSignUp)==true && userExists == false){
			frag = getEmailCheckFragment(b);
		} else {
			frag = getLogonFragment(b);
		}
		return frag;
	}
	
	public QMFragment getEmailCheckFragment(Bundle activityData){
		QMFragment frag = new EmailCheckFragment();
		frag.setArguments(activityData);
		return frag;
	}
	
	public QMFragment getLogonFragment(Bundle activityData){
		QMFragment frag = LogonFragment.newInstance(activityData);
		frag.setArguments(activityData);
		return frag;
	}
	
	public EmailCheckHelper getEmailCheckHelper(){
		return new EmailCheckHelper(getQMQuickEvent(), this);
	}
	
	public SelfSignupHelper getSelfSignupHelper(String username){
		return new SelfSignupHelper(getQMQuickEvent(), this, username);
	}
	
	public QMFragment getSelfSignupFragment(Bundle activityData){
		QMFragment frag = SelfSignupFragment.newInstance(activityData);
		return frag;
	}
	
	@Override
	public Intent getMainViewIntent(Context context) {
		Intent i = new Intent(context, LogonFragmentActivity.class);
		i.putExtra("component_id", getComponentId());
		i.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		return i;
	}

	/**
	 * The main view of this component is a warning fragment, not the logon form, which is reached
	 * through getDetailFragment or getMainViewIntent.
	 */
	@Override
	public QMFragment getMainFragment(Bundle activityData) {
		Bundle b = prepareBundle(activityData);
		QMFragment frag = LoginForComponentWarningFragment.newInstance(b);
		return frag;
	}

	public PasswordRequestFragmentHelper getPasswordRequestFragmentHelper() {
		return mPasswordRequestFragmentHelper;
	}

	public PasswordChangeFragmentHelper getPasswordChangeFragmentHelper() {
		return mPasswordChangeFragmentHelper;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		QL.with(getQMQuickEvent().getQMContext(), this).w("No Search for Log On");
		// There is no search screen for LogonComponent
		return null;
	}

	/**
	 * The string values contain spaces, but getLogonType parses by constant name after removing
	 * spaces, so stringValue plays no part in parsing.
	 */
	public enum LOGON_TYPE {
		Invalid("Invalid"),
	    FeatureLevel("Feature Level"),
		EventLevel("Event Level"),
		ContainerLevel("Container Level");

		LOGON_TYPE(String stringValue){
	        this.stringValue = stringValue;
	    }
	    private final String stringValue;
	    public String getStringValue(){
	        return stringValue;
	    }
	};
	/**
	 * A missing or empty field gives Invalid. Otherwise spaces are removed and the text must match
	 * a constant name exactly, case included: "Feature Level" becomes "FeatureLevel" and parses,
	 * while "event level" becomes "eventlevel" and is logged and returned as Invalid.
	 */
	public LOGON_TYPE getLogonType(){
		LOGON_TYPE configuredLogonType = LOGON_TYPE.Invalid;
		String logonTypeString = getField(FIELD_LOGON_TYPE);
		if(TextUtils.isEmpty(logonTypeString) == false) {
			// we have to remove all the white space from the logonTypeString
			logonTypeString = logonTypeString.replaceAll(" ", "");
			try {
				configuredLogonType = LOGON_TYPE.valueOf(logonTypeString);
			} catch (IllegalArgumentException iaException) {
				QL.with(getQMQuickEvent().getQMContext(), this).e(String.format("invalid logonType value = %s", logonTypeString));
			}
		}
		
		return configuredLogonType;
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any case; a missing field or any other
	 * text gives false.
	 */
	public boolean getAllowPasswordReset(){
		String allowPasswordReset = getField(FIELD_ALLOW_PASSWORD_RESET);
		
		return Boolean.parseBoolean(allowPasswordReset);
	}
	
	// called in the logon method overloads to give access to the uiCallback if needed.
	// the callback is for updating the UI if needed
	private QMCallback<Boolean> getLogInCallback(final QMCallback<Boolean> uiUpdateCallback) {
		// The UI callback always gets the raw result first, whether or not logon succeeded. Only
		// then, and only on success, does the component post its event and start the refresh.
		QMCallback<Boolean> logInCallback = new QMCallback<Boolean>(){

			@Override
			public void done(Boolean success, Exception e) {
				// give the uiUpdateCallback the result, it can do whatever it needs to on it's on thread
				if(uiUpdateCallback != null) {
					uiUpdateCallback.done(success, e);
				}
				
				if (success == true) {
					QMLogOnEvent logOnEvent = new QMLogOnEvent();
					logOnEvent.logInSuccess = success;
					QMEventBus.getInstance().post(logOnEvent);
					QMUserManager uMgr = getQMQuickEvent().getQMUserManager();
					// Relies on mCurrentUserName, which logOn assigns right after handing the
					// request to the network helper.
					uMgr.setUserUsername(mCurrentUserName);
					// The user's own data (my documents, ...) is fetched next.
					QMDataRefreshEventDispatcher.getInstance().postToNextAvailable(getQMQuickEvent(), QMLogonComponent.this);
				}
			}
			
		};
		return logInCallback;
	}
	
	/**	
	 * Used as a generated callback for logout calls to the network helper object.
	 * Clears the cached data and then passes the result on to the UI update callback.
	 */
	private QMCallback<Boolean> getLogOutCallback(final QMCallback<Boolean> uiUpdateCallback) {
		QMCallback<Boolean> logOutCallback = new QMCallback<Boolean>(){
			
			@Override
			public void done(Boolean success, Exception e) {
				// The lookup is by component key, and pending surveys are deleted only when that
				// component exists, is configured and exposes a DAO.
				QMSurveysComponent surveysComponent = (QMSurveysComponent) getQMQuickEvent().getQMComponentsByKey().get(QMSurveysComponent.getComponentKey());
				// Component may not be configured for this event
				if (surveysComponent != null && surveysComponent.isConfigured()){
					CompletedSurveyDAO csDAO = surveysComponent.getCompletedSurveysDAO();
					if (csDAO != null){
						csDAO.deletePendingSurveys();
						QL.with(getQMQuickEvent().getQMContext(), this).i("Cached surveys deleted.");
					}
				}
				// The server update table and web cache are cleared and postLogOutRPCDataCleanup
				// runs whatever the success flag is, so a failed logout RPC still logs the user
				// out locally.
				LastServerUpdateDAO mLastServerUpdateDAO = getQMQuickEvent().getLastServerUpdateDAO();
				mLastServerUpdateDAO.clearTable();
				if (mWebManager != null) {
					mWebManager.clearCache();
					QL.with(getQMQuickEvent().getQMContext(), this).i("Cached requests cleared.");
				}
				
				postLogOutRPCDataCleanup();
				
				QL.with(getQMQuickEvent().getQMContext(), this).i("Logout RPC performed.");
				
				// call the UI update callback after the data cleanup has been completed
				if(uiUpdateCallback != null) {
					// give the uiUpdateCallback the result, it can do whatever it needs to on it's on thread
					uiUpdateCallback.done(success, e);
				}
			}
		};
		return logOutCallback;
	}
	
	/**
	 * Builds the intent that restarts the startup flow. For an event-level login the step is set
	 * to QuickEventLogin; for a container login no step is set. FLAG_ACTIVITY_CLEAR_TOP removes
	 * any activities above an existing startup activity in the task.
	 */
	public Intent getIntentAfterLogout(Context context){
		Intent appFlowIntent = new Intent(context, AppStartupFlowActivity.class);
		Bundle b = prepareBundle(context);
		if(!getQMQuickEvent().isContainerLogin()){
			b.putString(QMBundleKeys.STARTUP_SEQUENCE_STEP_NAME, AppStartupEvents.QuickEventLogin.name());
		}
		appFlowIntent.putExtras(b);
		appFlowIntent.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return appFlowIntent;
	}
	
	/**
	 * A container login logs out through the container user manager. Otherwise the event user
	 * manager logs out and, when a data update manager exists, pending updates are cancelled and
	 * the scheduler stopped. The analytics success report is sent before the session is stopped,
	 * so it belongs to the ending session.
	 */
	public void postLogOutRPCDataCleanup() {
		
		if (getQMQuickEvent().isContainerLogin()){
			getQMQuickEvent().getQMContainerUserManager().containerLogout();
		}else{
			getQMQuickEvent().getQMUserManager().logOut();
			if(getQMQuickEvent().getDataUpdateManager()!=null){
				getQMQuickEvent().getDataUpdateManager().cancelAllUpdates();
				getQMQuickEvent().getDataUpdateScheduler().stopScheduler();
			}
		}
		
		//Send analytics success
		getQMQuickEvent().getQMAnalyticsHelper().reportAnalyticsByKey(getAnalyticsName(), "success:secondary", "");
		getQMQuickEvent().getQMAnalyticsHelper().stopCurrentSession();
	}
	
	/**
	 * Stored in the app-level preferences built in setup, so setup must have run before this or
	 * getHasLoggedInOnce is called.
	 */
	public void setHasLoggedInOnce(boolean pHasLoggedInOnce){
		String pKey = "hasLoggedInOnce";
		boolean pValue = pHasLoggedInOnce;
		mQMSharedPreferenceManager.putBooleanSharedPreferences(pKey, pValue);
	}
	
	public boolean getHasLoggedInOnce(){
		String pKey = "hasLoggedInOnce";
		boolean pDefValue = false;
		return mQMSharedPreferenceManager.getBooleanSharedPreferences(pKey, pDefValue);
	}
	
	/**
	 * Uses LogonNetworkHelper.TYPE.QP as the logon type.
	 */
	public void logOn(final Context context, final QMCallback<Boolean> completionCallback, final String userName, final String password, final Boolean loadAttendee, final QMCallback<Integer> progressCallback){
		logOn(context, completionCallback, userName, password, loadAttendee, LogonNetworkHelper.TYPE.QP, progressCallback);
	}
	
	/**
	 * Credentials are saved before the network call and whatever its outcome, but only for an
	 * event-level login on a device where fingerprint logon is available. The network helper
	 * receives the wrapped callback built by getLogInCallback.
	 */
	public void logOn(final Context context, final QMCallback<Boolean> completionCallback, final String userName, final String password, final Boolean loadAttendee, LogonNetworkHelper.TYPE logonType, final QMCallback<Integer> progressCallback) {
		// if the this logon component is a standalone component (not at the container level)
		// we store the credentials for the fingerprint login
		if(!getQMQuickEvent().isContainerLogin() && isFingerprintAuthAvailable(context)) {
			setFingerprintUserName(userName);
			setFingerprintPassword(password);
		}
		
		mNetworkHelper.logOn(getLogInCallback(completionCallback), userName, password, loadAttendee, logonType, progressCallback);
		mCurrentUserName = userName;
	}
	
	public void logOutRPC(QMCallback<Boolean> completionCallback){
		// Wraps the caller's callback so that local cleanup finishes before the UI sees the
		// result.
		mNetworkHelper.logOut(getLogOutCallback(completionCallback));
	}
	
	public Intent getPasswordRequestIntent(Context pContext) {
		Intent lIntent = new Intent(pContext, PasswordRequestFragmentActivity.class);
		lIntent.putExtra("component_id", getComponentId());
		lIntent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		
		return lIntent;
	}
	
	public Intent getPasswordChangeIntent(Context pContext) {
		Intent lIntent = new Intent(pContext, PasswordChangeFragmentActivity.class);
		lIntent.putExtra("component_id", getComponentId());
		lIntent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		
		return lIntent;
	}
	
	/**
	 * Password and signup requests below are forwarded unchanged to the helpers built in
	 * onPostSetup; results come back only through the given callbacks.
	 */
	public void requestPassword(QMCallback<Boolean> pCallback, String pEmail, boolean pIsPasswordReset) {
		mPasswordRequestNetworkHelper.requestPassword(pCallback, pEmail, pIsPasswordReset);
	}
	
	public void changePassword(Context context, QMCallback<ArrayList<PasswordRule.PASSWORD_RULES>> pCallback, String passwordChange) {
		mPasswordChangeNetworkHelper.changePassword(context, pCallback, passwordChange);
	}

	public void getPasswordRules(QMCallback<Map<PASSWORD_RULES, Integer>> pCallback) {
		mPasswordChangeNetworkHelper.getPasswordRules(pCallback);
	}
	
	public void getRegisteredUsername(QMCallback<Integer>callback, String newUser){
		mSelfNetworkHelper.getRegisteredUsernames(callback, newUser);
	}
	
	public void getSelfSignupPasswordRules(QMCallback<HashMap<PASSWORD_RULES, Integer>> pCallback){
		mSelfNetworkHelper.getPasswordRule(pCallback);
	}
	
	public void createAccount(QMCallback<HashMap<String, String>> callback, String pFirstName, String pLastName, 
			String pEmail, String pPassword) {
		mSelfNetworkHelper.postNewAttendee(callback, pFirstName, pLastName, pEmail, pPassword);
	}
	
	/**
	 * A new validator is built on each call. It returns null when the rule map is null or empty,
	 * and otherwise a list, which may be empty, of the rules the password breaks.
	 */
	public List<PASSWORD_RULES> validatePassword(Map<PASSWORD_RULES, Integer> pPasswordRules,  
			String pNewPassword, String pConfirm, String pUsername){
		
		PasswordValidator pwValidator = new PasswordValidator();
		return pwValidator.validate(pPasswordRules, pNewPassword, pConfirm, pUsername);
	}

	/**
	 * Only matches is switched on, with value 1; the validator treats 0 as off because each check
	 * needs a value above 0. For example, validating "abc" against confirmation "abd" with these
	 * defaults returns just [matches]. LinkedHashMap keeps the insertion order for anyone
	 * iterating the map.
	 */
	public Map<PASSWORD_RULES, Integer> getDefaultDefinedRules() {
		Map<PASSWORD_RULES, Integer> defaultDefinedRules = new LinkedHashMap<PasswordRule.PASSWORD_RULES, Integer>();
		defaultDefinedRules.put(PASSWORD_RULES.minLength, 0);
		defaultDefinedRules.put(PASSWORD_RULES.oneLowerCase, 0);
		defaultDefinedRules.put(PASSWORD_RULES.oneUpperCase, 0);
		defaultDefinedRules.put(PASSWORD_RULES.oneDigit, 0);
		defaultDefinedRules.put(PASSWORD_RULES.oneSpecialCharacter, 0);
		defaultDefinedRules.put(PASSWORD_RULES.cannotContainUserName, 0);
		defaultDefinedRules.put(PASSWORD_RULES.matches, 1);
		
		return defaultDefinedRules;
	}
	
	private class PasswordValidator {
		/**
		 * The lookahead patterns are used with find, so each one succeeds if the required
		 * character appears anywhere in the password.
		 */
		private final Pattern hasNumber = Pattern.compile("(?=.*[0-9])"); // Check for a number
		private final Pattern hasUppercase = Pattern.compile("(?=.*[A-Z])"); // Checks for an uppercase
		private final Pattern hasLowercase = Pattern.compile("(?=.*[a-z])"); // Checks for a lowercase
		/**
		 * Counts an underscore or any character outside letters, digits and underscore; a space,
		 * for example, satisfies the rule.
		 */
		private final Pattern hasSpecialCharacter = Pattern.compile("(_|[^\\w])"); // Checks for a special character
		
		public List<PASSWORD_RULES> validate(Map<PASSWORD_RULES, Integer> pPasswordRules,  
				String pNewPassword, String pConfirm, String pUsername){
			ArrayList<PASSWORD_RULES> l = null;
			// A non-empty map must contain all seven rule keys, since each value is unboxed to an
			// int in the checks below.
			if(pPasswordRules!=null && pPasswordRules.size()>=1){
				l = new ArrayList<PasswordRule.PASSWORD_RULES>();
				// The minLength value becomes the pattern's lower bound. With 8 the pattern is
				// ".{8,}", so the seven-character "abc1234" fails and minLength is reported.
				int minLength = pPasswordRules.get(PASSWORD_RULES.minLength);
				Pattern hasEightCharacters = Pattern.compile(".{" + minLength +",}");
				
				// Broken rules are added in this fixed order, which differs from the order of
				// getDefaultDefinedRules: minLength, oneDigit, oneUpperCase, oneLowerCase,
				// oneSpecialCharacter, cannotContainUserName, matches.
				if(pPasswordRules.get(PASSWORD_RULES.minLength) > 0
						&& !hasEightCharacters.matcher(pNewPassword).find()) {
					l.add(PASSWORD_RULES.minLength);
				}
				if(pPasswordRules.get(PASSWORD_RULES.oneDigit) > 0
						&& !hasNumber.matcher(pNewPassword).find()) {
					l.add(PASSWORD_RULES.oneDigit);
				}
				if(pPasswordRules.get(PASSWORD_RULES.oneUpperCase) > 0
						&& !hasUppercase.matcher(pNewPassword).find()) {
					l.add(PASSWORD_RULES.oneUpperCase);
				}
				if(pPasswordRules.get(PASSWORD_RULES.oneLowerCase) > 0
						&& !hasLowercase.matcher(pNewPassword).find()) {
					l.add(PASSWORD_RULES.oneLowerCase);
				}
				if(pPasswordRules.get(PASSWORD_RULES.oneSpecialCharacter) > 0
						&& !hasSpecialCharacter.matcher(pNewPassword).find()) {
					l.add(PASSWORD_RULES.oneSpecialCharacter);
				}
				// Both strings are lowercased before the contains check, so username "Anna" with
				// password "myANNA1!" is reported as cannotContainUserName.
				if(pPasswordRules.get(PASSWORD_RULES.cannotContainUserName) > 0
						&& TextUtility.toLower(pNewPassword).contains(TextUtility.toLower(pUsername))) {
					l.add(PASSWORD_RULES.cannotContainUserName);
				}
				// The confirmation must equal the new password exactly, with case counted.
				if(pPasswordRules.get(PASSWORD_RULES.matches) > 0
						&& !(pNewPassword.equals(pConfirm))) {
					l.add(PASSWORD_RULES.matches);
				}
			}
			
			return l;
		}
	}
	
	/**
	 * Returns the logon view helper built in onPostSetup, which is null before then.
	 */
	@Override
	public QMDetailViewFragmentHelper getDetailFragmentInterface() {
		return mViewHelper;
	}

	/**
	 * Picks the bundle the same way as getDetailFragment: the activity's intent extras, or else a
	 * prepared bundle with the component and app ids added.
	 */
	public QMFragment getQuickEventSilentLoginFragment(Context callingActivity) {
		Bundle b = null;
		if(callingActivity instanceof Activity){
			Intent t = ((Activity) callingActivity).getIntent();
			b = t.getExtras();
		} else {
			b = prepareBundle(callingActivity);
			b.putString("component_id", getComponentId());
			b.putString("snapEventAppId", getQMQuickEvent().getAppId());
		}
		QMFragment frag = EventSilentLogonFragment.newInstance(b);
		return frag;
	}	
	
	/**
	 * Needs fingerprint hardware, at least one enrolled fingerprint, and a biometric field that is
	 * not "false" in any case. A missing field therefore leaves fingerprint logon available,
	 * "FALSE" turns it off, and "no" does not.
	 */
	public boolean isFingerprintAuthAvailable(Context ctx) {
		FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(ctx);

		boolean isFingerprintAuthAvailable = fingerprintManagerCompat.isHardwareDetected() &&
				fingerprintManagerCompat.hasEnrolledFingerprints() &&
				!"false".equalsIgnoreCase(getField(FIELD_BIOMETRIC_ENABLED));
		
		return isFingerprintAuthAvailable;
	}
	
	public Intent getFingerprintDetailIntent(Context ctx) {
		Intent lIntent = new Intent(ctx, FingerprintDetailsFragmentActivity.class);
		lIntent.putExtra("component_id", getComponentId());
		lIntent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		// The activity title is localized through the component's localizer.
		lIntent.putExtra("activity_title", getLocaler().getString(L.LABEL_FINGERPRINT_ACTIVATION_TITLE));
		return lIntent;
	}
	
	public QMFragment getFingerprintDetailFragment(Bundle activityData){
		QMFragment frag = FingerprintDetailsFragment.newInstance(activityData);
		frag.setArguments(activityData);
		return frag;
	}
	
	/**
	 * Keys in the quick event's shared preferences. The opt-in flags control the fingerprint
	 * prompt, and the ID and password hold the credentials that logOn saves.
	 */
	static final String SP_HAS_SEEN_BIOMETRIC_LOGIN_OPTIN = "BiometricLoginOptInSeen";
	static final String SP_BIOMETRIC_LOGIN_OPTIN = "BiometricLoginOptIn";
	static final String SP_BIOMETRIC_LOGIN_ID = "BiometricLoginId";
	static final String SP_BIOMETRIC_LOGIN_PASSWORD = "BiometricLoginPassword";

	public boolean hasSeenFingerprintOptin(){
		return getQMQuickEvent().getEventSharedPreferences().getBooleanValue(SP_HAS_SEEN_BIOMETRIC_LOGIN_OPTIN, false);
	}
	
	public void setHasSeenFingerprintOptin() {
		getQMQuickEvent().getEventSharedPreferences().setBooleanValue(SP_HAS_SEEN_BIOMETRIC_LOGIN_OPTIN, true);
	}
	
	public void resetHasSeenFingerprintOptin(){
		getQMQuickEvent().getEventSharedPreferences().setBooleanValue(SP_HAS_SEEN_BIOMETRIC_LOGIN_OPTIN, false);
	}
	
	public boolean isFingerprintOptin() {
		return getQMQuickEvent().getEventSharedPreferences().getBooleanValue(SP_BIOMETRIC_LOGIN_OPTIN, false);
	}
	
	public void setFingerprintOptin(boolean isOPtin) {
		getQMQuickEvent().getEventSharedPreferences().setBooleanValue(SP_BIOMETRIC_LOGIN_OPTIN, isOPtin);
	}
	
	/**
	 * Both getters return "" when no credentials have been stored.
	 */
	public String getFingerprintUserName() {
		return getQMQuickEvent().getEventSharedPreferences().getStringValue(SP_BIOMETRIC_LOGIN_ID, "");
	}
	
	public String getFingerprintPassword() {
		return getQMQuickEvent().getEventSharedPreferences().getStringValue(SP_BIOMETRIC_LOGIN_PASSWORD, "");
	}
	
	/**
	 * Written by logOn for event-level logins when fingerprint logon is available.
	 */
	public void setFingerprintUserName(String userName) {
		getQMQuickEvent().getEventSharedPreferences().setStringValue(SP_BIOMETRIC_LOGIN_ID, userName);
	}
	
	public void setFingerprintPassword(String password) {
		getQMQuickEvent().getEventSharedPreferences().setStringValue(SP_BIOMETRIC_LOGIN_PASSWORD, password);
	}

}
