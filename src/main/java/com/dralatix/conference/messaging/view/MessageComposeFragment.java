/*
 * Builds a one-section form with to, subject and body fields and a Send button, and sends the
 * typed message through the messaging component. The recipient comes either from the arguments'
 * attendee id or from an attendee lookup by the typed e-mail address when Send is pressed. The
 * field widgets are created inside getWidgetSections, so send() depends on that form having been
 * built first. The reply to the send call is handled on the UI thread: it closes the progress
 * dialog, shows a toast and leaves the screen only after a successful send.
 */
package com.dralatix.conference.messaging.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

/**
 * Writes a message to an attendee: the recipient (the attendee given, else the e-mail address the
 * user types), a subject and the text; Send hands it to the messaging component.
 */
public class MessageComposeFragment extends QMDetailsViewFragment {

    /**
     * These widgets are kept so that send() can read their text; they stay null until the form is
     * built.
     */
    private QMEditTextWidget mToWidget;
    private QMEditTextWidget mSubjectWidget;
    private QMEditTextWidget mBodyWidget;
    /**
     * Set only when the arguments name a recipient; when it is null, the "to" field is typed in by
     * the user.
     */
    private QMAttendee mRecipient;

    public static MessageComposeFragment newInstance(Bundle arguments) {
        MessageComposeFragment fragment = new MessageComposeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String recipientId = getArguments().getString(QMMessagingComponent.EXTRA_RECIPIENT_ID);
        if (recipientId != null) {
            mRecipient = getAttendeeDAO().init(recipientId);
        }
        // The form is produced on request by this helper, not here, so the widget fields are
        // assigned later.
        mDetailViewFragmentHelper = new QMDetailViewFragmentHelper<MessageComposeFragment>() {
            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                QMWidgetSection section = new QMWidgetSection(context);
                // A known recipient shows the full name in a field the user cannot edit; otherwise
                // the field starts empty, is editable and uses the e-mail input type.
                mToWidget = addField(section, "to", mRecipient == null ? "" : mRecipient.getFullName(),
                        L.LABEL_TO, mRecipient == null, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mSubjectWidget = addField(section, "subject", "", L.LABEL_SUBJECT, true, InputType.TYPE_CLASS_TEXT);
                mBodyWidget = addField(section, "body", "", L.LABEL_MESSAGES, true,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                QMButtonWidget send = new QMButtonWidget(context, qmContext, styleSheet);
                send.setDataMapper(new QMButtonWidgetDataMapper(localer.getString(L.BUTTON_SEND)));
                // Send is the form's only action; all checks happen in send().
                send.setItemClick(new QMWidgetAction<QMWidget>(context, send) {
                    @Override
                    public void click(View view, QMWidget obj) {
                        send();
                    }
                });
                section.addWidget(send);
                ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
                sections.add(section);
                return sections;
            }
        };
    }

    /**
     * The hint is looked up in the localer, and the editable flag and input type are stored on the
     * mapper before the widget is added to the section.
     */
    private QMEditTextWidget addField(QMWidgetSection section, String id, String text, L hint, boolean editable,
                                      int inputType) {
        QMEditTextWidget widget = new QMEditTextWidget(mContext, qmContext, styleSheet, 0);
        QMEditTextDataMapper mapper = new QMEditTextDataMapper(id, text, localer.getString(hint), editable);
        mapper.setInputType(inputType);
        widget.setDataMapper(mapper);
        section.addWidget(widget);
        return widget;
    }

    /**
     * Sends the message once it has a known recipient and a text; tells the user what is missing.
     */
    void send() {
        QMAttendee recipient = mRecipient != null ? mRecipient : getAttendeeDAO().initByEmail(mToWidget.getText().trim());
        // An attendee without an id is treated as an unknown recipient and nothing is sent.
        if (recipient.getAttendeeId() == null) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_MSG_MISSING_ATTENDEE_MESSAGE));
            return;
        }
        // The body must hold more than whitespace, but the subject may be empty.
        if (TextUtility.isEmpty(mBodyWidget.getText().trim())) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_EMPTY_MESSAGE));
            return;
        }
        // When offline, the method stops here and no progress dialog is opened.
        if (!ActivityUtility.isOnlineForAction(mContext)) {
            return;
        }
        ActivityUtility.showProgressDialog(getChildFragmentManager(), localer.getString(L.ALERT_SENDING));
        ((QMMessagingComponent) getQMComponentByKey(QMMessagingComponent.getComponentKey())).sendMessage(new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean sent, Exception e) {
                // The callback may arrive on another thread, and the work below changes the UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while the request was pending; its
                        // child fragment manager and context should not be used after that.
                        if (!isAdded()) {
                            return;
                        }
                        ActivityUtility.dismissProgressDialog(getChildFragmentManager());
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(sent
                                ? L.ALERT_MESSAGE_SENT : L.ALERT_ERROR_MESSAGE));
                        if (sent && isAdded()) {
                            // Only a successful send leaves the screen; after a failure the typed
                            // text stays for another try.
                            requestReturnToPreviousState();
                        }
                    }
                });
            }
        }, recipient.getAttendeeId(), mSubjectWidget.getText(), mBodyWidget.getText());
    }

    /**
     * Attendee lookups go through the attendees component, which therefore must be available to
     * this fragment.
     */
    private AttendeeDAO getAttendeeDAO() {
        return ((QMAttendeesComponent) getQMComponentByKey(QMAttendeesComponent.getComponentKey())).getQPAttendeeDAO();
    }
}
