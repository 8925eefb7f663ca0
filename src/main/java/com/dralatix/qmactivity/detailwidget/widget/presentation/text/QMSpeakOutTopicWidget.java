/*
 * Builds a speak out topic's list row. setDataMapper reads the topic held in mQMObject and hands a
 * mapper with its title and description to the standard row. This row shows no picture and no
 * third line.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A speak out topic's row: its title and description.
 */
public class QMSpeakOutTopicWidget extends QMStandardRowWidget<QMSpeakOutTopic> {

    public QMSpeakOutTopicWidget(Context context, QMContext qmContext, QMSpeakoutsComponent speakoutsComponent,
                                 Localer localer, QMStyleSheet styleSheet, QPicQMContext qPic) {
        // Unlike the attendee or speaker rows, no topic is passed here. One must be attached
        // before setDataMapper reads mQMObject.
        super(context, qmContext, styleSheet, qPic);
    }

    @Override
    public void setDataMapper() {
        // No image is set on this mapper.
        QMPresentationWidgetDataMapper<QMSpeakOutTopic> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getTitle());
        mapper.setTextView2Data(mQMObject.getDescription());
        setDataMapper(mapper);
    }
}
