/*
 * Builds an article's list row. setDataMapper reads the article held in mQMObject, puts its
 * picture URL, title and creator into a new presentation mapper, and hands that mapper to the
 * standard row.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.conference.articles.model.QMArticle;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * An article's row: its picture, when it has one, its title and its writer.
 */
public class QMArticleWidget extends QMStandardRowWidget<QMArticle> {

    public QMArticleWidget(Context context, QMQuickEvent quickEvent) {
        // The app context, style sheet and image context all come from the quick event, so callers
        // pass only the event.
        super(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(), quickEvent.getQPicContext());
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMArticle> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // Unlike the attendee and speaker rows, this passes no default drawable (0) and no
        // transformation (null).
        mapper.setImageView1(mQMObject.getImageUrl(), 0, mQMObject.getTitle(), null);
        mapper.setTextView1Data(mQMObject.getTitle());
        mapper.setTextView2Data(mQMObject.getCreator());
        setDataMapper(mapper);
    }
}
