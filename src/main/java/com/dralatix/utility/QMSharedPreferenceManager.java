/*
 * Declares how callers store and read string, string set, int, long, float and boolean preferences
 * by key, plus existence checks, removal and clearing, along with the shared key names they use.
 * Most operations come in two forms, one of them taking a QMContext. In QMSPManagerImpl the plain
 * form delegates with a null context, and the QMContext form prefixes the key with the context's
 * app id and an underscore. The two forms therefore address different entries for the same key.
 */
package com.dralatix.utility;

import com.dralatix.core.QMContext;

import java.util.Set;

public interface QMSharedPreferenceManager {

    //String keys for Shared Preferences
    public static final String SP_DEVICE_UDID = "deviceUdid";
    public static final String SP_HAS_LOGGED_IN_ONCE = "hasLoggedInOnce";
    /**
     * A prefix ending in an underscore: the full key is formed by appending to it, as with the
     * next constant.
     */
    public static final String SP_DATABASE_SWAP_NEW_VINTAGE_TIME_PREFIX = "dbSwapNewVintagTime_";
    public static final String SP_DATABASE_ENCRYPTED_PREFIX = "dbEncrypted_";
    public static final String SP_SETTING_DEV_SHOW_SHOW_DRAWER_MAIN_EVENTS = "settingDev_showDrawerMainEvent";
    public static final String SP_SETTING_DEV_SHOW_LOCALE_KEY = "settingDev_showLocaleKey";
    public static final String SP_APPLICATION_HAS_SHOWN_ENTERPRISE_LOCALE = "applicationHasShownEnterpriseLocale";
    public static final String SP_APPLICATION_HAS_CHANGED_LOCALE = "applicationHasChangedLocale";
    public static final String CANDIDATE_LOCALE = "candidateLocale";
    public static final String CURRENT_SELECTED_LOCALE = "selectedLocale";
    public static final String SP_MANDATORY_APP_UPDATE_URL = "archivedAppUpdateUrl";
    public static final String SP_MANDATORY_APP_REQUIRE_UPDATE = "archivedApp";
    public static final String SP_MANDATORY_APP_VERSION = "archivedVersion";
    public static final String CURRENT_SNAP_EVENT_APP_ID = "snapEventAppId";
    public static final String CONTAINER_APP_ID = "containerAppId";

    public static final String SP_APPLICATION_HAS_ENCRYPTED_DB = "applicationHasDoneInitialDBEncryption";
    public static final String SP_TIMEZONE = "globalTimeZone";
    public static final String SP_TIME_ZONE_FROM_QUICKSTART = "timeZoneFromQuickstartCMS";
    public static final String SP_TIME_ZONE_CANDIDATE = "globalTimeZoneCandidate";

    public static final String SP_SHOULD_SHOW_SNAP_SPLASH = "shouldShowSnapSplash";

    /**
     * Writes without a QMContext use the key exactly as given.
     */
    public void putStringSharedPreferences(String key, String val);
    public void putStringSetSharedPreferences(String key, Set<String> values);
    public void putIntSharedPreferences(String key, int val);
    public void putLongSharedPreferences(String key, long val);
    public void putFloatSharedPreferences(String key, float val);
    public void putBooleanSharedPreferences(String key, boolean val);

    /**
     * Writes into the QMContext's key namespace. A value put here is read back only through the
     * QMContext getters with the same context.
     */
    public void putStringSharedPreferences(QMContext qmContext, String key, String val);
    public void putStringSetSharedPreferences(QMContext qmContext, String key, Set<String> values);
    public void putIntSharedPreferences(QMContext qmContext, String key, int val);
    public void putLongSharedPreferences(QMContext qmContext, String key, long val);
    public void putFloatSharedPreferences(QMContext qmContext, String key, float val);
    public void putBooleanSharedPreferences(QMContext qmContext, String key, boolean val);

    /**
     * Each getter returns its defValue when the key is absent; the string set getters take no
     * default.
     */
    public String getStringSharedPreferences(String key, String defValue);
    public Set<String> getStringSetSharedPreferences(String key);
    public int getIntSharedPreferences(String key, int defValue);
    public long getLongSharedPreferences(String key, long defValue);
    public float getFloatSharedPreferences(String key, float defValue);
    public boolean getBooleanSharedPreferences(String key, boolean defValue);

    public String getStringSharedPreferences(QMContext qmContext, String key, String defValue);
    public Set<String> getStringSetSharedPreferences(QMContext qmContext, String key);
    public int getIntSharedPreferences(QMContext qmContext, String key, int defValue);
    public long getLongSharedPreferences(QMContext qmContext, String key, long defValue);
    public float getFloatSharedPreferences(QMContext qmContext, String key, float defValue);
    public boolean getBooleanSharedPreferences(QMContext qmContext, String key, boolean defValue);

    /**
     * Existence checks and removal must use the same form, with or without a QMContext, as the
     * write did.
     */
    public boolean containsKey(String key);
    public boolean containsKey(QMContext qmContext, String key);

    public void removeKey(String key);
    public void removeKey(QMContext qmContext, String key);

    /**
     * Empties the whole store. Clearing only one app id's entries is offered by QMSPManagerImpl's
     * clear(QMContext), not by this interface.
     */
    public void clear();


}
