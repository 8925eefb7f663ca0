package com.dralatix.quickstart.localization;

import com.dralatix.utility.TextUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * One event's translations. A key without a translation comes back as the key itself.
 */
public class Localer {

    private final Map<String, String> mStrings;

    public Localer(Map<String, String> strings) {
        mStrings = new HashMap<>(strings);
    }

    public String getString(String key, String... stringFormatArgs) {
        String value = mStrings.get(key);
        // A missing key is formatted as if it were the text; an empty translation is kept as it
        // is.
        return L.format(value == null ? key : value, stringFormatArgs);
    }

    public String getString(L key, String... stringFormatArgs) {
        return getString(key.name(), stringFormatArgs);
    }

    /**
     * The translation of the key, or value when there is none.
     */
    public String getContainerString(L key, String value, String... stringFormatArgs) {
        // Unlike getString, an empty translation also falls back, and the fallback is value, not
        // the key.
        String localeString = mStrings.get(key.name());
        return L.format(TextUtility.isEmpty(localeString) ? value : localeString, stringFormatArgs);
    }
}
