/*
 * Shows a picture with the smart-text-block binding and its own layout. After that binding, it
 * adds a tap listener from the mapper when the mapper carries one.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetWithListenersDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * The user's round picture, centred; with a listener in its mapper a tap on it goes there.
 */
public class QMProfileImageWidget extends QMSmartTextBlockWidget {

    public QMProfileImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic, boolean tintImage) {
        super(context, qmContext, styleSheet, qPic);
        // Set after the parent constructor, so it is in place before any bind.
        mShouldTintLeftImage = tintImage;
    }

    public QMPresentationWidgetDataMapper getDataMapper() {
        return dataMapper;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // A plain presentation mapper has no listeners, so only the listener mapper subtype gives
        // the image one here.
        if (dataMapper instanceof QMPresentationWidgetWithListenersDataMapper) {
            // A null listener from the mapper leaves the image with no click listener.
            imageView1.setOnClickListener(((QMPresentationWidgetWithListenersDataMapper) dataMapper).getImageView1ClickListener());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_profile_image_widget;
    }
}
