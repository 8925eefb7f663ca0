/*
 * Shows a gallery photo as an activity-feed card, with its title, its image and, when allowed, the
 * attendee who owns it. The constructor gets the gallery component, its flagged-content DAO and a
 * social menu helper, and gives the helper a report callback that saves successful flags to that
 * DAO. setFeedWidgetData fills a data mapper for the card, and bindView and setDataBinding then
 * set the flag icon and the binding variables for the bound item. The "Photos" label links the
 * flag lookup in bindView to the insert in the report callback, so both must use the same string.
 */
package com.dralatix.qmactivity.detailwidget.widget.activityfeed;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.dataSource.GalleryFeedItem;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

public class QMGalleryFeedWidget<T extends GalleryFeedItem> extends QMFeedWidget<T> {

    /**
     * Gives both the flagged-content DAO and the switch that decides whether social state is
     * bound.
     */
    private QMGalleryComponent mGalleryComp;
    private MyFlaggedContentDAO mFlaggedContentDAO;

    public QMGalleryFeedWidget(Context context,  QMQuickEvent qmQuickEvent, FeedWidgetAdapter feedWidgetAdapter) {
        super(context, qmQuickEvent, feedWidgetAdapter);
        mComponentName = QMGalleryComponent.getComponentName();
        mGalleryComp = mQMQuickEvent.getQuickEventComponent().getGalleryComponent();
        mFlaggedContentDAO = mGalleryComp.getMyFlaggedContentDAO();

        // The helper gets the callback from getReportContentCallback, so a successful report comes
        // back here to save the flag and update the icon.
        mSocialMenuHelper = new SocialMenuHelper(mContext,
                mLocaler,
                mGalleryComp,
                getReportContentCallback());
    }

    @Override
    public void styleView() {
        super.styleView();
        TextUtility.setTextColor(textView1, mStyleSheet.getActivityFeedTitleColor());
        TextUtility.setTextSize(textView1, mStyleSheet.getCardSecondaryTextSize());
    }

    @Override
    public void bindView(View view) {
        // The icon is chosen again on every bind because a widget can show different items, so an
        // icon from an earlier item must not stay.
        super.bindView(view);
        // The flag button can be absent from the inflated layout, and then the flag state is not
        // read at all.
        if (mFlagButton != null) {
            // The lookup key is the attendee id, the "Photos" label and the photo's object id.
            if (mFlaggedContentDAO.isMyFlaggedContentInDB(feedItem.getAttendeeId(), "Photos", feedItem.getItem().getObjectId())) {
                this.mFlagButton.setImageResource(R.drawable.icon_flag_selected);
            } else {
                this.mFlagButton.setImageResource(R.drawable.icon_flag);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.card_item_gallery;
    }

    @Override
    public void setDataBinding(ViewDataBinding viewDataBinding) {
        // Social status is fetched and bound only when the gallery component exists and social is
        // enabled; otherwise only the widget and the owner visibility are set.
        if (mGalleryComp != null && mGalleryComp.isSocialEnabled()) {
            mSocialStatusObject = mSocialComponent.getSocialStatusForResource(mComponentName, feedItem.getItem().getObjectId());
            viewDataBinding.setVariable(32, mSocialStatusObject);
            viewDataBinding.setVariable(31, mSocialComponent);
        }
        viewDataBinding.setVariable(9, this);
        viewDataBinding.setVariable(27, getOwnerVisibility());
        // Applies the variables now rather than on the next frame, so the card shows this item's
        // values as soon as it is bound.
        viewDataBinding.executePendingBindings();
    }

    /**
     * Both checks must pass to show the owner. For example, if the attendee directory is public
     * but the owner's record no longer exists, the result is GONE.
     */
    public int getOwnerVisibility() {
        QMAttendeesComponent component = mQMQuickEvent.getQuickEventComponent().getAttendeesComponent();
        if (!component.isPubliclyAvailable()) {
            return View.GONE;
        }

        if (!feedItem.isAttendeeExists()) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public void setFeedWidgetData(T feedItem, QMSocialComponent socialComp, FeedWidgetAdapter.ActivityFeedViewHolder viewHolder) {
        super.setFeedWidgetData(feedItem, socialComp, viewHolder);

        QMPresentationWidgetDataMapper<String> map =
                new QMPresentationWidgetDataMapper<String>(mStyleSheet);

        map.setTextView1Data(feedItem.getTitle());
        // Passes the photo placeholder drawable together with the image URL. The two empty values
        // mean no extra argument and no image transformation.
        map.setImageView1(feedItem.getImageUrl(), R.drawable.image_photo_placeholder, "", null);

        // The owner row is filled only when the attendee has a non-empty name and
        // getOwnerVisibility allows it; otherwise the mapper has no owner data.
        if (!TextUtility.isEmpty(feedItem.getAttendeeName().toString()) && getOwnerVisibility() == View.VISIBLE) {
            //privacy and null photo check for image settings
            if (TextUtils.isEmpty(feedItem.getAttendeePhotoUrl())
                    && TextUtility.isFirstCharAlphanumeric(feedItem.getAttendeeFirstName())
                    && feedItem.getAttendeePublish()) {
                QMCircleTextDrawable mQMCircleTextDrawable;
                mQMCircleTextDrawable = new QMCircleTextDrawable(mContext,
                        feedItem.getAttendeeInitials(),
                        mStyleSheet.getRowHeaderTextColor(),
                        mStyleSheet.getRowHeaderBackgroundColor());

                // Passes a dimension resource id, not a pixel value.
                mQMCircleTextDrawable.setRadius(R.dimen.avatar_image_size);
                setOwner(map, feedItem.getAttendeePhotoUrl(), mQMCircleTextDrawable, feedItem.getAttendeeName());
            } else {
                CharSequence attendeeName = feedItem.getAttendeeName();
                // An attendee who does not publish keeps the default avatar but shows an empty
                // name instead of their real name.
                if (!feedItem.getAttendeePublish()) {
                    attendeeName = "";
                }
                setOwner(map, feedItem.getAttendeePhotoUrl(), R.drawable.image_attendee_default, attendeeName);
            }
        }

        setDataMapper(map);
    }

    /**
     * Runs on the UI thread because both paths change views. On failure it shows a localized
     * toast. On success it saves the flag, marks the icon as selected and asks the adapter to
     * rebind this row; bindView then finds the flag in the DAO and keeps the selected icon.
     */
    private QMCallback<String> getReportContentCallback() {
        return new QMCallback<String>() {
            @Override
            public void done(String id, Exception e) {
                ActivityUtility.runOnUiThread(mContext, new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            final String ALERT_FLAG_CONTENT_FAILED = mLocaler.getString(L.ALERT_FLAG_CONTENT_FAILED);
                            ActivityUtility.showSmartToastMessage(mContext, ALERT_FLAG_CONTENT_FAILED);
                        } else {
                            // insertIfNotExist keeps repeated reports of the same photo from
                            // adding duplicate rows.
                            mFlaggedContentDAO.insertIfNotExist(
                                    feedItem.getAttendeeId(),
                                    "Photos",
                                    feedItem.getItem());
                            mFlagButton.setImageResource(R.drawable.icon_flag_selected);
                            mFeedWidgetAdapter.notifyItemChanged(mViewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        };
    }
}
