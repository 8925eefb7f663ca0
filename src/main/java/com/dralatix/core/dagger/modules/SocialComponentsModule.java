/*
 * Supplies the event's attendees, speak outs, gallery and social components to the per-event
 * graph. Each method looks the component up in the QMQuickEvent's component map under that type's
 * key and casts the result. No method is scoped, so each request repeats the lookup against the
 * event bound into the graph.
 */
package com.dralatix.core.dagger.modules;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Provides;

/**
 * The event's components that its social content (speak outs, photos and their authors) reaches
 * through its graph: the configured ones, found by their keys.
 */
@dagger.Module
public class SocialComponentsModule {

    @Provides
    QMAttendeesComponent provideAttendeesComponent(QMQuickEvent quickEvent) {
        // A component stored under this key with another type makes the cast throw
        // ClassCastException. A null result is rejected by the matching factory.
        return (QMAttendeesComponent) quickEvent.getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
    }

    @Provides
    QMSpeakoutsComponent provideSpeakoutsComponent(QMQuickEvent quickEvent) {
        return (QMSpeakoutsComponent) quickEvent.getQMComponentsByKey().get(QMSpeakoutsComponent.getComponentKey());
    }

    @Provides
    QMGalleryComponent provideGalleryComponent(QMQuickEvent quickEvent) {
        return (QMGalleryComponent) quickEvent.getQMComponentsByKey().get(QMGalleryComponent.getComponentKey());
    }

    @Provides
    QMSocialComponent provideSocialComponent(QMQuickEvent quickEvent) {
        return (QMSocialComponent) quickEvent.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
    }
}
