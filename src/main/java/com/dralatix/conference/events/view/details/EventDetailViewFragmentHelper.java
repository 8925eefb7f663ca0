package com.dralatix.conference.events.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetComponentDetailsAction;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * A session's details: its title, day and time, room, venue (a tap opens its details) and description.
 */
public class EventDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> {

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject qmObject, FragmentManager fragmentManager) {
        QMEvent event = (QMEvent) qmObject;
        init(context, styleSheet);

        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(new QMSingleTextWidget(context, mQMContext, styleSheet, event.getTitle()));
        section.addWidget(labelled(L.LABEL_TIME, DateTimeExtensions.formatLocaleDate(event.getEventDate(), DateFormat.MEDIUM,
                mQuickEvent.getQMEventLocaleManager().getSelectedLanguage()) + ", " + QMEventWidget.getTimeRange(event)));
        section.addWidget(labelled(L.LABEL_LOCATION, event.getLocation()));
        QMVenuesComponent venues = (QMVenuesComponent) mQuickEvent.getQMComponentsByKey().get(QMVenuesComponent.getComponentKey());
        QMVenue venue = venues == null ? null : venues.getVenueDAO().getVenueByEventId(event.getObjectId());
        if (venue != null && venue.exists()) {
            QMWidget venueWidget = labelled(L.LABEL_VENUES, venue.getName());
            venueWidget.setItemClick(new QMWidgetComponentDetailsAction<>(context, venues, venue));
            section.addWidget(venueWidget);
        }

        if (!TextUtility.isEmpty(event.getDescription())) {
            section.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet, event.getDescription(), null, null));
        }
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }
}
