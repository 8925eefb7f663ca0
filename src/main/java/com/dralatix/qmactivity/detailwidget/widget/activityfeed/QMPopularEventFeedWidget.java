/*
 * Fills a feed card from a session. In setFeedWidgetData it builds a fresh data mapper holding the
 * title, a "<date>, <time range>" line and the location, and puts the popular-session label in the
 * slot the base card shows in its time view. The constructor names the events component, so the
 * social calls refer to sessions. setDataBinding then looks up the session's social status and
 * hands it, the social component and the card itself to the layout's binding.
 */
package com.dralatix.qmactivity.detailwidget.widget.activityfeed;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference13.BR;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

/**
 * Feed card for a popular session (one on many attendees' schedules): its title, day and time,
 * room, and its likes and comments.
 */
public class QMPopularEventFeedWidget<T extends QMEvent> extends QMFeedWidget<T> {

    public QMPopularEventFeedWidget(Context context, QMQuickEvent qmQuickEvent, FeedWidgetAdapter feedWidgetAdapter) {
        super(context, qmQuickEvent, feedWidgetAdapter);
        mComponentName = QMEventsComponent.getComponentName();
    }

    @Override
    public void setFeedWidgetData(T feedItem, QMSocialComponent socialComp, FeedWidgetAdapter.ActivityFeedViewHolder viewHolder) {
        super.setFeedWidgetData(feedItem, socialComp, viewHolder);
        // A new mapper for each item, so nothing from a recycled card's previous item remains.
        QMPresentationWidgetDataMapper<QMEvent> map = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        map.setTextView1Data(feedItem.getTitle());
        // The date is in medium style for the user's selected locale, followed by a comma and the
        // range from QMEventWidget.
        map.setTextView2Data(DateTimeExtensions.formatLocaleDate(feedItem.getEventDate(), java.text.DateFormat.MEDIUM,
                mQMQuickEvent.getQMLocaleAccessor().getSelectedLocale()) + ", " + QMEventWidget.getTimeRange(feedItem));
        map.setTextView3Data(feedItem.getLocation());
        map.setRightTextData(mContext.getString(R.string.label_popular_session));
        setDataMapper(map);
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextColor(textView1, mStyleSheet.getActivityFeedTitleColor());
        TextUtility.setTextSize(textView1, mStyleSheet.getCardTitleTextSize());
        TextUtility.setTextColor(textView2, mStyleSheet.getActivityFeedSubtitleColor());
        TextUtility.setTextColor(textView3, mStyleSheet.getActivityFeedSubtitleColor());
    }

    @Override
    public int getLayout() {
        return R.layout.card_item_popular_events;
    }

    @Override
    public void setDataBinding(ViewDataBinding viewDataBinding) {
        // Without a social component, only the card itself is bound.
        if (mSocialComponent != null) {
            mSocialStatusObject = mSocialComponent.getSocialStatusForResource(mComponentName, feedItem.getObjectId());
            viewDataBinding.setVariable(BR.socialStatus, mSocialStatusObject);
            viewDataBinding.setVariable(BR.socialComponent, mSocialComponent);
        }
        viewDataBinding.setVariable(BR.feedWidget, this);
        // Applies the variables now rather than at the next frame, so a recycled row shows this
        // item at once.
        viewDataBinding.executePendingBindings();
    }
}
