/*
 * Builds an attendee's list row. setDataMapper reads the attendee held in mQMObject and fills a
 * new presentation mapper with its large picture, full name, job title and company. It then hands
 * that mapper to the standard row.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * An attendee's row: round picture, name, title and company.
 */
public class QMAttendeeWidget extends QMStandardRowWidget<QMAttendee> {

    public QMAttendeeWidget(Context context, QMContext qmContext, QMQuickEvent quickEvent, QMStyleSheet styleSheet,
                            QPicQMContext qPic, QMAttendee attendee) {
        // The attendee goes straight to the standard row as mQMObject, so setDataMapper can read
        // it without a separate attachData call.
        super(context, qmContext, styleSheet, qPic, attendee);
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMAttendee> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // The row uses the large image URL, not a small one. It passes the default attendee
        // drawable with the URL, and the circle crop is what makes the picture round.
        mapper.setImageView1(mQMObject.getLargeImageUrl(), R.drawable.image_attendee_default, mQMObject.getFullName(),
                new CropCircleTransformation());
        mapper.setTextView1Data(mQMObject.getFullName());
        mapper.setTextView2Data(mQMObject.getTitle());
        // The company is the third text line, below the job title.
        mapper.setTextView3Data(mQMObject.getCompany());
        setDataMapper(mapper);
    }
}
