package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * Base of the widgets that show the values of a presentation data mapper.
 */
public abstract class QMPresentationWidget extends QMWidget {

    protected QMPresentationWidgetDataMapper dataMapper;
    protected QPicQMContext mQPic;

    public QMPresentationWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet);
        mQPic = qPic;
    }

    public void setDataMapper(QMPresentationWidgetDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    /**
     * Hands the widget's content descriptor to the view that screen readers read.
     */
    public abstract void bindContentDescriptor();
}
