package com.dralatix.conference.quickmeetings;

/**
 * The quick meetings component, by its key: the shipped configuration has none, so session rows
 * are given none (null) and show no meeting.
 */
public class QMQuickMeetingsComponent {

    /**
     * The key under which the event's components are looked up.
     */
    private static final String COMPONENT_KEY = "quick-meetings";

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }
}
