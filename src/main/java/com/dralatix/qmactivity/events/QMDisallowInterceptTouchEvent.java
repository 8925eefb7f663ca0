package com.dralatix.qmactivity.events;

/**
 * Posted by a widget that takes touch gestures itself (a map being panned), so the screen's
 * scrolling list leaves them to it.
 */
public class QMDisallowInterceptTouchEvent {
}
