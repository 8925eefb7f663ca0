/*
 * Builds an exhibitor's list row. The localer, placeholder drawable and optional subtitle are
 * fixed at construction. setDataMapper reads the exhibitor in mQMObject and fills the logo, the
 * company name, a booth line and the subtitle.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * An exhibitor's row: its logo (the placeholder until or unless it loads), name and booth.
 */
public class QMExhibitorWidget extends QMStandardRowWidget<QMExhibitor> {

    /**
     * Supplies the localized booth number label.
     */
    private final Localer mLocaler;
    private final Drawable mPlaceholderDrawable;
    /**
     * Not final, because only the longer constructor sets it after chaining; it stays null
     * otherwise.
     */
    private String mSubtitle;

    public QMExhibitorWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                             Localer localer, QMExhibitor exhibitor, Drawable placeholderDrawable, boolean usesListLayout) {
        super(context, qmContext, styleSheet, qPic, exhibitor);
        mLocaler = localer;
        mPlaceholderDrawable = placeholderDrawable;
    }

    /**
     * With a subtitle, shown under the booth when not null.
     */
    public QMExhibitorWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                             Localer localer, QMExhibitor exhibitor, Drawable placeholderDrawable, boolean usesListLayout,
                             String subtitle) {
        // Chaining runs the base setup first, and the subtitle is set afterwards.
        this(context, qmContext, styleSheet, qPic, localer, exhibitor, placeholderDrawable, usesListLayout);
        mSubtitle = subtitle;
    }

    @Override
    public void setDataMapper() {
        QMPresentationWidgetDataMapper<QMExhibitor> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // The company name is passed with the logo, which uses the caller's placeholder drawable
        // rather than a resource.
        mapper.setImageView1(mQMObject.getImageUrl(), mPlaceholderDrawable, mQMObject.getCompany(), null);
        mapper.setTextView1Data(mQMObject.getCompany());
        // The booth line is skipped when the booth number is empty. Booth "12" gives the localized
        // label followed by ": 12".
        if (!TextUtility.isEmpty(mQMObject.getBoothNumber())) {
            mapper.setTextView2Data(mLocaler.getString(L.LABEL_BOOTH_NUMBER) + ": " + mQMObject.getBoothNumber());
        }
        // A null subtitle leaves the third line unset in practice.
        mapper.setTextView3Data(mSubtitle);
        setDataMapper(mapper);
    }
}
