/*
 * Binds an exhibitor widget layout to a social status object: one text view shows a localized
 * like-count label and is hidden when there are no likes. The constructor captures the inflated
 * views and marks everything dirty so the first binding pass runs. Setting the status, or a change
 * the status reports, sets bits in a dirty mask under the object's lock. executeBindings takes and
 * clears that mask, picks a singular or plural label and a visibility, and writes both to the
 * view. The static inflate and bind helpers create instances; bind first checks the root view's
 * tag.
 */
package com.dralatix.conference.exhibitors.viewmodel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.localization.L;

public class QMExhibitorWidgetBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array built by mapBindings: image view to 2, the two plain
        // text views to 3 and 4. Slots 0 and 1 are read in the constructor without an id entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.textView2, 4);
    }
    // views
    public final LinearLayout actionView;
    public final ImageView imageView;
    public final TextView socialStatusTextView;
    public final TextView textView1;
    public final TextView textView2;
    private QMSocialStatusObject mSocialStatus;

    // default variable mask
    private long mDirtyFlags = 0xffffffffffffffffL;
    public QMExhibitorWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 matches the single observed-field slot, 0, that setSocialStatus registers.
        super(bindingComponent, root, 1);
        // Five slots: root, status text view, image view and the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionView = (LinearLayout) bindings[0];
        this.actionView.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.socialStatusTextView = (TextView) bindings[1];
        this.socialStatusTextView.setTag(null);
        this.textView1 = (TextView) bindings[3];
        this.textView2 = (TextView) bindings[4];
        setRootTag(root);
        // Sets 0x4 so the first pass runs even with no status: likes stays 0, the view becomes
        // GONE and its text null.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; any of 0x1, 0x2 or 0x4 makes executeBindings
                // recompute everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 32 is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 32 :
                    setSocialStatus((QMSocialStatusObject) variable);
                    break;
                default: 
                    variableSet = false;
            }
        return variableSet;
    }

    public void setSocialStatus(QMSocialStatusObject SocialStatus) {
        // Registers the object in slot 0, replacing any earlier one, so its change notices reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, SocialStatus);
        this.mSocialStatus = SocialStatus;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public QMSocialStatusObject getSocialStatus() {
        return mSocialStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSocialStatus((QMSocialStatusObject) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and fieldId 24 sets 0x2; both fall under the 0x7 test in executeBindings.
     * Other ids return false, so they set no dirty bit.
     */
    private boolean onChangeSocialStatus(QMSocialStatusObject SocialStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so changes arriving during this pass set
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dralatix.conference.social.model.QMSocialStatusObject socialStatus = mSocialStatus;
        // social_status.likes == 1
        boolean socialStatusLikesOne = false;
        // social_status.likes
        int socialStatusLikes = 0;
        java.lang.String socialStatusQmSocialLikesLabelJavaLangString = null;
        java.lang.String socialStatusQmSocialLabelJavaLangString = null;
        java.lang.String socialStatusQmSocialLikeLabelJavaLangString = null;
        // social_status.likes > 0 ? View.VISIBLE : View.GONE
        int socialStatusLikesGt0ViewVISIBLEViewGONE = 0;

        // Bits 0x8/0x10 and 0x20/0x40 are added only to the local copy to record which branch was
        // chosen; they never reach mDirtyFlags.
        if ((dirtyFlags & 0x7L) != 0) {
                            if (socialStatus != null) {
                                // read social_status.likes
                                socialStatusLikes = socialStatus.getLikeCount();
                            }
                            // read social_status.likes == 1
                            socialStatusLikesOne = (socialStatusLikes) == (1);
                            // read social_status.likes > 0
                            boolean socialStatusLikesGt0 = (socialStatusLikes) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(socialStatusLikesOne) {
                        // Example: likes = 1 sets 0x10, so only the LABEL_LIKE string is built
                        // with "1"; likes = 5 sets 0x8 and builds LABEL_LIKES with "5".
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(socialStatusLikesGt0) {
                        // These bits are recorded, but visibility comes from the computed int
                        // below, not from them.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                        // read social_status.likes > 0 ? View.VISIBLE : View.GONE
                        socialStatusLikesGt0ViewVISIBLEViewGONE = ((socialStatusLikesGt0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                        // read String.valueOf(social_status.likes)
                        java.lang.String socialStatusLikesJavaLangString = java.lang.String.valueOf(socialStatusLikes);
            if ((dirtyFlags & 0x8L) != 0) {
                        // The count is passed as a string argument to the localized LABEL_LIKES
                        // text, using the root view's context.
                        socialStatusQmSocialLikesLabelJavaLangString = L.getString(getRoot().getContext(), L.LABEL_LIKES, socialStatusLikesJavaLangString);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                        socialStatusQmSocialLikeLabelJavaLangString = L.getString(getRoot().getContext(), L.LABEL_LIKE, socialStatusLikesJavaLangString);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read social_status.likes == 1 ? like label : likes label
                socialStatusQmSocialLabelJavaLangString = ((socialStatusLikesOne) ? (socialStatusQmSocialLikeLabelJavaLangString) : (socialStatusQmSocialLikesLabelJavaLangString));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A count of 0 or less gives GONE, yet the plural label is still set, e.g. built with
            // "0".
            this.socialStatusTextView.setVisibility(socialStatusLikesGt0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.socialStatusTextView, socialStatusQmSocialLabelJavaLangString);
        }
    }

    public static QMExhibitorWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QMExhibitorWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QMExhibitorWidgetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.qm_exhibitor_widget, root, attachToRoot, bindingComponent);
    }
    public static QMExhibitorWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QMExhibitorWidgetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout is not attached anywhere.
        return bind(inflater.inflate(R.layout.qm_exhibitor_widget, null, false), bindingComponent);
    }
    public static QMExhibitorWidgetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QMExhibitorWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; otherwise a RuntimeException quotes
        // the actual tag, which may be null.
        if (!"layout/qm_exhibitor_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QMExhibitorWidgetBinding(bindingComponent, view);
    }
}
