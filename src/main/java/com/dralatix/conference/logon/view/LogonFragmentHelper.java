/*
 * Builds the logon screen as an ordered list of widget sections and handles submitting credentials
 * from it. getWidgetSections stores the context and style sheet that every add* builder reads, so
 * it must run after attachFragment, which supplies the fragment whose arguments give the title and
 * prefilled username. The username and password fields share one text watcher that enables the
 * logon button only when both hold text. The button, the keyboard Go action and a successful
 * fingerprint scan each end in the base submitLogonInfo. On a successful logon that needs a
 * password change, logonFinished launches the change screen and runs the base handling only when
 * that screen reports back.
 */
package com.dralatix.conference.logon.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.service.LogonNetworkHelper;
import com.dralatix.conference.logon.view.fingerprint.FingerprintLogonFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMImageButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMLogonImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.DrawableUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

public class LogonFragmentHelper extends LogonBaseHelper implements AlertDialogFragmentListener {
	
	/**
	 * Set on each getWidgetSections call and read by all section builders, so builders called
	 * earlier would see null.
	 */
	private Context mContext;
	private QMStyleSheet mStyleSheet;

	/**
	 * Rebuilt from scratch on every getWidgetSections call; its order is the order the sections
	 * are displayed.
	 */
	private ArrayList<QMWidgetSectionInterface> mSections;
	private LogonFragment mLogonFragment; 
	
	/**
	 * Created in addLogonInfo and read by the text watcher, the fingerprint callback, refocus and
	 * the password-change intent.
	 */
	private QMEditTextWidget mUsernameWidget;
	private QMEditTextWidget mPasswordWidget;

    /**
     * Created disabled in addLogonButton; only the shared text watcher turns it on.
     */
    private QMButtonWidget mLogonButtonWidget;

	private QMContext mQMContext;
	
	public LogonFragmentHelper(QMQuickEvent quickEvent, QMLogonComponent logonComp) {
		super(quickEvent, logonComp);
		mQMContext = quickEvent.getQMContext();
		// mLocaler is inherited, and the section builders and fingerprint prompt read their
		// strings from it.
		this.mLocaler = quickEvent.getLocaler();
	}

	@Override
	public void attachFragment(QMFragment quickFragment, Bundle savedInstanceState) {
		super.attachFragment(quickFragment, savedInstanceState);
		// The cast requires the attached fragment to be a LogonFragment; any other QMFragment
		// throws ClassCastException here.
		mLogonFragment = (LogonFragment) quickFragment;
	}

	@Override
	public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet, 
								QMObject obj, final FragmentManager fragmentManager) {
		mContext = context;
		mStyleSheet = styleSheet;
		
		mSections = new ArrayList<>();

		mSections.add(addEventLogoImage());
		
		// Reads the fragment arguments without a null check, so the fragment must have arguments
		// set before the sections are built.
		final Bundle extras = mLogonFragment.getArguments();
		final String title = extras.getString(QMBundleKeys.DIALOG_TITLE);
		final String username = extras.getString("loginUsername");

		if(!TextUtility.isEmpty(title)){
			mSections.add(addLogonTitle(title));
		}

		//Container login cannot cancel; global login can only cancel for multi-event or SSO
		if (!mQuickEvent.isContainerLogin() 
				&& (mLogonFragment.isMultiEvent() || !mQuickEvent.isGlobalLogin() || mLogonFragment.isSSOConfigured())) {
			mSections.add(addCancelButton());
		}

		// The username may be null or empty here; addLogonInfo then leaves the field blank and
		// focuses it instead of the password.
		mSections.add(addLogonInfo(username));
		
		mSections.add(addLogonButton());
		
		if (qmLogonComponent.getAllowPasswordReset()) {
			mSections.add(addPasswordReset());
		}

		// Added in every case but built hidden, so it takes a position in the list without being
		// shown.
		mSections.add(addEmptyWidget(context));
		
		// The lookup falls back to an empty string, so the instruction section is added only when
		// a container-level instruction text exists.
		final String instruction = mLocaler.getContainerString(L.LABEL_LOGON_INSTRUCTION, "");
		if(!TextUtility.isEmpty(instruction)){
			mSections.add(addHelpInstruction());
		}

		// Fingerprint logon starts automatically only when the device supports it, the user opted
		// in and a stored user name is present.
		if (qmLogonComponent.isFingerprintAuthAvailable(context) && qmLogonComponent.isFingerprintOptin()) {
			final String userName = qmLogonComponent.getFingerprintUserName();
			if (!TextUtility.isEmpty(userName)) {
				FingerprintLogonFragment.scanFingerprint(mFragment, qmLogonComponent, mLocaler,
						mLocaler.getString(L.ALERT_FINGERPRINT_LOGIN),
						new QMCallback<Boolean>() {
					@Override
					public void done(Boolean success, Exception e) {
						if (success) {
							final String userName = qmLogonComponent.getFingerprintUserName();
							final String password = qmLogonComponent.getFingerprintPassword();
							// Only the username field is filled; the stored password goes straight
							// to the submit call and never appears in the password field.
							mUsernameWidget.setText(userName);
							// Submit the stored credentials after a short delay.
							mFragment.getView().postDelayed(new Runnable() {
								@Override
								public void run() {
									submitLogonInfo(mContext, userName, password);
								}
							}, 200);
						}
					}
				});
			}
		}

		return mSections;
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode,Bundle extras) {
	}

	@Override
	public void onNegativeButtonClicked(int requestCode,Bundle extras){
	}

	@Override
	protected void logonFinished(final Context context, final boolean success,
			final LogonNetworkHelper.TYPE logonNetworkType, final Exception exception) {
		if(success){
			// Analytics is reported before the password-change check, so it fires once per
			// successful logon whichever branch follows.
			mFragment.reportAnalytics("success:primary", mQuickEvent.getQMUserManager().getUserAttendeeId());

			boolean needChangePassword = mQuickEvent.getQMUserManager().getNeedChangePassword();

			// A required password change takes over the rest of the success handling.
			if (needChangePassword) {
				// Dismissal is posted to the UI thread because this callback may arrive on another
				// thread.
				mFragment.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ActivityUtility.dismissProgressDialog(mFragment.getChildFragmentManager());
					}
				});
				QMLogonComponent logOnComp = mQuickEvent.getQMUserManager().getLogOnComponent();
				Intent intent = logOnComp.getPasswordChangeIntent(context);
				intent.putExtra("activity_title", mLocaler.getString(L.LABEL_NEW_PASSWORD_TITLE));
				intent.putExtra("loginUsername", mUsernameWidget.getText());
				// The receiver travels with the intent so the password-change screen can signal
				// completion; the original success flag and exception are passed on whatever
				// result code it sends.
				intent.putExtra("loginCallback", new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						//Continue with the base logon handling once the password change returns.
						LogonFragmentHelper.super.logonFinished(context, success, logonNetworkType, exception);
					}
				});

				mFragment.startActivityForResult(intent, QMLogonComponent.PASSWORD_CHANGE_REQUEST_CODE);
				// Returning here keeps the base logonFinished from running now, so it runs exactly
				// once, from the receiver.
				return;
			}
		}

		super.logonFinished(context, success, logonNetworkType, exception);
	}

	protected QMWidgetSectionInterface addEventLogoImage(){
		QMWidgetSection section = new QMWidgetSection(mContext);	
		// The banner can take a drawable resource and a local file path for the same logo; both
		// are handed to the data mapper, which chooses between them.
		QMLogonImageWidget bannerImageWidget = new QMLogonImageWidget(mContext,mQMContext,mStyleSheet,mQuickEvent.getQPicContext(), 0);
		
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
		Drawable imageLogo = DrawableUtility.getDrawable(mContext, "image_main_logo", mQuickEvent.getQMContext());
		String logoImageFile = "image_main_logo.png";
		
		QMFileManager fileManager = new QMFileManagerCore(mContext);
		// Resolves where the logo would sit in the local artifacts folder for this context.
		String localPath = fileManager.getFilePath(mQMContext,
				QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, logoImageFile);
		
		dataMapper.setImageView1(localPath, imageLogo, "", null);
		bannerImageWidget.setDataMapper(dataMapper);		
		section.addWidget(bannerImageWidget);
		return section;	
	}

	/**
	 * Builds the username and password fields and decides which one receives initial focus.
	 */
	private QMWidgetSectionInterface addLogonInfo(String username){
		QMWidgetSection section = new QMWidgetSection(mContext);
		
		//-------Username Text Box-----------------------------------------
		mUsernameWidget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0);
		QMEditTextDataMapper usernameDataMapper = new QMEditTextDataMapper(mContext.getString(R.string.LOGIN_USERNAME_TEXT_BOX), "", 
				mLocaler.getString(L.LABEL_USERNAME), true);
		usernameDataMapper.setText(username);
		// Email variation gives an email-style keyboard; no-suggestions keeps the keyboard from
		// proposing words for the username.
		usernameDataMapper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		usernameDataMapper.setImeOptions(EditorInfo.IME_ACTION_NEXT);	
		usernameDataMapper.setTextChangeListener(getTextChangeListener());																			
		mUsernameWidget.setDataMapper(usernameDataMapper);
		section.addWidget(mUsernameWidget);

		//-------Password Text Box-----------------------------------------
		mPasswordWidget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0);
		QMEditTextDataMapper passwordDataMapper = new QMEditTextDataMapper(mContext.getString(R.string.LOGIN_PASSWORD_TEXT_BOX), "", 
				mLocaler.getString(L.LABEL_PASSWORD), true);
		passwordDataMapper.setPasswordMasked(true);
		passwordDataMapper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);		
		// Go on the password keyboard is caught by the editor action listener and submits the
		// form.
		passwordDataMapper.setImeOptions(EditorInfo.IME_ACTION_GO);
		passwordDataMapper.setOnEditorActionListener(getOnEditorActionListener());
		passwordDataMapper.setTextChangeListener(getTextChangeListener());		
		mPasswordWidget.setDataMapper(passwordDataMapper);
		section.addWidget(mPasswordWidget);

		// Example: a username passed in the fragment arguments moves focus straight to the
		// password field.
		if(TextUtility.isEmpty(username)) {
			usernameDataMapper.setTextShouldRequestFocus(true);
		} else {
			passwordDataMapper.setTextShouldRequestFocus(true);
		}
		
		return section;
	}
	
	private QMWidgetSectionInterface addLogonButton(){		
		QMWidgetSection section = new QMWidgetSection(mContext);
		
		// Multiplying before dividing keeps integer precision: a 1080 pixel window at 80 percent
		// gives 1080*80/100 = 864 pixels.
		int width = ((ActivityUtility.getWindowWidth(mContext)*mContext.getResources().getInteger(R.integer.percentage_width_of_screen)))/100;

		LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		QMWidgetStyle widgetStyle = new QMWidgetStyle().setIsNarrowWidget(true).setLayoutParams(layoutParams);

		mLogonButtonWidget = new QMButtonWidget(mContext, mQMContext, mStyleSheet);
		QMButtonWidgetDataMapper logonButtonDataMapper = new QMButtonWidgetDataMapper(mLocaler.getString(L.BUTTON_LOGIN));
		logonButtonDataMapper.setWidgetStyle(widgetStyle);
		mLogonButtonWidget.setDataMapper(logonButtonDataMapper);
		mLogonButtonWidget.setItemClick(getLogonButtonAction(mLogonButtonWidget));
		// Starts disabled because both fields may be empty; a prefilled username alone is not
		// enough.
		mLogonButtonWidget.setEnabled(false);
		section.addWidget(mLogonButtonWidget);
		return section;		
	}

	private QMWidgetSectionInterface addCancelButton(){
		QMWidgetSection section = new QMWidgetSection(mContext);
		// A transparent theme uses the plain back icon with no background; other themes use the
		// arrow icon on a background tinted with the style sheet's background color.
		QMImageButtonWidget cancelButtonWidget = new QMImageButtonWidget(mContext, mQMContext, mStyleSheet,
				mStyleSheet.isThemeTransparent() ? R.drawable.icon_login_back : R.drawable.icon_login_back_arrow);
		if(!mStyleSheet.isThemeTransparent()){
			cancelButtonWidget.setBackgroundResource(R.drawable.icon_login_back_bg);
			cancelButtonWidget.setButtonBackgroundTintColor(mStyleSheet.getBackgroundColor());
		}
		cancelButtonWidget.setWidth(LayoutParams.WRAP_CONTENT);
		cancelButtonWidget.setGravity(Gravity.LEFT);
		cancelButtonWidget.setItemClick(getCancelButtonAction(cancelButtonWidget));
		section.addWidget(cancelButtonWidget);
		return section;
	}

	/**
	 * Uses the same width rule as the logon button so the password links line up with it.
	 */
	private QMWidgetSectionInterface addPasswordReset() {
		QMWidgetSection section = new QMWidgetSection(mContext);

		int width = ((ActivityUtility.getWindowWidth(mContext)*mContext.getResources().getInteger(R.integer.percentage_width_of_screen)))/100;

		LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		QMWidgetStyle widgetStyle = new QMWidgetStyle()
			.setTextSize(mContext.getResources().getInteger(R.integer.subtitle_text_size))
			.setTextAlignment(Gravity.CENTER_HORIZONTAL)
			.setTextColor(mStyleSheet.getBodyTextColor())
			.setIsNarrowWidget(true)
			.setLayoutParams(layoutParams);

		// The create-password link appears only for a user who has never logged in; the
		// update-password link is added in every case.
		if (!qmLogonComponent.getHasLoggedInOnce()) {
			QMTextBlockWidget createPasswordButton = new QMTextBlockWidget(
					mContext,
					mQMContext,
					mStyleSheet,
					mLocaler.getString(L.BUTTON_CREATE_PASSWORD),
					mQuickEvent.getQPicContext(),
					widgetStyle);
			createPasswordButton.setItemClick(getCreatePasswordButtonAction(createPasswordButton));
			section.addWidget(createPasswordButton);
		}

		QMTextBlockWidget resetPasswordButton = new QMTextBlockWidget(
				mContext,
				mQMContext,
				mStyleSheet,
				mLocaler.getString(L.BUTTON_UPDATE_PASSWORD),
				mQuickEvent.getQPicContext(),
				widgetStyle);
		resetPasswordButton.setItemClick(getChangePasswordButtonAction(resetPasswordButton));
		section.addWidget(resetPasswordButton);

		return section;
	}
	
	private QMWidgetSectionInterface addLogonTitle(String title) {
		QMWidgetSection section = new QMWidgetSection(mContext);
		QMTextBlockWidget titleTextWidget = new QMTextBlockWidget(mContext,mQMContext, mStyleSheet,title, mQuickEvent.getQPicContext(),
				new QMWidgetStyle()
						.setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size))
						.setTextAlignment(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
						.setTextColor(mStyleSheet.getSubtitleColor()));
		section.addWidget(titleTextWidget);
		return section;
	}
	
	private QMWidgetSectionInterface addHelpInstruction() {
		QMWidgetSection section = new QMWidgetSection(mContext);
		QMWidgetStyle widgetStyle = new QMWidgetStyle()
			.setTextSize(mContext.getResources().getInteger(R.integer.subtitle_text_size))			
			.setTextAlignment(Gravity.CENTER_HORIZONTAL)
			.setTextColor(mStyleSheet.getBodyTextColor());
		QMTextBlockWidget instructionTextWidget = new QMTextBlockWidget(mContext,mQMContext, mStyleSheet,
				mLocaler.getString(L.LABEL_LOGON_INSTRUCTION), mQuickEvent.getQPicContext(),
				widgetStyle);
		section.addWidget(instructionTextWidget);
		return section;
	}
	
	/**
	 * Produces a hidden section holding an empty text block styled like subtitle text.
	 */
	protected QMWidgetSectionInterface addEmptyWidget(Context context) {
		QMWidgetSection section = new QMWidgetSection(context);
		QMWidgetStyle widgetStyle = new QMWidgetStyle();
		widgetStyle.setTextSize(context.getResources().getInteger(R.integer.subtitle_text_size));
		widgetStyle.setTextAlignment(Gravity.CENTER_HORIZONTAL);
		QMTextBlockWidget textWidget = new QMTextBlockWidget(
				context,
				mQMContext,
				mStyleSheet,
				"",
				mQuickEvent.getQPicContext(),
				widgetStyle);
		section.addWidget(textWidget);
		section.setIsVisible(false);
		return section;	
	}

	/**
	 * Reads the current text of both fields and passes it to the base submit; both the logon
	 * button and the keyboard Go action end here.
	 */
	private void submitLogonInfo() {
		final String username = mUsernameWidget.getText();
		final String password = mPasswordWidget.getText();
		submitLogonInfo(mContext, username, password);
	}
	
	private QMWidgetAction<QMWidget> getLogonButtonAction(QMWidget qmWidget) {
		return new QMWidgetAction<QMWidget>(mContext, qmWidget) {
			@Override
			public void click(View view,QMWidget widget) throws Exception {		
				submitLogonInfo();
			}
		};
	}

	private QMWidgetAction<QMWidget> getCancelButtonAction(QMWidget qmWidget) {
		return new QMWidgetAction<QMWidget>(mContext, qmWidget) {
			@Override
			public void click(View view,QMWidget widget) throws Exception {		
				((LogonFragmentActivity) mLogonFragment.getActivity()).cancelLogin();
			}
		};
	}
	
	private QMWidgetAction<QMWidget> getCreatePasswordButtonAction(QMWidget qmWidget) {
		return new QMWidgetAction<QMWidget>(mContext, qmWidget) {
			@Override
			public void click(View view,QMWidget widget) throws Exception {			
				mLogonFragment.createPassword();
			}
		};
	}

	private QMWidgetAction<QMWidget> getChangePasswordButtonAction(QMWidget qmWidget) {
		return new QMWidgetAction<QMWidget>(mContext, qmWidget) {
			@Override
			public void click(View view,QMWidget widget) throws Exception {			
				mLogonFragment.changePassword();
			}
		};
	}
	/**
	 * One watcher instance is attached to each field, and either field changing re-evaluates both,
	 * so the button state always reflects the pair.
	 */
	private TextWatcher getTextChangeListener() {
		return  new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//if the length of both of them is larger than zero, enable the log-in button. otherwise, disable it.
				mLogonButtonWidget.setEnabled(!TextUtility.isEmpty(mUsernameWidget.getText()) && !TextUtility.isEmpty(mPasswordWidget.getText()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}
	
	/**
	 * Clears the password and puts focus back on the field the user should fill next: the password
	 * when a username is present, otherwise the username.
	 */
	public void refocus() {
		mPasswordWidget.setText("");
		if(mUsernameWidget.getText().length() > 0){
			mPasswordWidget.requestFocus();
		}else{
			mUsernameWidget.requestFocus();
		}
	}
	
	/**
	 * Returns true only for the Go action, leaving every other editor action to the default
	 * handling.
	 */
	private TextView.OnEditorActionListener getOnEditorActionListener() {
		return new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
			    if (actionId == EditorInfo.IME_ACTION_GO) {
			    	submitLogonInfo();
			        handled = true;
			    }
				return handled;
			}	
		};
	}

}
