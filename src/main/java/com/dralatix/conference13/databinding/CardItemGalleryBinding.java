/*
 * Binds the views of an activity feed photo card to four variables: a feed widget, a social
 * status, a social component and an owner visibility int. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind, and changes inside the observed social status arrive
 * through onFieldChange with bits of their own. executeBindings takes and clears the bits under
 * the lock and updates only the views whose masks those bits hit. The five click listeners go
 * through _internalCallbackOnClick to whatever feed widget is set when the click comes.
 */
package com.dralatix.conference13.databinding;

import com.dralatix.conference13.R;

/**
 * The data binding of card_item_gallery (an activity feed card of a photo), in the shape the
 * data-binding compiler writes: the owner row's visibility, and the photo's like, comment and flag
 * buttons as CardItemSpeakoutsBinding binds a speak out's.
 */
public class CardItemGalleryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped from id to their slot in the
     * bindings array; slots 8 and 9 are the two views whose tags the constructor leaves as they
     * are.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiTextRow1, 8);
        sViewsWithIds.put(R.id.socialActions, 9);
    }
    // views
    public final android.widget.ImageView commentButton;
    public final android.widget.TextView commentLabel;
    public final android.widget.ImageView flagButton;
    public final android.widget.ImageView likeButton;
    public final android.widget.TextView likeLabel;
    public final android.widget.LinearLayout multiTextLayout;
    public final android.widget.TextView multiTextRow1;
    public final android.widget.LinearLayout ownerLayout;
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
    private int mOwnerVisibility;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * super is told of one observed object, local field 0, which is the social status. mapBindings
     * fills ten slots from the root's tagged views and sViewsWithIds. Each bound view's tag is
     * cleared after it is taken, and invalidateAll at the end schedules the first full bind.
     */
    public CardItemGalleryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.commentButton = (android.widget.ImageView) bindings[4];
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
        this.multiTextRow1 = (android.widget.TextView) bindings[8];
        this.ownerLayout = (android.widget.LinearLayout) bindings[7];
        this.ownerLayout.setTag(null);
        this.socialActions = (android.widget.RelativeLayout) bindings[9];
        // Puts this binding on the root view so DataBindingUtil.getBinding can find it from there.
        setRootTag(root);
        // listeners
        commentLabelListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        commentButtonListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        likeLabelListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        likeButtonListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        flagButtonListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Bit 0x80 is in every mask executeBindings tests, so the first pass sets every bound
        // view, including the flag listener, which no other bit sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 already covers the work of every other
                // pending bit; it also replaces the initial -1.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a variable id to its setter and returns false for an id this layout does not use, so
     * the caller can tell the value was ignored; a value of the wrong type throws
     * ClassCastException.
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
        else if (27 == variableId) {
            // Unboxing means a null value for id 27 throws NullPointerException.
            setOwnerVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x8, which only the 0x88 mask holds, so the rebind touches nothing but ownerLayout's
     * visibility.
     */
    public void setOwnerVisibility(int OwnerVisibility) {
        this.mOwnerVisibility = OwnerVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public int getOwnerVisibility() {
        return mOwnerVisibility;
    }
    /**
     * No mask in executeBindings holds 0x2, so setting the widget updates no view; the click
     * handlers read mFeedWidget when a click arrives.
     */
    public void setFeedWidget(com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget FeedWidget) {
        this.mFeedWidget = FeedWidget;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget getFeedWidget() {
        return mFeedWidget;
    }
    public void setSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus) {
        // Registers the new status as observed object 0, so its later property changes reach
        // onFieldChange; bit 0x1 then recomputes every value taken from the status.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public com.dralatix.conference.social.model.QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    /**
     * Bit 0x4 recomputes both enabled flags, which set both buttons and both labels. The component
     * is not observed, so a change inside it shows only after this setter runs again.
     */
    public void setSocialComponent(com.dralatix.conference.social.QMSocialComponent SocialComponent) {
        this.mSocialComponent = SocialComponent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.dralatix.conference.social.QMSocialComponent getSocialComponent() {
        return mSocialComponent;
    }

    /**
     * Local field 0 is the social status registered in setSocialStatus; nothing else is
     * registered, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((com.dralatix.conference.social.model.QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole object changed and sets 0x1, which refreshes all its views. Fields
     * 3, 24 and 25 set narrower bits: 0x40 reaches only the comment count masks, 0x20 only the
     * like count masks, and 0x10 only the like icon mask 0x91. Returning true asks for a rebind,
     * and any other field is ignored.
     */
    private boolean onChangeSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus, int fieldId) {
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
    /**
     * Bits of mDirtyFlags: 0x1 status replaced or its field 0 changed, 0x2 feed widget, 0x4 social
     * component, 0x8 owner visibility, 0x10, 0x20 and 0x40 status fields 25, 24 and 3, and 0x80
     * full rebind.
     */
    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // marks the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals. Bits from 0x100 upward are ORed only into the local
        // copy, where they steer later steps of this same pass.
        com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
        com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
        int ownerVisibility = mOwnerVisibility;
        boolean socialComponentIsPhotoCommentsEnabled = false;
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
        boolean socialComponentIsPhotoLikesEnabled = false;
        boolean socialStatusCommentCountGreaterThan0 = false;
        int likeLabelVisibility = 0;
        java.lang.String stringScaledCountCommentCount = null;
        android.graphics.drawable.Drawable likeButtonDrawable = null;
        boolean commentLabelClickable = false;

        if ((dirtyFlags & 0xf1L) != 0) {

                // Like count text: for a status with 1234 likes the label gets whatever
                // getScaledCountInString(1234) returns, and a null status gives a count of 0 and
                // null text.
                if ((dirtyFlags & 0xa1L) != 0) {
                        // read socialStatus.likeCount
                        socialStatusLikeCount = (socialStatus != null) ? socialStatus.getLikeCount() : 0;

                        // read socialStatus.getScaledCountInString(socialStatus.likeCount)
                        stringScaledCountLikeCount = (socialStatus != null) ? socialStatus.getScaledCountInString(socialStatusLikeCount) : null;
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        // read socialStatus.likeStatus
                        likeStatus = (socialStatus != null) ? socialStatus.getLikeStatus() : false;
                    if((dirtyFlags & 0x91L) != 0) {
                        // The like status chooses between the selected and the plain like icon,
                        // and a null status counts as not liked.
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
                // Comment count text follows the same rule as the like count above.
                if ((dirtyFlags & 0xc1L) != 0) {

                        // read socialStatus.commentCount
                        socialStatusCommentCount = (socialStatus != null) ? socialStatus.getCommentCount() : 0;

                        // read socialStatus.getScaledCountInString(socialStatus.commentCount)
                        stringScaledCountCommentCount = (socialStatus != null) ? socialStatus.getScaledCountInString(socialStatusCommentCount) : null;
                }
        }
        if ((dirtyFlags & 0xe5L) != 0) {

                // Comments count as disabled when the component is null, which hides the comment
                // button and the comment label.
                if ((dirtyFlags & 0xc5L) != 0) {

                    // read socialComponent.isPhotoCommentsEnabled()
                    socialComponentIsPhotoCommentsEnabled = (socialComponent != null) ? socialComponent.isPhotoCommentsEnabled() : false;
                    if ((dirtyFlags & 0x84L) != 0) {
                        if(socialComponentIsPhotoCommentsEnabled) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // 0x200000 is set only when comments are enabled, and it gates the comment
                    // count check below, so a disabled component skips it.
                    if ((dirtyFlags & 0xc5L) != 0) {
                        if(socialComponentIsPhotoCommentsEnabled) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        // read socialComponent.isPhotoCommentsEnabled() ? View.VISIBLE : View.INVISIBLE
                        commentButtonVisibility = (socialComponentIsPhotoCommentsEnabled) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    }
                }
                if ((dirtyFlags & 0xa5L) != 0) {

                    // read socialComponent.isPhotoLikesEnabled()
                    socialComponentIsPhotoLikesEnabled = (socialComponent != null) ? socialComponent.isPhotoLikesEnabled() : false;
                    if((dirtyFlags & 0xa5L) != 0) {
                        // 0x800 likewise marks likes enabled for the like count check below.
                        if(socialComponentIsPhotoLikesEnabled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        if(socialComponentIsPhotoLikesEnabled) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0x84L) != 0) {
                        // read socialComponent.isPhotoLikesEnabled() ? View.VISIBLE : View.INVISIBLE
                        likeButtonVisibility = (socialComponentIsPhotoLikesEnabled) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    }
                }
        }
        // A count is read again here because this pass may have skipped the count blocks: after
        // only setSocialComponent (bit 0x4), the 0xa1 and 0xc1 blocks do not run, yet the label
        // decisions below need the count.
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
        // The like label shows and takes clicks only when likes are enabled and there is at least
        // one like. For example, enabled with 3 likes gives VISIBLE and clickable, while enabled
        // with 0 likes, or disabled, gives INVISIBLE, which still keeps its space.
        if ((dirtyFlags & 0xa5L) != 0) {

                    // read socialComponent.isPhotoLikesEnabled() ? socialStatus.likeCount > 0 : false
                    likeLabelClickable = (socialComponentIsPhotoLikesEnabled ? (socialStatusLikeCountGreaterThan0) : false);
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
        // The comment label follows the same rule, using the comments flag and the comment count.
        if ((dirtyFlags & 0xc5L) != 0) {

                    // read socialComponent.isPhotoCommentsEnabled() ? socialStatus.commentCount > 0 : false
                    commentLabelClickable = (socialComponentIsPhotoCommentsEnabled ? (socialStatusCommentCountGreaterThan0) : false);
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
        // The buttons depend only on the component (0x4) or a full pass.
        // ViewBindingAdapter.setOnClick attaches the listener and sets clickable to the enabled
        // flag.
        if ((dirtyFlags & 0x84L) != 0) {
            this.commentButton.setVisibility(commentButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentButton, commentButtonListener, socialComponentIsPhotoCommentsEnabled);
            this.likeButton.setVisibility(likeButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeButton, likeButtonListener, socialComponentIsPhotoLikesEnabled);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
                this.commentLabel.setVisibility(commentLabelVisibility);
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentLabel, commentLabelListener, commentLabelClickable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The text is set whatever the label's visibility, so the count is ready when the
            // label turns visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, stringScaledCountCommentCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The flag listener is attached only on a full pass, the first being the one the
            // constructor schedules.
            this.flagButton.setOnClickListener(flagButtonListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The int goes straight to setVisibility, so the caller passes View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.ownerLayout.setVisibility(ownerVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeButtonDrawable);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
                this.likeLabel.setVisibility(likeLabelVisibility);
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeLabel, likeLabelListener, likeLabelClickable);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeLabel, stringScaledCountLikeCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with in the constructor. Each case copies
        // the fields into locals first, so another thread's setter cannot swap the widget between
        // the null check and the call. With a null widget the click does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;

                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {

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

                    feedWidget.onClickLikeButton(socialStatus);
                }
                break;
            }
            // The flag handler is called without the status.
            case 5: {
                // localize variables for thread safety
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;

                boolean feedWidgetJavaLangObjectNull = false;

                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {

                    feedWidget.onClickFlagButton();
                }
                break;
            }
        }
    }

    /**
     * The overloads without a component use DataBindingUtil's default component.
     */
    public static CardItemGalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemGalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CardItemGalleryBinding>inflate(inflater, R.layout.card_item_gallery, root, attachToRoot, bindingComponent);
    }
    public static CardItemGalleryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemGalleryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then binds through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.card_item_gallery, null, false), bindingComponent);
    }
    public static CardItemGalleryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemGalleryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from card_item_gallery, or one whose tag is null, fails this check
        // and throws RuntimeException.
        if (!"layout/card_item_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardItemGalleryBinding(bindingComponent, view);
    }
}
