package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.tracks.model.QMTrack;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.StringFormatter;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A session's row: its title, its start and end time, and its room.
 */
public class QMEventWidget extends QMStandardRowWidget<QMEvent> {

    /**
     * How the row shows: in a day's list (LIST), or among rows of other days and kinds (DETAIL),
     * where its time line starts with its date.
     */
    public enum EventWidgetViewType {
        LIST, DETAIL
    }

    /**
     * The long constructor sets the view type. A null type acts as LIST, since only DETAIL is
     * tested.
     */
    private EventWidgetViewType mViewType = EventWidgetViewType.LIST;
    private String mLanguage;

    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet, qPic);
    }

    /**
     * A row of the session in the given view type, its date in the language's form. The schedule,
     * quick meeting and what's-on-now components, the track, DAO, localer and user manager serve
     * the row's actions on the session, which this row does not offer (showsActions false).
     */
    public QMEventWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, String language,
                         QMEvent event, EventWidgetViewType viewType, QMMyScheduleComponent myScheduleComponent,
                         QMQuickMeetingsComponent quickMeetingsComponent, QMTrack track, QMWhatsOnNowComponent whatsOnNowComponent,
                         EventDAO eventDAO, Localer localer, QMUserManager userManager, boolean showsActions) {
        super(context, qmContext, styleSheet, qPic, event);
        mViewType = viewType;
        mLanguage = language;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMEvent> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getTitle());
        // DETAIL shows the event date in the language's medium form, then ", " and the time range.
        // LIST shows only the time range.
        mapper.setTextView2Data(mViewType == EventWidgetViewType.DETAIL
                ? DateTimeExtensions.formatLocaleDate(mQMObject.getEventDate(), java.text.DateFormat.MEDIUM, mLanguage)
                        + ", " + getTimeRange(mQMObject)
                : getTimeRange(mQMObject));
        // A null or empty location hides the third line.
        mapper.setTextView3Data(mQMObject.getLocation());
        setDataMapper(mapper);
    }

    /**
     * "09:00 - 10:00"; the start alone when the end is not after it.
     */
    public static String getTimeRange(QMEvent event) {
        // Start and end are in milliseconds and are divided by 1000 for formatTime. For example,
        // 3,600,000 ms becomes 3,600 s.
        StringFormatter formatter = new StringFormatter()
                .append(DateTimeExtensions.formatTime(null, event.getStartTime() / 1000, "HH:mm"));
        // An end equal to or before the start leaves the start time alone, with no " - ".
        if (event.getEndTime() > event.getStartTime()) {
            formatter.append(" - ").append(DateTimeExtensions.formatTime(null, event.getEndTime() / 1000, "HH:mm"));
        }
        return formatter.getResultString();
    }
}
