/*
 * Shows the feed's items in a RecyclerView, one card widget per item. getItemViewType picks a kind
 * from the item's class, and onCreateViewHolder builds that kind's widget, inflates its layout and
 * keeps the widget and any binding in the holder for reuse. onBindViewHolder gives the widget its
 * item and the event's social component, routes taps to the component's openFeedItem, and then
 * sets up, binds and styles the view.
 */
package com.dralatix.conference.activityfeed.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.activityfeed.QMActivityFeedComponent;
import com.dralatix.conference.activityfeed.model.TwitterFeedItem;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.gallery.dataSource.GalleryFeedItem;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutFeedItem;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMGalleryFeedWidget;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMPopularEventFeedWidget;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMSpeakOutFeedWidget;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMTwitterFeedWidget;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity feed's cards: each item (a popular session, a speak out, a photo or a tweet) in the
 * card widget of its kind, whose tap opens the item.
 */
public class FeedWidgetAdapter extends RecyclerView.Adapter<FeedWidgetAdapter.ActivityFeedViewHolder> {

    /**
     * View types. Any item that is not an event, speak-out item or gallery item, such as a
     * TwitterFeedItem, falls to TWEET.
     */
    private static final int POPULAR_EVENT = 0;
    private static final int SPEAK_OUT = 1;
    private static final int PHOTO = 2;
    private static final int TWEET = 3;

    private final Activity mActivity;
    private final QMActivityFeedComponent mComponent;
    private final QMCallback<Boolean> mTwitterLoggedIn;
    /**
     * Starts empty so getItemCount works before setItems is called.
     */
    private List<Object> mItems = new ArrayList<>();

    /**
     * Keeps the widget made for this holder's view type, and the view's binding or null, so
     * rebinding reuses both instead of building them again.
     */
    public static class ActivityFeedViewHolder extends RecyclerView.ViewHolder {

        final QMFeedWidget widget;
        final ViewDataBinding binding;

        ActivityFeedViewHolder(View view, QMFeedWidget widget, ViewDataBinding binding) {
            super(view);
            this.widget = widget;
            this.binding = binding;
        }
    }

    /**
     * twitterLoggedIn hears when the user logged in to Twitter from the card asking for it.
     */
    public FeedWidgetAdapter(Activity activity, QMActivityFeedComponent component, QMCallback<Boolean> twitterLoggedIn) {
        mActivity = activity;
        mComponent = component;
        mTwitterLoggedIn = twitterLoggedIn;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every card because there is
     * no per-item diff.
     */
    public void setItems(List<Object> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        return item instanceof QMEvent ? POPULAR_EVENT : item instanceof SpeakOutFeedItem ? SPEAK_OUT
                : item instanceof GalleryFeedItem ? PHOTO : TWEET;
    }

    @Override
    public ActivityFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type decides the widget class. Of the four, only the Twitter widget is built
        // without a reference to this adapter.
        QMFeedWidget widget = viewType == POPULAR_EVENT ? new QMPopularEventFeedWidget(mActivity, mComponent.getQMQuickEvent(), this)
                : viewType == SPEAK_OUT ? new QMSpeakOutFeedWidget(mActivity, mComponent.getQMQuickEvent(), this)
                : viewType == PHOTO ? new QMGalleryFeedWidget(mActivity, mComponent.getQMQuickEvent(), this)
                : new QMTwitterFeedWidget(mActivity, mComponent.getQMQuickEvent());
        View view = LayoutInflater.from(mActivity).inflate(widget.getLayout(), parent, false);
        // Only the cards laid out for data binding carry a binding tag on their root.
        ViewDataBinding binding = view.getTag() instanceof String ? DataBindingUtil.bind(view) : null;
        return new ActivityFeedViewHolder(view, widget, binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ActivityFeedViewHolder holder, int position) {
        // The position indexes mItems, so it must stay below getItemCount.
        final Object item = mItems.get(position);
        QMFeedWidget widget = holder.widget;
        // When the event has no social component, the map lookup gives null and the widget
        // receives null.
        widget.setFeedWidgetData(item, (QMSocialComponent) mComponent.getQMQuickEvent().getQMComponentsByKey()
                .get(QMSocialComponent.getComponentKey()), holder);
        // A new action is made on each bind and carries this bind's item, so a reused holder opens
        // its current item rather than an earlier one.
        widget.setItemClick(new QMWidgetAction<Object>(mActivity, item) {
            @Override
            public void click(View view, Object object) {
                mComponent.openFeedItem(mActivity, object, mTwitterLoggedIn);
            }
        });
        // Set-up, binding and styling run in this order on every bind, and the data binding is
        // attached last, only for layouts that had one.
        widget.setupView(holder.itemView);
        widget.bindView(holder.itemView);
        widget.styleView();
        if (holder.binding != null) {
            widget.setDataBinding(holder.binding);
        }
    }
}
