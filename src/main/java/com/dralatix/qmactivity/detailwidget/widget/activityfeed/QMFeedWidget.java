/*
 * Turns one activity-feed item into a card view and routes the card's social taps. A subclass sets
 * mComponentName in its constructor and, in setFeedWidgetData, builds the presentation data mapper
 * from its item. setupView then finds the card's views, bindView copies the mapper's texts and
 * images into them, and styleView applies the style sheet. bindView reads the views setupView
 * stored and the mapper the subclass set, so both must come first. The like and comment handlers
 * pass the item's object id and mComponentName to the social component, and the flag handler
 * passes the status object's id to the menu helper.
 */
package com.dralatix.qmactivity.detailwidget.widget.activityfeed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMPresentationWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * A card of the activity feed. setFeedWidgetData gives it its item and fills the data mapper;
 * the card's rows (multiTextRow1 to 3), picture (cardImage), owner (cardOwnerName and
 * cardOwnerImage, the mapper's fifth text and third image) and time (cardDisplayTime, the mapper's
 * right text) show the mapper's values. Its like, comment and flag buttons act on the item of
 * mComponentName through the social component.
 */
public abstract class QMFeedWidget<T> extends QMPresentationWidget {

    /**
     * Event configuration; subclasses read its locale accessor from here to format dates.
     */
    protected final QMQuickEvent mQMQuickEvent;
    protected final Localer mLocaler;
    protected final FeedWidgetAdapter mFeedWidgetAdapter;
    protected FeedWidgetAdapter.ActivityFeedViewHolder mViewHolder;
    /**
     * Social component name that the like and comment calls pass; subclasses set it in their
     * constructor, as the popular-session card does with the events component.
     */
    protected String mComponentName;
    protected SocialMenuHelper mSocialMenuHelper;
    protected QMSocialComponent mSocialComponent;
    /**
     * Social state of the current item; the flag handler reads its object id, so a subclass's
     * setDataBinding must have set it before a flag tap.
     */
    protected QMSocialStatusObject mSocialStatusObject;
    /**
     * The item the card shows, kept by setFeedWidgetData for the later binding steps.
     */
    protected T feedItem;

    protected TextView textView2;
    protected TextView textView3;
    protected TextView cardDisplayTime;
    protected ImageView mFlagButton;
    private TextView mOwnerName;
    private ImageView mImageView;
    private ImageView mOwnerImage;

    public QMFeedWidget(Context context, QMQuickEvent qmQuickEvent) {
        // Without an adapter, the adapter field stays null.
        this(context, qmQuickEvent, null);
    }

    public QMFeedWidget(Context context, QMQuickEvent qmQuickEvent, FeedWidgetAdapter feedWidgetAdapter) {
        // The style sheet, data context and image loader all come from the event configuration.
        super(context, qmQuickEvent.getQMContext(), qmQuickEvent.getStyleSheet(), qmQuickEvent.getQPicContext());
        mQMQuickEvent = qmQuickEvent;
        mLocaler = qmQuickEvent.getLocaler();
        mFeedWidgetAdapter = feedWidgetAdapter;
    }

    @Override
    public abstract int getLayout();

    /**
     * Hands the card's values to the data binding of its layout.
     */
    public abstract void setDataBinding(ViewDataBinding viewDataBinding);

    /**
     * Only stores the item, the social component and the row holder, and builds no mapper;
     * subclasses override it, call this first, and then set the data mapper that bindView reads.
     */
    public void setFeedWidgetData(T feedItem, QMSocialComponent socialComp, FeedWidgetAdapter.ActivityFeedViewHolder viewHolder) {
        this.feedItem = feedItem;
        mSocialComponent = socialComp;
        mViewHolder = viewHolder;
    }

    protected void setOwner(QMPresentationWidgetDataMapper map, String photoUrl, Drawable placeholder, CharSequence name) {
        // name must not be null, since toString is called on it; the name goes to the mapper's
        // fifth text, which bindView shows in cardOwnerName.
        map.setTextView5Data(name.toString());
        // The owner photo is the mapper's third image, cropped to a circle, with the drawable as
        // its placeholder.
        map.setImageView3(photoUrl, placeholder, "", new CropCircleTransformation());
    }

    protected void setOwner(QMPresentationWidgetDataMapper map, String photoUrl, int placeholderResource, CharSequence name) {
        map.setTextView5Data(name.toString());
        // Same as the overload above, with the placeholder given as a drawable resource id.
        map.setImageView3(photoUrl, placeholderResource, "", new CropCircleTransformation());
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        // No holder is built; setupView finds each view by id instead.
        return null;
    }

    @Override
    public void setupView(View view) {
        // A layout without one of these ids leaves that field null; showImage returns early for a
        // null image view.
        super.setupView(view);
        textView1 = (TextView) mView.findViewById(R.id.multiTextRow1);
        textView2 = (TextView) mView.findViewById(R.id.multiTextRow2);
        textView3 = (TextView) mView.findViewById(R.id.multiTextRow3);
        cardDisplayTime = (TextView) mView.findViewById(R.id.cardDisplayTime);
        mFlagButton = (ImageView) mView.findViewById(R.id.flagButton);
        mOwnerName = (TextView) mView.findViewById(R.id.cardOwnerName);
        mImageView = (ImageView) mView.findViewById(R.id.cardImage);
        mOwnerImage = (ImageView) mView.findViewById(R.id.cardOwnerImage);
    }

    @Override
    public void bindView(View view) {
        // No lookups run here, so setupView must already have filled these fields.
        setTextData(textView1, dataMapper.getTextView1Data());
        setTextData(textView2, dataMapper.getTextView2Data());
        setTextData(textView3, dataMapper.getTextView3Data());
        setTextData(mOwnerName, dataMapper.getTextView5Data());
        // Image 1's source may be any object; only a non-empty String is loaded.
        showImage(mImageView, dataMapper.getImageView1Source(), dataMapper.getImageView1PlaceholderResource(),
                dataMapper.getImageView1Placeholder(), dataMapper.getImageView1Transformation());
        showImage(mOwnerImage, dataMapper.getImageView3Url(), dataMapper.getImageView3PlaceholderResource(),
                dataMapper.getImageView3Placeholder(), dataMapper.getImageView3Transformation());
        // The mapper's right text lands in the time view; for the popular-session card it is a
        // label, not a time.
        setCardDisplayTime(view, dataMapper.getRightTextData(), null);
    }

    /**
     * The picture from its location, else its placeholder; a card without either hides the view.
     */
    private void showImage(ImageView imageView, Object source, int placeholderResource, Drawable placeholder,
                           Transformation transformation) {
        if (imageView == null) {
            return;
        }
        // An empty or non-String source counts as none. With source "", placeholder resource 0 and
        // no drawable, the view becomes GONE; with only a drawable, the drawable is shown.
        boolean hasSource = source instanceof String && !TextUtility.isEmpty((String) source);
        imageView.setVisibility(hasSource || placeholderResource != 0 || placeholder != null ? View.VISIBLE : View.GONE);
        // Any pending load for this view is cancelled first, even when no new load starts, so a
        // recycled card never receives an image meant for its earlier item.
        mQPic.with(mContext).cancelRequest(imageView);
        if (hasSource) {
            RequestCreator request = mQPic.with(mContext).load((String) source);
            // While loading, only the resource placeholder is used; the drawable placeholder
            // applies only when there is no source.
            if (placeholderResource != 0) {
                request.placeholder(placeholderResource);
            }
            if (transformation != null) {
                request.transform(transformation);
            }
            request.into(imageView);
        } else if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        } else if (placeholderResource != 0) {
            imageView.setImageResource(placeholderResource);
        }
    }

    /**
     * Shows when the card's item happened (dateString) in the card's time view.
     */
    protected void setCardDisplayTime(View view, String dateString, String scheduledEvent) {
        TextUtility.setText(cardDisplayTime, dateString);
    }

    @Override
    public void styleView() {
        // Card background, then the time view's colour and size and the owner name's colour;
        // subclasses call this first and then add their title colours.
        mView.setBackgroundColor(mStyleSheet.getBackgroundColor());
        TextUtility.setTextColor(cardDisplayTime, mStyleSheet.getSubtitleColor());
        TextUtility.setTextSize(cardDisplayTime, mStyleSheet.getCardTimeTextSize());
        TextUtility.setTextColor(mOwnerName, mStyleSheet.getSpeakoutOwnerColor());
    }

    /**
     * Likes the item, or takes the user's like back; nothing is sent while offline.
     */
    public void onClickLikeButton(QMSocialStatusObject statusObject) {
        if (ActivityUtility.isOnlineForAction(mContext)) {
            // An item already liked (getLikeStatus true) sends UnLike, otherwise Like, so each tap
            // flips the user's like.
            mSocialComponent.whatDoYouThinkOfThisResource(mComponentName, statusObject.getObjectId(), statusObject.getLikeStatus()
                    ? QMSocialNetworkHelper.SocialAction.UnLike : QMSocialNetworkHelper.SocialAction.Like, null);
        }
    }

    public void onClickLikeLabel(QMSocialStatusObject statusObject) {
        // Opens the list of who liked the item.
        start(mSocialComponent.getWhoLikesIntent(mContext, mComponentName, statusObject.getObjectId()));
    }

    public void onClickCommentButton(QMSocialStatusObject statusObject) {
        // Opens the comment composer for the item, with both extra strings empty.
        start(mSocialComponent.getCommentPostIntent(mContext, mComponentName, statusObject.getObjectId(), "", ""));
    }

    public void onClickCommentLabel(QMSocialStatusObject statusObject) {
        // Opens the item's comment list.
        start(mSocialComponent.getCommentsListViewIntent(mContext, mComponentName, statusObject.getObjectId()));
    }

    public void onClickFlagButton() {
        // Without a menu helper, the tap does nothing.
        if (mSocialMenuHelper != null) {
            // Uses the status object that setDataBinding fetched, not one passed in.
            mSocialMenuHelper.showReportConfirmationDialog(mContext, mSocialStatusObject.getObjectId());
        }
    }

    private void start(Intent intent) {
        // When the component gives no intent, nothing is started and nothing fails.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }
}
