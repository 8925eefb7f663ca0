package com.dralatix.qmactivity.detailwidget.datamapper;

import android.view.View;

import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * A presentation widget's values with a listener told when its first image is tapped.
 */
public class QMPresentationWidgetWithListenersDataMapper extends QMPresentationWidgetDataMapper<QMStyleSheet> {

    /**
     * Null until set, and setting null removes the listener.
     */
    private View.OnClickListener mImageView1ClickListener;

    public QMPresentationWidgetWithListenersDataMapper(QMStyleSheet styleSheet) {
        super(styleSheet);
    }

    public View.OnClickListener getImageView1ClickListener() {
        return mImageView1ClickListener;
    }

    public void setImageView1ClickListener(View.OnClickListener listener) {
        mImageView1ClickListener = listener;
    }
}
