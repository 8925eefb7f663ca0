/*
 * Binds one speakout card's like, comment and flag controls to three variables: a social status
 * object, a social component and a feed widget. Setters store a variable, set a bit in mDirtyFlags
 * and request a rebind, while property changes on the observed status object arrive through
 * onFieldChange and set finer bits. executeBindings takes and clears those bits under the lock,
 * recomputes only the values whose masks overlap them, and pushes the results to the views. Clicks
 * on the five controls come back as numbered callbacks to _internalCallbackOnClick, which passes
 * them, with the current status, to the feed widget.
 */
package com.dralatix.conference13.databinding;

import com.dralatix.conference13.R;

/**
 * Implementing the callback Listener lets the five click wrappers built in the constructor call
 * back into this instance with their numeric id.
 */
public class CardItemSpeakoutsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to binding slots 7 and 8, so mapBindings finds those views by id; neither
     * of them is touched again after the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiTextRow2, 7);
        sViewsWithIds.put(R.id.socialActions, 8);
    }
    // views
    public final android.widget.ImageView commentButton;
    public final android.widget.TextView commentLabel;
    public final android.widget.ImageView flagButton;
    public final android.widget.ImageView likeButton;
    public final android.widget.TextView likeLabel;
    public final android.widget.LinearLayout multiTextLayout;
    public final android.widget.TextView multiTextRow2;
    public final android.widget.RelativeLayout socialActions;
    private final android.widget.LinearLayout textLayout;
    private final android.view.View.OnClickListener commentLabelListener;
    private final android.view.View.OnClickListener commentButtonListener;
    private final android.view.View.OnClickListener likeLabelListener;
    private final android.view.View.OnClickListener likeButtonListener;
    private final android.view.View.OnClickListener flagButtonListener;
    // variables
    private com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget mFeedWidget;
    private com.dralatix.conference.social.model.QMSocialStatusObject mSocialStatus;
    private com.dralatix.conference.social.QMSocialComponent mSocialComponent;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CardItemSpeakoutsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observable-field slot; slot 0 is the one setSocialStatus registers
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // Fills 9 slots: indices 0 to 6 come from the layout's tagged views and 7 to 8 from
        // sViewsWithIds. The casts below depend on that index order matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.commentButton = (android.widget.ImageView) bindings[4];
        // The lookup tags are only needed by mapBindings, so each one is cleared once its view is
        // stored.
        this.commentButton.setTag(null);
        this.commentLabel = (android.widget.TextView) bindings[5];
        this.commentLabel.setTag(null);
        this.flagButton = (android.widget.ImageView) bindings[6];
        this.flagButton.setTag(null);
        this.likeButton = (android.widget.ImageView) bindings[2];
        this.likeButton.setTag(null);
        this.likeLabel = (android.widget.TextView) bindings[3];
        this.likeLabel.setTag(null);
        this.textLayout = (android.widget.LinearLayout) bindings[1];
        this.textLayout.setTag(null);
        this.multiTextLayout = (android.widget.LinearLayout) bindings[0];
        this.multiTextLayout.setTag(null);
        this.multiTextRow2 = (android.widget.TextView) bindings[7];
        this.socialActions = (android.widget.RelativeLayout) bindings[8];
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        commentLabelListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        commentButtonListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        likeLabelListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        likeButtonListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        flagButtonListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Called last so that every view and listener field is set before the first rebind can
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces the initial -1. Every mask tested
                // in executeBindings contains 0x80, so the next pass recomputes every view. It
                // also attaches the flag listener, which happens only under this bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including bits from onFieldChange that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id so the caller knows nothing was bound. Ids 9, 31 and 32
     * reach the typed setters, and a wrong object type fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFeedWidget((com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget) variable);
        }
        else if (31 == variableId) {
            setSocialComponent((com.dralatix.conference.social.QMSocialComponent) variable);
        }
        else if (32 == variableId) {
            setSocialStatus((com.dralatix.conference.social.model.QMSocialStatusObject) variable);
        }
        else if (39 == variableId) {
            // accepted, but not bound in this layout
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSpeakerVisibility(int SpeakerVisibility) {
    }
    public int getSpeakerVisibility() {
        return 0;
    }
    public void setFeedWidget(com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget FeedWidget) {
        this.mFeedWidget = FeedWidget;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so a new feed widget changes no view; the
            // widget is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget getFeedWidget() {
        return mFeedWidget;
    }
    public void setSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus) {
        // Registering slot 0 moves the property listener to the new object, so its later changes
        // reach onFieldChange as localFieldId 0.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized(this) {
            // 0x1 is part of every status-dependent mask (0xa1, 0x91, 0xc1, 0xa5, 0xc5), so a new
            // status object refreshes all like and comment outputs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public com.dralatix.conference.social.model.QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    public void setSocialComponent(com.dralatix.conference.social.QMSocialComponent SocialComponent) {
        this.mSocialComponent = SocialComponent;
        synchronized(this) {
            // 0x4 falls in the masks 0x84, 0xa5 and 0xc5, so a new component refreshes button
            // visibility and the label states, but not the label texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.dralatix.conference.social.QMSocialComponent getSocialComponent() {
        return mSocialComponent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((com.dralatix.conference.social.model.QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus, int fieldId) {
        // Field 0 sets the same bit as replacing the whole status. The narrower bits follow from
        // the masks they appear in: field 3 (0x40) feeds the comment text and comment label, field
        // 24 (0x20) feeds the like text and like label, and field 25 (0x10) feeds only the like
        // drawable. Returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change that lands during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
        com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
        boolean socialComponentIsSpeakOutCommentsEnabled = false;
        int socialStatusLikeCount = 0;
        int commentButtonVisibility = 0;
        boolean socialStatusLikeCountGreaterThan0 = false;
        boolean likeLabelClickable = false;
        com.dralatix.conference.social.QMSocialComponent socialComponent = mSocialComponent;
        boolean likeStatus = false;
        int socialStatusCommentCount = 0;
        int commentLabelVisibility = 0;
        int likeButtonVisibility = 0;
        java.lang.String stringScaledCountLikeCount = null;
        boolean socialComponentIsSpeakOutLikesEnabled = false;
        boolean socialStatusCommentCountGreaterThan0 = false;
        int likeLabelVisibility = 0;
        java.lang.String stringScaledCountCommentCount = null;
        android.graphics.drawable.Drawable likeButtonDrawable = null;
        boolean commentLabelClickable = false;

        // 0xf1 is the status bit, its three property bits and 0x80. A change to only the feed
        // widget or the component skips all status reads here.
        if ((dirtyFlags & 0xf1L) != 0) {

                // 0xa1 is 0x80, 0x20 or 0x1. A null status gives a count of 0 and null text.
                if ((dirtyFlags & 0xa1L) != 0) {
                        // read socialStatus.likeCount
                        socialStatusLikeCount = (socialStatus != null) ? socialStatus.getLikeCount() : 0;

                        // read socialStatus.getScaledCountInString(socialStatus.likeCount)
                        stringScaledCountLikeCount = (socialStatus != null) ? socialStatus.getScaledCountInString(socialStatusLikeCount) : null;
                }
                // 0x91 is 0x80, 0x10 or 0x1, so only field 25 or a new status object swaps the
                // like icon.
                if ((dirtyFlags & 0x91L) != 0) {

                        // read socialStatus.likeStatus
                        likeStatus = (socialStatus != null) ? socialStatus.getLikeStatus() : false;
                    if((dirtyFlags & 0x91L) != 0) {
                        if(likeStatus) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read socialStatus.likeStatus ? @drawable/icon_like_selected : @drawable/icon_like
                    likeButtonDrawable = likeStatus ? android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like_selected) : android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like);
                }
                // 0xc1 is 0x80, 0x40 or 0x1. A null status leaves the comment text null.
                if ((dirtyFlags & 0xc1L) != 0) {

                        // read socialStatus.commentCount
                        socialStatusCommentCount = (socialStatus != null) ? socialStatus.getCommentCount() : 0;

                        // read socialStatus.getScaledCountInString(socialStatus.commentCount)
                        stringScaledCountCommentCount = (socialStatus != null) ? socialStatus.getScaledCountInString(socialStatusCommentCount) : null;
                }
        }
        // 0xe5 mixes the component bit 0x4 with the status bits 0x1, 0x20 and 0x40, because label
        // clickability depends on both the enabled flags and the counts.
        if ((dirtyFlags & 0xe5L) != 0) {

                if ((dirtyFlags & 0xc5L) != 0) {

                    // read socialComponent.isSpeakOutCommentsEnabled()
                    socialComponentIsSpeakOutCommentsEnabled = (socialComponent != null) ? socialComponent.isSpeakOutCommentsEnabled() : false;
                    // Button state uses only 0x84, the component bit or a full invalidate, so
                    // status changes never alter button visibility.
                    if ((dirtyFlags & 0x84L) != 0) {
                        if(socialComponentIsSpeakOutCommentsEnabled) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // 0x200000 is set only when comments are enabled, and it gates the
                    // comment-count check further down. When comments are off, that read is
                    // skipped and the label stays false.
                    if ((dirtyFlags & 0xc5L) != 0) {
                        if(socialComponentIsSpeakOutCommentsEnabled) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        // read socialComponent.isSpeakOutCommentsEnabled() ? View.VISIBLE : View.INVISIBLE
                        commentButtonVisibility = (socialComponentIsSpeakOutCommentsEnabled) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    }
                }
                if ((dirtyFlags & 0xa5L) != 0) {

                    // read socialComponent.isSpeakOutLikesEnabled()
                    socialComponentIsSpeakOutLikesEnabled = (socialComponent != null) ? socialComponent.isSpeakOutLikesEnabled() : false;
                    // 0x800 is set only when likes are enabled, and it gates the like-count check
                    // below.
                    if((dirtyFlags & 0xa5L) != 0) {
                        if(socialComponentIsSpeakOutLikesEnabled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        if(socialComponentIsSpeakOutLikesEnabled) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        // read socialComponent.isSpeakOutLikesEnabled() ? View.VISIBLE : View.INVISIBLE
                        likeButtonVisibility = (socialComponentIsSpeakOutLikesEnabled) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    }
                }
        }
        // The code enters here only if either enabled flag set its branch bit above.
        if ((dirtyFlags & 0x200800L) != 0) {

                if ((dirtyFlags & 0x800L) != 0) {
                        // read socialStatus.likeCount > 0
                        if (socialStatus != null) {
                            socialStatusLikeCount = socialStatus.getLikeCount();
                        }
                        socialStatusLikeCountGreaterThan0 = (socialStatusLikeCount) > (0);
                }
                if ((dirtyFlags & 0x200000L) != 0) {
                        // read socialStatus.commentCount > 0
                        if (socialStatus != null) {
                            socialStatusCommentCount = socialStatus.getCommentCount();
                        }
                        socialStatusCommentCountGreaterThan0 = (socialStatusCommentCount) > (0);
                }
        }
        if ((dirtyFlags & 0xa5L) != 0) {

                    // read socialComponent.isSpeakOutLikesEnabled() ? socialStatus.likeCount > 0 : false
                    likeLabelClickable = (socialComponentIsSpeakOutLikesEnabled ? (socialStatusLikeCountGreaterThan0) : false);
                if ((dirtyFlags & 0xa5L) != 0) {
                        if(likeLabelClickable) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }

                    likeLabelVisibility = (likeLabelClickable) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xc5L) != 0) {

                    // read socialComponent.isSpeakOutCommentsEnabled() ? socialStatus.commentCount > 0 : false
                    commentLabelClickable = (socialComponentIsSpeakOutCommentsEnabled ? (socialStatusCommentCountGreaterThan0) : false);
                if ((dirtyFlags & 0xc5L) != 0) {
                        if(commentLabelClickable) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }

                    commentLabelVisibility = (commentLabelClickable) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.commentButton.setVisibility(commentButtonVisibility);
            // The enabled flag is passed with the listener, so clickability follows the same
            // component switch as visibility.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentButton, commentButtonListener, socialComponentIsSpeakOutCommentsEnabled);
            this.likeButton.setVisibility(likeButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeButton, likeButtonListener, socialComponentIsSpeakOutLikesEnabled);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
                this.commentLabel.setVisibility(commentLabelVisibility);
                // The label keeps its listener object, but the flag decides clickability, so an
                // invisible label with no comments also takes no clicks.
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentLabel, commentLabelListener, commentLabelClickable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The scaled string comes from the status object itself. It is null when the status is
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, stringScaledCountCommentCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Under 0x80 only, so the flag listener is attached by invalidateAll and not by any
            // other change.
            this.flagButton.setOnClickListener(flagButtonListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeButtonDrawable);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
                this.likeLabel.setVisibility(likeLabelVisibility);
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeLabel, likeLabelListener, likeLabelClickable);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Runs for field 24, a new status object or a full invalidate, which matches the mask
            // used to compute the string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeLabel, stringScaledCountLikeCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so one click works with a single
        // consistent feed widget and status, even if a setter runs on another thread.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;


                boolean feedWidgetJavaLangObjectNull = false;

                // With no feed widget set, the click is dropped silently.
                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {



                    // The status handed over may be null if none was set; the feed widget receives
                    // it unchanged.
                    feedWidget.onClickCommentLabel(socialStatus);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;


                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {



                    // This is the comment button path. It reacts to any click the view accepts,
                    // and the view's clickability is set in executeBindings.
                    feedWidget.onClickCommentButton(socialStatus);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;


                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {



                    // This is the like label path. It is only reachable while likes are enabled
                    // and the like count is above 0, because of the clickable flag.
                    feedWidget.onClickLikeLabel(socialStatus);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;


                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {



                    // This is the like button path, forwarded with the current status.
                    feedWidget.onClickLikeButton(socialStatus);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;


                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {


                    // The flag handler receives no status; only the feed widget is checked.
                    feedWidget.onClickFlagButton();
                }
                break;
            }
        }
    }

    public static CardItemSpeakoutsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a DataBindingComponent use the library's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemSpeakoutsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds this binding,
        // honouring attachToRoot.
        return android.databinding.DataBindingUtil.<CardItemSpeakoutsBinding>inflate(inflater, R.layout.card_item_speakouts, root, attachToRoot, bindingComponent);
    }
    public static CardItemSpeakoutsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemSpeakoutsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the layout parameters a parent would supply
        // are not applied to the root.
        return bind(inflater.inflate(R.layout.card_item_speakouts, null, false), bindingComponent);
    }
    public static CardItemSpeakoutsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemSpeakoutsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binding requires the root tag set for this layout. A view inflated from any other layout
        // fails here with a RuntimeException that names the tag it found.
        if (!"layout/card_item_speakouts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardItemSpeakoutsBinding(bindingComponent, view);
    }
}
