/*
 * Fills the seven @Inject component fields of UniversalSearchExpandableWidgetListAdapter from
 * Dagger providers. A single instance is built through create with one provider per field and
 * stored in final fields. injectMembers then pulls a value from every provider and assigns it to
 * the matching field on the adapter it is given. The static inject methods set one field at a time
 * from a provider that is passed in, without needing an injector instance.
 */
package com.dralatix.conference.search.adapter;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The field order here matches the constructor, create and injectMembers parameters.
 */
public final class UniversalSearchExpandableWidgetListAdapter_MembersInjector implements MembersInjector<UniversalSearchExpandableWidgetListAdapter> {
  private final Provider<QMDocumentsComponent> documentsComponentProvider;
  private final Provider<QMWhatsOnNowComponent> whatsOnNowComponentProvider;
  private final Provider<QMMyScheduleComponent> myScheduleComponentProvider;
  private final Provider<QMQuickMeetingsComponent> quickMeetingsComponentProvider;
  private final Provider<QMExhibitorsComponent> exhibitorsComponentProvider;
  private final Provider<QMSponsorsComponent> sponsorsComponentProvider;
  private final Provider<QMVideosComponent> videosComponentProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * provider would only fail later, when injectMembers calls get on it.
   */
  public UniversalSearchExpandableWidgetListAdapter_MembersInjector(Provider<QMDocumentsComponent> documentsComponentProvider, Provider<QMWhatsOnNowComponent> whatsOnNowComponentProvider, Provider<QMMyScheduleComponent> myScheduleComponentProvider, Provider<QMQuickMeetingsComponent> quickMeetingsComponentProvider, Provider<QMExhibitorsComponent> exhibitorsComponentProvider, Provider<QMSponsorsComponent> sponsorsComponentProvider, Provider<QMVideosComponent> videosComponentProvider) {  
    assert documentsComponentProvider != null;
    this.documentsComponentProvider = documentsComponentProvider;
    assert whatsOnNowComponentProvider != null;
    this.whatsOnNowComponentProvider = whatsOnNowComponentProvider;
    assert myScheduleComponentProvider != null;
    this.myScheduleComponentProvider = myScheduleComponentProvider;
    assert quickMeetingsComponentProvider != null;
    this.quickMeetingsComponentProvider = quickMeetingsComponentProvider;
    assert exhibitorsComponentProvider != null;
    this.exhibitorsComponentProvider = exhibitorsComponentProvider;
    assert sponsorsComponentProvider != null;
    this.sponsorsComponentProvider = sponsorsComponentProvider;
    assert videosComponentProvider != null;
    this.videosComponentProvider = videosComponentProvider;
  }

  /**
   * A static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<UniversalSearchExpandableWidgetListAdapter> create(Provider<QMDocumentsComponent> documentsComponentProvider, Provider<QMWhatsOnNowComponent> whatsOnNowComponentProvider, Provider<QMMyScheduleComponent> myScheduleComponentProvider, Provider<QMQuickMeetingsComponent> quickMeetingsComponentProvider, Provider<QMExhibitorsComponent> exhibitorsComponentProvider, Provider<QMSponsorsComponent> sponsorsComponentProvider, Provider<QMVideosComponent> videosComponentProvider) {  
      return new UniversalSearchExpandableWidgetListAdapter_MembersInjector(documentsComponentProvider, whatsOnNowComponentProvider, myScheduleComponentProvider, quickMeetingsComponentProvider, exhibitorsComponentProvider, sponsorsComponentProvider, videosComponentProvider);
  }

  @Override
  public void injectMembers(UniversalSearchExpandableWidgetListAdapter instance) {
    // A null adapter is rejected up front so no field assignment is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes get on every provider again, so whether the adapter shares component
    // instances depends on each provider's scope.
    instance.documentsComponent = documentsComponentProvider.get();
    instance.whatsOnNowComponent = whatsOnNowComponentProvider.get();
    instance.myScheduleComponent = myScheduleComponentProvider.get();
    instance.quickMeetingsComponent = quickMeetingsComponentProvider.get();
    instance.exhibitorsComponent = exhibitorsComponentProvider.get();
    instance.sponsorsComponent = sponsorsComponentProvider.get();
    instance.videosComponent = videosComponentProvider.get();
  }

  /**
   * Sets only the documents field from the given provider, leaving the other six fields untouched.
   */
  public static void injectDocumentsComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMDocumentsComponent> documentsComponentProvider) {
    instance.documentsComponent = documentsComponentProvider.get();
  }

  public static void injectWhatsOnNowComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMWhatsOnNowComponent> whatsOnNowComponentProvider) {
    instance.whatsOnNowComponent = whatsOnNowComponentProvider.get();
  }

  public static void injectMyScheduleComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMMyScheduleComponent> myScheduleComponentProvider) {
    instance.myScheduleComponent = myScheduleComponentProvider.get();
  }

  public static void injectQuickMeetingsComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMQuickMeetingsComponent> quickMeetingsComponentProvider) {
    instance.quickMeetingsComponent = quickMeetingsComponentProvider.get();
  }

  public static void injectExhibitorsComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMExhibitorsComponent> exhibitorsComponentProvider) {
    instance.exhibitorsComponent = exhibitorsComponentProvider.get();
  }

  public static void injectSponsorsComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMSponsorsComponent> sponsorsComponentProvider) {
    instance.sponsorsComponent = sponsorsComponentProvider.get();
  }

  public static void injectVideosComponent(UniversalSearchExpandableWidgetListAdapter instance, Provider<QMVideosComponent> videosComponentProvider) {
    instance.videosComponent = videosComponentProvider.get();
  }
}
