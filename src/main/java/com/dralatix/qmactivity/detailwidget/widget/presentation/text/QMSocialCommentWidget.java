/*
 * Builds a comments-list row. Unlike the standard rows, the mapper is built once in the
 * constructor from the comment given. The comment text fills the first line, and the creation
 * time, formatted as date and time, fills the second.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.text.format.DateUtils;

import com.dralatix.conference.social.model.QMSocialCommentObject;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * A comment row of the comments list: the comment and when it was written (the server's time, in
 * seconds).
 */
public class QMSocialCommentWidget extends QMSmartTextBlockWidget {

    public QMSocialCommentWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
                                 QMSocialCommentObject comment) {
        // No image context is passed, because this row shows no picture.
        super(context, qmContext, styleSheet, null);
        QMPresentationWidgetDataMapper<QMSocialCommentObject> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        mapper.setTextView1Data(comment.getComment());
        try {
            // The server time is in seconds and formatDateTime takes milliseconds. For example,
            // "1500" becomes 1,500,000 ms.
            mapper.setTextView2Data(DateUtils.formatDateTime(context,
                    Long.parseLong(comment.getCommentCreatedTime()) * 1000,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
        } catch (NumberFormatException e) {
            // A value that is not a number, or is null, is shown as it stands.
            mapper.setTextView2Data(comment.getCommentCreatedTime());
        }
        // The mapper is assigned directly to the field, not through setDataMapper.
        dataMapper = mapper;
    }
}
