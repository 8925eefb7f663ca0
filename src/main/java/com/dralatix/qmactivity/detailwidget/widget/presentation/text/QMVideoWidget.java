package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A video's row: its title and what it shows.
 */
public class QMVideoWidget extends QMStandardRowWidget<QMVideo> {

    public QMVideoWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet, qPic);
    }

    /**
     * A row of the video, with the picture shown beside it (none for null).
     */
    public QMVideoWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, QMVideo video,
                         Drawable placeholder) {
        super(context, qmContext, styleSheet, qPic, video);
        mPlaceholder = placeholder;
    }

    private Drawable mPlaceholder;

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMVideo> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setImageView1(null, mPlaceholder, mQMObject.getTitle(), null);
        mapper.setTextView1Data(mQMObject.getTitle());
        mapper.setTextView2Data(mQMObject.getDescription());
        setDataMapper(mapper);
    }
}
