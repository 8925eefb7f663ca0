package com.dralatix.qmactivity.detailwidget.datamapper;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;

/**
 * What a button widget shows: its label, and optionally a style for the button.
 */
public class QMButtonWidgetDataMapper {

    private final String mText;
    /**
     * Unlike the label, the style can be replaced after construction.
     */
    private QMWidgetStyle mWidgetStyle;

    public QMButtonWidgetDataMapper(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * Null when none was set.
     */
    public QMWidgetStyle getWidgetStyle() {
        return mWidgetStyle;
    }

    /**
     * Passing null removes a style set earlier.
     */
    public void setWidgetStyle(QMWidgetStyle widgetStyle) {
        mWidgetStyle = widgetStyle;
    }
}
