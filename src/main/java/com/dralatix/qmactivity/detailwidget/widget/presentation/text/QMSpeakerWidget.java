/*
 * Builds a speaker's list row. The subtitle and whether the right view shows are fixed at
 * construction. setDataMapper fills a round picture, the name, the subtitle or the speaker's
 * title, and the company. showRightView either defers to the standard row or hides the right
 * action view.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A speaker's row: round picture, name, then the subtitle given (else the speaker's title) and
 * company; the right view shows only when asked for.
 */
public class QMSpeakerWidget extends QMStandardRowWidget<QMSpeaker> {

    /**
     * Takes the place of the speaker's title when not null; an empty string still wins.
     */
    private final String mSubtitle;
    /**
     * When false, the right action view is set to GONE, so it takes no space in the row.
     */
    private final boolean mShowsRightView;

    public QMSpeakerWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                           QMSpeaker speaker, String subtitle, boolean showsRightView) {
        super(context, qmContext, styleSheet, qPic, speaker);
        mSubtitle = subtitle;
        mShowsRightView = showsRightView;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMSpeaker> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // The speaker's image URL is passed with the default attendee drawable, and the circle
        // crop makes the picture round.
        mapper.setImageView1(mQMObject.getImageUrl(), R.drawable.image_attendee_default, mQMObject.getFullName(),
                new CropCircleTransformation());
        mapper.setTextView1Data(mQMObject.getFullName());
        // Only null falls back to the speaker's own title.
        mapper.setTextView2Data(mSubtitle != null ? mSubtitle : mQMObject.getTitle());
        mapper.setTextView3Data(mQMObject.getCompany());
        setDataMapper(mapper);
    }

    @Override
    public void showRightView() {
        // The standard row's own rule applies only when the caller asked for the right view.
        if (mShowsRightView) {
            super.showRightView();
        } else {
            mRightActionView.setVisibility(View.GONE);
        }
    }
}
