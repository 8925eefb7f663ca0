/*
 * Builds an author's list row. The role, the subtitle and whether the right view shows are fixed
 * at construction. setDataMapper fills the mapper from those values and the author in mQMObject.
 * showRightView either defers to the standard row or hides the right action view.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.authors.model.QMAuthor;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * An author's row: picture, name, then the subtitle given (else the author's organization) and
 * the author's role when one is given; the right view shows only when asked for.
 */
public class QMAuthorWidget extends QMStandardRowWidget<QMAuthor> {

    /**
     * May be null; it goes unchanged into the third text line.
     */
    private final String mRole;
    /**
     * Takes the place of the organization when not null.
     */
    private final String mSubtitle;
    private final boolean mShowsRightView;

    public QMAuthorWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                           QMAuthor author, String role, String subtitle, boolean showsRightView) {
        super(context, qmContext, styleSheet, qPic, author);
        mRole = role;
        mSubtitle = subtitle;
        mShowsRightView = showsRightView;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMAuthor> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // No URL is passed, only the default attendee drawable, so every author row shows the same
        // picture.
        mapper.setImageView1(R.drawable.image_attendee_default, 0, mQMObject.getFullName(), null);
        mapper.setTextView1Data(mQMObject.getFullName());
        // Only null falls back to the organization, so an empty subtitle leaves the second line
        // empty.
        mapper.setTextView2Data(mSubtitle != null ? mSubtitle : mQMObject.getOrganization());
        mapper.setTextView3Data(mRole);
        setDataMapper(mapper);
    }

    @Override
    public void showRightView() {
        // When false, the right action view is set to GONE, so it takes no space in the row.
        if (mShowsRightView) {
            super.showRightView();
        } else {
            mRightActionView.setVisibility(View.GONE);
        }
    }
}
