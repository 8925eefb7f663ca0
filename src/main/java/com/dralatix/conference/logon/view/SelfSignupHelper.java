/*
 * Builds and drives a self-signup form: an input section with name, username and password fields,
 * a password-rules section, and a submit button. Building the rules section starts an asynchronous
 * rules fetch. Its callback fills the rules widget, stores the rules and gives the password field
 * a watcher that re-validates the password after a timer delay. Field watchers keep the submit
 * button enabled only while all four fields hold text. Submitting also needs
 * mPasswordConditionFulfilled, which becomes true only when the rules turn out absent or the
 * latest validation finds no breached rule. A successful create-account result then logs on with
 * the same username and password.
 */
package com.dralatix.conference.logon.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.conference.logon.model.PasswordRule.PASSWORD_RULES;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMPasswordRulesWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelfSignupHelper extends LogonBaseHelper{
    
	private static final String TAG = "Self Signup Helper";
	/**
	 * Delay in milliseconds before a scheduled password validation runs.
	 */
	private static final int DELAY = 500;

	private QMPasswordRulesWidget mPasswordRulesWidget;
	private QMButtonWidget mSubmitWidget;
	private QMButtonWidgetDataMapper mButtonDataMapper;
	private QMEditTextWidget mFirstNameWidget;
	private QMEditTextWidget mLastNameWidget;
	private QMEditTextWidget mPasswordWidget;
	private QMEditTextWidget mUsernameWidget;
    private QMLogonComponent qmLogonComponent;
    /**
     * Created lazily and reused, so repeated calls hand out the same callback object.
     */
    private QMCallback<HashMap<PasswordRule.PASSWORD_RULES, Integer>> mPasswordRulesCallback;
    /**
     * Rules from the fetch, used by every later validation. It stays null until a non-empty result
     * arrives.
     */
    private HashMap<PasswordRule.PASSWORD_RULES, Integer> mRules;
    /**
     * Written by the validation on the timer's thread, read by submit on the UI thread.
     */
    private volatile boolean mPasswordConditionFulfilled;
    /**
     * Supplied by the caller. It pre-fills the read-only username field and is sent with account
     * creation and with the follow-up logon.
     */
    private String mUsername;
    private int mLastKeyPressedTime = 0;
	
	/**
	 * Sets the inherited context, style sheet and localizer, and keeps the logon component used
	 * for fetching rules, validating and creating the account.
	 */
	public SelfSignupHelper(QMQuickEvent quickEvent, QMLogonComponent component,
			String username) {
		super(quickEvent, component);
		this.mQuickEvent = quickEvent;
		this.mQMContext = quickEvent.getQMContext();
		this.mStyleSheet = quickEvent.getStyleSheet();
		this.mLocaler = quickEvent.getLocaler();
		this.qmLogonComponent = component;
		this.mUsername = username;
	}

	/**
	 * The widget argument is captured only on the first call. Later calls return the cached
	 * callback, still bound to that first widget.
	 */
	protected QMCallback<HashMap<PasswordRule.PASSWORD_RULES, Integer>> getPasswordRulesCallback(final QMPasswordRulesWidget widget) {
		if(mPasswordRulesCallback == null){
			mPasswordRulesCallback = new QMCallback<HashMap<PasswordRule.PASSWORD_RULES,Integer>>() {
				
				@Override
				public void done(HashMap<PasswordRule.PASSWORD_RULES, Integer> rules,
						Exception e) {
					// A null or empty rules result (a failed fetch, or no rules on the server)
					// leaves the widget blank, keeps the plain fields watcher and installs no live
					// password validation; with no rules to keep, the password is left to the
					// server's check when the account is created.
					if(rules != null && rules.size() > 0){
						// Stored before the watcher is installed, so the first validation already
						// has rules to check against.
						mRules = rules;
						widget.addRules(rules);
						// Guards against the callback arriving when no password field has been
						// built.
						if(mPasswordWidget != null){
							mPasswordWidget.setTextChangeListener(getPasswordVerifyWatcher());
						}
					}else{
						// Without rules there is nothing to validate, so the flag is set here.
						// Otherwise submission would stay blocked forever.
						mPasswordConditionFulfilled = true;
					}
				}
			};
		}
		return mPasswordRulesCallback;
	}
	/**
	 * Order matters: addInputSection runs first so mPasswordWidget exists when addPasswordRules
	 * starts the fetch whose callback attaches the verify watcher.
	 */
	@Override
	public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context,
			QMStyleSheet styleSheet, QMObject qmObject, FragmentManager fragmentManager) {
		
		ArrayList<QMWidgetSectionInterface> sections = new ArrayList<QMWidgetSectionInterface>();
		sections.add(addInputSection(context));
		sections.add(addPasswordRules(context));
		sections.add(addSubmitButton(context));
		return sections;
	}

	/**
	 * Unlike the fields, the button gets no initial disabled state here. Its enabled state is set
	 * only by the field watchers.
	 */
	private QMWidgetSectionInterface addSubmitButton(Context context) {
		QMWidgetSectionInterface section = new QMWidgetSection(context);
	    
		mSubmitWidget = new QMButtonWidget(context, mQMContext, mStyleSheet);
		                
		mButtonDataMapper = new QMButtonWidgetDataMapper(mLocaler.getString(L.BUTTON_SUBMIT));

		mSubmitWidget.setDataMapper(mButtonDataMapper);
		mSubmitWidget.setItemClick(getSubmitWidgetAction(context, mSubmitWidget));
		section.addWidget(mSubmitWidget);
		return section;
	}

	/**
	 * The click just delegates, so the button and the password field's GO key share one submit
	 * path.
	 */
	private QMWidgetAction<QMWidget> getSubmitWidgetAction(final Context context,
			QMWidget submitWidget) {
		return new QMWidgetAction<QMWidget>(context, submitWidget){

			@Override
			public void click(View view, QMWidget view2) throws Exception {
				submitAccountInfo(context);
			}
		};
	}

	/**
	 * Needs all four fields non-empty and the password flag set. The flag is false at start, so
	 * submitting waits until the rules callback or a clean validation sets it. A failed check
	 * shows the fields-missing dialog.
	 */
	private void submitAccountInfo(final Context context) {
		if(allFieldsPopulated() && mPasswordConditionFulfilled){
			// When the check reports offline, nothing is sent.
			if(ActivityUtility.isOnlineForAction(context)){ 
				this.qmLogonComponent.createAccount(getCreateAccountCallback(context), mFirstNameWidget.getText(), mLastNameWidget.getText(), mUsername,  mPasswordWidget.getText());
			}
		}else{
			showDialog(context, mLocaler.getString(L.ALERT_FIELDS_MISSING_MESSAGE), mLocaler.getString(L.ALERT_FIELDS_MISSING_MESSAGE));
		}
	}

	/**
	 * Reads only the result map. On "ok" it reports a success event with the returned attendee id,
	 * then logs on with mUsername and the password currently in the field. Any other code shows
	 * the generic error dialog.
	 */
	private QMCallback<HashMap<String, String>> getCreateAccountCallback(final Context context) {
		return new QMCallback<HashMap<String,String>>() {

			@Override
			public void done(HashMap<String, String> result, Exception e) {
				String resultCode = result.get("resultCode");
				if("ok".equals(resultCode)){
					String attendeeId = result.get("attendeeId");
					mFragment.reportAnalyticsWithName(QMLogonComponent.getComponentName(), "SelfSignUpSuccess", attendeeId);
					submitLogonInfo(context, mUsername, mPasswordWidget.getText());
				}else{
					showDialog(context, mLocaler.getString(L.ALERT_ERROR_TITLE), mLocaler.getString(L.ALERT_ERROR_MESSAGE));
				}
			}
		};
	}

	/**
	 * Adds the title, then the rules widget, which stays empty until the fetch's callback adds
	 * rules to it.
	 */
	private QMWidgetSectionInterface addPasswordRules(Context context) {
		QMWidgetSectionInterface section = new QMWidgetSection(context);
		QMWidgetStyle style = new QMWidgetStyle()
					.setTextSize(context.getResources().getInteger(R.integer.normal_text_size))
					.setTextAlignment(Gravity.LEFT)
					.setTextColor(mStyleSheet.getTitleColor());
		
		QMTextBlockWidget titleWidget = new QMTextBlockWidget(context, mQMContext, mStyleSheet, mLocaler.getString(L.LABEL_PASSWORD_RULE_MESSAGE), mQuickEvent.getQPicContext(), style);
		section.addWidget(titleWidget);
		
		//Required Widget Password Rules
		this.mPasswordRulesWidget = new QMPasswordRulesWidget(context,
				mLocaler, mQMContext, mStyleSheet);
		section.addWidget(mPasswordRulesWidget);
		
		// The callback binds to this widget, since it is the first one passed to
		// getPasswordRulesCallback.
		this.qmLogonComponent.getSelfSignupPasswordRules(getPasswordRulesCallback(mPasswordRulesWidget));
		return section;
	}

	/**
	 * Builds the four fields in screen order and stores each in a field, so the watchers and
	 * submit code can read their text later.
	 */
	private QMWidgetSectionInterface addInputSection(Context context) {
		QMWidgetStyle widgetStyle = new QMWidgetStyle()
				.setTextSize(context.getResources().getInteger(R.integer.normal_text_size))
				.setTextAllCaps(false)
				.setTextTypeface(Typeface.NORMAL);
	    
		QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(context, 
				mStyleSheet, 
				mLocaler.getString(L.LABEL_NEW_ACCOUNT_INSTRUCTIONS_TXT), 								//title
				false, 																	//bold
				widgetStyle, 															//title widget style
				"");  																	//image url
		
		// Returned as a header section whose title is the localized new-account instructions.
		this.mFirstNameWidget = new QMEditTextWidget(context, mQMContext, mStyleSheet, 0);
		
		QMEditTextDataMapper firstNameMapper = new QMEditTextDataMapper(context.getString(R.string.ATTENDEE_DETAIL_FIRST_NAME), 
				"", //value
				mLocaler.getString(L.LABEL_FIRST_NAME), 		//hint
				true); 															//is Editable
        firstNameMapper.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        firstNameMapper.setTextShouldRequestFocus(true);
        firstNameMapper.setTextChangeListener(getFieldsWatcher());
        
		this.mFirstNameWidget.setDataMapper(firstNameMapper);
		section.addWidget(this.mFirstNameWidget);

		this.mLastNameWidget = new QMEditTextWidget(context, mQMContext, mStyleSheet, 0);
		QMEditTextDataMapper lastNameMapper = new QMEditTextDataMapper(context.getString(R.string.ATTENDEE_DETAIL_LAST_NAME), 
				"", //value
				mLocaler.getString(L.LABEL_LAST_NAME), 		//hint
				true); 															//is Editable
		lastNameMapper.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// The username field is read-only, so NEXT on the last name jumps straight to the
		// password.
		lastNameMapper.setOnEditorActionListener(getSkipUsernameOnEditorActionListener());
		lastNameMapper.setTextChangeListener(getFieldsWatcher());
		this.mLastNameWidget.setDataMapper(lastNameMapper);
		section.addWidget(this.mLastNameWidget);
		
		this.mUsernameWidget = new QMEditTextWidget(context, mQMContext, mStyleSheet, 0);
		// Pre-filled from the constructor's username and not editable, so it normally counts as
		// populated.
		QMEditTextDataMapper userNameMapper = new QMEditTextDataMapper(context.getString(R.string.LABEL_USERNAME), 
				this.mUsername, //value
				mLocaler.getString(L.LABEL_USERNAME), 		//hint
				false); 															//is Editable
		userNameMapper.setTextChangeListener(getFieldsWatcher());
		this.mUsernameWidget.setDataMapper(userNameMapper);
		section.addWidget(this.mUsernameWidget);
		
		this.mPasswordWidget = new QMEditTextWidget(context, mQMContext, mStyleSheet, 0);
		QMEditTextDataMapper passwordMapper = new QMEditTextDataMapper(context.getString(R.string.PASSWORD_CHANGE_PASSWORD_TEXT_BOX), 
				"",
				mLocaler.getString(L.LABEL_PASSWORD), 		//hint
				true); 
		passwordMapper.setTextShouldRequestFocus(true);
		// Masking is requested on the mapper, and the input type is set to the password variation
		// as well.
		passwordMapper.setPasswordMasked(true);
		passwordMapper.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Pressing GO on the keyboard submits the form the same way the button does.
		passwordMapper.setOnEditorActionListener(getOnEditorActionListener(context));
	    passwordMapper.setImeOptions(EditorInfo.IME_ACTION_GO);
	    passwordMapper.setTextChangeListener(getFieldsWatcher());
		this.mPasswordWidget.setDataMapper(passwordMapper);
		section.addWidget(this.mPasswordWidget);
		return section;
	}

	/**
	 * Returns true only for GO. Any other action returns false, so the framework handles it as
	 * usual.
	 */
	private OnEditorActionListener getOnEditorActionListener(final Context context) {
		return new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_GO) {
					submitAccountInfo(context);
		            handled = true;
		        }
		        return handled;
			}
		};
	}

    /**
     * Handles only NEXT. Focus moves to the password field and the event counts as handled.
     */
    private OnEditorActionListener getSkipUsernameOnEditorActionListener() {
        return new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPasswordWidget.requestFocus();
                    handled = true;
                }
                return handled;
            }
        };
    }
    

	/**
	 * Installed only by the rules callback, after non-empty rules arrive.
	 */
	protected TextWatcher getPasswordVerifyWatcher() {
		return new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			

			@Override
			public void afterTextChanged(final Editable s) {
			    
			    // Validate the password once typing has paused for DELAY milliseconds
			    Timer timer = new Timer();
			    // A new Timer and task are created for every edit. The task runs on that Timer's
			    // background thread, not the UI thread.
			    TimerTask task = new TimerTask() {
                
                    @Override
                    public void run() {
                        long currentTimeStamp = System.currentTimeMillis();
                        if(mLastKeyPressedTime + DELAY <=  currentTimeStamp){
                            // The Editable is converted when the task runs, so it checks the
                            // field's text at that moment, not at the keystroke.
                            isPasswordValid(mPasswordRulesWidget, mRules, s.toString(), mUsername);
                        }
                    }
                };
                
                timer.schedule(task, DELAY);
				
			}
		};
	}
	
	/**
	 * Clones the rules (a shallow HashMap copy), removes each breached rule from the copy and
	 * marks it failed, then marks every rule left in the copy as met. For rules {A, B, C} with B
	 * breached: B is shown failed, A and C are shown met, and the flag becomes false.
	 */
	protected void isPasswordValid(QMPasswordRulesWidget rulesWidget, HashMap<PASSWORD_RULES,Integer> rules, String newPassword, String username) {
		boolean fullFillCondition = true;
		HashMap<PASSWORD_RULES, Integer> newRules = (HashMap<PasswordRule.PASSWORD_RULES, Integer>) rules.clone();
		// The new password is passed in both password positions of validatePassword.
		List<PasswordRule.PASSWORD_RULES> breachedRules = qmLogonComponent.validatePassword(rules, newPassword, newPassword, username);
		
		for(PasswordRule.PASSWORD_RULES rule: breachedRules){
			newRules.remove(rule);
			rulesWidget.updateRule(rule, rules, false);
		}
		
		for(PasswordRule.PASSWORD_RULES rule: newRules.keySet()){
			rulesWidget.updateRule(rule, rules, fullFillCondition);
		}
		
		// True only when no rule was breached, which lets submitAccountInfo go ahead.
		mPasswordConditionFulfilled = breachedRules.size() == 0;
	}

	/**
	 * A fresh watcher is made for each field. It re-checks all four fields after every edit, so
	 * clearing any one of them disables submit.
	 */
	protected TextWatcher getFieldsWatcher() {
		return new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			

			@Override
			public void afterTextChanged(Editable s) {
				mSubmitWidget.setEnabled(allFieldsPopulated());
			}
		};
	}
	
	/**
	 * TextUtility.isEmpty decides each field. The username comes pre-filled, so in practice the
	 * user types the other three.
	 */
	private boolean allFieldsPopulated(){
		return 	!TextUtility.isEmpty(mFirstNameWidget.getText()) 
				&& !TextUtility.isEmpty(mLastNameWidget.getText())
				&& !TextUtility.isEmpty(mUsernameWidget.getText())
				&& !TextUtility.isEmpty(mPasswordWidget.getText());
	}

}
