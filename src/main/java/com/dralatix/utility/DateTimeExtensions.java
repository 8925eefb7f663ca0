package com.dralatix.utility;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the dates and times of the event's data. Times of the schedule are wall-clock times of
 * the event's own time zone, kept as milliseconds of that clock, so they are formatted as UTC.
 */
public class DateTimeExtensions {

    /**
     * UTC adds no offset, so the stored wall-clock milliseconds print as they are.
     */
    private static final TimeZone WALL_CLOCK = TimeZone.getTimeZone("UTC");

    /**
     * The time, given in seconds, after the pattern.
     */
    /**
     * How long ago the time (in milliseconds) was, e.g. "5 minutes ago".
     */
    public static String showDelayedTimeFromDateTime(Context context, long millis) {
        // Minutes are the smallest unit shown; later times read as "in ...".
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * How long ago a feed card's item was posted (in milliseconds), as showDelayedTimeFromDateTime.
     */
    public static String showDelayedTimeFromDateTimeForActivityFeed(Context context, long millis) {
        return showDelayedTimeFromDateTime(context, millis);
    }

    /**
     * The time in seconds after the pattern, with US digits and names. E.g. 3600 with "HH:mm"
     * gives "01:00", as it is formatted in UTC.
     */
    public static String formatTime(Context context, long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(WALL_CLOCK);
        return format.format(new Date(seconds * 1000));
    }

    /**
     * A day given as yyyy-MM-dd in the DateFormat style (DateFormat.FULL ... SHORT) of the
     * language; the text as it is when it is no such day.
     */
    public static String formatLocaleDate(String date, int style, String language) {
        DateFormat format = DateFormat.getDateInstance(style, toLocale(language));
        format.setTimeZone(WALL_CLOCK);
        return formatDay(date, format);
    }

    /**
     * A day given as yyyy-MM-dd after the pattern, in the language; the text as it is when it
     * is no such day.
     */
    public static String formatLocaleDate(String date, String pattern, String language) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, toLocale(language));
        format.setTimeZone(WALL_CLOCK);
        return formatDay(date, format);
    }

    /**
     * A moment given in milliseconds as its day in the DateFormat style (DateFormat.FULL ... SHORT)
     * and its short time, in the language and the device's time zone.
     */
    public static String formatLocaleDateTime(Context context, long millis, int style, String language) {
        // No WALL_CLOCK here: this is a real moment, shown in the device's zone.
        return DateFormat.getDateTimeInstance(style, DateFormat.SHORT, toLocale(language)).format(new Date(millis));
    }

    private static String formatDay(String date, DateFormat format) {
        if (TextUtility.isEmpty(date)) {
            return date;
        }
        // Strict parsing rejects e.g. a 13th month instead of rolling it into the next year; text
        // after the day is ignored.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parsing and formatting in the same zone keeps the day from shifting.
        parser.setTimeZone(WALL_CLOCK);
        parser.setLenient(false);
        try {
            return format.format(parser.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A locale from a language such as "en", "en_US" or "en-US"; the default one for none.
     */
    static Locale toLocale(String language) {
        if (TextUtility.isEmpty(language)) {
            return Locale.getDefault();
        }
        // "en-US" and "en_US" both give ["en", "US"]; parts after the second are dropped.
        String[] parts = language.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
