package com.dralatix.conference.languages.data;

/**
 * A locale an event ships: its code (as "fr_CA") and the name it is listed under.
 */
public class QMLocale {

    private final String mLocale;
    private final String mName;

    /**
     * Both values are kept as given; the code's form is not checked.
     */
    public QMLocale(String locale, String name) {
        mLocale = locale;
        mName = name;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getName() {
        return mName;
    }
}
