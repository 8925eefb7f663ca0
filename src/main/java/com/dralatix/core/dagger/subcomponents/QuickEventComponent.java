/*
 * Describes a child graph of the application graph, made for one QMQuickEvent. The builder binds
 * the event and may take a NetworkModule instance, and build() yields the component. The listed
 * modules read the bound event to supply analytics, networking, the web cache, data updates,
 * session check-in and the event's components. Callers fetch these through the getters, or have
 * them injected into the three inject targets. QuickEventSubModule names this subcomponent, which
 * lets the parent graph supply its builder.
 */
package com.dralatix.core.dagger.subcomponents;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.conference.search.view.UniversalSearchFragment;
import com.dralatix.core.conference.update.QMDataUpdateManager;
import com.dralatix.core.dagger.modules.AnalyticsModule;
import com.dralatix.core.dagger.modules.DataUpdateModule;
import com.dralatix.core.dagger.modules.EventComponentsModule;
import com.dralatix.core.dagger.modules.NetworkModule;
import com.dralatix.core.dagger.modules.SessionCheckInModule;
import com.dralatix.core.dagger.modules.SocialComponentsModule;
import com.dralatix.core.dagger.modules.WebServiceCacheModule;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkTrustedDomainManager;
import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * One graph per quick event, built from the application graph with the event bound in.
 */
@Subcomponent(modules = {AnalyticsModule.class, NetworkModule.class, WebServiceCacheModule.class, DataUpdateModule.class, SessionCheckInModule.class, SocialComponentsModule.class,
        EventComponentsModule.class})
public interface QuickEventComponent {

    QMAnalyticsHelper getAnalyticsHelper();

    NetworkManagerInterface getNetworkManager();

    NetworkTrustedDomainManager getTrustedDomainManager();

    WebserviceCacheManagerInterface getWebCacheManager();

    QMDataUpdateManager getDataUpdateManager();

    QMSessionCheckInComponent getSessionCheckInComponent();

    // The four social getters go through SocialComponentsModule, which is unscoped, so each call
    // looks the component up again in the bound event.
    QMAttendeesComponent getAttendeesComponent();

    QMSpeakoutsComponent getSpeakoutsComponent();

    QMGalleryComponent getGalleryComponent();

    QMSocialComponent getSocialComponent();
    QMDocumentsComponent getDocumentsComponent();

    // Fills the given object's @Inject members with bindings from this event's graph.
    void inject(QMWebFragment qmWebFragment);

    void inject(UniversalSearchFragment universalSearchFragment);

    void inject(UniversalSearchExpandableWidgetListAdapter universalSearchExpandableWidgetListAdapter);

    @Subcomponent.Builder
    interface Builder {
        /**
         * Dagger's build() throws IllegalStateException when quickEvent(...) was not called first.
         */
        @BindsInstance
        Builder quickEvent(QMQuickEvent quickEvent);

        Builder networkModule(NetworkModule networkModule);

        QuickEventComponent build();
    }
}
