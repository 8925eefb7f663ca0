/*
 * Connects the activity-feed post layout's views to a set of bindable values: a post text field, a
 * character-count label, an attached image with rotate buttons, and a photo button. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits and pushes only the changed values into the views, with bit
 * 0x4000 standing for a full refresh. Clicks on the photo and rotate buttons go to the bound
 * fragment through three reusable listener objects, and text typed in the post field flows back
 * into setContent through an inverse binding listener.
 */
package com.dralatix.conference.activityfeed.view;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatix.conference.gallery.view.upload.PhotoUploadFragment;
import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;

public class ActivityFeedPostFragmentBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so null is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have ids but no binding expressions, with their slots 8, 9 and 10 in
     * the bindings array; bound views in slots 0 to 7 are located by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.socialStatusPostHeadingLayout, 8);
        sViewsWithIds.put(R.id.prefixLabel, 9);
        sViewsWithIds.put(R.id.contentTopic, 10);
    }
    // views
    public final TextView charactersLeftTextView;
    public final TextView contentTopic;
    public final RelativeLayout imageLayoutView;
    public final ImageView imageView;
    /**
     * The root layout stays private; callers reach it through the base class's getRoot().
     */
    private final LinearLayout rootLayoutView;
    public final ImageView postPhotoButton;
    public final EditText postText;
    public final TextView prefixLabel;
    public final ImageButton rotateLeftButton;
    public final ImageButton rotateRightButton;
    public final RelativeLayout socialStatusPostHeadingLayout;
    // variables
    private String mContent;
    private TextWatcher mWatcher;
    private Integer mRotation;
    private Drawable mPostPhotoIcon;
    /**
     * Holds the value passed to setPostPhotoIconVisibility and applied to postPhotoButton.
     */
    private Integer mPostPhotoIconVisibi;
    private Integer mContentLength;
    private Integer mImageMaxHeight;
    private String mContentHint;
    private ActivityFeedPostFragment mFragment;
    private Integer mContentLengthColor;
    private Integer mImageMaxWidth;
    private Integer mImageVisibility;
    private Drawable mImageBitmap;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    // Inverse Binding Event Handlers
    private InverseBindingListener postTextInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of content is setContent(newValue)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(postText);
            // Reads the field's current text as a String and stores it through setContent, which
            // sets bit 0x1 so the next pass writes it back into postText.
            setContent(callbackArg_0);
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x4000
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedPostFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 11 slots: indices 0 to 7 are the bound views found by tag, and 8 to 10 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.charactersLeftTextView = (TextView) bindings[5];
        // The tag only served to locate the view during mapBindings, so it is cleared; the views
        // in slots 8 to 10 were found by id and keep their tags.
        this.charactersLeftTextView.setTag(null);
        this.contentTopic = (TextView) bindings[10];
        this.imageLayoutView = (RelativeLayout) bindings[1];
        this.imageLayoutView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.rootLayoutView = (LinearLayout) bindings[0];
        this.rootLayoutView.setTag(null);
        this.postPhotoButton = (ImageView) bindings[6];
        this.postPhotoButton.setTag(null);
        this.postText = (EditText) bindings[7];
        this.postText.setTag(null);
        this.prefixLabel = (TextView) bindings[9];
        this.rotateLeftButton = (ImageButton) bindings[2];
        this.rotateLeftButton.setTag(null);
        this.rotateRightButton = (ImageButton) bindings[4];
        this.rotateRightButton.setTag(null);
        this.socialStatusPostHeadingLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        // Requests a full refresh so the first executeBindings pass writes every value, even ones
        // that were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but every mask tested in executeBindings includes
                // 0x4000, so all views are refreshed anyway.
                mDirtyFlags = 0x4000l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even only the full-refresh bit, means a binding pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps each variable id to its setter; the ids are the same ones the setters pass to
        // notifyPropertyChanged. Unknown ids leave this false so the caller learns the layout has
        // no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setContent((String) variable);
                break;
            case 6:
                setContentHint((String) variable);
                break;
            case 7:
                setContentLength((Integer) variable);
                break;
            case 8:
                setContentLengthColor((Integer) variable);
                break;
            case 11:
                setFragment((ActivityFeedPostFragment) variable);
                break;
            case 14:
                setImageBitmap((Drawable) variable);
                break;
            case 15:
                setImageMaxHeight((Integer) variable);
                break;
            case 16:
                setImageMaxWidth((Integer) variable);
                break;
            case 17:
                setImageVisibility((Integer) variable);
                break;
            case 28:
                setPostPhotoIcon((Drawable) variable);
                break;
            case 29:
                setPostPhotoIconVisibility((Integer) variable);
                break;
            case 30:
                setRotation((Integer) variable);
                break;
            case 41:
                // accepted but not bound
                break;
            case 45:
                setWatcher((TextWatcher) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setStyleSheet(QMStyleSheet StyleSheet) {
    }
    public QMStyleSheet getStyleSheet() {
        return null;
    }
    public void setContent(String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 is tested as 0x4001 in executeBindings; the lock pairs with the
            // snapshot-and-clear done there.
            mDirtyFlags |= 0x1l;
        }
        // Notifies observers with id 4, the same id setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public String getContent() {
        return mContent;
    }
    public void setWatcher(TextWatcher Watcher) {
        this.mWatcher = Watcher;
        synchronized(this) {
            // Bit 0x2 makes the next pass add this watcher to postText.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public TextWatcher getWatcher() {
        return mWatcher;
    }
    public void setRotation(Integer Rotation) {
        this.mRotation = Rotation;
        synchronized(this) {
            // Bit 0x4 makes the next pass hand the rotation to PhotoUploadFragment.setRotation for
            // imageView.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public Integer getRotation() {
        return mRotation;
    }
    public void setPostPhotoIcon(Drawable PostPhotoIcon) {
        this.mPostPhotoIcon = PostPhotoIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public Drawable getPostPhotoIcon() {
        return mPostPhotoIcon;
    }
    public void setPostPhotoIconVisibility(Integer PostPhotoIconVisibility) {
        this.mPostPhotoIconVisibi = PostPhotoIconVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public Integer getPostPhotoIconVisibility() {
        return mPostPhotoIconVisibi;
    }
    public void setContentLength(Integer ContentLength) {
        this.mContentLength = ContentLength;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public Integer getContentLength() {
        return mContentLength;
    }
    public void setImageMaxHeight(Integer ImageMaxHeight) {
        this.mImageMaxHeight = ImageMaxHeight;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public Integer getImageMaxHeight() {
        return mImageMaxHeight;
    }
    public void setContentHint(String ContentHint) {
        this.mContentHint = ContentHint;
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public String getContentHint() {
        return mContentHint;
    }
    public void setFragment(ActivityFeedPostFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x100 makes the next pass rebuild all three button click listeners from this
            // fragment.
            mDirtyFlags |= 0x100l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public ActivityFeedPostFragment getFragment() {
        return mFragment;
    }
    public void setContentLengthColor(Integer ContentLengthColor) {
        this.mContentLengthColor = ContentLengthColor;
        synchronized(this) {
            mDirtyFlags |= 0x200l;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public Integer getContentLengthColor() {
        return mContentLengthColor;
    }
    public void setImageMaxWidth(Integer ImageMaxWidth) {
        this.mImageMaxWidth = ImageMaxWidth;
        synchronized(this) {
            // Bit 0x400 is skipped, so this value uses 0x800, matching the flag mapping at the end
            // of the class.
            mDirtyFlags |= 0x800l;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public Integer getImageMaxWidth() {
        return mImageMaxWidth;
    }
    public void setImageVisibility(Integer ImageVisibility) {
        this.mImageVisibility = ImageVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1000l;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public Integer getImageVisibility() {
        return mImageVisibility;
    }
    public void setImageBitmap(Drawable ImageBitmap) {
        this.mImageBitmap = ImageBitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2000l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public Drawable getImageBitmap() {
        return mImageBitmap;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared together under the lock. A setter called during
        // the pass therefore sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so each value reflects its latest setter
        // call.
        String content = mContent;
        TextWatcher watcher = mWatcher;
        Integer rotation = mRotation;
        Drawable postPhotoIcon = mPostPhotoIcon;
        View.OnClickListener fragmentOnPostPhotoListener = null;
        Integer postPhotoIconVisibility = mPostPhotoIconVisibi;
        Integer contentLength = mContentLength;
        Integer imageMaxHeight = mImageMaxHeight;
        String contentLengthText = null;
        String contentHint = mContentHint;
        ActivityFeedPostFragment fragment = mFragment;
        Integer contentLengthColor = mContentLengthColor;
        View.OnClickListener fragmentOnRotateLeftButtonListener = null;
        Integer imageMaxWidth = mImageMaxWidth;
        Integer imageVisibility = mImageVisibility;
        Drawable ImageBitmap = mImageBitmap;
        View.OnClickListener fragmentOnRotateRightButtonListener = null;

        // Example: setContentLength(140) sets 0x20, and 0x20 & 0x4020 is nonzero, so the label
        // text becomes "140". A null length goes through String.valueOf(Object) and becomes
        // "null".
        if ((dirtyFlags & 0x4020l) != 0) {
            contentLengthText = String.valueOf(contentLength);
        }
        // With no fragment bound, the three listeners stay null, and the block below then clears
        // the buttons' click handlers.
        if ((dirtyFlags & 0x4100l) != 0) {
                if (fragment != null) {
                    // read fragment::onPostPhoto
                    fragmentOnPostPhotoListener = ((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(fragment);
                    // read fragment::onRotateLeftButton
                    fragmentOnRotateLeftButtonListener = ((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(fragment);
                    // read fragment::onRotateRightButton
                    fragmentOnRotateRightButtonListener = ((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(fragment);
                }
        }
        if ((dirtyFlags & 0x4020l) != 0) {
            // Shares the 0x4020 mask with the text computation above, so the label is only written
            // when that text was computed.
            TextViewBindingAdapter.setText(this.charactersLeftTextView, contentLengthText);
        }
        if ((dirtyFlags & 0x4200l) != 0) {
            // Recolors the label on bit 0x200 or a full refresh; the Integer is unboxed to a color
            // int.
            this.charactersLeftTextView.setTextColor(contentLengthColor.intValue());
        }
        if ((dirtyFlags & 0x5000l) != 0) {
            // Mask 0x5000 is the imageVisibility bit 0x1000 plus the full-refresh bit, and it
            // shows or hides the whole image area, rotate buttons included.
            this.imageLayoutView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x4800l) != 0) {
            // Mask 0x4800 uses bit 0x800 for the max width, matching the skipped 0x400.
            this.imageView.setMaxWidth(imageMaxWidth);
        }
        if ((dirtyFlags & 0x4040l) != 0) {
            this.imageView.setMaxHeight(imageMaxHeight);
        }
        // Mask 0x6000 combines the image bit 0x2000 with the full-refresh bit 0x4000.
        if ((dirtyFlags & 0x6000l) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, ImageBitmap);
        }
        if ((dirtyFlags & 0x4004l) != 0) {
                // Rotation is applied through a static helper that takes the target view, rather
                // than by a direct view call.
                PhotoUploadFragment.setRotation(this.imageView, rotation);
        }
        if ((dirtyFlags & 0x4100l) != 0) {
            // Passing null, as happens when no fragment is set, removes any earlier click handler
            // from these buttons.
            this.postPhotoButton.setOnClickListener(fragmentOnPostPhotoListener);
            this.rotateLeftButton.setOnClickListener(fragmentOnRotateLeftButtonListener);
            this.rotateRightButton.setOnClickListener(fragmentOnRotateRightButtonListener);
        }
        if ((dirtyFlags & 0x4008l) != 0) {
            // Bit 0x8 changes only the photo button's drawable; its visibility is driven
            // separately by bit 0x10.
            ImageViewBindingAdapter.setImageDrawable(this.postPhotoButton, postPhotoIcon);
        }
        if ((dirtyFlags & 0x4010l) != 0) {
            this.postPhotoButton.setVisibility(postPhotoIconVisibility);
        }
        if ((dirtyFlags & 0x4001l) != 0) {
            // Text that arrived through the inverse listener comes back to the same field here.
            TextViewBindingAdapter.setText(this.postText, content);
        }
        if ((dirtyFlags & 0x4080l) != 0) {
            // Hint updates use bit 0x80 and never touch the text itself.
            this.postText.setHint(contentHint);
        }
        if ((dirtyFlags & 0x4002l) != 0) {
            // The watcher from setWatcher is added when bit 0x2 or the full-refresh bit is set.
            this.postText.addTextChangedListener(watcher);
        }
        if ((dirtyFlags & 0x4000l) != 0) {
            // Runs only on a full refresh and installs the inverse listener, so edits in postText
            // call setContent. The three callback slots are null, so no other handler is attached
            // this way.
            TextViewBindingAdapter.setTextWatcher(this.postText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, postTextInverseBindingListener);
        }
    }

    public static ActivityFeedPostFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedPostFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the post layout and returns its binding object.
        return (ActivityFeedPostFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.activityfeed_post, root, attachToRoot, bindingComponent);
    }
    public static ActivityFeedPostFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedPostFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activityfeed_post, null, false), bindingComponent);
    }
    public static ActivityFeedPostFragmentBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedPostFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string; any other view, including an
        // untagged one, throws a RuntimeException.
        if (!"layout/activityfeed_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedPostFragmentBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Fragment that receives the photo button's clicks; it is replaced on each pass that
         * rebuilds listeners.
         */
        private ActivityFeedPostFragment value;
        public OnClickListenerImpl setValue(ActivityFeedPostFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller installs no listener; otherwise it
            // returns this same reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment's onPostPhoto.
            value.onPostPhoto(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ActivityFeedPostFragment value;
        public OnClickListenerImpl1 setValue(ActivityFeedPostFragment value) {
            this.value = value;
            // Same null rule as the photo listener: a null fragment yields no listener for the
            // rotate-left button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment's onRotateLeftButton.
            value.onRotateLeftButton(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private ActivityFeedPostFragment value;
        public OnClickListenerImpl2 setValue(ActivityFeedPostFragment value) {
            this.value = value;
            // Same null rule again: a null fragment yields no listener for the rotate-right
            // button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment's onRotateRightButton.
            value.onRotateRightButton(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1l): content
        flag 1 (0x2l): watcher
        flag 2 (0x4l): rotation
        flag 3 (0x8l): postPhotoIcon
        flag 4 (0x10l): postPhotoIconVisibility
        flag 5 (0x20l): contentLength
        flag 6 (0x40l): imageMaxHeight
        flag 7 (0x80l): contentHint
        flag 8 (0x100l): fragment
        flag 9 (0x200l): contentLengthColor
        flag 11 (0x800l): imageMaxWidth
        flag 12 (0x1000l): imageVisibility
        flag 13 (0x2000l): imageBitmap
        flag 14 (0x4000l): null
    flag mapping end*/
}
