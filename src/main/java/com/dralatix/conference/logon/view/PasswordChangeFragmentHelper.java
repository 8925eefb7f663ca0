/*
 * Builds three widget sections: two masked password fields under an intro text, a rules list, and
 * a submit button wired to a check-then-send flow. mRules starts as a copy of the component's
 * default rules and is replaced when the component's asynchronous getPasswordRules answers.
 * Whichever set is current drives both the local validatePassword check and the marking of broken
 * rules in mRulesWidget. Only a password that passes locally while online reaches changePassword,
 * whose answer picks a failure dialog, marked rules, or PASSWORD_UPDATED_DIALOG, which the hosting
 * fragment turns into finishing the screen.
 */
package com.dralatix.conference.logon.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logon.model.PasswordRule.PASSWORD_RULES;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the password change: the new password twice, the server's password rules and the submit
 * button. The password is checked against the rules here first, then changed on the server; the
 * user of the argument loginUsername is the one whose name it may not contain.
 */
public class PasswordChangeFragmentHelper extends LogonBaseHelper {

    /**
     * Differs from LOGON_FAILED_DIALOG (1) and from the 0 used by every other dialog here, so only
     * this success dialog makes PasswordChangeFragment finish the log on.
     */
    static final int PASSWORD_UPDATED_DIALOG = 2;

    /**
     * Kept as fields so the submit click and showBrokenRules can reach the widgets built in
     * getWidgetSections.
     */
    private QMEditTextWidget mPasswordWidget;
    private QMEditTextWidget mConfirmWidget;
    private QMPasswordRulesWidget mRulesWidget;
    /**
     * The rules the password is checked against: the component's defaults until the server's
     * arrive.
     */
    private HashMap<PASSWORD_RULES, Integer> mRules;

    public PasswordChangeFragmentHelper(QMQuickEvent quickEvent, QMLogonComponent logonComponent) {
        super(quickEvent, logonComponent);
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                 QMObject qmObject, FragmentManager fragmentManager) {
        mContext = context;
        mStyleSheet = styleSheet;
        // A fresh copy on each build, so rules from an earlier build's server answer are dropped
        // and the defaults apply until the new answer arrives.
        mRules = new HashMap<>(qmLogonComponent.getDefaultDefinedRules());

        QMWidgetStyle textStyle = new QMWidgetStyle()
                .setTextSize(context.getResources().getInteger(R.integer.normal_text_size))
                .setTextAlignment(Gravity.LEFT)
                .setTextColor(styleSheet.getBodyTextColor());
        QMWidgetSection passwordSection = new QMWidgetSection(context);
        passwordSection.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet,
                mLocaler.getString(L.LABEL_NEW_PASSWORD_MESSAGE), mQuickEvent.getQPicContext(), textStyle));
        // Only the first field asks for focus, so input starts on the new password rather than on
        // the confirmation.
        mPasswordWidget = addPasswordField(passwordSection, R.string.PASSWORD_CHANGE_PASSWORD_TEXT_BOX,
                L.LABEL_NEW_PASSWORD_WATERMARK, true);
        mConfirmWidget = addPasswordField(passwordSection, R.string.PASSWORD_CHANGE_CONFIRMATION_TEXT_BOX,
                L.LABEL_REENTER_PASSWORD_WATERMARK, false);

        QMWidgetSection rulesSection = new QMWidgetSection(context);
        rulesSection.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet,
                mLocaler.getString(L.LABEL_PASSWORD_RULE_MESSAGE), mQuickEvent.getQPicContext(), textStyle));
        mRulesWidget = new QMPasswordRulesWidget(context, mLocaler, mQMContext, styleSheet);
        rulesSection.addWidget(mRulesWidget);

        QMWidgetSection submitSection = new QMWidgetSection(context);
        QMButtonWidget submitWidget = new QMButtonWidget(context, mQMContext, styleSheet);
        submitWidget.setDataMapper(new QMButtonWidgetDataMapper(mLocaler.getString(L.BUTTON_SUBMIT)));
        submitWidget.setItemClick(new QMWidgetAction<QMWidget>(context, submitWidget) {
            @Override
            public void click(View view, QMWidget widget) throws Exception {
                // The texts are read when the button is clicked, not when the widgets are built,
                // so the latest typing is what gets validated.
                submitPassword(mPasswordWidget.getText(), mConfirmWidget.getText());
            }
        });
        submitSection.addWidget(submitWidget);

        // Capturing the widget lets the callback detect a rebuild: if getWidgetSections ran again
        // before the rules arrived, mRulesWidget is a new widget and this late answer is ignored.
        final QMPasswordRulesWidget rulesWidget = mRulesWidget;
        qmLogonComponent.getPasswordRules(new QMCallback<Map<PASSWORD_RULES, Integer>>() {
            @Override
            public void done(Map<PASSWORD_RULES, Integer> rules, Exception e) {
                // A null answer leaves the default rules in mRules and adds nothing to the widget.
                if (rules != null && rulesWidget == mRulesWidget) {
                    mRules = new HashMap<>(rules);
                    rulesWidget.addRules(mRules);
                }
            }
        });

        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(passwordSection);
        sections.add(rulesSection);
        sections.add(submitSection);
        return sections;
    }

    private QMEditTextWidget addPasswordField(QMWidgetSection section, int id, L hint, boolean requestFocus) {
        QMEditTextWidget widget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0);
        QMEditTextDataMapper dataMapper = new QMEditTextDataMapper(mContext.getString(id), "", mLocaler.getString(hint), true);
        dataMapper.setPasswordMasked(true);
        dataMapper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dataMapper.setTextShouldRequestFocus(requestFocus);
        widget.setDataMapper(dataMapper);
        section.addWidget(widget);
        return widget;
    }

    /**
     * A password that breaks a rule is refused here with the rules marked; any other is sent.
     */
    void submitPassword(final String password, String confirmation) {
        // When the key is absent, Bundle.getString yields null, and that null is what
        // validatePassword receives as the name.
        String username = mFragment.getArguments().getString("loginUsername");
        // The local check runs first, against the current mRules, so a password that breaks a rule
        // costs no network call; an empty list means every rule passed.
        List<PASSWORD_RULES> brokenRules = qmLogonComponent.validatePassword(mRules, password, confirmation, username);
        if (!brokenRules.isEmpty()) {
            showBrokenRules(brokenRules);
            return;
        }
        // When offline the method just returns after the rule check, and the progress dialog is
        // never shown.
        if (!ActivityUtility.isOnlineForAction(mContext)) {
            return;
        }
        ActivityUtility.showProgressDialog(mFragment.getChildFragmentManager(), mLocaler.getString(L.ALERT_CONNECTING));
        // The callback's list encodes three outcomes: null means the request failed and e says
        // why, a non-empty list names the rules the server rejected, and an empty list means the
        // password changed.
        qmLogonComponent.changePassword(mContext, new QMCallback<ArrayList<PASSWORD_RULES>>() {
            @Override
            public void done(ArrayList<PASSWORD_RULES> serverBrokenRules, Exception e) {
                // The progress dialog is dismissed before any branch, so no outcome leaves it on
                // screen.
                ActivityUtility.dismissProgressDialog(mFragment.getChildFragmentManager());
                if (serverBrokenRules == null) {
                    showFailure(e);
                } else if (!serverBrokenRules.isEmpty()) {
                    showBrokenRules(serverBrokenRules);
                } else {
                    showDialog(PASSWORD_UPDATED_DIALOG, mLocaler.getString(L.ALERT_PASSWORD_UPDATED_TITLE),
                            mLocaler.getString(L.ALERT_PASSWORD_UPDATED_MESSAGE));
                }
            }
        }, password);
    }

    private void showBrokenRules(List<PASSWORD_RULES> brokenRules) {
        // Every known rule is redrawn, not just the broken ones, so a rule fixed since the last
        // try shows as met. Example: with rules A and B and brokenRules [B], A is updated as
        // satisfied and B as unsatisfied. A server-reported rule missing from mRules is never
        // drawn.
        for (PASSWORD_RULES rule : mRules.keySet()) {
            mRulesWidget.updateRule(rule, mRules, !brokenRules.contains(rule));
        }
        // This goes through the request-code-0 dialog, so acknowledging it leaves the screen open
        // for another try.
        showDialog(mContext, mLocaler.getString(L.ALERT_PASSWORD_RULE_TITLE),
                mLocaler.getString(L.ALERT_PASSWORD_RULE_FAILURE_MESSAGE));
    }
}
