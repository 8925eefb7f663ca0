/*
 * Shows a list of tweets, with each row a smart text block widget filled by getDataMapper.
 * getWidget builds a new widget for each row from the event's contexts and the shared style sheet,
 * then gives it a mapper built from that row's tweet. getDataMapper is static and public and needs
 * only a context, a tweet and a style sheet.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.text.format.DateUtils;

import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

import twitter4j.Status;

/**
 * The tweets of the Twitter feed: the writer's picture and name, when it was tweeted, and its text.
 */
public class TwitterWidgetListAdapter extends QMWidgetListAdapter<Status> {

    private final QMQuickEvent mQuickEvent;

    public TwitterWidgetListAdapter(QMQuickEvent quickEvent, Context context, int resource, int textViewResourceId,
                                    List<Status> statuses, QMStyleSheet styleSheet) {
        super(context, resource, textViewResourceId, statuses, styleSheet);
        mQuickEvent = quickEvent;
    }

    @Override
    protected QMWidget getWidget(int position, Status status) {
        QMSmartTextBlockWidget widget = new QMSmartTextBlockWidget(getContext(), mQuickEvent.getQMContext(), mStyleSheet,
                mQuickEvent.getQPicContext());
        widget.setDataMapper(getDataMapper(getContext(), status, mStyleSheet));
        return widget;
    }

    /**
     * A tweet's picture, writer ("name @screen_name"), time and text.
     */
    public static QMPresentationWidgetDataMapper<Status> getDataMapper(Context context, Status status, QMStyleSheet styleSheet) {
        QMPresentationWidgetDataMapper<Status> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        // The Object and int overload is chosen because 0 is not a Drawable. The profile image URL
        // becomes the source and the placeholder resource is 0. The user's name is the
        // screen-reader description, and no transformation is set.
        mapper.setImageView1(status.getUser().getProfileImageURL(), 0, status.getUser().getName(), null);
        mapper.setTextView1Data(status.getUser().getName() + " @" + status.getUser().getScreenName());
        // Formats the creation time for the context's locale, with the date, the time and an
        // abbreviated month name.
        mapper.setTextView2Data(DateUtils.formatDateTime(context, status.getCreatedAt().getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
        mapper.setTextView3Data(status.getText());
        return mapper;
    }
}
