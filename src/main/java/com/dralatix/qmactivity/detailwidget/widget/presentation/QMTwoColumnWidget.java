/*
 * Shows two texts side by side from a multi-text data mapper. setupView takes both views from the
 * holder built in createWidgetViewHolder, bindView copies the mapper's "Text1" and "Text2" into
 * them, and styleView colours them. The mapper must be set before bindView runs.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A label on the left ("Text1") and its value on the right ("Text2").
 */
public class QMTwoColumnWidget extends QMWidget {

    /**
     * Null until setDataMapper is called; bindView reads it.
     */
    private QMMultiTextDataMapper mDataMapper;
    private TextView mText1;
    private TextView mText2;

    public QMTwoColumnWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet);
    }

    public void setDataMapper(QMMultiTextDataMapper dataMapper) {
        mDataMapper = dataMapper;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_two_column_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.textView1);
        viewHolder.putViewFromParent(getView(), R.id.textView2);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // The two views come from the holder that createWidgetViewHolder filled, read back from
        // the view's tag.
        ViewHolder viewHolder = (ViewHolder) getView().getTag();
        mText1 = (TextView) viewHolder.get(R.id.textView1);
        mText2 = (TextView) viewHolder.get(R.id.textView2);
    }

    @Override
    public void bindView(View view) {
        TextUtility.setText(mText1, mDataMapper.getText("Text1"));
        TextUtility.setText(mText2, mDataMapper.getText("Text2"));
    }

    @Override
    public void styleView() {
        // The label uses the title colour and the value the body colour, so the two columns stand
        // apart.
        TextUtility.setTextColor(mText1, mStyleSheet.getTitleColor());
        TextUtility.setTextColor(mText2, mStyleSheet.getBodyTextColor());
    }
}
