/*
 * Loads one message by the "ID" argument, marks it read when the logged-on user is its recipient,
 * and gives the details screen a helper that lays the message out as one section of widgets.
 * initData decides both the message and whether it was received. The helper's getWidgetSections
 * reads those same two values later, when the screen asks for its sections. labelledRow builds
 * each label-and-value row, and the reply button opens a new message to the sender.
 */
package com.dralatix.conference.messaging.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.messaging.model.QMMessage;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLeftLabelSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

/**
 * One message of the box: who sent it to whom, its subject and text, and a reply to a received
 * one. A received message shown here is marked read.
 */
public class MessageDetailsFragment extends QMDetailsViewFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        final QMMessagingComponent messaging = (QMMessagingComponent) qmComponent;
        // A missing "ID" argument reads as 0 from the Bundle, so the DAO is then asked for the
        // message with id 0.
        final QMMessage message = messaging.getMessageDAO().init(getArguments().getLong("ID"));
        mDetailObject = message;
        // Received means addressed to the logged-on user's attendee id. A message the user sent is
        // neither marked read nor given a reply button.
        final boolean received = message.getToAttendeeId().equals(qmQuickEvent.getQMUserManager().getUserAttendeeId());
        if (received) {
            // The mark happens before any section is built, and again on every run of initData.
            messaging.markRead(message);
        }
        mDetailViewFragmentHelper = new QMDetailViewFragmentHelper<MessageDetailsFragment>() {
            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                // Rows appear in the order they are added: from, to and subject, then the body as
                // a text block, then the reply button for a received message.
                QMWidgetSection section = new QMWidgetSection(context);
                section.addWidget(labelledRow(context, styleSheet, localer.getString("LABEL_FROM"), message.getFromName()));
                section.addWidget(labelledRow(context, styleSheet, localer.getString(L.LABEL_TO), message.getToName()));
                section.addWidget(labelledRow(context, styleSheet, localer.getString(L.LABEL_SUBJECT), message.getSubject()));
                section.addWidget(new QMTextBlockWidget(context, qmContext, styleSheet, message.getBody(), null, null));
                if (received) {
                    QMButtonWidget reply = new QMButtonWidget(context, qmContext, styleSheet);
                    reply.setDataMapper(new QMButtonWidgetDataMapper(localer.getString(L.BUTTON_REPLY)));
                    reply.setItemClick(new QMWidgetAction<QMWidget>(context, reply) {
                        @Override
                        public void click(View view, QMWidget obj) {
                            // Looks the sender up as an attendee through the attendees component,
                            // then starts the compose screen addressed to that attendee.
                            startActivity(messaging.getMessageComposeIntentForRecipient(mContext,
                                    ((QMAttendeesComponent) getQMComponentByKey(QMAttendeesComponent.getComponentKey()))
                                            .getQPAttendeeDAO().init(message.getFromAttendeeId())));
                        }
                    });
                    section.addWidget(reply);
                }
                // The screen always gets exactly one section.
                ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
                sections.add(section);
                return sections;
            }
        };
    }

    /**
     * Puts the label in the row's first text view and the value in its second, styled with the
     * screen's style sheet. For example, the subject row pairs the localized subject label with
     * message.getSubject().
     */
    private QMWidget labelledRow(Context context, QMStyleSheet styleSheet, String label, String value) {
        QMLeftLabelSingleTextWidget widget = new QMLeftLabelSingleTextWidget(context, qmContext, styleSheet,
                qmQuickEvent.getQPicContext());
        QMPresentationWidgetDataMapper<String> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        mapper.setTextView1Data(label);
        mapper.setTextView2Data(value);
        widget.setDataMapper(mapper);
        return widget;
    }
}
