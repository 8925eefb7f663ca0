/*
 * Builds one section holding an instruction, the e-mail field and a next button, and stores the
 * context and style sheet for the later steps. The button hands the typed text to checkEmail,
 * which checks it locally and, when online, asks the logon component how many users have it as
 * user name. A positive count swaps in the logon fragment with the address filled in; zero starts
 * the sign-up activity for a result, which EmailCheckFragment receives.
 */
package com.dralatix.conference.logon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMBaseActivity;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

/**
 * Builds the e-mail check: an instruction, the e-mail field and the next button. The server is
 * asked whether the address is a registered user name: a registered user goes on to the log on
 * form with it filled in, a new one to the sign-up.
 */
public class EmailCheckHelper extends LogonBaseHelper {

    /**
     * Kept as a field so the next button's action reads whatever is typed at tap time, not at
     * build time.
     */
    private QMEditTextWidget mEmailWidget;

    public EmailCheckHelper(QMQuickEvent quickEvent, QMLogonComponent logonComponent) {
        super(quickEvent, logonComponent);
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                 QMObject qmObject, FragmentManager fragmentManager) {
        // Stored on each build because checkEmail and showSignup later use mContext for dialogs
        // and the sign-up intent.
        mContext = context;
        mStyleSheet = styleSheet;
        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet,
                mLocaler.getString(L.LABEL_LOGON_UNIQUE_EMAIL_MESSAGE), mQuickEvent.getQPicContext(),
                new QMWidgetStyle().setTextColor(styleSheet.getBodyTextColor())));

        mEmailWidget = new QMEditTextWidget(context, mQMContext, styleSheet, 0);
        QMEditTextDataMapper emailDataMapper = new QMEditTextDataMapper(context.getString(R.string.LOGIN_USERNAME_TEXT_BOX),
                "", mLocaler.getString(L.LABEL_EMAIL_ADDRESS_WATERMARK), true);
        // Asks for an e-mail keyboard with no suggestions.
        emailDataMapper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        emailDataMapper.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The field takes focus when shown, so the user can type at once.
        emailDataMapper.setTextShouldRequestFocus(true);
        mEmailWidget.setDataMapper(emailDataMapper);
        section.addWidget(mEmailWidget);

        QMButtonWidget nextButton = new QMButtonWidget(context, mQMContext, styleSheet);
        nextButton.setDataMapper(new QMButtonWidgetDataMapper(mLocaler.getString(L.BUTTON_NEXT)));
        nextButton.setItemClick(new QMWidgetAction<QMWidget>(context, nextButton) {
            @Override
            public void click(View view, QMWidget widget) throws Exception {
                // Reads the field's text at the moment of the tap.
                checkEmail(mEmailWidget.getText());
            }
        });
        section.addWidget(nextButton);

        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }

    /**
     * An empty or malformed address is refused here; the server is asked about any other.
     */
    void checkEmail(final String email) {
        // Empty is checked before format, so a blank field gets the missing address alert rather
        // than the invalid one.
        if (TextUtility.isEmpty(email)) {
            showDialog(mContext, mLocaler.getString(L.ALERT_EMAIL_TITLE), mLocaler.getString(L.ALERT_MISSING_EMAIL));
        } else if (!TextUtility.isEmailValid(email)) {
            showDialog(mContext, mLocaler.getString(L.ALERT_EMAIL_TITLE), mLocaler.getString(L.ALERT_INVALID_EMAIL));
        } else if (ActivityUtility.isOnlineForAction(mContext)) {
            qmLogonComponent.getRegisteredUsername(new QMCallback<Integer>() {
                @Override
                public void done(Integer registered, Exception e) {
                    // A null count means the request failed; the failure goes to showFailure.
                    if (registered == null) {
                        showFailure(e);
                    } else if (registered > 0) {
                        showLogon(email);
                    } else {
                        showSignup(email);
                    }
                }
            }, email);
        }
    }

    private void showLogon(String email) {
        // A copy, so the fragment's own arguments are left as they were while the logon fragment
        // gets the address and the registered flag.
        Bundle arguments = new Bundle(mFragment.getArguments());
        arguments.putString("loginUsername", email);
        arguments.putBoolean("userExists", true);
        ((QMBaseActivity) mFragment.getActivity()).setFragmentContent(qmLogonComponent.getLogonFragment(arguments));
    }

    /**
     * The sign-up ends the log on through EmailCheckFragment, so it gets no log on callback of
     * its own.
     */
    private void showSignup(String email) {
        Bundle extras = new Bundle(mFragment.getArguments());
        // Removed from the copy only; the log on callback stays in the fragment's own arguments.
        extras.remove(EXTRA_LOGIN_CALLBACK);
        // The request code is the one EmailCheckFragment.onActivityResult matches to end the log
        // on.
        mFragment.startActivityForResult(qmLogonComponent.getSignupIntent(mContext, email, extras),
                EmailCheckFragment.SIGNUP_REQUEST_CODE);
    }
}
