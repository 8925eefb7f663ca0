package com.dralatix.core.dagger.modules;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.core.configuration.QMComponentMapping;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Module;
import dagger.Provides;

/**
 * The event's components, by their kind, for the screens that read several of them (universal
 * search). A kind the event's configuration lacks comes as a new, unconfigured component
 * (isConfigured() false), which shows nothing.
 */
@Module
public class EventComponentsModule {

    private static QMComponent component(Context context, QMQuickEvent quickEvent, String key) {
        QMComponent component = quickEvent.getQMComponentsByKey().get(key);
        return component != null ? component : QMComponentMapping.createComponent(key, context, quickEvent);
    }

    @Provides
    QMAttendeesComponent provideAttendeesComponent(Context context, QMQuickEvent quickEvent) {
        return (QMAttendeesComponent) component(context, quickEvent, QMAttendeesComponent.getComponentKey());
    }

    @Provides
    QMEventsComponent provideEventsComponent(Context context, QMQuickEvent quickEvent) {
        return (QMEventsComponent) component(context, quickEvent, QMEventsComponent.getComponentKey());
    }

    @Provides
    QMDocumentsComponent provideDocumentsComponent(Context context, QMQuickEvent quickEvent) {
        return (QMDocumentsComponent) component(context, quickEvent, QMDocumentsComponent.getComponentKey());
    }

    @Provides
    QMExhibitorsComponent provideExhibitorsComponent(Context context, QMQuickEvent quickEvent) {
        return (QMExhibitorsComponent) component(context, quickEvent, QMExhibitorsComponent.getComponentKey());
    }

    @Provides
    QMSpeakersComponent provideSpeakersComponent(Context context, QMQuickEvent quickEvent) {
        return (QMSpeakersComponent) component(context, quickEvent, QMSpeakersComponent.getComponentKey());
    }

    @Provides
    QMSponsorsComponent provideSponsorsComponent(Context context, QMQuickEvent quickEvent) {
        return (QMSponsorsComponent) component(context, quickEvent, QMSponsorsComponent.getComponentKey());
    }

    @Provides
    QMVideosComponent provideVideosComponent(Context context, QMQuickEvent quickEvent) {
        return (QMVideosComponent) component(context, quickEvent, QMVideosComponent.getComponentKey());
    }

    @Provides
    QMTracksComponent provideTracksComponent(Context context, QMQuickEvent quickEvent) {
        return (QMTracksComponent) component(context, quickEvent, QMTracksComponent.getComponentKey());
    }

    @Provides
    QMAuthorsComponent provideAuthorsComponent(Context context, QMQuickEvent quickEvent) {
        return (QMAuthorsComponent) component(context, quickEvent, QMAuthorsComponent.getComponentKey());
    }

    @Provides
    QMMyScheduleComponent provideMyScheduleComponent(Context context, QMQuickEvent quickEvent) {
        return (QMMyScheduleComponent) component(context, quickEvent, QMMyScheduleComponent.getComponentKey());
    }

    /**
     * The event's WhatsOnNow component; null when the app has none.
     */
    @Provides
    @Nullable
    QMWhatsOnNowComponent provideWhatsOnNowComponent(QMQuickEvent quickEvent) {
        return (QMWhatsOnNowComponent) quickEvent.getQMComponentsByKey().get(QMWhatsOnNowComponent.getComponentKey());
    }

    /**
     * The event's QuickMeetings component; null when the app has none.
     */
    @Provides
    @Nullable
    QMQuickMeetingsComponent provideQuickMeetingsComponent(QMQuickEvent quickEvent) {
        return (QMQuickMeetingsComponent) quickEvent.getQMComponentsByKey().get(QMQuickMeetingsComponent.getComponentKey());
    }
}
