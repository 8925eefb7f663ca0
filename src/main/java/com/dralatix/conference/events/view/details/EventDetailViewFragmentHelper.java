/*
 * Builds the single section of a session's detail screen from a QMEvent, adding widgets only for
 * what the event has and for the other components that are present. The venues, live insights and
 * social components are each looked up by key, and their widgets are skipped when the component is
 * absent. When the social widget is added, the component and event are kept so
 * getSocialStatusObject can later answer for this event. A status init event for it is then posted
 * on the bus.
 */
package com.dralatix.conference.events.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.liveinsights.QMLiveInsightsComponent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialStatusInitEvent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.widgetInterface.QMSocialWidgetInterface;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetComponentDetailsAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.social.QMSocialWidget;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * A session's details: its title, day and time, room, venue (a tap opens its details) and description,
 * its live insights entry when it is joined to a live insights session, then its like and comment
 * buttons when the event has the social component.
 */
public class EventDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> implements QMSocialWidgetInterface {

    private QMSocialComponent mSocialComponent;
    private QMEvent mEvent;

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject qmObject, FragmentManager fragmentManager) {
        // The object must be a QMEvent; anything else fails this cast.
        QMEvent event = (QMEvent) qmObject;
        init(context, styleSheet);

        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(new QMSingleTextWidget(context, mQMContext, styleSheet, event.getTitle()));
        // One line for day and time: the eventDate in the selected language's medium date format,
        // a comma, then QMEventWidget's time range for the event.
        section.addWidget(labelled(L.LABEL_TIME, DateTimeExtensions.formatLocaleDate(event.getEventDate(), DateFormat.MEDIUM,
                mQuickEvent.getQMEventLocaleManager().getSelectedLanguage()) + ", " + QMEventWidget.getTimeRange(event)));
        section.addWidget(labelled(L.LABEL_LOCATION, event.getLocation()));
        QMVenuesComponent venues = (QMVenuesComponent) mQuickEvent.getQMComponentsByKey().get(QMVenuesComponent.getComponentKey());
        // Venues are matched by the session's eventId, not its row id; a missing venues component
        // or venue leaves the row out.
        QMVenue venue = venues == null ? null : venues.getVenueDAO().getVenueByEventId(event.getObjectId());
        if (venue != null && venue.exists()) {
            QMWidget venueWidget = labelled(L.LABEL_VENUES, venue.getName());
            // Tapping the venue row opens that venue's details through the venues component.
            venueWidget.setItemClick(new QMWidgetComponentDetailsAction<>(context, venues, venue));
            section.addWidget(venueWidget);
        }

        if (!TextUtility.isEmpty(event.getDescription())) {
            section.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet, event.getDescription(), null, null));
        }
        QMLiveInsightsComponent liveInsights = (QMLiveInsightsComponent) mQuickEvent.getQMComponentsByKey()
                .get(QMLiveInsightsComponent.getComponentKey());
        // The button appears only when live insights reports a joined session for this event;
        // tapping it opens the live insights component's details for the event.
        if (liveInsights != null && liveInsights.getJoinedSession(event) != null) {
            QMButtonWidget<QMEvent> liveInsightsButton = new QMButtonWidget<>(context, mQMContext, styleSheet);
            liveInsightsButton.setDataMapper(new QMButtonWidgetDataMapper(mLocaler.getString(L.LABEL_LUMI_BUTTON)));
            liveInsightsButton.setItemClick(new QMWidgetComponentDetailsAction<>(context, liveInsights, event));
            section.addWidget(liveInsightsButton);
        }
        QMSocialComponent social = (QMSocialComponent) mQuickEvent.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
        // Either likes or comments being on is enough; the widget is told which of the two to
        // show.
        if (social != null && (social.isSessionLikesEnabled() || social.isSessionCommentsEnabled())) {
            // Kept for getSocialStatusObject, which needs both, so it works only after this branch
            // has run for the event.
            mSocialComponent = social;
            mEvent = event;
            section.addWidget(new QMSocialWidget(context, mQMContext, styleSheet, styleSheet.getTitleColor(),
                    styleSheet.getBackgroundColor(), social, this, false, true, social.isSessionLikesEnabled(),
                    social.isSessionCommentsEnabled()));
            // Posted on the shared bus after the widget is in the section, carrying this
            // component's name and the session's eventId.
            QMEventBus.getInstance().post(new QMSocialStatusInitEvent(getTargetComponentName(), event.getObjectId(), true));
        }
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }

    @Override
    public QMSocialStatusObject getSocialStatusObject() {
        // Looks the status up by component name and eventId, the same pair the init event carried.
        return mSocialComponent.getSocialStatusForResource(getTargetComponentName(), mEvent.getObjectId());
    }

    @Override
    public String getTargetComponentName() {
        return QMEventsComponent.getComponentName();
    }

    /**
     * Nothing to redraw: the widget is bound to the status, whose counts change when read again.
     */
    @Override
    public void updateView() {
    }
}
