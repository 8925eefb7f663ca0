/*
 * Fills the nine injected component fields of UniversalSearchFragment, one Provider per field,
 * under Dagger's MembersInjector contract. The providers are passed to the constructor, directly
 * or through create, and are kept for the injector's life. injectMembers then pulls a value from
 * every provider and assigns it straight to the matching field. This works because those fields
 * have no access modifier and this class is in the same package. The static inject methods set a
 * single field from a given provider, for callers that need only one.
 */
package com.dralatix.conference.search.view;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.videos.QMVideosComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniversalSearchFragment_MembersInjector
	implements MembersInjector<UniversalSearchFragment> {
  /**
   * One provider per injected field, stored for reuse. get() is called on each one at every
   * injectMembers call, so whether a fragment receives a shared or a fresh component depends on
   * the provider.
   */
  private final Provider<QMAttendeesComponent> attendeesComponentProvider;
  private final Provider<QMEventsComponent> eventsComponentProvider;
  private final Provider<QMDocumentsComponent> documentsComponentProvider;
  private final Provider<QMExhibitorsComponent> exhibitorsComponentProvider;
  private final Provider<QMSpeakersComponent> speakersComponentProvider;
  private final Provider<QMSponsorsComponent> sponsorsComponentProvider;
  private final Provider<QMVideosComponent> videosComponentProvider;
  private final Provider<QMTracksComponent> tracksComponentProvider;
  private final Provider<QMAuthorsComponent> authorsComponentProvider;

  public UniversalSearchFragment_MembersInjector(
      Provider<QMAttendeesComponent> attendeesComponentProvider, 
      Provider<QMEventsComponent> eventsComponentProvider, 
      Provider<QMDocumentsComponent> documentsComponentProvider, 
      Provider<QMExhibitorsComponent> exhibitorsComponentProvider, 
      Provider<QMSpeakersComponent> speakersComponentProvider, 
      Provider<QMSponsorsComponent> sponsorsComponentProvider, 
      Provider<QMVideosComponent> videosComponentProvider, 
      Provider<QMTracksComponent> tracksComponentProvider, 
      Provider<QMAuthorsComponent> authorsComponentProvider) {  
    // These null checks run only when Java assertions are enabled. With assertions off, a null
    // provider is stored and only fails, with a NullPointerException, when injectMembers calls
    // get() on it.
    assert attendeesComponentProvider != null;
    this.attendeesComponentProvider = attendeesComponentProvider;
    assert eventsComponentProvider != null;
    this.eventsComponentProvider = eventsComponentProvider;
    assert documentsComponentProvider != null;
    this.documentsComponentProvider = documentsComponentProvider;
    assert exhibitorsComponentProvider != null;
    this.exhibitorsComponentProvider = exhibitorsComponentProvider;
    assert speakersComponentProvider != null;
    this.speakersComponentProvider = speakersComponentProvider;
    assert sponsorsComponentProvider != null;
    this.sponsorsComponentProvider = sponsorsComponentProvider;
    assert videosComponentProvider != null;
    this.videosComponentProvider = videosComponentProvider;
    assert tracksComponentProvider != null;
    this.tracksComponentProvider = tracksComponentProvider;
    assert authorsComponentProvider != null;
    this.authorsComponentProvider = authorsComponentProvider;
  }

  /**
   * Static factory that only calls the constructor and returns the result as the MembersInjector
   * interface type.
   */
  public static MembersInjector<UniversalSearchFragment> create(
      Provider<QMAttendeesComponent> attendeesComponentProvider, 
      Provider<QMEventsComponent> eventsComponentProvider, 
      Provider<QMDocumentsComponent> documentsComponentProvider, 
      Provider<QMExhibitorsComponent> exhibitorsComponentProvider, 
      Provider<QMSpeakersComponent> speakersComponentProvider, 
      Provider<QMSponsorsComponent> sponsorsComponentProvider, 
      Provider<QMVideosComponent> videosComponentProvider, 
      Provider<QMTracksComponent> tracksComponentProvider, 
      Provider<QMAuthorsComponent> authorsComponentProvider) {  
    return new UniversalSearchFragment_MembersInjector(attendeesComponentProvider, eventsComponentProvider, documentsComponentProvider, exhibitorsComponentProvider, speakersComponentProvider, sponsorsComponentProvider, videosComponentProvider, tracksComponentProvider, authorsComponentProvider);
  }

  @Override
  public void injectMembers(UniversalSearchFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if a provider's get() throws, the fields after
    // it keep their previous values.
    instance.attendeesComponent = attendeesComponentProvider.get();
    instance.eventsComponent = eventsComponentProvider.get();
    instance.documentsComponent = documentsComponentProvider.get();
    instance.exhibitorsComponent = exhibitorsComponentProvider.get();
    instance.speakersComponent = speakersComponentProvider.get();
    instance.sponsorsComponent = sponsorsComponentProvider.get();
    instance.videosComponent = videosComponentProvider.get();
    instance.tracksComponent = tracksComponentProvider.get();
    instance.authorsComponent = authorsComponentProvider.get();
  }

  /**
   * Sets only attendeesComponent. Each static method like this calls get() on the given provider
   * and needs a non-null instance, with no null check of its own.
   */
  public static void injectAttendeesComponent(UniversalSearchFragment instance, Provider<QMAttendeesComponent> attendeesComponentProvider) {
    instance.attendeesComponent = attendeesComponentProvider.get();
  }

  public static void injectEventsComponent(UniversalSearchFragment instance, Provider<QMEventsComponent> eventsComponentProvider) {
    instance.eventsComponent = eventsComponentProvider.get();
  }

  public static void injectDocumentsComponent(UniversalSearchFragment instance, Provider<QMDocumentsComponent> documentsComponentProvider) {
    instance.documentsComponent = documentsComponentProvider.get();
  }

  public static void injectExhibitorsComponent(UniversalSearchFragment instance, Provider<QMExhibitorsComponent> exhibitorsComponentProvider) {
    instance.exhibitorsComponent = exhibitorsComponentProvider.get();
  }

  public static void injectSpeakersComponent(UniversalSearchFragment instance, Provider<QMSpeakersComponent> speakersComponentProvider) {
    instance.speakersComponent = speakersComponentProvider.get();
  }

  public static void injectSponsorsComponent(UniversalSearchFragment instance, Provider<QMSponsorsComponent> sponsorsComponentProvider) {
    instance.sponsorsComponent = sponsorsComponentProvider.get();
  }

  public static void injectVideosComponent(UniversalSearchFragment instance, Provider<QMVideosComponent> videosComponentProvider) {
    instance.videosComponent = videosComponentProvider.get();
  }

  public static void injectTracksComponent(UniversalSearchFragment instance, Provider<QMTracksComponent> tracksComponentProvider) {
    instance.tracksComponent = tracksComponentProvider.get();
  }

  public static void injectAuthorsComponent(UniversalSearchFragment instance, Provider<QMAuthorsComponent> authorsComponentProvider) {
    instance.authorsComponent = authorsComponentProvider.get();
  }
}
