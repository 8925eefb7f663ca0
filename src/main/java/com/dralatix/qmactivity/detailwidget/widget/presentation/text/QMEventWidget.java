package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.StringFormatter;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A session's row: its title, its start and end time, and its room.
 */
public class QMEventWidget extends QMStandardRowWidget<QMEvent> {

    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet, qPic);
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMEvent> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getTitle());
        mapper.setTextView2Data(getTimeRange(mQMObject));
        mapper.setTextView3Data(mQMObject.getLocation());
        setDataMapper(mapper);
    }

    /**
     * "09:00 - 10:00"; the start alone when the end is not after it.
     */
    public static String getTimeRange(QMEvent event) {
        StringFormatter formatter = new StringFormatter()
                .append(DateTimeExtensions.formatTime(null, event.getStartTime() / 1000, "HH:mm"));
        if (event.getEndTime() > event.getStartTime()) {
            formatter.append(" - ").append(DateTimeExtensions.formatTime(null, event.getEndTime() / 1000, "HH:mm"));
        }
        return formatter.getResultString();
    }
}
