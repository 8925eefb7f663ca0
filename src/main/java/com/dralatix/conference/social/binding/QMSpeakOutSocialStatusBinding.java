/*
 * Binds one speak-out row layout to four inputs: a social status object, a speaker-visibility int,
 * a speak-out widget and a speak-out component. From these it keeps the like and comment buttons,
 * their count labels, the like icon and a speaker section up to date. Setters and observed status
 * changes OR bits into one dirty mask and request a rebind. executeBindings later takes and clears
 * that mask under the object lock and refreshes only the views whose inputs changed. Six click
 * listeners all go through one dispatcher, which forwards each click to the widget set at that
 * moment.
 */
package com.dralatix.conference.social.binding;

import android.view.View;

import com.dralatix.conference13.R;

/**
 * Implements the Listener interface so that each OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick with its own source id.
 */
public class QMSpeakOutSocialStatusBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings has no nested bindings to create for this
     * row.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 19 of the array the constructor reads. Slots 0 to 7 are the
     * views whose tags the constructor clears after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiTextLayout, 8);
        sViewsWithIds.put(R.id.textViewsLayout, 9);
        sViewsWithIds.put(R.id.multiTextRow1, 10);
        sViewsWithIds.put(R.id.leftImage, 11);
        sViewsWithIds.put(R.id.multiTextRow2, 12);
        sViewsWithIds.put(R.id.multiTextRow3, 13);
        sViewsWithIds.put(R.id.multiTextRow4, 14);
        sViewsWithIds.put(R.id.multiTextRow5, 15);
        sViewsWithIds.put(R.id.rowRightAction, 16);
        sViewsWithIds.put(R.id.rightBadge, 17);
        sViewsWithIds.put(R.id.topRightImage, 18);
        sViewsWithIds.put(R.id.socialActions, 19);
    }
    // views
    public final android.widget.ImageView commentButton;
    public final android.widget.TextView commentLabel;
    public final android.widget.ImageView flagButton;
    /**
     * leftImage and the other views filled through sViewsWithIds are exposed to callers, but
     * executeBindings never writes to any of them.
     */
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView likeButton;
    public final android.widget.TextView likeLabel;
    /**
     * Written only by executeBindings, whose visibility comes from mSpeakerVisibility whenever bit
     * 0x2 or 0x80 is dirty.
     */
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.RelativeLayout multiTextLayout;
    public final android.widget.TextView multiTextRow1;
    public final android.widget.TextView multiTextRow2;
    public final android.widget.TextView multiTextRow3;
    public final android.widget.TextView multiTextRow4;
    public final android.widget.TextView multiTextRow5;
    public final android.widget.TextView rightBadge;
    public final android.widget.ImageView rightOverflowMenu;
    public final android.widget.RelativeLayout rowRightAction;
    public final android.widget.RelativeLayout socialActions;
    public final android.widget.LinearLayout textViewsLayout;
    public final android.widget.ImageView topRightImage;
    public final android.widget.LinearLayout widgetBackground;
    // variables
    private com.dralatix.conference.social.model.QMSocialStatusObject mSocialStatus;
    /**
     * Passed unchanged to setVisibility on mboundView1, so it should hold View.VISIBLE, INVISIBLE
     * or GONE. Its default of 0 equals View.VISIBLE.
     */
    private int mSpeakerVisibility;
    /**
     * Read only when a click is dispatched, never in executeBindings. Replacing it changes where
     * later clicks go but touches no view.
     */
    private com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget mSpeakOutWidget;
    /**
     * Source of the social component whose like and comment switches decide button and label
     * visibility. When it is null, both switches read as off.
     */
    private com.dralatix.conference.speakouts.QMSpeakoutsComponent mSpeakOutComponent;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener forwards to _internalCallbackOnClick with the id given in the constructor: 1
     * overflow menu, 2 like button, 3 like label, 4 comment button, 5 comment label, 6 flag
     * button.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 1 to the superclass as the number of observed local fields, matching the single
     * registration slot 0 that setSocialStatus uses for the status object.
     */
    public QMSpeakOutSocialStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills a 20-slot array: by tag for slots 0 to 7
        // and by id, through sViewsWithIds, for slots 8 to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.commentButton = (android.widget.ImageView) bindings[5];
        // Tagged views have their tag cleared once captured; views found by id keep their tags
        // untouched.
        this.commentButton.setTag(null);
        this.commentLabel = (android.widget.TextView) bindings[6];
        this.commentLabel.setTag(null);
        this.flagButton = (android.widget.ImageView) bindings[7];
        this.flagButton.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[11];
        this.likeButton = (android.widget.ImageView) bindings[3];
        this.likeButton.setTag(null);
        this.likeLabel = (android.widget.TextView) bindings[4];
        this.likeLabel.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.multiTextLayout = (android.widget.RelativeLayout) bindings[8];
        this.multiTextRow1 = (android.widget.TextView) bindings[10];
        this.multiTextRow2 = (android.widget.TextView) bindings[12];
        this.multiTextRow3 = (android.widget.TextView) bindings[13];
        this.multiTextRow4 = (android.widget.TextView) bindings[14];
        this.multiTextRow5 = (android.widget.TextView) bindings[15];
        this.rightBadge = (android.widget.TextView) bindings[17];
        this.rightOverflowMenu = (android.widget.ImageView) bindings[2];
        this.rightOverflowMenu.setTag(null);
        this.rowRightAction = (android.widget.RelativeLayout) bindings[16];
        this.socialActions = (android.widget.RelativeLayout) bindings[19];
        this.textViewsLayout = (android.widget.LinearLayout) bindings[9];
        this.topRightImage = (android.widget.ImageView) bindings[18];
        this.widgetBackground = (android.widget.LinearLayout) bindings[0];
        this.widgetBackground.setTag(null);
        // Stores this binding on the root view, so the data binding library can look it up again
        // from that root.
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Schedules the first full pass; until it runs, no variable-driven view state and no
        // overflow or flag listener has been applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask tested in executeBindings contains it,
                // so this one bit makes the next pass update every bound view. It also replaces
                // the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings to ask, pending work means only that some dirty bit is
            // still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 32, 39, 38 and 34 route to the four setters. Any other id returns false, so
            // callers can tell that the variable does not belong to this layout.
            if (32 == variableId) {
                setSocialStatus((com.dralatix.conference.social.model.QMSocialStatusObject) variable);
            }
            else if (39 == variableId) {
                // The Object is cast to Integer and unboxed, so a null or non-Integer value throws
                // instead of setting anything.
                setSpeakerVisibility((int) variable);
            }
            else if (38 == variableId) {
                setSpeakOutWidget((com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget) variable);
            }
            else if (34 == variableId) {
                setSpeakOutComponent((com.dralatix.conference.speakouts.QMSpeakoutsComponent) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus) {
        // Moves observation from the previous status object to this one at local slot 0. Its later
        // property changes then arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized(this) {
            // 0x1 marks the whole status as replaced. It is part of every mask that reads status
            // data, so all count texts, labels and the like icon are recomputed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 32 changed, then schedules a pass to apply
        // it.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public com.dralatix.conference.social.model.QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    public void setSpeakerVisibility(int SpeakerVisibility) {
        // A plain int cannot be observed, so only this setter updates it. Bit 0x2 appears only in
        // mask 0x82, which drives the mboundView1 visibility.
        this.mSpeakerVisibility = SpeakerVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public int getSpeakerVisibility() {
        return mSpeakerVisibility;
    }
    public void setSpeakOutWidget(com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget SpeakOutWidget) {
        this.mSpeakOutWidget = SpeakOutWidget;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so this setter refreshes no view.
            // Clicks read the new widget directly when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget getSpeakOutWidget() {
        return mSpeakOutWidget;
    }
    public void setSpeakOutComponent(com.dralatix.conference.speakouts.QMSpeakoutsComponent SpeakOutComponent) {
        this.mSpeakOutComponent = SpeakOutComponent;
        synchronized(this) {
            // Bit 0x8 is in masks 0xe9, 0xa9, 0xc9 and 0x88, so a new component refreshes button
            // and label visibility and clickability, but not the count texts or the like icon. The
            // component is not observed, so button state is reapplied only by this setter or by a
            // full refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public com.dralatix.conference.speakouts.QMSpeakoutsComponent getSpeakOutComponent() {
        return mSpeakOutComponent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the social status, is registered. Any other id reports no change and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((com.dralatix.conference.social.model.QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSocialStatus(com.dralatix.conference.social.model.QMSocialStatusObject SocialStatus, int fieldId) {
        // Maps status property ids to dirty bits: 0 (the whole object) to 0x1, 25 to 0x10, 24 to
        // 0x20 and 3 to 0x40. executeBindings uses 0x10 for the like icon, 0x20 for the like count
        // and label, and 0x40 for the comment count and label. True tells the caller a rebind is
        // needed; any other id returns false.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 24 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 3 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1 to 0x80 are inputs: status, speaker visibility, widget, component, status
        // property 25, property 24, property 3 and full refresh. Higher bits are set only on this
        // local copy, to record which way a condition went during this pass.
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change made while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals once, so every expression in this pass sees the same
        // values even if a setter runs in between.
        com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
        boolean hasLikes = false;
        java.lang.String scaledCountInStringSocialStatusGetLikeCount = null;
        int speakerVisibility = mSpeakerVisibility;
        boolean likeButtonSocialStatusGetLikeStatus = false;
        com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;
        java.lang.String scaledCountInStringSocialStatusGetCommentCount = null;
        com.dralatix.conference.speakouts.QMSpeakoutsComponent speakOutComponent = mSpeakOutComponent;
        com.dralatix.conference.social.QMSocialComponent socialComponent = null;
        boolean hasComments = false;
        android.graphics.drawable.Drawable likeButtonSocialStatusGetLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike = null;
        int likeLabelSocialComponentIsSpeakOutLikesEnabledLikeLabelVisibility = 0;
        int commentButtonSocialComponentIsSpeakOutCommentsEnabledCommentButtonVisibility = 0;
        int socialStatusGetLikeCount = 0;
        boolean likeLabelSocialComponentIsSpeakOutLikesEnabled = false;
        int socialStatusGetCommentCount = 0;
        boolean commentButtonSocialComponentIsSpeakOutCommentsEnabled = false;
        int commentLabelSocialComponentIsSpeakOutCommentsEnabledCommentLabelVisibility = 0;
        boolean commentLabelSocialComponentIsSpeakOutCommentsEnabled = false;
        boolean showLikeLabel = false;
        int likeButtonSocialComponentIsSpeakOutLikesEnabledLikeButtonVisibility = 0;

        // 0xf1 covers every input that touches status data: replacement, the three observed status
        // properties, or a full refresh.
        if ((dirtyFlags & 0xf1L) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    // With a null status the like count stays 0 and the text stays null, so the
                    // like label is given null text.
                    if (socialStatus != null) {
                        // read socialStatus.likeCount
                        socialStatusGetLikeCount = socialStatus.getLikeCount();
                        // read socialStatus.scaledCountInString(socialStatus.likeCount)
                        scaledCountInStringSocialStatusGetLikeCount = socialStatus.getScaledCountInString(socialStatusGetLikeCount);
                    }
            }
            // For example, if only property 25 changed, the mask is 0x10. It passes 0x91 but
            // neither 0xa1 nor 0xc1, so only the like icon is recomputed in this block.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (socialStatus != null) {
                        // read socialStatus.likeStatus
                        likeButtonSocialStatusGetLikeStatus = socialStatus.getLikeStatus();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(likeButtonSocialStatusGetLikeStatus) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read socialStatus.likeStatus ? @drawable/icon_like_selected : @drawable/icon_like
                    likeButtonSocialStatusGetLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike = likeButtonSocialStatusGetLikeStatus ? android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like_selected) : android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.icon_like);
            }
            // Comment count and its scaled text are read only when the status, property 3 or a
            // full refresh is dirty; a null status leaves null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (socialStatus != null) {
                        // read socialStatus.commentCount
                        socialStatusGetCommentCount = socialStatus.getCommentCount();
                        // read socialStatus.scaledCountInString(socialStatus.commentCount)
                        scaledCountInStringSocialStatusGetCommentCount = socialStatus.getScaledCountInString(socialStatusGetCommentCount);
                    }
            }
        }
        // 0xe9 adds the component bit 0x8 to the status bits. The social component is fetched
        // whenever like or comment visibility may change, and a null component leaves both
        // switches false.
        if ((dirtyFlags & 0xe9L) != 0) {


                if (speakOutComponent != null) {
                    // read speakOutComponent.socialComponent
                    socialComponent = speakOutComponent.getSocialComponent();
                }
            if ((dirtyFlags & 0xa9L) != 0) {

                    if (socialComponent != null) {
                        // read speakOutComponent.socialComponent.isSpeakOutLikesEnabled()
                        likeLabelSocialComponentIsSpeakOutLikesEnabled = socialComponent.isSpeakOutLikesEnabled();
                    }
                // 0x800 records that likes are enabled. The 0xa00 block relies on it, so the like
                // count is compared only when the switch is on.
                if((dirtyFlags & 0xa9L) != 0) {
                    if(likeLabelSocialComponentIsSpeakOutLikesEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if((dirtyFlags & 0x88L) != 0) {
                    if(likeLabelSocialComponentIsSpeakOutLikesEnabled) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read (speakOutComponent.socialComponent.isSpeakOutLikesEnabled()) ? (View.VISIBLE) : (View.INVISIBLE)
                    likeButtonSocialComponentIsSpeakOutLikesEnabledLikeButtonVisibility = likeLabelSocialComponentIsSpeakOutLikesEnabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc9L) != 0) {

                    if (socialComponent != null) {
                        // read speakOutComponent.socialComponent.isSpeakOutCommentsEnabled()
                        commentButtonSocialComponentIsSpeakOutCommentsEnabled = socialComponent.isSpeakOutCommentsEnabled();
                    }
                if((dirtyFlags & 0xc9L) != 0) {
                    if(commentButtonSocialComponentIsSpeakOutCommentsEnabled) {
                            // 0x200 plays the same role for comments, letting the 0xa00 block
                            // compute hasComments.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if((dirtyFlags & 0x88L) != 0) {
                    if(commentButtonSocialComponentIsSpeakOutCommentsEnabled) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (speakOutComponent.socialComponent.isSpeakOutCommentsEnabled()) ? (View.VISIBLE) : (View.INVISIBLE)
                    commentButtonSocialComponentIsSpeakOutCommentsEnabledCommentButtonVisibility = commentButtonSocialComponentIsSpeakOutCommentsEnabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // Runs when at least one switch was on. For example, likes enabled with likeCount 3 sets
        // 0x800 and makes hasLikes true; with the switch off, hasLikes stays false whatever the
        // count.
        if ((dirtyFlags & 0xa00L) != 0) {



                // The count is read again because the earlier read runs only under 0xa1. A
                // component-only change (mask 0x8) does not match 0xa1 but does reach this block.
                if ((dirtyFlags & 0x800L) != 0) {

                        if (socialStatus != null) {
                            // read socialStatus.likeCount
                            socialStatusGetLikeCount = socialStatus.getLikeCount();
                        }


                        // read socialStatus.likeCount > 0
                        hasLikes = (socialStatusGetLikeCount) > (0);
                }
                if ((dirtyFlags & 0x200L) != 0) {

                        // Same re-read for comments: earlier it happens only under 0xc1, which
                        // excludes the component bit 0x8.
                        if (socialStatus != null) {
                            // read socialStatus.commentCount
                            socialStatusGetCommentCount = socialStatus.getCommentCount();
                        }


                        // read socialStatus.commentCount > 0
                        hasComments = (socialStatusGetCommentCount) > (0);
                }
        }
        // The comment label shows only when comments are enabled and commentCount is above 0.
        // Enabled with 0 comments, or disabled with 5, both give INVISIBLE and an unclickable
        // label.
        if ((dirtyFlags & 0xc9L) != 0) {


                // read (speakOutComponent.socialComponent.isSpeakOutCommentsEnabled()) ? (socialStatus.commentCount > 0) : (false)
                commentLabelSocialComponentIsSpeakOutCommentsEnabled = commentButtonSocialComponentIsSpeakOutCommentsEnabled ? hasComments : false;
            if((dirtyFlags & 0xc9L) != 0) {
                if(commentLabelSocialComponentIsSpeakOutCommentsEnabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (speakOutComponent.socialComponent.isSpeakOutCommentsEnabled()) ? (socialStatus.commentCount > 0) : (false) ? (View.VISIBLE) : (View.INVISIBLE)
                commentLabelSocialComponentIsSpeakOutCommentsEnabledCommentLabelVisibility = commentLabelSocialComponentIsSpeakOutCommentsEnabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Same rule for the like label. Enabled with likeCount 0, or disabled with likeCount 12,
        // both give INVISIBLE and an unclickable label.
        if ((dirtyFlags & 0xa9L) != 0) {


                // read (speakOutComponent.socialComponent.isSpeakOutLikesEnabled()) ? (socialStatus.likeCount > 0) : (false)
                showLikeLabel = likeLabelSocialComponentIsSpeakOutLikesEnabled ? hasLikes : false;
            if((dirtyFlags & 0xa9L) != 0) {
                if(showLikeLabel) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read (speakOutComponent.socialComponent.isSpeakOutLikesEnabled()) ? (socialStatus.likeCount > 0) : (false) ? (View.VISIBLE) : (View.INVISIBLE)
                likeLabelSocialComponentIsSpeakOutLikesEnabledLikeLabelVisibility = showLikeLabel ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Buttons depend only on the component, so a status change alone (mask 0x1) leaves them
        // unchanged.
        if ((dirtyFlags & 0x88L) != 0) {

            this.commentButton.setVisibility(commentButtonSocialComponentIsSpeakOutCommentsEnabledCommentButtonVisibility);
            // setOnClick sets the listener and the view's clickable flag together, so a disabled
            // feature leaves its button both hidden and unclickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentButton, mCallback14, commentButtonSocialComponentIsSpeakOutCommentsEnabled);
            this.likeButton.setVisibility(likeButtonSocialComponentIsSpeakOutLikesEnabledLikeButtonVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeButton, mCallback12, likeLabelSocialComponentIsSpeakOutLikesEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The comment label text is refreshed whenever the status, property 3 or a full
            // refresh is dirty, even while the label is invisible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, scaledCountInStringSocialStatusGetCommentCount);
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            this.commentLabel.setVisibility(commentLabelSocialComponentIsSpeakOutCommentsEnabledCommentLabelVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.commentLabel, mCallback15, commentLabelSocialComponentIsSpeakOutCommentsEnabled);
        }
        // The overflow and flag listeners depend on no variable, so they are attached only on a
        // full refresh, such as the first pass after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.flagButton.setOnClickListener(mCallback16);
            this.rightOverflowMenu.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Applies the icon chosen above whenever the like status may have changed.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeButtonSocialStatusGetLikeStatusLikeButtonAndroidDrawableIconLikeSelectedLikeButtonAndroidDrawableIconLike);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeLabel, scaledCountInStringSocialStatusGetLikeCount);
        }
        if ((dirtyFlags & 0xa9L) != 0) {

            this.likeLabel.setVisibility(likeLabelSocialComponentIsSpeakOutLikesEnabledLikeLabelVisibility);
            // The label's clickable flag follows showLikeLabel, so a hidden like label never
            // accepts clicks.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.likeLabel, mCallback13, showLikeLabel);
        }
        // 0x82 means the speaker visibility was set or a full refresh was requested.
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView1.setVisibility(speakerVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mSpeakOutWidget at click time, so a widget set after binding still receives
        // clicks. When no widget is set, every case drops the click. Source ids match the listener
        // order set in the constructor.
        switch(sourceId) {
            case 1: {
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    // Only the overflow case passes the widget itself together with the clicked
                    // view.
                    speakOutWidget.onClickRightOverflowMenu(speakOutWidget, callbackArg_0);
                }
                break;
            }
            case 2: {
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    // The like and comment cases hand over the current status, which is null if
                    // none has been set.
                    speakOutWidget.onClickLikeButton(socialStatus);
                }
                break;
            }
            case 3: {
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    speakOutWidget.onClickLikeLabel(socialStatus);
                }
                break;
            }
            case 4: {
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    speakOutWidget.onClickCommentButton(socialStatus);
                }
                break;
            }
            case 5: {
                // socialStatus
                com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    speakOutWidget.onClickCommentLabel(socialStatus);
                }
                break;
            }
            case 6: {
                // speakOutWidget != null
                boolean speakOutWidgetJavaLangObjectNull = false;
                // speakOutWidget
                com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget speakOutWidget = mSpeakOutWidget;



                speakOutWidgetJavaLangObjectNull = (speakOutWidget) != (null);
                if (speakOutWidgetJavaLangObjectNull) {
                    // The flag click passes neither the status nor the view.
                    speakOutWidget.onClickFlagButton();
                }
                break;
            }
        }
    }
    public static QMSpeakOutSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the root and attach flag go to DataBindingUtil
        // unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMSpeakOutSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates qm_speakout_row_widget and creates this binding for the
        // inflated root.
        return (QMSpeakOutSocialStatusBinding)android.databinding.DataBindingUtil.<QMSpeakOutSocialStatusBinding>inflate(inflater, R.layout.qm_speakout_row_widget, root, attachToRoot, bindingComponent);
    }
    public static QMSpeakOutSocialStatusBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMSpeakOutSocialStatusBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag and binds
        // through bind.
        return bind(inflater.inflate(R.layout.qm_speakout_row_widget, null, false), bindingComponent);
    }
    public static QMSpeakOutSocialStatusBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QMSpeakOutSocialStatusBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Verify the view's layout tag
        if (!"layout/qm_speakout_row_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QMSpeakOutSocialStatusBinding(bindingComponent, view);
    }
}
