/*
 * Binds a social status panel (like and comment buttons, their count labels and the two row
 * layouts) to a status object, a widget that handles the actions, and display settings such as
 * colors, visibility flags and content descriptions. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. Changes inside the observed status object arrive through
 * onFieldChange and set their own bits. executeBindings later takes the bits, recomputes only the
 * values whose inputs changed, and writes them to the views. Clicks go through four small listener
 * classes that forward to the widget, and the static inflate and bind methods create the binding
 * for the qm_social_widget layout.
 */
package com.dralatix.conference.social.binding;

import android.view.View;

import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.social.QMSocialWidget;

/**
 * Holds the seven views found in the layout as public final fields, the bound variables as private
 * fields, and one bit set recording which of them changed since the last pass.
 */
public class QMGeneralSocialStatusBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra id lookup for
     * this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView commentButton;
    public final android.widget.TextView commentCountLabel;
    public final android.widget.LinearLayout commentsLayout;
    public final android.widget.ImageView likeButton;
    public final android.widget.TextView likeCountLabel;
    public final android.widget.LinearLayout likesLayout;
    public final android.widget.LinearLayout photoSocialActions;
    // variables
    private Boolean mIsLikesEnabled;
    private com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl1 mLikeCountOnClick;
    private Boolean mIsAbleToSeeWhoLikes;
    private QMSocialStatusObject mSocialStatus;
    private com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl3 mCommentOnClick;
    private Boolean mIsCommentsEnabled;
    private com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl2 mLikeOnClick;
    private Integer mBackgroundColor;
    private String mCommentButtonContentDescription;
    private String mLikeButtonContentDescription;
    private Integer mTextColor;
    private Boolean mIsAbleToSeeComments;
    private com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl mCommentCountOnClick;
    private QMSocialWidget mSocialWidget;
    // dirty flags
    private long mDirtyFlags = -1L;

    public QMGeneralSocialStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot; slot 0 is the one setSocialStatus registers and
        // onFieldChange reads.
        super(bindingComponent, root, 1);
        // Index 0 is the root row and indexes 1 to 6 are the likes layout, like button, like
        // label, comments layout, comment button and comment label.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commentButton = (android.widget.ImageView) bindings[5];
        // Each view's layout tag is cleared once the view has been located, so the tag is not left
        // on the view.
        this.commentButton.setTag(null);
        this.commentCountLabel = (android.widget.TextView) bindings[6];
        this.commentCountLabel.setTag(null);
        this.commentsLayout = (android.widget.LinearLayout) bindings[4];
        this.commentsLayout.setTag(null);
        this.likeButton = (android.widget.ImageView) bindings[2];
        this.likeButton.setTag(null);
        this.likeCountLabel = (android.widget.TextView) bindings[3];
        this.likeCountLabel.setTag(null);
        this.likesLayout = (android.widget.LinearLayout) bindings[1];
        this.likesLayout.setTag(null);
        this.photoSocialActions = (android.widget.LinearLayout) bindings[0];
        this.photoSocialActions.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, including
        // listeners and colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask tested in executeBindings, so this one bit forces a
                // full pass; it replaces any pending bits instead of adding to them.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether it came from a setter, a field
            // change of the status object or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a numeric property id to its typed setter; an unknown id leaves the binding
        // untouched and returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (2 == variableId) {
            setCommentButtonContentDescription((String) variable);
        }
        else if (18 == variableId) {
            setIsAbleToSeeComments((Boolean) variable);
        }
        else if (19 == variableId) {
            setIsAbleToSeeWhoLikes((Boolean) variable);
        }
        else if (20 == variableId) {
            setIsCommentsEnabled((Boolean) variable);
        }
        else if (22 == variableId) {
            setIsLikesEnabled((Boolean) variable);
        }
        else if (23 == variableId) {
            setLikeButtonContentDescription((String) variable);
        }
        else if (32 == variableId) {
            setSocialStatus((QMSocialStatusObject) variable);
        }
        else if (33 == variableId) {
            setSocialWidget((QMSocialWidget) variable);
        }
        else if (43 == variableId) {
            setTextColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * announce the change under the same id setVariable uses, then request a rebind, which runs
     * executeBindings later rather than at once.
     */
    public void setBackgroundColor(Integer BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public Integer getBackgroundColor() {
        return mBackgroundColor;
    }
    public void setIsAbleToSeeComments(Boolean IsAbleToSeeComments) {
        this.mIsAbleToSeeComments = IsAbleToSeeComments;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public Boolean getIsAbleToSeeComments() {
        return mIsAbleToSeeComments;
    }
    public void setSocialStatus(QMSocialStatusObject SocialStatus) {
        // Moves observation in slot 0 from the previous status object to this one, so later
        // property changes on it reach onFieldChange; this must happen before the field is
        // replaced.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized(this) {
            // 0x1 is included in every status-related mask, so replacing the whole object
            // recomputes both counts, both label texts, the like visibility and the like icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    public void setLikeButtonContentDescription(String LikeButtonContentDescription) {
        this.mLikeButtonContentDescription = LikeButtonContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public String getLikeButtonContentDescription() {
        return mLikeButtonContentDescription;
    }
    public void setIsLikesEnabled(Boolean IsLikesEnabled) {
        this.mIsLikesEnabled = IsLikesEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public Boolean getIsLikesEnabled() {
        return mIsLikesEnabled;
    }
    public void setIsCommentsEnabled(Boolean IsCommentsEnabled) {
        this.mIsCommentsEnabled = IsCommentsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public Boolean getIsCommentsEnabled() {
        return mIsCommentsEnabled;
    }
    public void setCommentButtonContentDescription(String CommentButtonContentDescription) {
        this.mCommentButtonContentDescription = CommentButtonContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public String getCommentButtonContentDescription() {
        return mCommentButtonContentDescription;
    }
    public void setTextColor(Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public Integer getTextColor() {
        return mTextColor;
    }
    public void setIsAbleToSeeWhoLikes(Boolean IsAbleToSeeWhoLikes) {
        this.mIsAbleToSeeWhoLikes = IsAbleToSeeWhoLikes;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public Boolean getIsAbleToSeeWhoLikes() {
        return mIsAbleToSeeWhoLikes;
    }
    public void setSocialWidget(QMSocialWidget SocialWidget) {
        this.mSocialWidget = SocialWidget;
        synchronized(this) {
            // 0x200 rebuilds all four click listeners and also the like label text, because that
            // text is produced by the widget's updateLikeText.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public QMSocialWidget getSocialWidget() {
        return mSocialWidget;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSocialStatus(QMSocialStatusObject SocialStatus, int fieldId) {
        // Turns a property change inside the status object into the narrowest dirty bit; returning
        // true asks for a rebind, while any other field id returns false and triggers none.
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    // A whole-object notification is treated like setting a new status object.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // commentCount
            case 3: {
                synchronized(this) {
                    // 0x1000 belongs only to the comment-count masks, so a new comment count
                    // refreshes just the comment label text and visibility.
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // likeCount
            case 24: {
                synchronized(this) {
                    // 0x800 reaches the like-count masks only, so the like label text and
                    // visibility are refreshed without touching listeners or the icon.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // likeStatus
            case 25: {
                synchronized(this) {
                    // 0x400 appears only in the like-icon masks, so a like toggle swaps just the
                    // button drawable.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs while views
            // are being written sets fresh bits for a following pass instead of having them wiped
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value below is written only under a mask contained in the mask that computed it, so
        // a view never receives an uncomputed default; with a null status the counts stay 0 and
        // the texts stay null.
        com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl3 socialWidgetCommentActionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener socialWidgetWhoLikesActionAndroidViewViewOnClickListener = null;
        int likeCount = 0;
        int socialStatusCommentCountGtInt0CommentCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String socialWidgetUpdateLikeTextSocialStatusLikeCount = null;
        java.lang.Integer backgroundColor = mBackgroundColor;
        java.lang.Boolean isAbleToSeeComments = mIsAbleToSeeComments;
        com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
        java.lang.String likeButtonContentDescription = mLikeButtonContentDescription;
        boolean socialStatusLikeStatus = false;
        java.lang.Boolean isLikesEnabled = mIsLikesEnabled;
        int likesLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.Boolean isCommentsEnabled = mIsCommentsEnabled;
        int commentsLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String commentButtonContentDescription = mCommentButtonContentDescription;
        java.lang.Integer textColor = mTextColor;
        java.lang.String socialStatusScaledCountInStringSocialStatusCommentCount = null;
        java.lang.Boolean isAbleToSeeWhoLikes = mIsAbleToSeeWhoLikes;
        int socialStatusCommentCount = 0;
        QMSocialWidget socialWidget = mSocialWidget;
        android.view.View.OnClickListener socialWidgetOnLikeActionAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable socialStatusLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike = null;
        android.view.View.OnClickListener socialWidgetCommentsListActionAndroidViewViewOnClickListener = null;
        int socialStatusLikeCountGtInt0LikeCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE2 = 0;

        // 0x3e01 joins every input the status-derived values need: the status object, its three
        // observed fields, the widget and the full-refresh bit.
        if ((dirtyFlags & 0x3e01L) != 0) {
                // For example a comment count of 5 gives the scaled text for 5 and VISIBLE; a
                // count of 0, or a null status, gives GONE and, for a null status, null text.
                if ((dirtyFlags & 0x3001L) != 0) {
                        if (socialStatus != null) {
                            // read socialStatus.getCommentCount()
                            socialStatusCommentCount = socialStatus.getCommentCount();
                        }


                        // read socialStatus.getCommentCount() > 0
                        boolean socialStatusCommentCountGtInt0 = (socialStatusCommentCount) > (0);
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(socialStatusCommentCountGtInt0) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        if (socialStatus != null) {
                            // read socialStatus.getScaledCountInString(socialStatus.getCommentCount())
                            socialStatusScaledCountInStringSocialStatusCommentCount = socialStatus.getScaledCountInString(socialStatusCommentCount);
                        }


                        // read socialStatus.getCommentCount() > 0 ? View.VISIBLE : View.GONE
                        socialStatusCommentCountGtInt0CommentCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE = ((socialStatusCommentCountGtInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The widget bit is part of this mask because the like text comes from
                // socialWidget.updateLikeText; with a null widget the text stays null while the
                // visibility is still computed from the count.
                if ((dirtyFlags & 0x2a01L) != 0) {
                        if (socialStatus != null) {
                            // read socialStatus.getLikeCount()
                            likeCount = socialStatus.getLikeCount();
                        }


                        // read socialStatus.getLikeCount() > 0
                        boolean socialStatusLikeCountGtInt0 = (likeCount) > (0);
                    if((dirtyFlags & 0x2801L) != 0) {
                        if(socialStatusLikeCountGtInt0) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // The count passed here is the one read just above, or 0 when there is no
                        // status object.
                        if (socialWidget != null) {
                            // read socialWidget.updateLikeText(socialStatus.getLikeCount())
                            socialWidgetUpdateLikeTextSocialStatusLikeCount = socialWidget.updateLikeText(likeCount);
                        }


                        // read socialStatus.getLikeCount() > 0 ? View.VISIBLE : View.GONE
                        socialStatusLikeCountGtInt0LikeCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE2 = ((socialStatusLikeCountGtInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // With no status object the like status stays false, so the plain icon_like
                // drawable is chosen.
                if ((dirtyFlags & 0x2401L) != 0) {
                        if (socialStatus != null) {
                            // read socialStatus.getLikeStatus()
                            socialStatusLikeStatus = socialStatus.getLikeStatus();
                        }
                    if((dirtyFlags & 0x2401L) != 0) {
                        if(socialStatusLikeStatus) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        // read socialStatus.getLikeStatus() ? @drawable/icon_like_selected : @drawable/icon_like
                        socialStatusLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike = ((socialStatusLikeStatus) ? (android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like_selected)) : (android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like)));
                }
        }
        // The whole likes row becomes VISIBLE when likes are enabled and GONE otherwise, hiding
        // button and label together.
        if ((dirtyFlags & 0x2010L) != 0) {


                if((dirtyFlags & 0x2010L) != 0) {
                        if(isLikesEnabled) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
                // read isLikesEnabled ? View.VISIBLE : View.GONE
                likesLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = ((isLikesEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The comments row follows the same rule with the comments-enabled flag.
        if ((dirtyFlags & 0x2020L) != 0) {


                if((dirtyFlags & 0x2020L) != 0) {
                        if(isCommentsEnabled) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                // read isCommentsEnabled ? View.VISIBLE : View.GONE
                commentsLayoutAndroidViewViewGONEAndroidViewViewVISIBLE = ((isCommentsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners depend only on the widget, plus the two clickable flags whose bits 0x4 and
        // 0x100 make the label listeners reapply; each inner mask below picks its own subset.
        if ((dirtyFlags & 0x2b05L) != 0) {
                if ((dirtyFlags & 0x2204L) != 0) {
                        if (socialWidget != null) {
                            // read socialWidget::commentsListAction
                            if (mCommentCountOnClick == null) {
                                // Each listener object is created once and kept in a field; later
                                // passes only point it at the current widget, so the views receive
                                // the same instance again.
                                mCommentCountOnClick = new com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl();
                            }
                            // setValue returns null when given null, but this branch is reached
                            // only with a non-null widget, so the local is null only when the
                            // widget is null.
                            socialWidgetCommentsListActionAndroidViewViewOnClickListener = mCommentCountOnClick.setValue(socialWidget);
                        }
                }
                if ((dirtyFlags & 0x2300L) != 0) {
                        if (socialWidget != null) {
                            // read socialWidget::whoLikesAction
                            if (mLikeCountOnClick == null) {
                                mLikeCountOnClick = new com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl1();
                            }
                            // With a null widget the local stays null and the like label is left
                            // without a click listener.
                            socialWidgetWhoLikesActionAndroidViewViewOnClickListener = mLikeCountOnClick.setValue(socialWidget);
                        }
                }
                if ((dirtyFlags & 0x2200L) != 0) {
                        if (socialWidget != null) {
                            // read socialWidget::likeAction
                            if (mLikeOnClick == null) {
                                mLikeOnClick = new com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl2();
                            }
                            socialWidgetOnLikeActionAndroidViewViewOnClickListener = mLikeOnClick.setValue(socialWidget);

                            // read socialWidget::commentAction
                            if (mCommentOnClick == null) {
                                // The comment listener is created and stored the same way as the
                                // others; the local is then set again from setValue below.
                                socialWidgetCommentActionAndroidViewViewOnClickListener = new com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.OnClickListenerImpl3();
                                mCommentOnClick = socialWidgetCommentActionAndroidViewViewOnClickListener;
                            }
                            socialWidgetCommentActionAndroidViewViewOnClickListener = mCommentOnClick.setValue(socialWidget);
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2008L) != 0) {
                // Content descriptions are set only when the device reports API level 4 or higher.
                if(android.os.Build.VERSION.SDK_INT >= 4) {
            this.likeButton.setContentDescription(likeButtonContentDescription);
                }
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // The color integer is turned into a drawable and used as the background of the whole
            // root row.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.photoSocialActions, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            // Both buttons change only with the widget bit; a null widget gives null listeners,
            // which removes any click handler set earlier.
            this.commentButton.setOnClickListener(socialWidgetCommentActionAndroidViewViewOnClickListener);
            this.likeButton.setOnClickListener(socialWidgetOnLikeActionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
                if(android.os.Build.VERSION.SDK_INT >= 4) {
            this.commentButton.setContentDescription(commentButtonContentDescription);
                }
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Label text and visibility are written together because both come from the same
            // comment count.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountLabel, socialStatusScaledCountInStringSocialStatusCommentCount);
            this.commentCountLabel.setVisibility(socialStatusCommentCountGtInt0CommentCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            // One text color is applied to both count labels, so they always share it.
            this.commentCountLabel.setTextColor(textColor);
            this.likeCountLabel.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            // Sets the comments-list listener on the comment label and its clickable flag from
            // isAbleToSeeComments, so the label can show a count without being tappable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentCountLabel, socialWidgetCommentsListActionAndroidViewViewOnClickListener, isAbleToSeeComments);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.commentsLayout.setVisibility(commentsLayoutAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x2a01L) != 0) {
            // The like label text is rewritten when the count, the status object or the widget
            // changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountLabel, socialWidgetUpdateLikeTextSocialStatusLikeCount);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // Visibility uses the narrower mask without the widget bit, since it depends only on
            // the like count.
            this.likeCountLabel.setVisibility(socialStatusLikeCountGtInt0LikeCountLabelAndroidViewViewGONEAndroidViewViewVISIBLE2);
        }
        if ((dirtyFlags & 0x2300L) != 0) {
            // The who-likes listener and the clickable flag from isAbleToSeeWhoLikes are applied
            // to the like label together.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeCountLabel, socialWidgetWhoLikesActionAndroidViewViewOnClickListener, isAbleToSeeWhoLikes);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // The drawable picked from likeStatus is the one computed above against the like
            // button's resources.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, socialStatusLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            // Applies the likes-enabled visibility to the whole likes row.
            this.likesLayout.setVisibility(likesLayoutAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private QMSocialWidget value;
        /**
         * Returns itself only for a non-null widget, so a null widget produces a null listener and
         * the view gets none.
         */
        public OnClickListenerImpl1 setValue(QMSocialWidget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is assigned before this listener is installed on any view, because
            // executeBindings calls setValue only with a non-null widget.
            this.value.whoLikesAction(arg0);
        }
    }
    /**
     * Forwards a click on the comment button to the widget's commentAction, with the same null
     * rule in setValue.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private QMSocialWidget value;
        public OnClickListenerImpl3 setValue(QMSocialWidget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.commentAction(arg0);
        }
    }
    /**
     * Forwards a click on the like button to the widget's likeAction.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private QMSocialWidget value;
        public OnClickListenerImpl2 setValue(QMSocialWidget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.likeAction(arg0);
        }
    }
    /**
     * Forwards a click on the comment count label to the widget's commentsListAction.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QMSocialWidget value;
        public OnClickListenerImpl setValue(QMSocialWidget value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.commentsListAction(arg0);
        }
    }
    /**
     * Uses the default binding component and delegates to the four-argument form.
     */
    public static QMGeneralSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMGeneralSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates qm_social_widget through DataBindingUtil, which attaches the result to root
        // only when attachToRoot is true.
        return (QMGeneralSocialStatusBinding)android.databinding.DataBindingUtil.<QMGeneralSocialStatusBinding>inflate(inflater, com.dralatix.conference13.R.layout.qm_social_widget, root, attachToRoot, bindingComponent);
    }
    public static QMGeneralSocialStatusBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default binding component for a layout inflated without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMGeneralSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the new root view to bind for the
        // tag check.
        return bind(inflater.inflate(com.dralatix.conference13.R.layout.qm_social_widget, null, false), bindingComponent);
    }
    public static QMGeneralSocialStatusBinding bind(android.view.View view) {
        // Uses the default binding component for an existing view.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMGeneralSocialStatusBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view is rejected with its
        // actual tag in the message instead of being bound to the wrong views.
        if (!"layout/qm_social_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor finds the seven views, clears their tags and schedules the first full
        // pass.
        return new QMGeneralSocialStatusBinding(bindingComponent, view);
    }
}
