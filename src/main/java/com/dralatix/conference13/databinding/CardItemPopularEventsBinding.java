/*
 * Binds a popular-event card layout to three values: a social status object, a social component
 * and a feed widget. Setters and property changes of the observed status set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes those bits under the lock, reads only the
 * values they cover, and writes like and comment icons, count texts, visibility and clickability
 * into the views. The component decides whether the like and comment controls show at all, and the
 * status supplies the counts and the liked state. Taps on the four social views come back through
 * _internalCallbackOnClick, which hands the current status to the feed widget.
 */
package com.dralatix.conference13.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget;

public class CardItemPopularEventsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that carry an id but no bound value slots 5 to 11 of the bindings array;
     * slots 0 to 4 are the tagged views whose state executeBindings writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardItemPopEvents, 5);
        sViewsWithIds.put(R.id.eventinfo, 6);
        sViewsWithIds.put(R.id.multiTextRow1, 7);
        sViewsWithIds.put(R.id.multiTextRow2, 8);
        sViewsWithIds.put(R.id.multiTextRow3, 9);
        sViewsWithIds.put(R.id.speakers, 10);
        sViewsWithIds.put(R.id.socialActions, 11);
    }
    // views
    public final android.widget.LinearLayout cardItemPopEvents;
    /**
     * The button and label fields here hold slots 1 to 4, the only views whose visibility, text,
     * image or click handling changes after construction.
     */
    public final android.widget.ImageView commentButton;
    public final android.widget.TextView commentLabel;
    public final android.widget.LinearLayout eventinfo;
    public final android.widget.ImageView likeButton;
    public final android.widget.TextView likeLabel;
    public final android.widget.LinearLayout multiTextLayout;
    public final android.widget.TextView multiTextRow1;
    public final android.widget.TextView multiTextRow2;
    public final android.widget.TextView multiTextRow3;
    public final android.widget.RelativeLayout socialActions;
    public final android.widget.LinearLayout speakers;
    // variables
    private QMFeedWidget mFeedWidget;
    /**
     * The only variable watched for property changes, registered as local field 0 in
     * setSocialStatus; the component is read only while rebinding and the feed widget only when a
     * view is tapped.
     */
    private QMSocialStatusObject mSocialStatus;
    private QMSocialComponent mSocialComponent;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback17
     * is id 1 for the like button, mCallback18 id 2 for the like label, mCallback19 id 3 for the
     * comment button, mCallback20 id 4 for the comment label.
     */
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback20;

    public CardItemPopularEventsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observable local fields, matching the single registration slot 0
        // used for the social status.
        super(bindingComponent, root, 1);
        // Walks the layout once and fills a 12-slot array, placing tagged views by their tag index
        // and id-only views through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardItemPopEvents = (android.widget.LinearLayout) bindings[5];
        this.commentButton = (android.widget.ImageView) bindings[3];
        // The layout tags are only needed to find these views, so they are cleared once the views
        // are mapped.
        this.commentButton.setTag(null);
        this.commentLabel = (android.widget.TextView) bindings[4];
        this.commentLabel.setTag(null);
        this.eventinfo = (android.widget.LinearLayout) bindings[6];
        this.likeButton = (android.widget.ImageView) bindings[1];
        this.likeButton.setTag(null);
        this.likeLabel = (android.widget.TextView) bindings[2];
        this.likeLabel.setTag(null);
        this.multiTextLayout = (android.widget.LinearLayout) bindings[0];
        this.multiTextLayout.setTag(null);
        this.multiTextRow1 = (android.widget.TextView) bindings[7];
        this.multiTextRow2 = (android.widget.TextView) bindings[8];
        this.multiTextRow3 = (android.widget.TextView) bindings[9];
        this.socialActions = (android.widget.RelativeLayout) bindings[11];
        this.speakers = (android.widget.LinearLayout) bindings[10];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty, so the first pass writes every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 means a full rebind, and every mask built from the low seven bits includes
                // it. The other stored bits are 0x1 for a new status, 0x2 for the feed widget, 0x4
                // for the component, and 0x8, 0x10 and 0x20 for status fields 25, 24 and 3.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the -1 starting value that stands until invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 9, 31 and 32 are the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, while a value of the wrong type fails at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setFeedWidget((QMFeedWidget) variable);
                break;
            case 32 :
                setSocialStatus((QMSocialStatusObject) variable);
                break;
            case 31 :
                setSocialComponent((QMSocialComponent) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setFeedWidget(QMFeedWidget FeedWidget) {
        mFeedWidget = FeedWidget;
        synchronized(this) {
            // 0x2 is in none of the masks executeBindings tests, so a new feed widget rewrites no
            // view; taps read mFeedWidget at the moment they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public QMFeedWidget getFeedWidget() {
        return mFeedWidget;
    }
    public void setSocialStatus(QMSocialStatusObject socialStatus) {
        // Moves the change listener from the old status to the new one under local field 0, so
        // later property changes of this object reach onChangeSocialStatus.
        updateRegistration(0, socialStatus);
        this.mSocialStatus = socialStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    public void setSocialComponent(QMSocialComponent socialComponent) {
        this.mSocialComponent = socialComponent;
        synchronized(this) {
            // 0x4 reaches the enabled checks and button visibility through the 0x75, 0x55, 0x65
            // and 0x44 masks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public QMSocialComponent getSocialComponent() {
        return mSocialComponent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSocialStatus(QMSocialStatusObject SocialStatus, int fieldId) {
        // Field id 0 means the whole object changed and is treated like a new status with 0x1. Ids
        // 25, 24 and 3 map to 0x8, 0x10 and 0x20, and any other id returns false, so no rebind is
        // scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // buffer values for expensive getters
        int socialStatusLikeCount = 0;
        int socialStatusCommentCount = 0;
        // buffer boolean results
        boolean socialComponentSessionLikesEnabled = false;
        boolean socialStatusLikeCountGreaterThanZero = false;
        boolean socialComponentSessionCommentsEnabled = false;
        boolean socialStatusLikeStatusBoolean = false;
        boolean socialStatusCommentCountGreaterThanZero = false;
        boolean commentLabelHasEvents = false;
        boolean likeLabelHasEvents = false;
        // buffer values for regular getters
        String socialStatusScaledLikeCount = null;
        String socialStatusScaledCommentCount = null;
        Drawable likeButtonDrawable = null;
        int likeButtonVisibility = 0;
        int commentButtonVisibility = 0;
        int commentLabelVisibility = 0;
        int likeLabelVisibility = 0;
        QMSocialStatusObject socialStatus = mSocialStatus;
        QMSocialComponent socialComponent = mSocialComponent;

        // 0x79 covers the status bits and a full rebind, so a change to the component alone skips
        // these reads.
        if ((dirtyFlags & 0x79L) != 0) {
            // 0x51 is 0x40, 0x10 and 0x1, so a field 24 change or a new status re-reads the like
            // count and its scaled text. With a null status the count stays 0 and the text stays
            // null.
            if ((dirtyFlags & 0x51L) != 0) {
                if (socialStatus != null) {
                    // read socialStatus.likeCount
                    socialStatusLikeCount = socialStatus.getLikeCount();
                }
                if (socialStatus != null) {
                    // read socialStatus.getScaledCountInString(socialStatus.likeCount)
                    socialStatusScaledLikeCount = socialStatus.getScaledCountInString(socialStatusLikeCount);
                }
            }
            // 0x49 adds field 25. The liked state picks the selected or the plain like icon, and a
            // null status counts as not liked.
            if ((dirtyFlags & 0x49L) != 0) {
                if (socialStatus != null) {
                    // read socialStatus.likeStatus
                    socialStatusLikeStatusBoolean = socialStatus.getLikeStatus();
                }
                if(socialStatusLikeStatusBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                if (socialStatusLikeStatusBoolean) {
                    likeButtonDrawable = DynamicUtil.getDrawableFromResource(this.likeButton, R.drawable.icon_like_selected);
                } else {
                    likeButtonDrawable = DynamicUtil.getDrawableFromResource(this.likeButton, R.drawable.icon_like);
                }
            }
            // 0x61 adds field 3 and refreshes the comment count text the same way.
            if ((dirtyFlags & 0x61L) != 0) {
                if (socialStatus != null) {
                    // read socialStatus.commentCount
                    socialStatusCommentCount = socialStatus.getCommentCount();
                }
                if (socialStatus != null) {
                    // read socialStatus.getScaledCountInString(socialStatus.commentCount)
                    socialStatusScaledCommentCount = socialStatus.getScaledCountInString(socialStatusCommentCount);
                }
            }
        }
        // 0x75 covers everything that can change an enabled flag or a label's visibility: the
        // status, fields 24 and 3, the component, or a full rebind.
        if ((dirtyFlags & 0x75L) != 0) {
            if ((dirtyFlags & 0x55L) != 0) {
                if (socialComponent != null) {
                    // read socialComponent.sessionLikesEnabled
                    socialComponentSessionLikesEnabled = socialComponent.isSessionLikesEnabled();
                }
                // Button visibility depends only on the component, so it is worked out under 0x44
                // (component or full rebind) and not on status changes.
                if ((dirtyFlags & 0x44L) != 0) {
                    if (socialComponentSessionLikesEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // the like count is only read further down when likes are enabled
                if (socialComponentSessionLikesEnabled) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE. A null component leaves the
                    // flag false, so the button is hidden but keeps its space in the layout.
                    likeButtonVisibility = socialComponentSessionLikesEnabled ? 0 : 4;
                }
            }
            // Mirrors the like branch for comments, with 0x65 using field 3 where the like branch
            // uses field 24.
            if ((dirtyFlags & 0x65L) != 0) {
                if (socialComponent != null) {
                    // read socialComponent.sessionCommentsEnabled
                    socialComponentSessionCommentsEnabled = socialComponent.isSessionCommentsEnabled();
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    if (socialComponentSessionCommentsEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // the comment count is only read further down when comments are enabled
                if (socialComponentSessionCommentsEnabled) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    commentButtonVisibility = socialComponentSessionCommentsEnabled ? 0 : 4;
                }
            }
        }
        // 0x100000 and 0x10000 are set in this pass by the enabled checks above, so a count is
        // compared with zero only when its feature is enabled.
        if ((dirtyFlags & 0x110000L) != 0) {
            if ((dirtyFlags & 0x100000L) != 0) {
                if (socialStatus != null) {
                    // read socialStatus.likeCount
                    socialStatusLikeCount = socialStatus.getLikeCount();
                }
                // read socialStatus.likeCount > 0
                socialStatusLikeCountGreaterThanZero = (socialStatusLikeCount) > (0);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (socialStatus != null) {
                    // read socialStatus.commentCount
                    socialStatusCommentCount = socialStatus.getCommentCount();
                }
                // read socialStatus.commentCount > 0
                socialStatusCommentCountGreaterThanZero = (socialStatusCommentCount) > (0);
            }
        }
        if ((dirtyFlags & 0x65L) != 0) {

                // read socialComponent.sessionCommentsEnabled ? socialStatus.commentCount > 0 : false
                commentLabelHasEvents = ((socialComponentSessionCommentsEnabled) ? (socialStatusCommentCountGreaterThanZero) : (false));
            if(commentLabelHasEvents) {
                        dirtyFlags |= 0x4000L;
            } else {
                        dirtyFlags |= 0x2000L;
            }

                // Example: with comments enabled and 3 comments, the flag is true and the label is
                // VISIBLE. With comments disabled the flag is false whatever the count, so the
                // label is INVISIBLE.
                commentLabelVisibility = ((commentLabelHasEvents) ? (0) : (4));
        }
        if ((dirtyFlags & 0x55L) != 0) {

                // read socialComponent.sessionLikesEnabled ? socialStatus.likeCount > 0 : false
                likeLabelHasEvents = ((socialComponentSessionLikesEnabled) ? (socialStatusLikeCountGreaterThanZero) : (false));
            if(likeLabelHasEvents) {
                        dirtyFlags |= 0x100L;
            } else {
                        dirtyFlags |= 0x80L;
            }

                // Example: likes enabled but a like count of 0 gives false, so the like label is
                // INVISIBLE and is also made unclickable below.
                likeLabelVisibility = ((likeLabelHasEvents) ? (0) : (4));
        }
        // setOnClick attaches the listener and sets clickable from the enabled flag, so a disabled
        // feature leaves its button unclickable as well as hidden.
        if ((dirtyFlags & 0x44L) != 0) {

            this.commentButton.setVisibility(commentButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentButton, mCallback19, socialComponentSessionCommentsEnabled);
            this.likeButton.setVisibility(likeButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeButton, mCallback17, socialComponentSessionLikesEnabled);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // The comment label is shown and clickable only when comments are enabled and the
            // count is above zero.
            this.commentLabel.setVisibility(commentLabelVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentLabel, mCallback20, commentLabelHasEvents);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With a null status this writes null, because the scaled text was never read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, socialStatusScaledCommentCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Runs only under 0x49, so count-only changes leave the current icon in place.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeButtonDrawable);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            // Same rule as the comment label, driven by likes enabled and the like count.
            this.likeLabel.setVisibility(likeLabelVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeLabel, mCallback18, likeLabelHasEvents);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeLabel, socialStatusScaledLikeCount);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case does nothing when no feed widget is set, and passes the status read at tap
        // time even when that status is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // feedWidget != null
                boolean feedWidgetJavaLangObjectNull = false;
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                QMSocialStatusObject socialStatus = mSocialStatus;



                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {




                    feedWidget.onClickLikeButton(socialStatus);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // feedWidget != null
                boolean feedWidgetJavaLangObjectNull = false;
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                QMSocialStatusObject socialStatus = mSocialStatus;



                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {




                    feedWidget.onClickLikeLabel(socialStatus);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // feedWidget != null
                boolean feedWidgetJavaLangObjectNull = false;
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                QMSocialStatusObject socialStatus = mSocialStatus;



                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {




                    feedWidget.onClickCommentButton(socialStatus);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // feedWidget != null
                boolean feedWidgetJavaLangObjectNull = false;
                // feedWidget
                com.dralatix.qmactivity.detailwidget.widget.activityfeed.QMFeedWidget feedWidget = mFeedWidget;
                // socialStatus
                QMSocialStatusObject socialStatus = mSocialStatus;



                feedWidgetJavaLangObjectNull = (feedWidget) != (null);
                if (feedWidgetJavaLangObjectNull) {




                    feedWidget.onClickCommentLabel(socialStatus);
                }
                break;
            }
        }
    }

    public static CardItemPopularEventsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil; the overloads that take a
        // component let callers supply their own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemPopularEventsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The returned binding's root is attached to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<CardItemPopularEventsBinding>inflate(inflater, com.dralatix.conference13.R.layout.card_item_popular_events, root, attachToRoot, bindingComponent);
    }
    public static CardItemPopularEventsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemPopularEventsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from a parent are not applied, and
        // then sends the view through the tag check in bind.
        return bind(inflater.inflate(com.dralatix.conference13.R.layout.card_item_popular_events, null, false), bindingComponent);
    }
    public static CardItemPopularEventsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardItemPopularEventsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, because the slot indices used in the constructor
        // fit only this layout. Any other view, including one with a null tag, throws.
        if (!"layout/card_item_popular_events_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardItemPopularEventsBinding(bindingComponent, view);
    }
}
