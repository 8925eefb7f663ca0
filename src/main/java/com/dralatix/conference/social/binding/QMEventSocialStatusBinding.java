/*
 * Binds an event row layout to three inputs: a social status holding like and comment counts, a
 * stylesheet giving a text color, and a my-schedule status. Each setter or observed field change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits, and recomputes only the view values whose bit mask matches. Like and comment counts become
 * localized singular or plural labels and visibilities, plus a separator shown only when both
 * counts are positive. The schedule flag shows or hides the top-right image.
 */
package com.dralatix.conference.social.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.myschedule.model.QMMyScheduleStatus;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;

/**
 * Holds twenty view references found once at construction, plus the three bound inputs. Dirty bits
 * 0x1, 0x2 and 0x4 mark a replaced or wholly changed input. Bits 0x8, 0x10 and 0x20 mark single
 * observed fields. Bit 0x40 marks a full refresh.
 */
public class QMEventSocialStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 5–19 of the array that mapBindings fills. Slots 0–4 are the
     * views that carry bindings and are located through their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiTextLayout, 5);
        sViewsWithIds.put(R.id.timeIndicatorsLayout, 6);
        sViewsWithIds.put(R.id.multiTextRow1, 7);
        sViewsWithIds.put(R.id.upperRightIndicators, 8);
        sViewsWithIds.put(R.id.rightBadge, 9);
        sViewsWithIds.put(R.id.rowRightAction, 10);
        sViewsWithIds.put(R.id.rightOverflowMenu, 11);
        sViewsWithIds.put(R.id.leftRowContent, 12);
        sViewsWithIds.put(R.id.leftImage, 13);
        sViewsWithIds.put(R.id.textViewsLayout, 14);
        sViewsWithIds.put(R.id.multiTextRow2, 15);
        sViewsWithIds.put(R.id.multiTextRow3, 16);
        sViewsWithIds.put(R.id.multiTextRow4, 17);
        sViewsWithIds.put(R.id.multiTextRow5, 18);
        sViewsWithIds.put(R.id.socialStatusLayout, 19);
    }

    // views
    public final android.widget.ImageView leftImage;
    public final android.widget.LinearLayout leftRowContent;
    public final android.widget.RelativeLayout multiTextLayout;
    public final android.widget.TextView multiTextRow1;
    public final android.widget.TextView multiTextRow2;
    public final android.widget.TextView multiTextRow3;
    public final android.widget.TextView multiTextRow4;
    public final android.widget.TextView multiTextRow5;
    public final android.widget.TextView rightBadge;
    public final android.widget.ImageView rightOverflowMenu;
    public final android.widget.RelativeLayout rowRightAction;
    public final android.widget.TextView socialStatusCommentView;
    public final android.widget.TextView socialStatusHyphenText;
    public final android.widget.LinearLayout socialStatusLayout;
    public final android.widget.TextView socialStatusLikeView;
    public final android.widget.LinearLayout textViewsLayout;
    public final android.widget.RelativeLayout timeIndicatorsLayout;
    public final android.widget.ImageView topRightImage;
    public final android.widget.LinearLayout upperRightIndicators;
    public final android.widget.RelativeLayout widgetBackground;
    // variables
    private QMSocialStatusObject mSocialStatus;
    private QMStyleSheet mStylesheet;
    private QMMyScheduleStatus mMyScheduleStatus;

    /**
     * Builds the binding over an already inflated root, normally reached through the static bind
     * and inflate methods.
     */
    public QMEventSocialStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 matches the two observable inputs registered under local field ids 0 and 1
        // in the setters.
        super(bindingComponent, root, 2);
        // Twenty slots cover the ids 0–19 used below, so every array index read here is within
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.leftImage = (android.widget.ImageView) bindings[13];
        this.leftRowContent = (android.widget.LinearLayout) bindings[12];
        this.multiTextLayout = (android.widget.RelativeLayout) bindings[5];
        this.multiTextRow1 = (android.widget.TextView) bindings[7];
        this.multiTextRow2 = (android.widget.TextView) bindings[15];
        this.multiTextRow3 = (android.widget.TextView) bindings[16];
        this.multiTextRow4 = (android.widget.TextView) bindings[17];
        this.multiTextRow5 = (android.widget.TextView) bindings[18];
        this.rightBadge = (android.widget.TextView) bindings[9];
        this.rightOverflowMenu = (android.widget.ImageView) bindings[11];
        this.rowRightAction = (android.widget.RelativeLayout) bindings[10];
        this.socialStatusCommentView = (android.widget.TextView) bindings[4];
        // Clears the lookup tag on each bound view once its reference is held; the same is done
        // for slots 3, 2, 1 and 0.
        this.socialStatusCommentView.setTag(null);
        this.socialStatusHyphenText = (android.widget.TextView) bindings[3];
        this.socialStatusHyphenText.setTag(null);
        this.socialStatusLayout = (android.widget.LinearLayout) bindings[19];
        this.socialStatusLikeView = (android.widget.TextView) bindings[2];
        this.socialStatusLikeView.setTag(null);
        this.textViewsLayout = (android.widget.LinearLayout) bindings[14];
        this.timeIndicatorsLayout = (android.widget.RelativeLayout) bindings[6];
        this.topRightImage = (android.widget.ImageView) bindings[1];
        this.topRightImage.setTag(null);
        this.upperRightIndicators = (android.widget.LinearLayout) bindings[8];
        this.widgetBackground = (android.widget.RelativeLayout) bindings[0];
        this.widgetBackground.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view, because 0x40 is part of every mask
        // tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, which replaces the all-ones starting value and any
                // pending bits with the single refresh bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether from a setter, an observed field or a full refresh, means a
        // bind pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each case id is the same one its setter passes to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException from the cast, and an unknown id returns false.
        switch (variableId) {
            case 32 :
                setSocialStatus((QMSocialStatusObject) variable);
                break;
            case 42 :
                setStylesheet((QMStyleSheet) variable);
                break;
            case 26 :
                setMyScheduleStatus((QMMyScheduleStatus) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setSocialStatus(QMSocialStatusObject SocialStatus) {
        // Moves the field-change listener to the new object under local id 0, so onFieldChange
        // routes its later changes to onChangeSocialStatus.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized (this) {
            // Bit 0x1 is in masks 0x49, 0x51 and 0x59, so a new social status refreshes like text,
            // comment text and separator together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }
    public void setStylesheet(QMStyleSheet Stylesheet) {
        // Unlike the other two inputs, the stylesheet is not registered for field changes, so only
        // a new call here refreshes the text colors through bit 0x4.
        this.mStylesheet = Stylesheet;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public QMStyleSheet getStylesheet() {
        return mStylesheet;
    }
    public void setMyScheduleStatus(QMMyScheduleStatus MyScheduleStatus) {
        updateRegistration(1, MyScheduleStatus);
        this.mMyScheduleStatus = MyScheduleStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public QMMyScheduleStatus getMyScheduleStatus() {
        return mMyScheduleStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id says which input fired, and the fieldId says which of its fields changed.
        // Returning false means no bit was set and no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((QMSocialStatusObject) object, fieldId);
            case 1 :
                return onChangeMyScheduleSt((QMMyScheduleStatus) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 dirties everything that depends on the social status.
     */
    private boolean onChangeSocialStatus(QMSocialStatusObject SocialStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x8 appears only in masks 0x49 and 0x59, so this field refreshes the like text
            // and the separator but not the comment text.
            case 24: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 appears only in masks 0x51 and 0x59, covering the comment text and the
            // separator.
            case 3: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMyScheduleSt(QMMyScheduleStatus MyScheduleSt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x20 is covered only by mask 0x62, which recomputes the top-right image
            // visibility.
            case 21: {
                synchronized (this) {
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
        // Takes a snapshot and clears it under the lock, so a change arriving mid-pass sets fresh
        // bits and earns another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int likeCount = 0;
        boolean isSingleLike = false;
        java.lang.String likeTextCasted = null;
        java.lang.String singleLikeTextCasted = null;
        QMSocialStatusObject SocialStatus = mSocialStatus;
        int socialStatusLikeViewAndroidVisibilityConvertedVisibility = 0;
        java.lang.String singleCommentTextCasted = null;
        boolean isSingleComment = false;
        int commentCount = 0;
        QMStyleSheet Stylesheet = mStylesheet;
        int androidColorBlackSubtitleColor = 0;
        boolean isInMySchedule = false;
        int topRightImageAndroidVisibilityConvertedVisibility = 0;
        boolean hasComments = false;
        boolean hasLikes = false;
        int socialStatusCommentAndroidVisibilityConvertedVisibility = 0;
        java.lang.String commentTextCasted1 = null;
        QMMyScheduleStatus MyScheduleStatus = mMyScheduleStatus;
        java.lang.String commentTextCasted3 = null;
        int socialStatusHyphenTextAndroidVisibilityConvertedVisibility = 0;
        java.lang.String likeTextCasted2 = null;
        java.lang.String singleLikeTextCasted2 = null;
        boolean socialStatusHyphenTextAndroidVisibility = false;
        java.lang.String singleCommentTextCastedAndroidStringLabelComment = null;

        // Mask 0x59 is any social-status change. With a null status both counts stay 0, so labels
        // use the plural form with 0, and the like view, comment view and separator are all GONE.
        if ((dirtyFlags & 0x59L) != 0) {



                if (SocialStatus != null) {
                    // read SocialStatus.likeCount
                    likeCount = SocialStatus.getLikeCount();
                }
            if ((dirtyFlags & 0x49L) != 0) {

                        // read SocialStatus.likeCount == 1
                        isSingleLike = (likeCount) == (1);
                // Bits from 0x80 upward exist only in this local copy. They record which branch
                // each condition took, so only the label actually shown is built below.
                if ((dirtyFlags & 0x49L) != 0) {
                    if (isSingleLike) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }


                        // read SocialStatus.likeCount > 0
                        hasLikes = (likeCount) > (0);
                // Bit 0x40000 marks hasLikes true. The separator condition then needs the comment
                // count too, which the block at 0x58000 supplies.
                if ((dirtyFlags & 0x59L) != 0) {
                    if (hasLikes) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (hasLikes) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                        // read SocialStatus.likeCount > 0 ? View.VISIBLE : View.GONE
                        socialStatusLikeViewAndroidVisibilityConvertedVisibility = (hasLikes) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // Skipped when only the like field changed (bit 0x8 alone). In that case hasComments
            // keeps its default false until the 0x40000 branch below recomputes it.
            if ((dirtyFlags & 0x51L) != 0) {

                if (SocialStatus != null) {
                    // read SocialStatus.commentCount
                    commentCount = SocialStatus.getCommentCount();
                }

                        // read SocialStatus.commentCount == 1
                        isSingleComment = (commentCount) == (1);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (isSingleComment) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                        // read SocialStatus.commentCount > 0
                        hasComments = (commentCount) > (0);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (hasComments) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read SocialStatus.commentCount > 0 ? View.VISIBLE : View.GONE
                        socialStatusCommentAndroidVisibilityConvertedVisibility = (hasComments) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // With a null stylesheet the color stays 0, which as an ARGB int is fully transparent
        // text.
        if ((dirtyFlags & 0x44L) != 0) {



                if (Stylesheet != null) {
                    // read Stylesheet.subtitleColor
                    androidColorBlackSubtitleColor = Stylesheet.getSubtitleColor();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                if (MyScheduleStatus != null) {
                    // read MyScheduleStatus.isInMySchedule
                    isInMySchedule = MyScheduleStatus.getIsInMySchedule();
                }
            if ((dirtyFlags & 0x62L) != 0) {
                // INVISIBLE rather than GONE keeps the image's space, so the row layout does not
                // shift when the schedule status toggles or is null.
                if (isInMySchedule) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                        // read MyScheduleStatus.isInMySchedule ? View.VISIBLE : View.INVISIBLE
                        topRightImageAndroidVisibilityConvertedVisibility = (isInMySchedule) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // Covers the singular or plural comment label bits and the hasLikes-true bit. Example:
        // likes go from 0 to 2 while there are 3 comments, so only 0x8 is set. Then hasLikes sets
        // 0x40000, and this block reads commentCount 3, making hasComments true and the separator
        // VISIBLE.
        if ((dirtyFlags & 0x58000L) != 0) {


                if (SocialStatus != null) {
                    // read SocialStatus.commentCount
                    commentCount = SocialStatus.getCommentCount();
                }
            if ((dirtyFlags & 0x18000L) != 0) {

                        // read String.valueOf(SocialStatus.commentCount)
                        commentTextCasted1 = java.lang.String.valueOf(commentCount);
                if ((dirtyFlags & 0x10000L) != 0) {

                            // read L.getString(getRoot().getContext(), L.LABEL_COUNT_COMMENT, String.valueOf(SocialStatus.commentCount))
                            singleCommentTextCastedAndroidStringLabelComment = L.getString(getRoot().getContext(), L.LABEL_COUNT_COMMENT, commentTextCasted1);
                }
                if ((dirtyFlags & 0x8000L) != 0) {

                            // read L.getString(getRoot().getContext(), L.LABEL_COUNT_COMMENTS, String.valueOf(SocialStatus.commentCount))
                            commentTextCasted3 = L.getString(getRoot().getContext(), L.LABEL_COUNT_COMMENTS, commentTextCasted1);
                }
            }
            // Recomputes hasComments when likes are positive, since the separator condition skips
            // the comment count whenever there are no likes.
            if ((dirtyFlags & 0x40000L) != 0) {

                        // read SocialStatus.commentCount > 0
                        hasComments = (commentCount) > (0);
                // The snapshot has no bit at 0x51 when only likes changed, so in that case neither
                // 0x100 nor 0x80 is set here.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (hasComments) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // Reached only from the 0x49 branch, which sits inside the 0x59 block, so likeCount has
        // already been read from the current status. For example, a count of 1 sets 0x1000 and
        // builds LABEL_LIKE with "1".
        if ((dirtyFlags & 0x1800L) != 0) {


                // read String.valueOf(SocialStatus.likeCount)
                likeTextCasted = java.lang.String.valueOf(likeCount);
            if ((dirtyFlags & 0x800L) != 0) {

                        // read L.getString(getRoot().getContext(), L.LABEL_LIKES, String.valueOf(SocialStatus.likeCount))
                        likeTextCasted2 = L.getString(getRoot().getContext(), L.LABEL_LIKES, likeTextCasted);
            }
            if ((dirtyFlags & 0x1000L) != 0) {

                        // read L.getString(getRoot().getContext(), L.LABEL_LIKE, String.valueOf(SocialStatus.likeCount))
                        singleLikeTextCasted2 = L.getString(getRoot().getContext(), L.LABEL_LIKE, likeTextCasted);
            }
        }
        // Picks whichever of the two labels was built above, since only one of bits 0x800 and
        // 0x1000 is ever set per pass.
        if ((dirtyFlags & 0x49L) != 0) {

                // read isSingleLike ? singleLikeTextCasted2 : likeTextCasted2
                singleLikeTextCasted = (isSingleLike) ? (singleLikeTextCasted2) : (likeTextCasted2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                // read isSingleComment ? singleCommentTextCastedAndroidStringLabelComment : commentTextCasted3
                singleCommentTextCasted = (isSingleComment) ? (singleCommentTextCastedAndroidStringLabelComment) : (commentTextCasted3);
        }
        // The separator shows only when both counts are positive. Example: 1 like and 0 comments
        // gives false, so it is GONE while "1" with LABEL_LIKE stays visible.
        if ((dirtyFlags & 0x59L) != 0) {



                // read SocialStatus.likeCount > 0 && SocialStatus.commentCount > 0
                socialStatusHyphenTextAndroidVisibility = ((hasLikes) && (hasComments));
            if ((dirtyFlags & 0x59L) != 0) {
                if (socialStatusHyphenTextAndroidVisibility) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                        // read SocialStatus.likeCount > 0 && SocialStatus.commentCount > 0 ? View.VISIBLE : View.GONE
                        socialStatusHyphenTextAndroidVisibilityConvertedVisibility = (socialStatusHyphenTextAndroidVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        if ((dirtyFlags & 0x51L) != 0) {

                TextViewBindingAdapter.setText(this.socialStatusCommentView, singleCommentTextCasted);
                this.socialStatusCommentView.setVisibility(socialStatusCommentAndroidVisibilityConvertedVisibility);
        }
        // One color is applied to all three social text views, so they always match.
        if ((dirtyFlags & 0x44L) != 0) {


                // read Stylesheet.subtitleColor
                this.socialStatusCommentView.setTextColor(androidColorBlackSubtitleColor);
                this.socialStatusHyphenText.setTextColor(androidColorBlackSubtitleColor);
                this.socialStatusLikeView.setTextColor(androidColorBlackSubtitleColor);
        }
        if ((dirtyFlags & 0x59L) != 0) {

                this.socialStatusHyphenText.setVisibility(socialStatusHyphenTextAndroidVisibilityConvertedVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                TextViewBindingAdapter.setText(this.socialStatusLikeView, singleLikeTextCasted);
                this.socialStatusLikeView.setVisibility(socialStatusLikeViewAndroidVisibilityConvertedVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                this.topRightImage.setVisibility(topRightImageAndroidVisibilityConvertedVisibility);
        }
    }

    /**
     * Inflates the event widget layout through DataBindingUtil with the default component. This
     * and the overloads below all end up constructing this binding.
     */
    public static QMEventSocialStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QMEventSocialStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QMEventSocialStatusBinding) DataBindingUtil.inflate(inflater, R.layout.qm_event_widget, root, attachToRoot, bindingComponent);
    }

    public static QMEventSocialStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then passes the result through bind for its tag
     * check.
     */
    public static QMEventSocialStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.qm_event_widget, null, false), bindingComponent);
    }

    public static QMEventSocialStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QMEventSocialStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise bind fails with a RuntimeException that
        // names the tag it found.
        if (!"layout/qm_event_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QMEventSocialStatusBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
