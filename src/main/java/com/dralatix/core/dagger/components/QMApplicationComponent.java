/*
 * Declares the application-wide Dagger graph. The listed modules supply the bindings, and because
 * the component is @Singleton, any binding scoped @Singleton is created once per component
 * instance and shared. Provision methods let code outside injection pull app-level objects such as
 * the database manager or notifier straight from the graph. getQuickEventBuilder opens a child
 * QuickEventComponent that can also draw on these bindings, and the void methods take an object
 * that already exists and fill its @Inject members.
 */
package com.dralatix.core.dagger.components;

import android.content.Context;

import com.dralatix.conference.ApplicationInitialLoadActivity;
import com.dralatix.conference.core.user.QMUserManagerCore;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.core.conference.navigation.QMComponentNavigationActivity;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.dagger.modules.AndroidModule;
import com.dralatix.core.dagger.modules.CommonActionsModule;
import com.dralatix.core.dagger.modules.ComponentNavigatorModule;
import com.dralatix.core.dagger.modules.DatabaseModule;
import com.dralatix.core.dagger.modules.FileModule;
import com.dralatix.core.dagger.modules.MultiEventModule;
import com.dralatix.core.dagger.modules.NotifierModule;
import com.dralatix.core.dagger.modules.SharedPreferenceModule;
import com.dralatix.core.dagger.modules.UpgradeModule;
import com.dralatix.core.dagger.subcomponents.QuickEventComponent;
import com.dralatix.core.dagger.submodules.QuickEventSubModule;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMDatabaseManagerImpl;
import com.dralatix.core.tools.notification.Notifier;
import com.dralatix.core.upgrade.AppUpgradeImpl;
import com.dralatix.push.GCMIntentService;
import com.dralatix.qmactivity.QMCommonActions;
import com.dralatix.qmactivity.QMWebViewClient;
import com.dralatix.quickstart.configuration.QMGlobalsXMLParser;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.service.ContainerQuickEventDownloaderHelper;
import com.dralatix.snap.ContainerMainFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        MultiEventModule.class,
        NotifierModule.class,
		UpgradeModule.class,
        CommonActionsModule.class,
        ComponentNavigatorModule.class,
        FileModule.class,
        DatabaseModule.class,
        SharedPreferenceModule.class,
        AndroidModule.class,
        NotifierModule.class,
        QuickEventSubModule.class
})
public interface QMApplicationComponent {
    Context getApplicationContext();

    QMSharedPreferenceManager getSPManager();

    QMComponentNavigator getComponentNavigator();

    QMCommonActions getCommonActions();

    QMDatabaseManager getDBManager();

    QMMultiEventManager getMultiEventManager();

    AppUpgradeImpl getAppUpgrade();
    
    Notifier getNotifier();

    // Each QuickEventComponent built from this builder can use the bindings and the singleton
    // scope of this component.
    QuickEventComponent.Builder getQuickEventBuilder();

    // Dagger treats any void method with one parameter as members injection, so inject can be
    // overloaded by parameter type. Only members visible for the declared parameter type are
    // injected, so a subclass's own @Inject fields are not filled.
    void inject(QMComponentNavigationActivity qmComponentNavigationActivity);

    // Named differently from inject but works the same way; only the parameter type decides what
    // is injected.
    void injectContainerQuickEventDownloadService(ContainerQuickEventDownloaderHelper containerQuickEventDownloaderHelper);

    void injectContainerMainFragmentActivity(ContainerMainFragmentActivity containerMainFragmentActivity);

    void injectSingleEventFragmentActivity(SingleEventFragmentActivity singleEventFragmentActivity);

    void inject(QMDatabaseManagerImpl qmDatabaseManagerImpl);

    void injectAppInit(ApplicationInitialLoadActivity applicationInitialLoadActivity);

    void inject(QMWebViewClient qmWebViewClient);

    void inject(QMUserManagerCore qmUserManagerCore);

    void inject(GCMIntentService gcmIntentService);

    void injectGlobalsXML(QMGlobalsXMLParser qmGlobalsXMLParser);

    void injectFlow(AppStartupFlowActivity appStartupFlowActivity);
}
