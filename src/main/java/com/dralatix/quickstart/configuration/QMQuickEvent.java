/*
 * Holds one event's configuration as the parser fills it in, is joined to the app when loaded, and
 * creates its components on setup. The parser calls the package-private add and put methods in
 * document order; attach then gives the event the context and application component that the
 * locale, network and preference getters need, and setup builds and registers the components.
 * Network, analytics, update and download helpers come from a per-event dependency subcomponent
 * built on first use, several of them cached so the event shares one instance. The locale is read
 * from preferences on each call, falling back to the container's choice and then the configured
 * default.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.core.user.QMUserManagerCore;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.conference.update.QMDataUpdateManager;
import com.dralatix.core.conference.update.QMDataUpdateScheduler;
import com.dralatix.core.conference.update.service.DataUpdateNetworkHelper;
import com.dralatix.core.conference.update.service.DataUpdateNetworkHelperImpl;
import com.dralatix.core.configuration.QMComponentMapping;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.dagger.modules.NetworkModule;
import com.dralatix.core.dagger.subcomponents.QuickEventComponent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.download.FileDownloaderCore;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.QMEventSharedPreferences;
import com.dralatix.utility.QMSharedPreferenceManager;
import com.dralatix.utility.picasso.QPicQMContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One event of the container: its settings, style sheet, translations and, once set up, its
 * components.
 */
public class QMQuickEvent implements QMLoggerLevelProvider, QMContextProvider, BasicDAOProvider, QMBasicNetworkHelperProvider {

    /**
     * Keys in the event's own preferences for the last logon time and the attendee who logged on.
     */
    static final String SP_LAST_LOGON_TIME = "lastLogonTime";
    static final String SP_LAST_LOGON_ATTENDEE_ID = "lastLogonAttendeeId";

    /**
     * A copy of the quickevent tag's attributes, so later changes to the parser's map don't reach
     * it.
     */
    private final Map<String, String> mSettings;
    /**
     * Parallel lists: entry i of mComponentListItems holds the list items of component config i,
     * which setup relies on.
     */
    private final List<Map<String, String>> mComponentConfigs = new ArrayList<>();
    private final List<ArrayList<QMListItem>> mComponentListItems = new ArrayList<>();
    private final Map<String, String> mStrings = new HashMap<>();
    /**
     * Translations per locale code; mStrings holds those that every locale shares.
     */
    private final Map<String, Map<String, String>> mLocaleStrings = new HashMap<>();
    /**
     * Insertion-ordered so getLocales keeps the configuration's order.
     */
    private final Map<String, String> mLocales = new LinkedHashMap<>();
    private final QMStyleSheet mStyleSheet = new QMStyleSheet();
    private final QMLayout mLayout = new QMLayout();
    private final QMContext mQMContext;

    /**
     * Insertion-ordered, so setup and postSetup visit the components in configuration order.
     */
    private final Map<String, QMComponent> mComponentsByKey = new LinkedHashMap<>();
    private final Map<String, QMComponent> mComponentsByName = new HashMap<>();
    private final Map<String, QMComponent> mComponentsById = new HashMap<>();
    /**
     * The cached translations and the locale they were built for; getLocaler rebuilds them when
     * the selected locale changes.
     */
    private Localer mLocaler;
    private String mLocalerLocale;
    private QMUserManager mUserManager;
    private QuickEventComponent mQuickEventComponent;
    private QMAnalyticsHelper mAnalyticsHelper;
    private FileDownloader mFileDownloader;
    private QMApplicationComponent mAppComponent;
    private Context mContext;
    /**
     * Set at the end of setup so a second call returns at once.
     */
    private boolean mSetUp;
    private LastServerUpdateDAO mLastServerUpdateDAO;
    private QMDataUpdateManager mDataUpdateManager;
    private QMDataUpdateScheduler mDataUpdateScheduler;
    private final QPicQMContext mQPicContext = new QPicQMContext(this);

    public QMQuickEvent(Map<String, String> settings) {
        mSettings = new HashMap<>(settings);
        // The event context is built from the appId setting, which mSettings already holds because
        // it is assigned first.
        mQMContext = new QMContext(getAppId());
        mStyleSheet.init();
    }

    void addComponentConfig(Map<String, String> attributes) {
        mComponentConfigs.add(attributes);
        // An empty list is added with each config so both lists keep the same length and indexes.
        mComponentListItems.add(new ArrayList<QMListItem>());
    }

    /**
     * Adds a list item to the component configured last.
     */
    void addComponentListItem(Map<String, String> attributes) {
        // Appends to the newest list, so a listItem tag belongs to the component tag just before
        // it.
        mComponentListItems.get(mComponentListItems.size() - 1).add(new QMListItem(attributes));
    }

    /**
     * A translation; locale null for one that every locale shares.
     */
    void putString(String locale, String key, String value) {
        if (locale == null) {
            mStrings.put(key, value);
            return;
        }
        // Creates the locale's map when its first string arrives.
        if (!mLocaleStrings.containsKey(locale)) {
            mLocaleStrings.put(locale, new HashMap<String, String>());
        }
        mLocaleStrings.get(locale).put(key, value);
    }

    void putLocale(String locale, String name) {
        mLocales.put(locale, name);
    }

    /**
     * The locales the event ships, in the configuration's order: code (as "fr_CA") to name.
     */
    public Map<String, String> getLocales() {
        return mLocales;
    }

    void putStyle(String name, String value) {
        mStyleSheet.set(name, value);
    }

    void putBackground(String componentName, String background) {
        mLayout.putBackground(componentName, background);
    }

    /**
     * Joins the event to the application graph; called once when the configuration is loaded.
     */
    void attach(Context context, QMApplicationComponent appComponent) {
        mContext = context;
        mAppComponent = appComponent;
        mUserManager = new QMUserManagerCore(context, this);
        // The user manager is created for this event and then gets its injected members from the
        // application graph.
        appComponent.inject((QMUserManagerCore) mUserManager);
    }

    /**
     * Creates the configured components whose key the app knows, sets each up, then runs
     * onPostSetup with every component's dependencies before it. Runs once.
     */
    public synchronized void setup(Context context) {
        // Runs only once; the method is synchronized so concurrent callers don't create the
        // components twice.
        if (mSetUp) {
            return;
        }
        for (int i = 0; i < mComponentConfigs.size(); i++) {
            Map<String, String> config = mComponentConfigs.get(i);
            String key = config.get("key");
            // A null result means the app has no component for that key; that config is skipped
            // with a warning.
            QMComponentBase component = QMComponentMapping.createComponent(key, context, this);
            if (component == null) {
                QL.with(mQMContext, this).w("No component for key " + key);
                continue;
            }
            component.setAttributes(config);
            // Uses the config's index i, not a count of created components, so a skipped config
            // doesn't shift list items onto the wrong component.
            component.setListItems(mComponentListItems.get(i));
            // A later config with the same key replaces the earlier one in this map, while the
            // name and id maps are filled separately.
            mComponentsByKey.put(key, component);
            // Keyed by the lower-cased name, so a caller must lower-case the name it looks up.
            mComponentsByName.put(component.getName().toLowerCase(), component);
            mComponentsById.put(component.getComponentId(), component);
        }
        // Every component's setup runs before any onPostSetup, so post-setup code can count on all
        // of them being set up.
        for (QMComponent component : mComponentsByKey.values()) {
            component.setup(context);
        }
        List<String> done = new ArrayList<>();
        // Example: with A depending on B and configured in the order A, B, postSetup(A) runs B's
        // onPostSetup first and then A's, and postSetup(B) then returns at once because B is
        // already done.
        for (String key : mComponentsByKey.keySet()) {
            postSetup(context, key, done);
        }
        mSetUp = true;
    }

    private void postSetup(Context context, String key, List<String> done) {
        // A dependency on a key that was never created is skipped by the null check.
        QMComponentBase component = (QMComponentBase) mComponentsByKey.get(key);
        if (component == null || done.contains(key)) {
            return;
        }
        // Marked done before its dependencies are visited, so a cycle of dependencies ends instead
        // of recursing forever.
        done.add(key);
        for (String dependency : component.getDependentComponentKeys()) {
            postSetup(context, dependency, done);
        }
        component.onPostSetup(context);
    }

    public boolean isSetUp() {
        return mSetUp;
    }

    public String getAppId() {
        return mSettings.get("appId");
    }

    /**
     * The event's id in analytics: the configuration's analyticsId, else its appId.
     */
    public String getAnalyticsIdWithFallback() {
        String analyticsId = mSettings.get("analyticsId");
        return analyticsId == null ? getAppId() : analyticsId;
    }

    public String getAppShortName() {
        return mSettings.get("shortName");
    }

    public String getVersion() {
        return mSettings.get("version");
    }

    public boolean isContainer() {
        return "true".equals(mSettings.get("container"));
    }

    public boolean isContainerLogin() {
        return "true".equals(mSettings.get("containerLogin"));
    }

    public boolean isLocaleEnabled() {
        // Locales are on unless localeEnabled is exactly "false".
        return !"false".equals(mSettings.get("localeEnabled"));
    }

    @Override
    public int getLogLevel() {
        String level = mSettings.get("logLevel");
        // With no logLevel setting logging is off; otherwise the setting is parsed as an integer
        // level.
        return level == null ? QL.LOG_LEVEL_OFF : Integer.parseInt(level);
    }

    /**
     * The event server's address: the app's rpcServerUrl setting.
     */
    public String getRPCUrl() {
        // Read from a string resource through the context that attach set, so attach must have
        // run.
        return mContext.getString(R.string.rpcServerUrl);
    }

    /**
     * The address of the RPC methodName of this event: rpcServerUrl/appId/methodName.
     */
    public String getRPCUrl(String methodName) {
        // Example: methodName "getData" with appId "ev1" gives rpcServerUrl followed by
        // "/ev1/getData".
        return getRPCUrl() + "/" + getAppId() + "/" + methodName;
    }

    public String getAnalyticsUrl() {
        return getRPCUrl();
    }

    public List<String> getTrustedDomains() {
        String domains = mSettings.get("trustedDomains");
        // Split on commas with no trimming, so "a.com, b.com" keeps the leading space on its
        // second entry; a list from Arrays.asList can't grow or shrink.
        return domains == null ? new ArrayList<String>() : Arrays.asList(domains.split(","));
    }

    @Override
    public QMContext getQMContext() {
        return mQMContext;
    }

    /**
     * The locale whose content the event shows: the one selected for the event, else the one
     * selected for the container when the event ships it, else its configured default locale.
     */
    @Override
    public QMLocaleAccessor getQMLocaleAccessor() {
        // A new accessor on each call; it reads preferences every time, so a new selection shows
        // up without rebuilding anything.
        return new QMLocaleAccessor() {
            @Override
            public String getSelectedLocale() {
                String locale = mSettings.get("defaultLocale");
                // The container is not asked about itself, so resolving the container's own locale
                // doesn't recurse into itself.
                QMQuickEvent container = mAppComponent.getMultiEventManager().getContainerQuickEvent();
                if (container != QMQuickEvent.this && container != null
                        && mLocales.containsKey(container.getQMLocaleAccessor().getSelectedLocale())) {
                    locale = container.getQMLocaleAccessor().getSelectedLocale();
                }
                // A selection stored for this event still wins; the computed locale is only the
                // default when none is stored.
                return mAppComponent.getSPManager().getStringSharedPreferences(mQMContext,
                        QMSharedPreferenceManager.CURRENT_SELECTED_LOCALE, locale);
            }
        };
    }

    /**
     * The locale and language the event shows its content in.
     */
    public QMLocaleManager getQMEventLocaleManager() {
        // Built fresh each call over the same preferences, so separate managers see the same
        // stored values.
        return new QMLocaleManager(mAppComponent.getSPManager(), mQMContext, getQMLocaleAccessor());
    }

    /**
     * The event's one data update manager, so an update runs once for each locale.
     */
    public synchronized QMDataUpdateManager getDataUpdateManager() {
        if (mDataUpdateManager == null) {
            // Taken from the event subcomponent once and then reused.
            mDataUpdateManager = getQuickEventComponent().getDataUpdateManager();
        }
        return mDataUpdateManager;
    }

    /**
     * The event's one schedule of repeated data updates.
     */
    public synchronized QMDataUpdateScheduler getDataUpdateScheduler() {
        if (mDataUpdateScheduler == null) {
            // The scheduler wraps the shared update manager, so scheduled updates use the same
            // manager as direct calls to getDataUpdateManager.
            mDataUpdateScheduler = new QMDataUpdateScheduler(getDataUpdateManager());
        }
        return mDataUpdateScheduler;
    }

    @Override
    public DataUpdateNetworkHelper getDataUpdateNetworkHelper() {
        // Unlike the cached helpers, a new network helper is made on each call over the
        // subcomponent's network manager.
        return new DataUpdateNetworkHelperImpl(this, getQuickEventComponent().getNetworkManager());
    }

    @Override
    public synchronized LastServerUpdateDAO getLastServerUpdateDAO() {
        if (mLastServerUpdateDAO == null) {
            // Made once, from the event's context, its locale accessor and the app's databases,
            // then reused.
            mLastServerUpdateDAO = new LastServerUpdateDAO(mQMContext, getQMLocaleAccessor(), mAppComponent.getDBManager());
        }
        return mLastServerUpdateDAO;
    }

    /**
     * The translations of the selected locale, over those that every locale shares.
     */
    public synchronized Localer getLocaler() {
        String locale = getQMLocaleAccessor().getSelectedLocale();
        // Rebuilt when none exists yet or the selected locale differs from the one it was built
        // for.
        if (mLocaler == null || !locale.equals(mLocalerLocale)) {
            // Shared strings are copied first and the locale's are put over them, so a locale's
            // translation replaces a shared one with the same key; a locale with no strings of its
            // own gets only the shared ones.
            Map<String, String> strings = new HashMap<>(mStrings);
            if (mLocaleStrings.containsKey(locale)) {
                strings.putAll(mLocaleStrings.get(locale));
            }
            mLocaler = new Localer(strings);
            mLocalerLocale = locale;
        }
        return mLocaler;
    }

    public QMStyleSheet getStyleSheet() {
        return mStyleSheet;
    }

    /**
     * The context that widgets load this event's images with.
     */
    public QPicQMContext getQPicContext() {
        return mQPicContext;
    }

    public QMLayout getLayout() {
        return mLayout;
    }

    public Map<String, QMComponent> getQMComponentsByKey() {
        return mComponentsByKey;
    }

    public Map<String, QMComponent> getQMComponentsByName() {
        return mComponentsByName;
    }

    public Map<String, QMComponent> getQMComponentsById() {
        return mComponentsById;
    }

    public QMStartComponent getQMStartComponent() {
        // Null when no start component was configured or created.
        return (QMStartComponent) mComponentsByKey.get(QMStartComponent.getComponentKey());
    }

    public QMUserManager getQMUserManager() {
        return mUserManager;
    }

    /**
     * The user manager of the container, where container logins keep their user.
     */
    public QMUserManager getQMContainerUserManager() {
        // Goes through the multi-event manager, which loads the configuration first if it has not
        // been loaded.
        return mAppComponent.getMultiEventManager().getContainerQuickEvent().getQMUserManager();
    }

    /**
     * True when the whole event needs a logged-on user: its logon component is at event level.
     */
    public boolean isGlobalLogin() {
        QMLogonComponent logon = mUserManager.getLogOnComponent();
        // False when the user manager has no logon component.
        return logon != null && logon.getLogonType() == QMLogonComponent.LOGON_TYPE.EventLevel;
    }

    public QMEventSharedPreferences getEventSharedPreferences() {
        // A new wrapper each call, scoped to this event through its context.
        return new QMEventSharedPreferences(mAppComponent.getSPManager(), mQMContext);
    }

    /**
     * Records when the attendee last logged on; the attendee may be null.
     */
    public void setLastLogonTime(long millis, String attendeeId) {
        QMEventSharedPreferences preferences = getEventSharedPreferences();
        preferences.setLongValue(SP_LAST_LOGON_TIME, millis);
        // The time is always written, while a null attendee leaves any stored attendee id in
        // place.
        if (attendeeId != null) {
            preferences.setStringValue(SP_LAST_LOGON_ATTENDEE_ID, attendeeId);
        }
    }

    public synchronized QuickEventComponent getQuickEventComponent() {
        if (mQuickEventComponent == null) {
            // Built on first use with this event and a network module given its trusted domains;
            // later calls reuse it.
            mQuickEventComponent = mAppComponent.getQuickEventBuilder()
                    .quickEvent(this)
                    .networkModule(new NetworkModule(this, getTrustedDomains()))
                    .build();
        }
        return mQuickEventComponent;
    }

    /**
     * The event's one file downloader, so every screen sees the same downloads under way.
     */
    @Override
    public synchronized FileDownloader getFileDownloader() {
        if (mFileDownloader == null) {
            // Cached here, while the RPC log builder below is made new on each call.
            mFileDownloader = new FileDownloaderCore(this, getQuickEventComponent().getNetworkManager());
        }
        return mFileDownloader;
    }

    /**
     * A new builder of error reports for the event server.
     */
    @Override
    public QMRPCLogBuilder getRPCLogBuilder() {
        return new QMRPCLogBuilder(this, getQuickEventComponent().getNetworkManager());
    }

    public synchronized QMAnalyticsHelper getQMAnalyticsHelper() {
        if (mAnalyticsHelper == null) {
            // Taken from the subcomponent once and reused.
            mAnalyticsHelper = getQuickEventComponent().getAnalyticsHelper();
        }
        return mAnalyticsHelper;
    }
}
