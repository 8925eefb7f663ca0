package com.dralatix.qmstylesheet;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * An event's style values by name; init() gives the defaults, set() overrides them from the
 * event's configuration.
 */
public class QMStyleSheet {

    /**
     * Values are kept as text. A getter for a name neither init() nor set() gave fails on parsing;
     * only the theme flag reads a missing value as false.
     */
    private final Map<String, String> mValues = new HashMap<>();

    public void init() {
        // Colours must be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // otherwise the getter throws IllegalArgumentException.
        mValues.put("mainBackground", "#FFFFFF");
        mValues.put("backgroundColor", "#FFFFFF");
        mValues.put("headerBarColor", "#1565C0");
        mValues.put("headerTitleColor", "#FFFFFF");
        mValues.put("titleColor", "#212121");
        mValues.put("subtitleColor", "#616161");
        mValues.put("bodyTextColor", "#424242");
        mValues.put("themeTransparent", "false");
        mValues.put("defaultTextSize", "14");
        mValues.put("urlLinksColor", "#1565C0");
        mValues.put("cardTimeTextSize", "12");
        mValues.put("attendeeSecondaryTextSize", "12");
        mValues.put("speakoutOwnerColor", "#1565C0");
        mValues.put("rowHeaderTextColor", "#FFFFFF");
        mValues.put("rowHeaderBackgroundColor", "#1565C0");
        mValues.put("activityFeedTitleColor", "#212121");
        mValues.put("activityFeedSubtitleColor", "#616161");
        mValues.put("cardTitleTextSize", "16");
        mValues.put("cardSecondaryTextSize", "14");
        mValues.put("cardThirdTextSize", "12");
    }

    /**
     * Values are not checked here, so a bad value fails only when its getter parses it.
     */
    public void set(String name, String value) {
        mValues.put(name, value);
    }

    private int getColor(String name) {
        return Color.parseColor(mValues.get(name));
    }

    public String getMainBackground() {
        // Returned as the raw text, unlike the other colours, which are parsed.
        return mValues.get("mainBackground");
    }

    public int getBackgroundColor() {
        return getColor("backgroundColor");
    }

    public int getHeaderBarColor() {
        return getColor("headerBarColor");
    }

    /**
     * The header bar's colour at half opacity, for bars over a see-through theme.
     */
    public int getTransparentHeaderBarColor() {
        // The alpha byte becomes 0x80 (128 of 255); the default 0xFF1565C0 gives 0x801565C0.
        return (getHeaderBarColor() & 0x00FFFFFF) | 0x80000000;
    }

    public int getHeaderTitleColor() {
        return getColor("headerTitleColor");
    }

    public int getTitleColor() {
        return getColor("titleColor");
    }

    public int getSubtitleColor() {
        return getColor("subtitleColor");
    }

    public int getBodyTextColor() {
        return getColor("bodyTextColor");
    }

    /**
     * The size of body text, in scaled pixels.
     */
    public float getDefaultTextSize() {
        // Parsed on each call; "14" gives 14.0f, and text that is not a number throws
        // NumberFormatException.
        return Float.parseFloat(mValues.get("defaultTextSize"));
    }

    /**
     * The size of a card's time, in scaled pixels.
     */
    public float getCardTimeTextSize() {
        return Float.parseFloat(mValues.get("cardTimeTextSize"));
    }

    /**
     * The size of an attendee's second line (title, company), in scaled pixels.
     */
    public float getAttendeeSecondaryTextSize() {
        return Float.parseFloat(mValues.get("attendeeSecondaryTextSize"));
    }

    public int getSpeakoutOwnerColor() {
        return getColor("speakoutOwnerColor");
    }

    public int getRowHeaderTextColor() {
        return getColor("rowHeaderTextColor");
    }

    public int getRowHeaderBackgroundColor() {
        return getColor("rowHeaderBackgroundColor");
    }

    public int getURLLinksColor() {
        return getColor("urlLinksColor");
    }

    /**
     * The colour as "#RRGGBB", for HTML.
     */
    public String toHexString(int color) {
        // The alpha byte is dropped: 0x801565C0 gives "#1565C0", and 0x000000FF gives "#0000FF".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * True when screens are drawn see-through over the event's background image, so controls
     * invert their colours.
     */
    public boolean isThemeTransparent() {
        // Only "true", in any case, counts as true; anything else, and a missing value, gives
        // false.
        return Boolean.parseBoolean(mValues.get("themeTransparent"));
    }

    public int getActivityFeedTitleColor() {
        return getColor("activityFeedTitleColor");
    }

    public int getActivityFeedSubtitleColor() {
        return getColor("activityFeedSubtitleColor");
    }

    /**
     * The sizes of a feed card's title, second and third texts, in scaled pixels.
     */
    public float getCardTitleTextSize() {
        return Float.parseFloat(mValues.get("cardTitleTextSize"));
    }

    public float getCardSecondaryTextSize() {
        return Float.parseFloat(mValues.get("cardSecondaryTextSize"));
    }

    public float getCardThirdTextSize() {
        return Float.parseFloat(mValues.get("cardThirdTextSize"));
    }

    public Typeface getSansSerifLightTypeface() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
