/*
 * Shows the message rows of one folder for one attendee. Each cursor row becomes a message through
 * the DAO and then a badge row: the other party's name, the subject, and an unread mark. The
 * folder and attendee given at construction also drive the filter query, which hands the DAO the
 * typed text.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.messaging.dao.MessageDAO;
import com.dralatix.conference.messaging.model.QMMessage;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextBadgeWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The messages of a folder: the other attendee's name and the subject, with a badge on an unread
 * message of the inbox; a search narrows them to those whose subject, text or names hold the text.
 */
public class MessagingWidgetCursorAdapter extends QMWidgetCursorAdapter<QMSingleTextBadgeWidget> {

    /**
     * The mark shown in the right text of an unread message.
     */
    static final String UNREAD_BADGE = "\u25CF";

    private final QMQuickEvent mQuickEvent;
    private final QMStyleSheet mStyleSheet;
    private final MessageDAO mMessageDAO;
    private final String mFolder;
    private final String mAttendeeId;

    public MessagingWidgetCursorAdapter(Context context, Cursor cursor, QMQuickEvent quickEvent, QMStyleSheet styleSheet,
                                        MessageDAO messageDAO, String folder, String attendeeId) {
        super(context, cursor);
        mQuickEvent = quickEvent;
        mStyleSheet = styleSheet;
        mMessageDAO = messageDAO;
        mFolder = folder;
        mAttendeeId = attendeeId;
    }

    @Override
    protected QMSingleTextBadgeWidget createWidget(Context context) {
        return new QMSingleTextBadgeWidget(context, mQuickEvent.getQMContext(), mStyleSheet);
    }

    @Override
    protected void attachData(QMSingleTextBadgeWidget widget, Cursor cursor) {
        // The DAO builds the message from the cursor's current row.
        QMMessage message = mMessageDAO.init(cursor);
        // The folder is matched by the enum name of the sent folder type; in that folder a row
        // shows the recipient, and in any other folder the sender.
        boolean sent = QMMessagingComponent.QMFolderType.QMSentFolderType.name().equals(mFolder);
        QMPresentationWidgetDataMapper<QMMessage> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(sent ? message.getToName() : message.getFromName());
        mapper.setTextView2Data(message.getSubject());
        // Only messages outside the sent folder get the mark: an unread inbox message shows
        // UNREAD_BADGE, while a read message or any sent one gets null right text.
        mapper.setRightTextData(!sent && !message.isRead() ? UNREAD_BADGE : null);
        widget.setDataMapper(mapper);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint becomes the empty string, so the DAO always gets a non-null search
        // text.
        return mMessageDAO.getMessagesFrom(mFolder, mAttendeeId, constraint == null ? "" : constraint.toString());
    }
}
