/*
 * Wires the app's object graph by hand from module factories. The application level, created
 * through Builder, holds cached single instances: preferences, multi-event manager, navigator,
 * common actions, the database pieces and the upgrade helper. Context, notifier and file manager
 * are left uncached. getQuickEventBuilder opens a separate per-event graph,
 * QuickEventComponentImpl, for one QMQuickEvent; it reuses the outer providers and adds
 * networking, web caching, analytics, data update and feature-component providers. Every provider
 * is created in initialize in dependency order, and the inject methods hand them to member
 * injectors that fill fields of activities, services, fragments and adapters. androidModule must
 * be set before build, and each per-event builder needs a network module and a quick event.
 */
package com.dralatix.core.dagger.components;

import android.content.Context;

import com.dralatix.conference.ApplicationInitialLoadActivity;
import com.dralatix.conference.ApplicationInitialLoadActivity_MembersInjector;
import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.core.user.QMUserManagerCore;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.core.user.QMUserManagerCore_MembersInjector;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.core.conference.navigation.QMComponentNavigationActivity;
import com.dralatix.core.conference.navigation.QMComponentNavigationActivity_MembersInjector;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.conference.update.DataUpdateStatusReporter;
import com.dralatix.core.conference.update.QMDataUpdateManager;
import com.dralatix.core.conference.update.QMDataUpdateManagerImpl;
import com.dralatix.core.conference.update.QMDataUpdateManagerImpl_Factory;
import com.dralatix.core.conference.update.service.DatabaseEncryptionNetworkHelper;
import com.dralatix.core.dagger.modules.AnalyticsModule;
import com.dralatix.core.dagger.modules.AnalyticsModule_ProvidesAnalyticsHelperFactory;
import com.dralatix.core.dagger.modules.AndroidModule;
import com.dralatix.core.dagger.modules.SessionCheckInModule;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter_MembersInjector;
import com.dralatix.conference.search.view.UniversalSearchFragment;
import com.dralatix.conference.search.view.UniversalSearchFragment_MembersInjector;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideEventsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideDocumentsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideExhibitorsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideSpeakersComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideSponsorsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideVideosComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideTracksComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideAuthorsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideMyScheduleComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideWhatsOnNowComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule_ProvideQuickMeetingsComponentFactory;
import com.dralatix.core.dagger.modules.EventComponentsModule;
import com.dralatix.core.dagger.modules.SessionCheckInModule_ProvideSessionCheckInComponentFactory;
import com.dralatix.core.dagger.modules.SocialComponentsModule;
import com.dralatix.core.dagger.modules.SocialComponentsModule_ProvideAttendeesComponentFactory;
import com.dralatix.core.dagger.modules.SocialComponentsModule_ProvideGalleryComponentFactory;
import com.dralatix.core.dagger.modules.SocialComponentsModule_ProvideSpeakoutsComponentFactory;
import com.dralatix.core.dagger.modules.SocialComponentsModule_ProvideSocialComponentFactory;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.core.dagger.modules.AndroidModule_ProvideContextFactory;
import com.dralatix.core.dagger.modules.CommonActionsModule;
import com.dralatix.core.dagger.modules.CommonActionsModule_ProvideCommonActionsFactory;
import com.dralatix.core.dagger.modules.ComponentNavigatorModule;
import com.dralatix.core.dagger.modules.ComponentNavigatorModule_ProvideComponentNavigatorFactory;
import com.dralatix.core.dagger.modules.DataUpdateModule;
import com.dralatix.core.dagger.modules.DataUpdateModule_ProvideDataUpdateManagerFactory;
import com.dralatix.core.dagger.modules.DataUpdateModule_ProvideDataUpdateStatusReporterFactory;
import com.dralatix.core.dagger.modules.DataUpdateModule_ProvideDatabaseEncryptionNetworkHelperFactory;
import com.dralatix.core.dagger.modules.DatabaseModule;
import com.dralatix.core.dagger.modules.DatabaseModule_ProvideDatabaseEncryptionHelperFactory;
import com.dralatix.core.dagger.modules.DatabaseModule_ProvideDatabaseManagerFactory;
import com.dralatix.core.dagger.modules.DatabaseModule_ProvideSwapDatabaseIndicatorFactory;
import com.dralatix.core.dagger.modules.FileModule;
import com.dralatix.core.dagger.modules.FileModule_ProvideFileManagerFactory;
import com.dralatix.core.dagger.modules.MultiEventModule;
import com.dralatix.core.dagger.modules.MultiEventModule_ProvideMultiEventManagerFactory;
import com.dralatix.core.dagger.modules.NetworkModule;
import com.dralatix.core.dagger.modules.NetworkModule_ProvideClientInterfaceFactory;
import com.dralatix.core.dagger.modules.NetworkModule_ProvideLogLevelFactory;
import com.dralatix.core.dagger.modules.NetworkModule_ProvidesCacheNetworkHelperFactory;
import com.dralatix.core.dagger.modules.NetworkModule_ProvidesNetworkManagerFactory;
import com.dralatix.core.dagger.modules.NetworkModule_ProvidesNetworkTrustedDomainManagerFactory;
import com.dralatix.core.dagger.modules.NotifierModule;
import com.dralatix.core.dagger.modules.NotifierModule_ProvideNotifierFactory;
import com.dralatix.core.dagger.modules.SharedPreferenceModule;
import com.dralatix.core.dagger.modules.SharedPreferenceModule_ProvideSharedPreferenceManagerFactory;
import com.dralatix.core.dagger.modules.UpgradeModule;
import com.dralatix.core.dagger.modules.UpgradeModule_ProvideAppUpgradeFactory;
import com.dralatix.core.dagger.modules.WebServiceCacheModule;
import com.dralatix.core.dagger.modules.WebServiceCacheModule_ProvidesWebCacheManagerFactory;
import com.dralatix.core.dagger.subcomponents.QuickEventComponent;
import com.dralatix.core.dagger.submodules.QuickEventSubModule;
import com.dralatix.core.database.QMDatabaseEncryptionHelper;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMDatabaseManagerImpl;
import com.dralatix.core.database.QMSwapDatabaseIndicator;
import com.dralatix.core.networking.NetworkManagerCachingRetrofit;
import com.dralatix.core.networking.NetworkManagerCachingRetrofit_Factory;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkManagerLogLevel;
import com.dralatix.core.networking.NetworkManagerRetrofit;
import com.dralatix.core.networking.NetworkManagerRetrofit_Factory;
import com.dralatix.core.networking.NetworkTrustedDomainManager;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.notification.Notifier;
import com.dralatix.core.upgrade.AppUpgradeImpl;
import com.dralatix.push.GCMIntentService;
import com.dralatix.push.GCMIntentService_MembersInjector;
import com.dralatix.qmactivity.QMCommonActions;
import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.qmactivity.QMWebFragment_MembersInjector;
import com.dralatix.qmactivity.QMWebViewClient;
import com.dralatix.qmactivity.QMWebViewClient_MembersInjector;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.QMGlobalsXMLParser;
import com.dralatix.quickstart.configuration.QMGlobalsXMLParser_MembersInjector;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.service.ContainerQuickEventDownloaderHelper;
import com.dralatix.quickstart.service.ContainerQuickEventDownloaderHelper_MembersInjector;
import com.dralatix.snap.ContainerMainFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity_MembersInjector;
import com.dralatix.utility.QMSharedPreferenceManager;
import com.dralatix.webservice.WebserviceCacheManagerInterface;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph in Dagger's generated shape for QMApplicationComponent.
 */
public final class DaggerQMApplicationComponent implements QMApplicationComponent {
  /**
   * Assigned once in initialize and read afterwards by the getters, by the member injectors and by
   * the inner per-event graph through DaggerQMApplicationComponent.this.
   */
  private Provider<Context> provideContextProvider;
  private Provider<QMSharedPreferenceManager> provideSharedPreferenceManagerProvider;
  private Provider<QMMultiEventManager> provideMultiEventManagerProvider;
  private Provider<QMComponentNavigator> provideComponentNavigatorProvider;
  private Provider<QMCommonActions> provideCommonActionsProvider;
  private Provider<QMDatabaseEncryptionHelper> provideDatabaseEncryptionHelperProvider;
  private Provider<QMSwapDatabaseIndicator> provideSwapDatabaseIndicatorProvider;
  private Provider<QMDatabaseManager> provideDatabaseManagerProvider;
  private Provider<AppUpgradeImpl> provideAppUpgradeProvider;
  private Provider<QMFileManager> provideFileManagerProvider;
  private Provider<Notifier> provideNotifierProvider;
  /**
   * Each injector is built once in initialize and reused for every inject call on its type.
   */
  private MembersInjector<QMComponentNavigationActivity> qMComponentNavigationActivityMembersInjector;
  private MembersInjector<ContainerQuickEventDownloaderHelper> containerQuickEventDownloaderHelperMembersInjector;
  private MembersInjector<SingleEventFragmentActivity> singleEventFragmentActivityMembersInjector;
  private MembersInjector<ApplicationInitialLoadActivity> applicationInitialLoadActivityMembersInjector;
  private MembersInjector<QMWebViewClient> qMWebViewClientMembersInjector;
  private MembersInjector<QMUserManagerCore> qMUserManagerCoreMembersInjector;
  private MembersInjector<GCMIntentService> gCMIntentServiceMembersInjector;
  private MembersInjector<QMGlobalsXMLParser> qMGlobalsXMLParserMembersInjector;

  /**
   * Private, so an instance can only come from Builder.build, which has already supplied or
   * defaulted every module.
   */
  private DaggerQMApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters. A factory keeps a reference to each provider it is
   * given, so every provider must be assigned before a later line passes it on; passing a field
   * that is still unassigned would hand over null. For example, the multi-event manager factory
   * takes the context and shared-preference providers, which are both assigned on the lines just
   * above it.
   */
  private void initialize(final Builder builder) {
    // Not wrapped in DoubleCheck, so each get() goes back to the AndroidModule factory instead of
    // a cached value.
    this.provideContextProvider = AndroidModule_ProvideContextFactory.create(builder.androidModule);
    // DoubleCheck.provider calls the factory once and returns that same object on every later
    // get(). This makes one preference manager per application graph, shared by getSPManager, the
    // multi-event manager, the swap indicator, the upgrade helper and the user-manager injector.
    this.provideSharedPreferenceManagerProvider = DoubleCheck.provider(
        SharedPreferenceModule_ProvideSharedPreferenceManagerFactory.create(builder.sharedPreferenceModule, provideContextProvider));
    // Cached like the preference manager. The navigator, the downloader helper, the initial-load
    // activity and the push service all reach this same instance.
    this.provideMultiEventManagerProvider = DoubleCheck.provider(
        MultiEventModule_ProvideMultiEventManagerFactory.create(builder.multiEventModule, provideContextProvider, provideSharedPreferenceManagerProvider));
    // The navigator depends on the multi-event manager, so it must be assigned after that
    // provider. It is cached, and one instance serves every navigator injector here and the
    // per-event web fragment injector.
    this.provideComponentNavigatorProvider = DoubleCheck.provider(
        ComponentNavigatorModule_ProvideComponentNavigatorFactory.create(builder.componentNavigatorModule, provideMultiEventManagerProvider));
    this.provideCommonActionsProvider = DoubleCheck.provider(
        CommonActionsModule_ProvideCommonActionsFactory.create(builder.commonActionsModule));
    this.provideDatabaseEncryptionHelperProvider = DoubleCheck.provider(
        DatabaseModule_ProvideDatabaseEncryptionHelperFactory.create(builder.databaseModule, provideContextProvider));
    this.provideSwapDatabaseIndicatorProvider = DoubleCheck.provider(
        DatabaseModule_ProvideSwapDatabaseIndicatorFactory.create(builder.databaseModule, provideSharedPreferenceManagerProvider));
    // The database manager is built from the context, the encryption helper and the swap indicator
    // assigned just above. All three are cached, so each per-event data update manager receives
    // the same objects that getDBManager returns.
    this.provideDatabaseManagerProvider = DoubleCheck.provider(
        DatabaseModule_ProvideDatabaseManagerFactory.create(builder.databaseModule, provideContextProvider,
            provideDatabaseEncryptionHelperProvider, provideSwapDatabaseIndicatorProvider));
    this.provideAppUpgradeProvider = DoubleCheck.provider(
        UpgradeModule_ProvideAppUpgradeFactory.create(builder.upgradeModule, provideContextProvider, provideSharedPreferenceManagerProvider));
    // The notifier and the file manager are not wrapped, so nothing in this graph caches them;
    // each get() asks its factory again.
    this.provideNotifierProvider = NotifierModule_ProvideNotifierFactory.create(builder.notifierModule, provideContextProvider);
    this.provideFileManagerProvider = FileModule_ProvideFileManagerFactory.create(builder.fileModule, provideContextProvider);
    // The same cached navigator provider feeds three injectors: the navigation activity, the
    // single-event activity and the web view client.
    this.qMComponentNavigationActivityMembersInjector = QMComponentNavigationActivity_MembersInjector.create(provideComponentNavigatorProvider);
    this.containerQuickEventDownloaderHelperMembersInjector = ContainerQuickEventDownloaderHelper_MembersInjector.create(provideMultiEventManagerProvider);
    this.singleEventFragmentActivityMembersInjector = SingleEventFragmentActivity_MembersInjector.create(provideComponentNavigatorProvider);
    this.applicationInitialLoadActivityMembersInjector = ApplicationInitialLoadActivity_MembersInjector.create(provideMultiEventManagerProvider);
    this.qMWebViewClientMembersInjector = QMWebViewClient_MembersInjector.create(provideComponentNavigatorProvider);
    this.qMUserManagerCoreMembersInjector = QMUserManagerCore_MembersInjector.create(provideSharedPreferenceManagerProvider);
    // The push service receives two providers: the uncached notifier and the cached multi-event
    // manager.
    this.gCMIntentServiceMembersInjector = GCMIntentService_MembersInjector.create(provideNotifierProvider, provideMultiEventManagerProvider);
    this.qMGlobalsXMLParserMembersInjector = QMGlobalsXMLParser_MembersInjector.create(provideContextProvider);
  }

  /**
   * These getters just call get(). The DoubleCheck-wrapped providers return the same object on
   * every call, and the others return whatever their factory produces each time.
   */
  @Override public Context getApplicationContext() {
    return provideContextProvider.get();
  }

  @Override public QMSharedPreferenceManager getSPManager() {
    return provideSharedPreferenceManagerProvider.get();
  }

  @Override public QMComponentNavigator getComponentNavigator() {
    return provideComponentNavigatorProvider.get();
  }

  @Override public QMCommonActions getCommonActions() {
    return provideCommonActionsProvider.get();
  }

  @Override public QMDatabaseManager getDBManager() {
    return provideDatabaseManagerProvider.get();
  }

  @Override public QMMultiEventManager getMultiEventManager() {
    return provideMultiEventManagerProvider.get();
  }

  @Override public AppUpgradeImpl getAppUpgrade() {
    return provideAppUpgradeProvider.get();
  }

  @Override public Notifier getNotifier() {
    return provideNotifierProvider.get();
  }

  /**
   * Each call returns a new, empty builder. Two builds, even for the same event, give separate
   * per-event graphs that share only the application-level providers.
   */
  @Override public QuickEventComponent.Builder getQuickEventBuilder() {
    return new QuickEventComponentBuilder();
  }

  @Override public void inject(QMComponentNavigationActivity qmComponentNavigationActivity) {
    qMComponentNavigationActivityMembersInjector.injectMembers(qmComponentNavigationActivity);
  }

  @Override public void injectContainerQuickEventDownloadService(ContainerQuickEventDownloaderHelper containerQuickEventDownloaderHelper) {
    containerQuickEventDownloaderHelperMembersInjector.injectMembers(containerQuickEventDownloaderHelper);
  }

  /**
   * No fields are injected for this type. The call only rejects null, for which Preconditions
   * throws NullPointerException.
   */
  @Override public void injectContainerMainFragmentActivity(ContainerMainFragmentActivity containerMainFragmentActivity) {
    Preconditions.checkNotNull(containerMainFragmentActivity, "Cannot inject members into a null reference");
  }

  @Override public void injectSingleEventFragmentActivity(SingleEventFragmentActivity singleEventFragmentActivity) {
    singleEventFragmentActivityMembersInjector.injectMembers(singleEventFragmentActivity);
  }

  /**
   * A check only, as for the container activity; nothing is injected into the database manager.
   */
  @Override public void inject(QMDatabaseManagerImpl qmDatabaseManagerImpl) {
    Preconditions.checkNotNull(qmDatabaseManagerImpl, "Cannot inject members into a null reference");
  }

  @Override public void injectAppInit(ApplicationInitialLoadActivity applicationInitialLoadActivity) {
    applicationInitialLoadActivityMembersInjector.injectMembers(applicationInitialLoadActivity);
  }

  @Override public void inject(QMWebViewClient qmWebViewClient) {
    qMWebViewClientMembersInjector.injectMembers(qmWebViewClient);
  }

  @Override public void inject(QMUserManagerCore qmUserManagerCore) {
    qMUserManagerCoreMembersInjector.injectMembers(qmUserManagerCore);
  }

  @Override public void inject(GCMIntentService gcmIntentService) {
    gCMIntentServiceMembersInjector.injectMembers(gcmIntentService);
  }

  @Override public void injectGlobalsXML(QMGlobalsXMLParser qmGlobalsXMLParser) {
    qMGlobalsXMLParserMembersInjector.injectMembers(qmGlobalsXMLParser);
  }

  /**
   * A check only; the startup flow activity receives no fields from this graph.
   */
  @Override public void injectFlow(AppStartupFlowActivity appStartupFlowActivity) {
    Preconditions.checkNotNull(appStartupFlowActivity, "Cannot inject members into a null reference");
  }

  public static final class Builder {
    private MultiEventModule multiEventModule;
    private NotifierModule notifierModule;
    private UpgradeModule upgradeModule;
    private CommonActionsModule commonActionsModule;
    private ComponentNavigatorModule componentNavigatorModule;
    private FileModule fileModule;
    private DatabaseModule databaseModule;
    private SharedPreferenceModule sharedPreferenceModule;
    private AndroidModule androidModule;
    private QuickEventSubModule quickEventSubModule;

    private Builder() {
    }

    /**
     * Any module left unset is replaced by a default instance. androidModule is the one exception
     * because the context provider, which most other providers depend on, comes from it; leaving
     * it unset throws IllegalStateException naming the module class.
     */
    public QMApplicationComponent build() {
      if (multiEventModule == null) {
        this.multiEventModule = new MultiEventModule();
      }
      if (notifierModule == null) {
        this.notifierModule = new NotifierModule();
      }
      if (upgradeModule == null) {
        this.upgradeModule = new UpgradeModule();
      }
      if (commonActionsModule == null) {
        this.commonActionsModule = new CommonActionsModule();
      }
      if (componentNavigatorModule == null) {
        this.componentNavigatorModule = new ComponentNavigatorModule();
      }
      if (fileModule == null) {
        this.fileModule = new FileModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (quickEventSubModule == null) {
        this.quickEventSubModule = new QuickEventSubModule();
      }
      return new DaggerQMApplicationComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException rather than failing later in
     * build. Calling a setter again replaces the module given earlier.
     */
    public Builder multiEventModule(MultiEventModule multiEventModule) {
      this.multiEventModule = Preconditions.checkNotNull(multiEventModule);
      return this;
    }

    public Builder notifierModule(NotifierModule notifierModule) {
      this.notifierModule = Preconditions.checkNotNull(notifierModule);
      return this;
    }

    public Builder upgradeModule(UpgradeModule upgradeModule) {
      this.upgradeModule = Preconditions.checkNotNull(upgradeModule);
      return this;
    }

    public Builder commonActionsModule(CommonActionsModule commonActionsModule) {
      this.commonActionsModule = Preconditions.checkNotNull(commonActionsModule);
      return this;
    }

    public Builder componentNavigatorModule(ComponentNavigatorModule componentNavigatorModule) {
      this.componentNavigatorModule = Preconditions.checkNotNull(componentNavigatorModule);
      return this;
    }

    public Builder fileModule(FileModule fileModule) {
      this.fileModule = Preconditions.checkNotNull(fileModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder sharedPreferenceModule(SharedPreferenceModule sharedPreferenceModule) {
      this.sharedPreferenceModule = Preconditions.checkNotNull(sharedPreferenceModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder quickEventSubModule(QuickEventSubModule quickEventSubModule) {
      this.quickEventSubModule = Preconditions.checkNotNull(quickEventSubModule);
      return this;
    }
  }

  /**
   * A non-static inner class, so the graph it builds links back to this outer instance's
   * providers. Only quickEvent and networkModule have setters here; the other modules always come
   * from the defaults created in build.
   */
  private final class QuickEventComponentBuilder implements QuickEventComponent.Builder {
    private AnalyticsModule analyticsModule;
    private NetworkModule networkModule;
    private WebServiceCacheModule webServiceCacheModule;
    private DataUpdateModule dataUpdateModule;
    private SessionCheckInModule sessionCheckInModule;
    private EventComponentsModule eventComponentsModule;
    private SocialComponentsModule socialComponentsModule;
    private QMQuickEvent quickEvent;

    @Override
    public QuickEventComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // The network module has no default because the client, log level, trusted domain and
      // network manager providers all come from it.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (webServiceCacheModule == null) {
        this.webServiceCacheModule = new WebServiceCacheModule();
      }
      if (dataUpdateModule == null) {
        this.dataUpdateModule = new DataUpdateModule();
      }
      if (sessionCheckInModule == null) {
        this.sessionCheckInModule = new SessionCheckInModule();
      }
      if (eventComponentsModule == null) {
        this.eventComponentsModule = new EventComponentsModule();
      }
      if (socialComponentsModule == null) {
        this.socialComponentsModule = new SocialComponentsModule();
      }
      // The event is required because nearly every per-event provider is built from
      // quickEventProvider.
      if (quickEvent == null) {
        throw new IllegalStateException(QMQuickEvent.class.getCanonicalName() + " must be set");
      }
      return new QuickEventComponentImpl(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; the later check in build only
     * catches a setter that was never called.
     */
    @Override
    public QuickEventComponentBuilder quickEvent(QMQuickEvent quickEvent) {
      this.quickEvent = Preconditions.checkNotNull(quickEvent);
      return this;
    }

    @Override
    public QuickEventComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * The graph for one event. None of its providers are wrapped in DoubleCheck, so each getter call
   * goes back to its factory, while app-level pieces come from the enclosing instance.
   */
  private final class QuickEventComponentImpl implements QuickEventComponent {
    private Provider<QMQuickEvent> quickEventProvider;
    private Provider<retrofit.client.Client> provideClientInterfaceProvider;
    private Provider<NetworkManagerLogLevel> provideLogLevelProvider;
    private Provider<NetworkTrustedDomainManager> providesNetworkTrustedDomainManagerProvider;
    private Provider<NetworkManagerRetrofit> networkManagerRetrofitProvider;
    private Provider<CacheNetworkHelper> providesCacheNetworkHelperProvider;
    private Provider<QMAnalyticsHelper> providesAnalyticsHelperProvider;
    private Provider<WebserviceCacheManagerInterface> providesWebCacheManagerProvider;
    private Provider<NetworkManagerCachingRetrofit> networkManagerCachingRetrofitProvider;
    private Provider<NetworkManagerInterface> providesNetworkManagerProvider;
    private Provider<DataUpdateStatusReporter> provideDataUpdateStatusReporterProvider;
    private Provider<DatabaseEncryptionNetworkHelper> provideDatabaseEncryptionNetworkHelperProvider;
    private Provider<QMDataUpdateManagerImpl> qMDataUpdateManagerImplProvider;
    private Provider<QMDataUpdateManager> provideDataUpdateManagerProvider;
    private MembersInjector<QMWebFragment> qMWebFragmentMembersInjector;
    private Provider<QMSessionCheckInComponent> provideSessionCheckInComponentProvider;
    private Provider<QMAttendeesComponent> provideAttendeesComponentProvider;
    private Provider<QMEventsComponent> provideEventsComponentProvider;
    private Provider<QMDocumentsComponent> provideDocumentsComponentProvider;
    private Provider<QMExhibitorsComponent> provideExhibitorsComponentProvider;
    private Provider<QMSpeakersComponent> provideSpeakersComponentProvider;
    private Provider<QMSponsorsComponent> provideSponsorsComponentProvider;
    private Provider<QMVideosComponent> provideVideosComponentProvider;
    private Provider<QMTracksComponent> provideTracksComponentProvider;
    private Provider<QMAuthorsComponent> provideAuthorsComponentProvider;
    private Provider<QMMyScheduleComponent> provideMyScheduleComponentProvider;
    private Provider<QMWhatsOnNowComponent> provideWhatsOnNowComponentProvider;
    private Provider<QMQuickMeetingsComponent> provideQuickMeetingsComponentProvider;
    private MembersInjector<UniversalSearchFragment> universalSearchFragmentMembersInjector;
    private MembersInjector<UniversalSearchExpandableWidgetListAdapter> universalSearchExpandableWidgetListAdapterMembersInjector;
    private Provider<QMSpeakoutsComponent> provideSpeakoutsComponentProvider;
    private Provider<QMGalleryComponent> provideGalleryComponentProvider;
    private Provider<QMSocialComponent> provideSocialComponentProvider;

    private QuickEventComponentImpl(QuickEventComponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final QuickEventComponentBuilder builder) {
      // InstanceFactory always returns the same event object, so every provider below sees the
      // event that was passed to the builder.
      this.quickEventProvider = InstanceFactory.create(builder.quickEvent);
      // The Retrofit client is built from the network module and the application context.
      this.provideClientInterfaceProvider = NetworkModule_ProvideClientInterfaceFactory.create(
          builder.networkModule, DaggerQMApplicationComponent.this.provideContextProvider);
      this.provideLogLevelProvider = NetworkModule_ProvideLogLevelFactory.create(builder.networkModule);
      this.providesNetworkTrustedDomainManagerProvider = NetworkModule_ProvidesNetworkTrustedDomainManagerFactory.create(builder.networkModule);
      // The plain Retrofit manager receives the context, the client, the log level and the
      // trusted-domain manager. Only the cache network helper below uses it directly.
      this.networkManagerRetrofitProvider = NetworkManagerRetrofit_Factory.create(
          DaggerQMApplicationComponent.this.provideContextProvider, provideClientInterfaceProvider,
          provideLogLevelProvider, providesNetworkTrustedDomainManagerProvider);
      // The cache network helper sits on the plain Retrofit manager and feeds both the analytics
      // helper and the web cache manager. This is why those two are assigned after it and before
      // the caching manager.
      this.providesCacheNetworkHelperProvider = NetworkModule_ProvidesCacheNetworkHelperFactory.create(
          builder.networkModule, DaggerQMApplicationComponent.this.provideContextProvider, networkManagerRetrofitProvider);
      this.providesAnalyticsHelperProvider = AnalyticsModule_ProvidesAnalyticsHelperFactory.create(
          builder.analyticsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider,
          providesCacheNetworkHelperProvider);
      this.providesWebCacheManagerProvider = WebServiceCacheModule_ProvidesWebCacheManagerFactory.create(
          builder.webServiceCacheModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider,
          providesCacheNetworkHelperProvider);
      // The caching Retrofit manager takes the same four inputs as the plain one plus the web
      // cache manager. The chain runs client, Retrofit manager, cache helper, web cache manager,
      // caching manager, then the network manager on the next line.
      this.networkManagerCachingRetrofitProvider = NetworkManagerCachingRetrofit_Factory.create(
          DaggerQMApplicationComponent.this.provideContextProvider, provideClientInterfaceProvider,
          provideLogLevelProvider, providesNetworkTrustedDomainManagerProvider, providesWebCacheManagerProvider);
      // getNetworkManager and the encryption network helper both reach the network through this
      // caching manager, not through the plain Retrofit manager.
      this.providesNetworkManagerProvider = NetworkModule_ProvidesNetworkManagerFactory.create(
          builder.networkModule, networkManagerCachingRetrofitProvider);
      this.provideDataUpdateStatusReporterProvider = DataUpdateModule_ProvideDataUpdateStatusReporterFactory.create(
          builder.dataUpdateModule, quickEventProvider);
      this.provideDatabaseEncryptionNetworkHelperProvider = DataUpdateModule_ProvideDatabaseEncryptionNetworkHelperFactory.create(
          builder.dataUpdateModule, quickEventProvider, providesNetworkManagerProvider);
      // The data update manager mixes both levels. It takes the context, swap indicator,
      // encryption helper, database manager and file manager from the application graph, and the
      // event, status reporter and encryption network helper from this graph. Its cached database
      // pieces are therefore shared across events, while the file manager comes from an uncached
      // provider.
      this.qMDataUpdateManagerImplProvider = QMDataUpdateManagerImpl_Factory.create(
          DaggerQMApplicationComponent.this.provideContextProvider, DaggerQMApplicationComponent.this.provideSwapDatabaseIndicatorProvider,
          DaggerQMApplicationComponent.this.provideDatabaseEncryptionHelperProvider, DaggerQMApplicationComponent.this.provideDatabaseManagerProvider,
          DaggerQMApplicationComponent.this.provideFileManagerProvider, quickEventProvider, provideDataUpdateStatusReporterProvider,
          provideDatabaseEncryptionNetworkHelperProvider);
      // The module exposes the implementation through the QMDataUpdateManager interface that
      // getDataUpdateManager returns.
      this.provideDataUpdateManagerProvider = DataUpdateModule_ProvideDataUpdateManagerFactory.create(
          builder.dataUpdateModule, qMDataUpdateManagerImplProvider);
      // The web fragment injector uses the app-level cached navigator, the same one the activities
      // receive.
      this.qMWebFragmentMembersInjector = QMWebFragment_MembersInjector.create(
          DaggerQMApplicationComponent.this.provideComponentNavigatorProvider);
      // The session check-in component needs both the application context and the event.
      this.provideSessionCheckInComponentProvider = SessionCheckInModule_ProvideSessionCheckInComponentFactory.create(
          builder.sessionCheckInModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      // The social-group components here and below are built from the event alone, with no
      // context.
      this.provideAttendeesComponentProvider = SocialComponentsModule_ProvideAttendeesComponentFactory.create(
          builder.socialComponentsModule, quickEventProvider);
      this.provideSpeakoutsComponentProvider = SocialComponentsModule_ProvideSpeakoutsComponentFactory.create(
          builder.socialComponentsModule, quickEventProvider);
      this.provideGalleryComponentProvider = SocialComponentsModule_ProvideGalleryComponentFactory.create(
          builder.socialComponentsModule, quickEventProvider);
      // The event-group components take the context and the event, except whats-on-now and quick
      // meetings further down, which take only the event.
      this.provideEventsComponentProvider = EventComponentsModule_ProvideEventsComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideDocumentsComponentProvider = EventComponentsModule_ProvideDocumentsComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideExhibitorsComponentProvider = EventComponentsModule_ProvideExhibitorsComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideSpeakersComponentProvider = EventComponentsModule_ProvideSpeakersComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideSponsorsComponentProvider = EventComponentsModule_ProvideSponsorsComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideVideosComponentProvider = EventComponentsModule_ProvideVideosComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideTracksComponentProvider = EventComponentsModule_ProvideTracksComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideAuthorsComponentProvider = EventComponentsModule_ProvideAuthorsComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideMyScheduleComponentProvider = EventComponentsModule_ProvideMyScheduleComponentFactory.create(
          builder.eventComponentsModule, DaggerQMApplicationComponent.this.provideContextProvider, quickEventProvider);
      this.provideWhatsOnNowComponentProvider = EventComponentsModule_ProvideWhatsOnNowComponentFactory.create(
          builder.eventComponentsModule, quickEventProvider);
      this.provideQuickMeetingsComponentProvider = EventComponentsModule_ProvideQuickMeetingsComponentFactory.create(
          builder.eventComponentsModule, quickEventProvider);
      // The search fragment injector receives providers for attendees, events, documents,
      // exhibitors, speakers, sponsors, videos, tracks and authors. Each of those providers must
      // already be assigned above this line.
      this.universalSearchFragmentMembersInjector = UniversalSearchFragment_MembersInjector.create(
          provideAttendeesComponentProvider, provideEventsComponentProvider, provideDocumentsComponentProvider,
          provideExhibitorsComponentProvider, provideSpeakersComponentProvider, provideSponsorsComponentProvider,
          provideVideosComponentProvider, provideTracksComponentProvider, provideAuthorsComponentProvider);
      // The list adapter injector takes seven component providers. Documents, exhibitors, sponsors
      // and videos are the same providers the search fragment injector uses.
      this.universalSearchExpandableWidgetListAdapterMembersInjector = UniversalSearchExpandableWidgetListAdapter_MembersInjector.create(
          provideDocumentsComponentProvider, provideWhatsOnNowComponentProvider, provideMyScheduleComponentProvider,
          provideQuickMeetingsComponentProvider, provideExhibitorsComponentProvider, provideSponsorsComponentProvider,
          provideVideosComponentProvider);
      // Assigned last because nothing above depends on it; only getSocialComponent reads it.
      this.provideSocialComponentProvider = SocialComponentsModule_ProvideSocialComponentFactory.create(
          builder.socialComponentsModule, quickEventProvider);
    }

    /**
     * Each getter calls get() on an uncached provider, so repeated calls may give different
     * objects unless the module returns a shared one.
     */
    @Override
    public QMAnalyticsHelper getAnalyticsHelper() {
      return providesAnalyticsHelperProvider.get();
    }

    @Override
    public NetworkManagerInterface getNetworkManager() {
      return providesNetworkManagerProvider.get();
    }

    @Override
    public NetworkTrustedDomainManager getTrustedDomainManager() {
      return providesNetworkTrustedDomainManagerProvider.get();
    }

    @Override
    public WebserviceCacheManagerInterface getWebCacheManager() {
      return providesWebCacheManagerProvider.get();
    }

    /**
     * Callers that need to keep working with one data update manager should keep the returned
     * reference, because nothing in this graph caches it.
     */
    @Override
    public QMDataUpdateManager getDataUpdateManager() {
      return provideDataUpdateManagerProvider.get();
    }

    @Override
    public QMDocumentsComponent getDocumentsComponent() {
      return provideDocumentsComponentProvider.get();
    }

    @Override
    public QMSessionCheckInComponent getSessionCheckInComponent() {
      return provideSessionCheckInComponentProvider.get();
    }

    @Override
    public QMAttendeesComponent getAttendeesComponent() {
      return provideAttendeesComponentProvider.get();
    }

    @Override
    public QMSpeakoutsComponent getSpeakoutsComponent() {
      return provideSpeakoutsComponentProvider.get();
    }

    @Override
    public QMGalleryComponent getGalleryComponent() {
      return provideGalleryComponentProvider.get();
    }

    @Override
    public QMSocialComponent getSocialComponent() {
      return provideSocialComponentProvider.get();
    }

    @Override
    public void inject(QMWebFragment qmWebFragment) {
      // Fills the fragment's navigator field from the shared cached navigator provider.
      qMWebFragmentMembersInjector.injectMembers(qmWebFragment);
    }

    @Override
    public void inject(UniversalSearchFragment universalSearchFragment) {
      // Fills the search fragment's component fields from the nine providers passed to the
      // injector in initialize.
      universalSearchFragmentMembersInjector.injectMembers(universalSearchFragment);
    }

    @Override
    public void inject(UniversalSearchExpandableWidgetListAdapter universalSearchExpandableWidgetListAdapter) {
      // Fills the adapter's component fields from the seven providers passed to its injector in
      // initialize.
      universalSearchExpandableWidgetListAdapterMembersInjector.injectMembers(universalSearchExpandableWidgetListAdapter);
    }
  }
}
