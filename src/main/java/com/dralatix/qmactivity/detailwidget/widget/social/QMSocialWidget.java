/*
 * Renders the like and comment strip for one social object on a detail screen, using a
 * data-binding layout. The status object is read once from the widget interface at construction.
 * createView inflates the binding and stores a view holder as the root's tag, setupView reads the
 * like and comment icons back out of that holder, and styleView tints them, so these run in that
 * order. bindView then pushes the colors, permission and enabled flags, and accessibility labels
 * into the binding. The action methods start the like, who-likes, comment and comments-list flows
 * through the social component, and a successful like toggle asks the widget interface to refresh.
 */
package com.dralatix.qmactivity.detailwidget.widget.social;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference.social.widgetInterface.QMSocialWidgetInterface;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.pattern.observer.QMObservableContainer;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.BindingViewHolder;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;

public class QMSocialWidget extends QMWidget implements QMObservableContainer {
    protected QMGeneralSocialStatusBinding qmSocialStatusBinding;
    private ImageView mLikeBtn;
    private ImageView mCommentBtn;
    private QMSocialStatusObject mSocialStatusObject;
    private boolean mIsLikesEnabled, mIsCommentsEnabled;
    private Boolean isAbleToSeeWhoLikes = false;
    private Boolean isAbleToSeeComments = false;
    private QMSocialComponent qmSocialComponent;
    private QMSocialWidgetInterface widgetInterface;
    private int mTextColor;
    private int mBackgroundColor;

    public QMSocialWidget(Context context,
                          QMContext qmContext,
                          QMStyleSheet qmStyleSheet,
                          int textColor,
                          int backgroundColor,
                          QMSocialComponent qmSocialComponent,
                          QMSocialWidgetInterface widgetInterface,
                          Boolean isAbleToSeeWhoLikes,
                          Boolean isAbleToSeeComments,
                          boolean isLikesEnabled,
                          boolean isCommentsEnabled) {
        super(context, qmContext, qmStyleSheet);
        this.qmSocialComponent = qmSocialComponent;
        this.widgetInterface = widgetInterface;
        this.mTextColor = textColor;
        this.mBackgroundColor = backgroundColor;
        this.isAbleToSeeWhoLikes = isAbleToSeeWhoLikes;
        this.isAbleToSeeComments = isAbleToSeeComments;
        this.mIsLikesEnabled = isLikesEnabled;
        this.mIsCommentsEnabled = isCommentsEnabled;
        // Captured once and never replaced in this class, so every action and label reads this
        // same object.
        this.mSocialStatusObject = widgetInterface.getSocialStatusObject();
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_social_widget;
    }

    @Override
    public View createView(ViewGroup parentView, LayoutInflater layoutInflater) {
        qmSocialStatusBinding = QMGeneralSocialStatusBinding.inflate(layoutInflater, parentView, false);
        updateView(qmSocialStatusBinding.getRoot());

        // Falls back to the inflated view's context when the widget was built without one, because
        // the action methods need a context to start activities.
        if (mContext == null) {
            mContext = mView.getContext();
        }

        // The holder becomes the root's tag so setupView can find the like and comment buttons
        // through it.
        ViewHolder viewHolder = createWidgetViewHolder();
        viewHolder.putParent(mView);
        if (viewHolder != null) {
            mView.setTag(viewHolder);
        }

        return qmSocialStatusBinding.getRoot();
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        BindingViewHolder<QMGeneralSocialStatusBinding> viewHolder = new BindingViewHolder<>(qmSocialStatusBinding);
        viewHolder.putViewFromParent(getView(), R.id.likeButton);
        viewHolder.putViewFromParent(getView(), R.id.likeCountLabel);
        viewHolder.putViewFromParent(getView(), R.id.commentButton);
        viewHolder.putViewFromParent(getView(), R.id.commentCountLabel);
        viewHolder.putViewFromParent(getView(), R.id.photoSocialActions);
        viewHolder.putViewFromParent(getView(), R.id.likesLayout);
        viewHolder.putViewFromParent(getView(), R.id.commentsLayout);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
        // The tag is the holder stored by createView, so this must run after createView.
        ViewHolder viewHolder = ((ViewHolder) thisView.getTag());
        if (viewHolder == null) {
            QL.with(qmContext, this)
                    .e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
        } else {
            mLikeBtn = (ImageView) viewHolder.get(R.id.likeButton);
            mCommentBtn = (ImageView) viewHolder.get(R.id.commentButton);
        }
    }

    @Override
    public void styleView() {
        super.styleView();
        // Both icons take the text color. mLikeBtn and mCommentBtn are only assigned in setupView,
        // so styleView must run after it.
        BitmapDrawableUtility.styleImageView(mLikeBtn, mTextColor);
        BitmapDrawableUtility.styleImageView(mCommentBtn, mTextColor);
    }

    @Override
    public void bindView(View v) {
        qmSocialStatusBinding.setSocialWidget(this);
        qmSocialStatusBinding.setSocialStatus(mSocialStatusObject);
        qmSocialStatusBinding.setTextColor(mTextColor);
        qmSocialStatusBinding.setBackgroundColor(mBackgroundColor);
        qmSocialStatusBinding.setIsAbleToSeeWhoLikes(isAbleToSeeWhoLikes);
        qmSocialStatusBinding.setIsAbleToSeeComments(isAbleToSeeComments);
        qmSocialStatusBinding.setIsLikesEnabled(mIsLikesEnabled);
        // Comments are switched off for the Exhibitors target whatever the constructor flag said.
        // The field itself is overwritten, so the change also holds for later binds of this
        // widget.
        if (widgetInterface.getTargetComponentName().equals("Exhibitors")){
            mIsCommentsEnabled = false;
        }
        qmSocialStatusBinding.setIsCommentsEnabled(mIsCommentsEnabled);
        qmSocialStatusBinding.setLikeButtonContentDescription(qmSocialComponent.getQMQuickEvent().getLocaler().getString(L.BUTTON_LIKE));
        qmSocialStatusBinding.setCommentButtonContentDescription(qmSocialComponent.getQMQuickEvent().getLocaler().getString(L.LABEL_TITLE_COMMENT));
        // Refreshes every bound expression at once, after all binding variables are set.
        qmSocialStatusBinding.notifyChange();
    }

    public void likeAction(View view) {
        // Nothing is sent when isOnlineForAction reports offline. The action is the opposite of
        // the current status: a liked object sends UnLike, otherwise Like.
        if (ActivityUtility.isOnlineForAction(mContext)) {
            qmSocialComponent.whatDoYouThinkOfThisResource(widgetInterface.getTargetComponentName(),
                    mSocialStatusObject.getObjectId(),
                    mSocialStatusObject.getLikeStatus() ? QMSocialNetworkHelper.SocialAction.UnLike : QMSocialNetworkHelper.SocialAction.Like,
                    getQMCallback());
        }
    }

    public void whoLikesAction(View view) {
        // Because && binds tighter than ||, the list opens unless the viewer has liked and is the
        // only liker. Liked with count 1 does nothing, liked with count 3 opens, and not liked
        // opens at any count, even 0.
        if (mSocialStatusObject.getLikeStatus() && mSocialStatusObject.getLikeCount() > 1 || !mSocialStatusObject.getLikeStatus()) {
            Intent intent = qmSocialComponent.getWhoLikesIntent(mContext, widgetInterface.getTargetComponentName(), mSocialStatusObject.getObjectId());
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
    }

    public void commentAction(View view) {
        Intent intent = qmSocialComponent.getCommentPostIntent(mContext,
                widgetInterface.getTargetComponentName(),
                mSocialStatusObject.getObjectId(),
                "",
                "");
        // A null intent from the component is ignored, here and in the other actions.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    public void commentsListAction(View view) {
        Intent intent = qmSocialComponent.getCommentsListViewIntent(mContext, widgetInterface.getTargetComponentName(), mSocialStatusObject.getObjectId());
        if (intent != null) mContext.startActivity(intent);
    }

    @Override
    public boolean handleObserverMessage(int i, String s) {
        // Returns false for every message, so this widget handles no observer messages.
        return false;
    }

    private QMCallback<Boolean> getQMCallback() {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean, Exception e) {
                // Only a true result triggers a refresh; the exception argument is not inspected.
                if (aBoolean) {
                    widgetInterface.updateView();
                }
            }
        };
    }

    /**
     * Builds the like label. When the viewer cannot see who likes and has liked, their own like is
     * shown as the LABEL_GAME_YOU string. A count of 4 gives that string plus " + " and the scaled
     * count of 3, while a count of 1 gives the string alone. Every other case, including liked
     * with a count of 0, shows the scaled count unchanged.
     */
    public String updateLikeText(int likeCount) {
        if (!isAbleToSeeWhoLikes) {
            boolean isLiked = mSocialStatusObject.getLikeStatus();

            if (isLiked && (likeCount > 1)) {
                return L.getString(mContext, L.LABEL_GAME_YOU, mContext.getString(R.string.LABEL_GAME_YOU)) + " + " + mSocialStatusObject.getScaledCountInString(likeCount - 1);
            } else if (isLiked && (likeCount == 1)) {
                return L.getString(mContext, L.LABEL_GAME_YOU, mContext.getString(R.string.LABEL_GAME_YOU));
            }

        }

        return mSocialStatusObject.getScaledCountInString(likeCount);
    }


}
