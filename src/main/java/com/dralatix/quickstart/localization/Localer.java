package com.dralatix.quickstart.localization;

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
        return L.format(value == null ? key : value, stringFormatArgs);
    }

    public String getString(L key, String... stringFormatArgs) {
        return getString(key.name(), stringFormatArgs);
    }
}
