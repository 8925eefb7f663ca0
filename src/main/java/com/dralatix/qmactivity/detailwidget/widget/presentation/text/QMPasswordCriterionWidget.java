package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * One password rule as a line of text with a mark before it: a neutral bullet until the password
 * is checked, then a tick when the password meets the rule or a cross when it breaks it.
 */
public class QMPasswordCriterionWidget extends QMTextBlockWidget {

    /**
     * Null until the password has been checked against the rule.
     */
    private Boolean mHasPassed;
    private TextView mMarkView;

    public QMPasswordCriterionWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            String text, QPicQMContext qPic, QMWidgetStyle widgetStyle) {
        super(context, qmContext, styleSheet, text, qPic, widgetStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_password_criterion_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        // The parent's holder is extended rather than replaced, so the parent's setupView still
        // finds its views.
        ViewHolder viewHolder = super.createWidgetViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.criterionMark);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        mMarkView = (TextView) ((ViewHolder) getView().getTag()).get(R.id.criterionMark);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Three states: null means not yet checked, true means passed and false means failed.
        if (mHasPassed == null) {
            mMarkView.setText(R.string.password_criterion_unchecked_mark);
        } else {
            mMarkView.setText(mHasPassed ? R.string.password_criterion_passed_mark
                    : R.string.password_criterion_failed_mark);
        }
    }

    @Override
    public void styleView() {
        super.styleView();
        if (mHasPassed == null) {
            // An unchecked mark follows the theme's body text colour.
            mMarkView.setTextColor(mStyleSheet.getBodyTextColor());
        } else {
            // The tick and cross colours come from resources, so they stay the same on every style
            // sheet.
            mMarkView.setTextColor(ContextCompat.getColor(mContext, mHasPassed
                    ? R.color.password_criterion_passed : R.color.password_criterion_failed));
        }
    }

    /**
     * Records whether the password meets this rule and redraws the mark when the view exists.
     */
    public void hasPassed(boolean hasPassed) {
        mHasPassed = hasPassed;
        // Before setupView the mark view is null. Only the flag is stored then, and the next bind
        // and style show it.
        if (mMarkView != null) {
            // Both calls are needed, because bind sets the mark's text and style sets its colour.
            bindView(getView());
            styleView();
        }
    }
}
