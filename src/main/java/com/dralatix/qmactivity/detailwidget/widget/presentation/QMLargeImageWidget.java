/*
 * Shows a big image using all of QMSmartTextBlockWidget's binding and styling, with only its own
 * layout.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation;

import android.content.Context;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A large picture across the screen, such as a code to scan.
 */
public class QMLargeImageWidget extends QMSmartTextBlockWidget {

    public QMLargeImageWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic) {
        super(context, qmContext, styleSheet, qPic);
    }

    @Override
    protected int getLayout() {
        // Swapping the layout is all this class does; the parent's binding runs against this
        // layout.
        return R.layout.qm_large_image_widget;
    }
}
