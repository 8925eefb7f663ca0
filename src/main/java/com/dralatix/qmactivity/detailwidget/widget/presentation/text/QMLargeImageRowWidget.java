package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A row whose picture matters most (a logo): in a list a row with the picture on the left, else a
 * tile with the picture across the top; the placeholder shows until or unless the picture loads.
 * Each bind rebuilds the data mapper from the row's object.
 */
public abstract class QMLargeImageRowWidget<DataType extends QMObject> extends QMSmartTextBlockWidget
        implements QMRowWidgetInterface<DataType> {

    protected DataType mQMObject;
    protected Drawable mPlaceholderDrawable;
    protected Localer mLocaler;
    private final boolean mUsesListLayout;

    public QMLargeImageRowWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                                 Localer localer, DataType data, Drawable placeholderImage, boolean usesListLayout) {
        super(context, qmContext, styleSheet, qPic);
        mLocaler = localer;
        mQMObject = data;
        mPlaceholderDrawable = placeholderImage;
        mUsesListLayout = usesListLayout;
    }

    @Override
    public void attachData(DataType data) {
        mQMObject = data;
    }

    protected abstract void setDataMapper();

    @Override
    public void bindView(View view) {
        setDataMapper();
        super.bindView(view);
    }

    @Override
    protected int getLayout() {
        return mUsesListLayout ? R.layout.qm_row_widget : R.layout.qm_large_image_row_widget;
    }
}
