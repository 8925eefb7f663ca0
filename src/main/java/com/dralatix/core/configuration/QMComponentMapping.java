/*
 * Keeps a static table from each component key to the class that serves it, filled once when the
 * class loads, and builds components from that table by reflection. createComponent looks up the
 * key and calls the class's public (Context, QMQuickEvent) constructor, so each call yields a new
 * component and nothing is cached. getComponentFromEntity does not touch the table; it reads the
 * event's own key-to-component map, so it can only find components the event already holds.
 */
package com.dralatix.core.configuration;

import android.content.Context;

import com.dralatix.conference.articles.QMArticlesComponent;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.beacons.QMBeaconMessageComponent;
import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.contactexchange.QMContactExchangeComponent;
import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitorfiles.QMExhibitorFilesComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.myexhibitors.QMMyExhibitorsComponent;
import com.dralatix.conference.infobooths.QMInfoBoothsComponent;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.leadgeneration.QMLeadGenerationComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.liveinsights.QMLiveInsightsComponent;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logoutmanagement.QMLogoutManagementComponent;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.mynotes.QMMyNotesComponent;
import com.dralatix.conference.mydocuments.QMMyDocumentsComponent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.optin.QMOptInComponent;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.search.QMSearchComponent;
import com.dralatix.conference.settings.QMSettingsComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.twitter.QMTwitterComponent;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.webview.QMWebViewComponent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.activityfeed.QMActivityFeedComponent;
import com.dralatix.conference.welcomevideo.QMWelcomeVideoComponent;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Which component class serves each component key of the configuration.
 */
public class QMComponentMapping {

    /**
     * Written only in the static block below and only read afterwards. HashMap keeps one class per
     * key, so if two component classes returned the same key, the later put would silently replace
     * the earlier one. A key absent from this table makes createComponent return null, even when a
     * matching component class exists elsewhere.
     */
    private static final Map<String, Class<? extends QMComponentBase>> COMPONENTS = new HashMap<>();

    static {
        // Each key comes from the class's own static getComponentKey, so the table follows
        // whatever those methods return. The order of the puts affects nothing except which class
        // wins when two keys collide.
        COMPONENTS.put(QMStartComponent.getComponentKey(), QMStartComponent.class);
        COMPONENTS.put(QMAttendeesComponent.getComponentKey(), QMAttendeesComponent.class);
        COMPONENTS.put(QMEventsComponent.getComponentKey(), QMEventsComponent.class);
        COMPONENTS.put(QMMyScheduleComponent.getComponentKey(), QMMyScheduleComponent.class);
        COMPONENTS.put(QMTracksComponent.getComponentKey(), QMTracksComponent.class);
        COMPONENTS.put(QMVenuesComponent.getComponentKey(), QMVenuesComponent.class);
        COMPONENTS.put(QMLogonComponent.getComponentKey(), QMLogonComponent.class);
        COMPONENTS.put(QMLogoutManagementComponent.getComponentKey(), QMLogoutManagementComponent.class);
        COMPONENTS.put(QMSettingsComponent.getComponentKey(), QMSettingsComponent.class);
        COMPONENTS.put(QMMessagingComponent.getComponentKey(), QMMessagingComponent.class);
        COMPONENTS.put(QMOptInComponent.getComponentKey(), QMOptInComponent.class);
        COMPONENTS.put(QMLikeMindedComponent.getComponentKey(), QMLikeMindedComponent.class);
        COMPONENTS.put(QMContactExchangeComponent.getComponentKey(), QMContactExchangeComponent.class);
        COMPONENTS.put(QMLeadGenerationComponent.getComponentKey(), QMLeadGenerationComponent.class);
        COMPONENTS.put(QMMyNotesComponent.getComponentKey(), QMMyNotesComponent.class);
        COMPONENTS.put(QMSurveysComponent.getComponentKey(), QMSurveysComponent.class);
        COMPONENTS.put(QMDocumentsComponent.getComponentKey(), QMDocumentsComponent.class);
        COMPONENTS.put(QMMyDocumentsComponent.getComponentKey(), QMMyDocumentsComponent.class);
        COMPONENTS.put(QMDisclaimerComponent.getComponentKey(), QMDisclaimerComponent.class);
        COMPONENTS.put(QMWelcomeVideoComponent.getComponentKey(), QMWelcomeVideoComponent.class);
        COMPONENTS.put(QMVideosComponent.getComponentKey(), QMVideosComponent.class);
        COMPONENTS.put(QMWebViewComponent.getComponentKey(), QMWebViewComponent.class);
        COMPONENTS.put(QMArticlesComponent.getComponentKey(), QMArticlesComponent.class);
        COMPONENTS.put(QMTwitterComponent.getComponentKey(), QMTwitterComponent.class);
        COMPONENTS.put(QMSpeakersComponent.getComponentKey(), QMSpeakersComponent.class);
        COMPONENTS.put(QMSponsorsComponent.getComponentKey(), QMSponsorsComponent.class);
        COMPONENTS.put(QMAuthorsComponent.getComponentKey(), QMAuthorsComponent.class);
        COMPONENTS.put(QMSearchComponent.getComponentKey(), QMSearchComponent.class);
        COMPONENTS.put(QMLiveInsightsComponent.getComponentKey(), QMLiveInsightsComponent.class);
        COMPONENTS.put(QMExhibitorsComponent.getComponentKey(), QMExhibitorsComponent.class);
        COMPONENTS.put(QMExhibitorFilesComponent.getComponentKey(), QMExhibitorFilesComponent.class);
        COMPONENTS.put(QMMyExhibitorsComponent.getComponentKey(), QMMyExhibitorsComponent.class);
        COMPONENTS.put(QMInfoBoothsComponent.getComponentKey(), QMInfoBoothsComponent.class);
        COMPONENTS.put(QMInteractiveMapsComponent.getComponentKey(), QMInteractiveMapsComponent.class);
        COMPONENTS.put(QMSocialComponent.getComponentKey(), QMSocialComponent.class);
        COMPONENTS.put(QMBeaconsComponent.getComponentKey(), QMBeaconsComponent.class);
        COMPONENTS.put(QMBeaconMessageComponent.getComponentKey(), QMBeaconMessageComponent.class);
        COMPONENTS.put(QMSessionCheckInComponent.getComponentKey(), QMSessionCheckInComponent.class);
        COMPONENTS.put(QMSpeakoutsComponent.getComponentKey(), QMSpeakoutsComponent.class);
        COMPONENTS.put(QMGalleryComponent.getComponentKey(), QMGalleryComponent.class);
        COMPONENTS.put(QMActivityFeedComponent.getComponentKey(), QMActivityFeedComponent.class);
    }

    /**
     * A new component for the key, or null when the app has no component of that key.
     */
    public static QMComponentBase createComponent(String key, Context context, QMQuickEvent quickEvent) {
        // Any key not in the table, null included (HashMap accepts a null lookup), gives null
        // here, and the method returns null rather than throwing.
        Class<? extends QMComponentBase> componentClass = COMPONENTS.get(key);
        if (componentClass == null) {
            return null;
        }
        try {
            // getConstructor finds only a public constructor whose parameters are exactly
            // (Context, QMQuickEvent). A component class that lacks one fails here with
            // NoSuchMethodException, which the catch below turns into an IllegalStateException.
            // Every call builds a fresh instance.
            return componentClass.getConstructor(Context.class, QMQuickEvent.class).newInstance(context, quickEvent);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures become one unchecked exception that names the key and keeps the
            // cause. An exception thrown inside the component's constructor arrives here wrapped
            // in InvocationTargetException. Callers therefore get null for an unknown key but an
            // exception for a known class that cannot be built.
            throw new IllegalStateException("Cannot create component " + key, e);
        }
    }

    /**
     * The event's component that a beacon link's entity name (a component key) names; null when
     * the event has none.
     */
    public QMComponent getComponentFromEntity(QMQuickEvent quickEvent, String entityName) {
        // This is an instance method, unlike createComponent, and it reads the event's map rather
        // than COMPONENTS. A null quickEvent throws NullPointerException.
        return quickEvent.getQMComponentsByKey().get(entityName);
    }
}
