package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * A block of three lines of text, each in the style its data mapper gives (the middle one bold
 * where the mapper says so), with no picture.
 */
public class QMThreeTextBoldMiddleWidget extends QMSmartTextBlockWidget {

    public QMThreeTextBoldMiddleWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet) {
        // Passes null as the last argument, as QMSocialCommentWidget does before assigning its own
        // data mapper.
        super(context, qmContext, styleSheet, null);
    }
}
