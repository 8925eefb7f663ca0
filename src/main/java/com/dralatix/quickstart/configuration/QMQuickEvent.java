package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.core.user.QMUserManagerCore;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.configuration.QMComponentMapping;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.core.dagger.modules.NetworkModule;
import com.dralatix.core.dagger.subcomponents.QuickEventComponent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;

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
public class QMQuickEvent implements QMLoggerLevelProvider {

    private final Map<String, String> mSettings;
    private final List<Map<String, String>> mComponentConfigs = new ArrayList<>();
    private final Map<String, String> mStrings = new HashMap<>();
    private final QMStyleSheet mStyleSheet = new QMStyleSheet();
    private final QMLayout mLayout = new QMLayout();
    private final QMContext mQMContext;

    private final Map<String, QMComponent> mComponentsByKey = new LinkedHashMap<>();
    private final Map<String, QMComponent> mComponentsByName = new HashMap<>();
    private final Map<String, QMComponent> mComponentsById = new HashMap<>();
    private Localer mLocaler;
    private QMUserManager mUserManager;
    private QuickEventComponent mQuickEventComponent;
    private QMAnalyticsHelper mAnalyticsHelper;
    private QMApplicationComponent mAppComponent;
    private Context mContext;
    private boolean mSetUp;

    public QMQuickEvent(Map<String, String> settings) {
        mSettings = new HashMap<>(settings);
        mQMContext = new QMContext(getAppId());
        mStyleSheet.init();
    }

    void addComponentConfig(Map<String, String> attributes) {
        mComponentConfigs.add(attributes);
    }

    void putString(String key, String value) {
        mStrings.put(key, value);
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
        appComponent.inject((QMUserManagerCore) mUserManager);
    }

    /**
     * Creates the configured components whose key the app knows, sets each up, then runs
     * onPostSetup with every component's dependencies before it. Runs once.
     */
    public synchronized void setup(Context context) {
        if (mSetUp) {
            return;
        }
        for (Map<String, String> config : mComponentConfigs) {
            String key = config.get("key");
            QMComponentBase component = QMComponentMapping.createComponent(key, context, this);
            if (component == null) {
                QL.with(mQMContext, this).w("No component for key " + key);
                continue;
            }
            component.setAttributes(config);
            mComponentsByKey.put(key, component);
            mComponentsByName.put(component.getName().toLowerCase(), component);
            mComponentsById.put(component.getComponentId(), component);
        }
        for (QMComponent component : mComponentsByKey.values()) {
            component.setup(context);
        }
        List<String> done = new ArrayList<>();
        for (String key : mComponentsByKey.keySet()) {
            postSetup(context, key, done);
        }
        mSetUp = true;
    }

    private void postSetup(Context context, String key, List<String> done) {
        QMComponentBase component = (QMComponentBase) mComponentsByKey.get(key);
        if (component == null || done.contains(key)) {
            return;
        }
        done.add(key);
        for (String dependency : component.dependentComponentKeys()) {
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
        return !"false".equals(mSettings.get("localeEnabled"));
    }

    @Override
    public int getLogLevel() {
        String level = mSettings.get("logLevel");
        return level == null ? QL.LOG_LEVEL_OFF : Integer.parseInt(level);
    }

    /**
     * The event server's address: the app's rpcServerUrl setting.
     */
    public String getRPCUrl() {
        return mContext.getString(R.string.rpcServerUrl);
    }

    public String getAnalyticsUrl() {
        return getRPCUrl();
    }

    public List<String> getTrustedDomains() {
        String domains = mSettings.get("trustedDomains");
        return domains == null ? new ArrayList<String>() : Arrays.asList(domains.split(","));
    }

    public QMContext getQMContext() {
        return mQMContext;
    }

    public synchronized Localer getLocaler() {
        if (mLocaler == null) {
            mLocaler = new Localer(mStrings);
        }
        return mLocaler;
    }

    public QMStyleSheet getStyleSheet() {
        return mStyleSheet;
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
        return (QMStartComponent) mComponentsByKey.get(QMStartComponent.getComponentKey());
    }

    public QMUserManager getQMUserManager() {
        return mUserManager;
    }

    public synchronized QuickEventComponent getQuickEventComponent() {
        if (mQuickEventComponent == null) {
            mQuickEventComponent = mAppComponent.getQuickEventBuilder()
                    .quickEvent(this)
                    .networkModule(new NetworkModule(this, getTrustedDomains()))
                    .build();
        }
        return mQuickEventComponent;
    }

    public synchronized QMAnalyticsHelper getQMAnalyticsHelper() {
        if (mAnalyticsHelper == null) {
            mAnalyticsHelper = getQuickEventComponent().getAnalyticsHelper();
        }
        return mAnalyticsHelper;
    }
}
