package com.dralatix.qmactivity.detailwidget.section;

import android.content.Context;
import android.graphics.Typeface;

import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * A section that starts with its own title: a text block in the given title style (bold when asked,
 * in the style sheet's title colour unless the style gives one), above the widgets added to it.
 */
public class QMWidgetSectionWithBuiltInHeader extends QMWidgetSection {

    /**
     * No caller gives an image URL, so the header draws no image.
     */
    /**
     * A section under a bold title; the expander names the section (its collapsed state is not kept).
     */
    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title, String expander) {
        // Always bold, with no title style. The expander goes no further than this call.
        this(context, styleSheet, title, true, null);
    }

    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title,
            boolean bold, String imageUrl) {
        // No title style is given, so a fresh one is made below.
        this(context, styleSheet, title, bold, null, imageUrl);
    }

    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title,
            boolean bold, QMWidgetStyle titleStyle, String imageUrl) {
        super(context);
        // A given style is changed in place, so any other widget sharing it also gets the bold and
        // the colour.
        QMWidgetStyle style = titleStyle != null ? titleStyle : new QMWidgetStyle();
        if (bold) {
            style.setTextTypeface(Typeface.BOLD);
        }
        // A colour of 0 counts as unset, so a style asking for colour 0 gets the style sheet's
        // title colour instead.
        if (style.textColor == 0) {
            style.setTextColor(styleSheet.getTitleColor());
        }
        // The header is always the first widget, which is why getSize subtracts one.
        addWidget(new QMTextBlockWidget(context, null, styleSheet, title, null, style));
    }

    /**
     * The widgets under the header; the header is not counted.
     */
    @Override
    public int getSize() {
        return super.getSize() - 1;
    }
}
