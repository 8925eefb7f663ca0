/*
 * Shows a speak-out post as an activity-feed card, with its text, a time based on when it was last
 * modified, and the author shown by name or as anonymous. The constructor gets the speak-outs
 * component from the event's component map, along with its flagged-content DAO and a social menu
 * helper whose report callback saves flags under the "SpeakOuts" label. When the speaker is
 * visible, setFeedWidgetData loads the attendee through the item's DAO and decides whether the
 * user's info is shown. Each attendee loaded here is released with invalidate once it has been
 * read.
 */
package com.dralatix.qmactivity.detailwidget.widget.activityfeed;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutFeedItem;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;

public class QMSpeakOutFeedWidget<T extends SpeakOutFeedItem> extends QMFeedWidget<T> {

    private QMSpeakoutsComponent mSpeakoutsComp;
    private MyFlaggedContentDAO mFlaggedContentDAO;

    public QMSpeakOutFeedWidget(Context context, QMQuickEvent qmQuickEvent, FeedWidgetAdapter feedWidgetAdapter) {
        super(context, qmQuickEvent, feedWidgetAdapter);
        mComponentName = QMSpeakoutsComponent.getComponentName();
        // The entry is found by component key and cast, so the map must hold a
        // QMSpeakoutsComponent under that key or the cast throws ClassCastException.
        mSpeakoutsComp = (QMSpeakoutsComponent) mQMQuickEvent.getQMComponentsByKey().get(QMSpeakoutsComponent.getComponentKey());
        mFlaggedContentDAO = mSpeakoutsComp.getMyFlaggedContentDAO();

        mSocialMenuHelper = new SocialMenuHelper(mContext,
                mLocaler,
                mSpeakoutsComp,
                getReportContentCallback());
    }

    @Override
    public void styleView() {
        super.styleView();
        // Speak-out content sits in textView2 and is left-aligned here.
        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getActivityFeedTitleColor());
        TextUtility.setTextSize(textView2, mStyleSheet.getDefaultTextSize());
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        if (mFlagButton != null) {
            // Uses the same attendee id and "SpeakOuts" label that the report callback saves, so a
            // flag saved there shows as selected here.
            if (mFlaggedContentDAO.isMyFlaggedContentInDB(feedItem.getAttendeeId(), "SpeakOuts", feedItem.getItem().getObjectId())) {
                mFlagButton.setImageResource(R.drawable.icon_flag_selected);
            } else {
                mFlagButton.setImageResource(R.drawable.icon_flag);
            }
        }
    }

    @Override
    protected void setCardDisplayTime(View view, String dateString, String scheduledEvent) {
        // The time comes from the item's modified timestamp, not from dateString or
        // scheduledEvent, so an edited speak-out shows its edit time.
        String fullTimeValue = DateTimeExtensions.showDelayedTimeFromDateTimeForActivityFeed(mContext, feedItem.getModifiedTimestamp());

        // The layout may have no time view, and then the value is computed but not shown.
        if (cardDisplayTime != null) {
            TextUtility.setText(cardDisplayTime, fullTimeValue);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.card_item_speakouts;
    }

    @Override
    public void setDataBinding(ViewDataBinding viewDataBinding) {
        if (mSpeakoutsComp != null && mSpeakoutsComp.isSocialEnabled()) {
            mSocialStatusObject = mSocialComponent.getSocialStatusForResource(mComponentName, feedItem.getItem().getObjectId());
            viewDataBinding.setVariable(32, mSocialStatusObject);
            viewDataBinding.setVariable(31, mSocialComponent);
        }
        viewDataBinding.setVariable(9, this);
        // Binds the speaker visibility where the gallery card binds owner visibility.
        viewDataBinding.setVariable(39, getSpeakerVisibility());

        viewDataBinding.executePendingBindings();
    }

    /**
     * Returns GONE if the attendee directory is not public or the author's record does not exist.
     * For example, a public directory with a deleted author gives GONE.
     */
    private int getSpeakerVisibility() {
        QMAttendeesComponent component = mQMQuickEvent.getQuickEventComponent().getAttendeesComponent();
        if (!component.isPubliclyAvailable()) {
            return View.GONE;
        }

        QMAttendee attendee = feedItem.getAttendeeDAO().init(feedItem.getAttendeeId());
        // The finally block releases the attendee on both the early return and the normal path.
        try {
            if (!attendee.exists()) {
                return View.GONE;
            }
        } finally {
            attendee.invalidate();
        }
        return View.VISIBLE;
    }

    @Override
    public void setFeedWidgetData(T feedItem, QMSocialComponent socialComp, FeedWidgetAdapter.ActivityFeedViewHolder viewHolder) {
        super.setFeedWidgetData(feedItem, socialComp, viewHolder);

        // This attendee is separate from the one in getSpeakerVisibility and is released at the
        // end of this method.
        QMAttendee attendee = feedItem.getAttendeeDAO().init(feedItem.getAttendeeId());
        QMPresentationWidgetDataMapper<String> map =
                new QMPresentationWidgetDataMapper<String>(mStyleSheet);
        map.setTextView2Data(feedItem.getContent());
        if (getSpeakerVisibility() == View.VISIBLE) {
            // The component decides whether this attendee's name and photo may be shown; otherwise
            // the card shows the anonymous label.
            if (mSpeakoutsComp.shouldDisplayUserInfo(attendee, mQMQuickEvent)) {
                map.setTextView5Data(attendee.getFullNameLastNameBold());

                String photoUri = attendee.getAttendeePhotoUrl();
                // With no photo URL, an initials avatar is built and an empty URL is passed, so
                // the drawable is used instead of a downloaded image.
                if (TextUtils.isEmpty(photoUri)) {
                    QMCircleTextDrawable mQMCircleTextDrawable;
                    mQMCircleTextDrawable = new QMCircleTextDrawable(mContext,
                            attendee.getInitials(),
                            mStyleSheet.getRowHeaderTextColor(),
                            mStyleSheet.getRowHeaderBackgroundColor());
                    mQMCircleTextDrawable.setRadius(R.dimen.avatar_image_size);
                    map.setImageView3("", mQMCircleTextDrawable,"", new CropCircleTransformation());
                } else {
                    map.setImageView3(photoUri, R.drawable.image_attendee_default,"", new CropCircleTransformation());
                }
            } else {
                // The anonymous label and default image replace the author's data.
                map.setTextView5Data(mLocaler.getString(L.LABEL_ANONYMOUS));
                map.setImageView3("", R.drawable.image_attendee_default,"", new CropCircleTransformation());
            }
        }

        setDataMapper(map);
        // Called only after every attendee value has been read into the mapper.
        attendee.invalidate();
    }

    private QMCallback<String> getReportContentCallback() {
        return new QMCallback<String>() {
            @Override
            public void done(String id, Exception e) {
                // Runs on the UI thread because both paths change views. On failure it shows a
                // localized toast. On success it saves the flag, selects the icon and asks the
                // adapter to rebind this row, and bindView then reads the flag back.
                ActivityUtility.runOnUiThread(mContext, new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            final String ALERT_FLAG_CONTENT_FAILED = mLocaler.getString(L.ALERT_FLAG_CONTENT_FAILED);
                            ActivityUtility.showSmartToastMessage(mContext, ALERT_FLAG_CONTENT_FAILED);
                        } else {
                            // insertIfNotExist keeps repeated reports of the same speak-out from
                            // adding duplicate rows.
                            mFlaggedContentDAO.insertIfNotExist(
                                    feedItem.getAttendeeId(),
                                    "SpeakOuts",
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
