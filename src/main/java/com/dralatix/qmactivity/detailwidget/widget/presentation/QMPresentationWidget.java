/*
 * Shared base for widgets driven by a QMPresentationWidgetDataMapper. It keeps the mapper that a
 * caller or subclass sets, the image loader, and a first text view that subclasses look up, and it
 * offers a text setter and a content-description binder.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.widget.TextView;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Base of the widgets that show the values of a presentation data mapper.
 */
public abstract class QMPresentationWidget extends QMWidget {

    /**
     * Null until setDataMapper runs; subclasses read it while binding.
     */
    protected QMPresentationWidgetDataMapper dataMapper;
    protected QPicQMContext mQPic;
    /**
     * Found by subclasses in their own setup, as the feed card does.
     */
    protected TextView textView1;

    public QMPresentationWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet);
        mQPic = qPic;
    }

    public void setDataMapper(QMPresentationWidgetDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    protected void setTextData(TextView textView, CharSequence text) {
        // Subclasses fill their text views through here, so every text goes through
        // TextUtility.setText.
        TextUtility.setText(textView, text);
    }

    /**
     * Hands the widget's content descriptor to the view that screen readers read.
     */
    public void bindContentDescriptor() {
        // Needs the view to exist, so call it only after the view is set up.
        getView().setContentDescription(getContentDescriptor());
    }
}
