/*
 * Stores and reads typed values in one Android SharedPreferences file, optionally namespacing each
 * key with a QMContext's app id. Keys, string values and string set elements pass through
 * TextEncryptionUtility whenever the resource flag enableEncryption is true. Every overload
 * without a QMContext delegates with a null context, so its key stays unprefixed. The file is
 * opened lazily and cached on first use, and every write is applied with a synchronous commit().
 */
package com.dralatix.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class QMSPManagerImpl implements QMSharedPreferenceDeepManager {

    static final String PREFS_NAME = "GeneralSP";

    /**
     * Name of the preferences file. The two-argument constructor replaces it after this(context),
     * which works because the file is not opened until first access.
     */
    private String mSharedPreferenceName = PREFS_NAME;

    private Context mContext;
    /**
     * Package-private cache, filled by getSharedPreferences on first use and reused afterwards.
     */
    SharedPreferences mSharedPreferences;
    TextEncryptionUtility mTextEncryptionUtility;

    @Inject
    public QMSPManagerImpl(Context context) {
        mContext = context;
        // One encryption helper per manager, used for every key and every string value.
        mTextEncryptionUtility = new TextEncryptionUtility(mContext);
    }

    public QMSPManagerImpl(Context context, String sharedPreferenceName) {
        this(context);
        mSharedPreferenceName = sharedPreferenceName;
    }


    /**
     * Opens the file in mode 0 (Context.MODE_PRIVATE) only once and returns the cached instance on
     * later calls.
     */
    private SharedPreferences getSharedPreferences() {
        if(mSharedPreferences != null) {
            return mSharedPreferences;
        } else {
            mSharedPreferences = mContext.getSharedPreferences(mSharedPreferenceName, 0);
            return mSharedPreferences;
        }
    }

    @Override
    public void putStringSharedPreferences(String key, String val) {
        putStringSharedPreferences(null, key, val);
    }

    /**
     * The key is prefixed first and then encrypted, so the stored key is the encrypted form of,
     * say, "42_token". The value is encrypted separately, and commit()'s boolean result is
     * discarded.
     */
    @Override
    public void putStringSharedPreferences(QMContext qmContext, String key, String val){

        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(encryptSharedPreferenceText(key),encryptSharedPreferenceText(val));
        editor.commit();
    }

    @Override
    public void putStringSetSharedPreferences(String key, Set<String> values) {
        putStringSetSharedPreferences(null, key, values);
    }

    @Override
    public void putStringSetSharedPreferences(QMContext qmContext, String key, Set<String> values) {
        // Each element is encrypted into a new set. A null values argument stores an empty set
        // rather than removing the key.
        Set<String> savingSet = new HashSet<>();
        SharedPreferences sp = getSharedPreferences();
        key = prefixKey(qmContext, key);
        if (values != null) {
            for (String value : values) {
                String addingValue = encryptSharedPreferenceText(value);
                savingSet.add(addingValue);
            }
        }
        SharedPreferences.Editor sed = sp.edit();
        sed.putStringSet(encryptSharedPreferenceText(key), savingSet);
        sed.commit();
    }

    @Override
    public void putIntSharedPreferences(String key, int val){
        putIntSharedPreferences(null, key, val);
    }

    @Override
    public void putIntSharedPreferences(QMContext qmContext, String key, int val){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(encryptSharedPreferenceText(key),val);
        editor.commit();
    }

    @Override
    public void putLongSharedPreferences(String key, long val){
        putLongSharedPreferences(null, key, val);
    }

    @Override
    public void putLongSharedPreferences(QMContext qmContext, String key, long val){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(encryptSharedPreferenceText(key),val);
        editor.commit();
    }

    @Override
    public void putFloatSharedPreferences(String key, float val){
        putFloatSharedPreferences(null, key, val);
    }

    @Override
    public void putFloatSharedPreferences(QMContext qmContext, String key, float val){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(encryptSharedPreferenceText(key),val);
        editor.commit();
    }

    @Override
    public void putBooleanSharedPreferences(String key, boolean val){
        putBooleanSharedPreferences(null, key, val);
    }

    @Override
    public void putBooleanSharedPreferences(QMContext qmContext, String key, boolean val){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(encryptSharedPreferenceText(key),val);
        editor.commit();
    }

    @Override
    public String getStringSharedPreferences(String key, String defValue){
        return getStringSharedPreferences(null, key, defValue);
    }

    @Override
    public String getStringSharedPreferences(QMContext qmContext, String key, String defValue){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        //Get the encrypted value (as this will be currently the only thing stored and returned from sharedPref)
        String encryptedKey = settings.getString(encryptSharedPreferenceText(key), defValue);

        //If the encrypted value is not null (or defaultValue)...go ahead and decrypt it
        if((defValue == null) || !encryptedKey.equals(defValue)) {
            return decryptSharedPreferenceText(encryptedKey);
        } else {
            return defValue;
        }
    }
    @Override
    public Set<String> getStringSetSharedPreferences(String key) {
        return getStringSetSharedPreferences(null, key);
    }

    @Override
    public Set<String> getStringSetSharedPreferences(QMContext qmContext, String key) {
        key = prefixKey(qmContext, key);

        Set<String> resultSetString = new HashSet<>();
        SharedPreferences sp = getSharedPreferences();
        Set<String> getValue = sp.getStringSet(encryptSharedPreferenceText(key), resultSetString);
        if (getValue != null) {
            for (String encryptedString : getValue) {
                String unencryptedString = decryptSharedPreferenceText(encryptedString);
                resultSetString.add(unencryptedString);
            }
            getValue = resultSetString;
        }
        return getValue;
    }

    @Override
    public int getIntSharedPreferences(String key, int defValue){
        return getIntSharedPreferences(null, key, defValue);
    }

    @Override
    public int getIntSharedPreferences(QMContext qmContext, String key, int defValue){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        return settings.getInt(encryptSharedPreferenceText(key), defValue);
    }

    @Override
    public long getLongSharedPreferences(String key, long defValue){
        return getLongSharedPreferences(null, key, defValue);
    }

    @Override
    public long getLongSharedPreferences(QMContext qmContext, String key, long defValue){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        return settings.getLong(encryptSharedPreferenceText(key), defValue);
    }

    @Override
    public float getFloatSharedPreferences(String key, float defValue){
        return getFloatSharedPreferences(null, key, defValue);
    }

    @Override
    public float getFloatSharedPreferences(QMContext qmContext, String key, float defValue){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        return settings.getFloat(encryptSharedPreferenceText(key), defValue);
    }

    @Override
    public boolean getBooleanSharedPreferences(String key, boolean defValue){
        return getBooleanSharedPreferences(null, key, defValue);
    }

    @Override
    public boolean getBooleanSharedPreferences(QMContext qmContext, String key, boolean defValue){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();

        return settings.getBoolean(encryptSharedPreferenceText(key), defValue);
    }

    @Override
    public boolean containsKey(String key) {
        return containsKey(null, key);
    }

    @Override
    public boolean containsKey(QMContext qmContext, String key) {
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        return settings.contains(encryptSharedPreferenceText(key));
    }

    @Override
    public void removeKey(String key){
        removeKey(null, key);
    }

    @Override
    public void removeKey(QMContext qmContext, String key){
        key = prefixKey(qmContext, key);

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(encryptSharedPreferenceText(key));
        editor.commit();
    }

    @Override
    public void clear() {

        SharedPreferences settings = getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void clear(QMContext qmContext){
        if(qmContext != null && !TextUtils.isEmpty(qmContext.getAppId())) {
            SharedPreferences settings = getSharedPreferences();
            SharedPreferences.Editor editor = settings.edit();

            Map<String, ?> allKeys = settings.getAll();
            for(String key : allKeys.keySet()) {
                // The check runs against the stored keys after decryption, so it works whether or
                // not encryption is on. The prefix includes the separator, so id "12" does not
                // match "123_x".
                if(decryptSharedPreferenceText(key).startsWith(prefixKey(qmContext, ""))) {
                    editor.remove(key);
                }
            }

            editor.commit();
        }
    }

    @Override
    public Map<String, ?> getAll() {

        SharedPreferences settings = getSharedPreferences();
        Map<String,?> allSPs = settings.getAll();

        return allSPs;
    }

    /**
     * With app id "42" and key "theme" the result is "42_theme", while a null context leaves the
     * key unchanged. clear(QMContext) passes an empty key to get the bare prefix "42_".
     */
    String prefixKey(QMContext qmContext, String key){
        if(qmContext != null) {
            key = qmContext.getAppId() + "_" + key;
        }

        return key;
    }

    /**
     * The flag is read from resources on every call, so entries written under one setting are not
     * found under the other.
     */
    private String encryptSharedPreferenceText(String textToEncrypt) {
        boolean enabled = mContext.getResources().getBoolean(R.bool.enableEncryption);
        return enabled? mTextEncryptionUtility.encryptText(textToEncrypt) : textToEncrypt;
    }

    private String decryptSharedPreferenceText(String encryptedText) {
        boolean enabled = mContext.getResources().getBoolean(R.bool.enableEncryption);
        return enabled ? mTextEncryptionUtility.decryptText(encryptedText) : encryptedText;
    }

}
