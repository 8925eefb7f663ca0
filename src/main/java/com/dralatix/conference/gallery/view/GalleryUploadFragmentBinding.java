/*
 * Binds the upload_photo layout's views to a set of variables: post text, hint, length counter and
 * its colour, image drawable, size limits, rotation, a text watcher and the upload fragment. Each
 * setter stores its value, sets its own bit in mDirtyFlags, notifies that property id and requests
 * a rebind; executeBindings later takes and clears the mask under a lock and writes to the views
 * only the values whose bits are set. Bit 0x800 comes from invalidateAll and is part of every mask
 * tested, so the first pass applies every binding. Text typed into the EditText flows back through
 * postTextAttrChanged into setContent, and the rotate buttons forward clicks to the fragment
 * through reusable listener objects.
 */
package com.dralatix.conference.gallery.view;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.gallery.view.upload.PhotoUploadFragment;
import com.dralatix.conference13.R;

public class GalleryUploadFragmentBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 9 of the bindings array for views found by id; the other slots
     * (0 to 5) hold views found through their layout binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageLayoutView, 6);
        sViewsWithIds.put(R.id.socialStatusPostHeadingLayout, 7);
        sViewsWithIds.put(R.id.prefixLabel, 8);
        sViewsWithIds.put(R.id.contentTopic, 9);
    }
    // views
    public final android.widget.TextView charactersLeftTextView;
    public final android.widget.TextView contentTopic;
    public final android.widget.RelativeLayout imageLayoutView;
    public final android.widget.ImageView imageView;
    /**
     * Slot 0 of the bindings array: the layout's root LinearLayout.
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText postText;
    public final android.widget.TextView prefixLabel;
    public final android.widget.ImageButton rotateLeftButton;
    public final android.widget.ImageButton rotateRightButton;
    public final android.widget.RelativeLayout socialStatusPostHeadingLayout;
    // variables
    private String mContent;
    /**
     * Each variable owns one bit of mDirtyFlags: content 0x1, fragment 0x2, watcher 0x4, rotation
     * 0x8, length 0x10, max height 0x20, hint 0x40, length colour 0x80, max width 0x200, drawable
     * 0x400.
     */
    private com.dralatix.conference.gallery.view.upload.PhotoUploadFragment mUploadFragment;
    private android.text.TextWatcher mWatcher;
    private Integer mRotation;
    private Integer mContentLength;
    private Integer mImageMaxHeight;
    private String mContentHint;
    private Integer mContentLengthColor;
    private Integer mImageMaxWidth;
    private Drawable mImageBitmap;
    // listeners
    private GalleryUploadFragmentBinding.OnClickListenerImpl mRotateRightListener;
    private GalleryUploadFragmentBinding.OnClickListenerImpl1 mRotateLeftListener;
    /**
     * Runs when the EditText text changes: the text goes to setContent, which marks bit 0x1 and
     * requests a rebind, so the next pass writes that content back into postText.
     */
    private InverseBindingListener postTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of getContent() is setContent(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(postText);
            // localize variables for thread safety
            String mVMGetContent = mContent;
            if (GalleryUploadFragmentBinding.this != null) {
                GalleryUploadFragmentBinding.this.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x800 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public GalleryUploadFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Resolves the ten views of the layout into the array; the casts below rely on each slot
        // holding the view type of that layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.charactersLeftTextView = (android.widget.TextView) bindings[4];
        // Tagged views have their binding tag cleared after lookup; the id-mapped views in slots 6
        // to 9 keep their tags.
        this.charactersLeftTextView.setTag(null);
        this.contentTopic = (android.widget.TextView) bindings[9];
        this.imageLayoutView = (android.widget.RelativeLayout) bindings[6];
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.postText = (android.widget.EditText) bindings[5];
        this.postText.setTag(null);
        this.prefixLabel = (android.widget.TextView) bindings[8];
        this.rotateLeftButton = (android.widget.ImageButton) bindings[1];
        this.rotateLeftButton.setTag(null);
        this.rotateRightButton = (android.widget.ImageButton) bindings[3];
        this.rotateRightButton.setTag(null);
        this.socialStatusPostHeadingLayout = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough for a full pass: every mask in executeBindings includes
                // it, for example 0x800 & 0x810 is non-zero, so every view binding runs.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x800, counts as a pending rebind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a numeric variable id to its typed setter; an object of the wrong type throws
        // ClassCastException at the cast. Id 41 is accepted and reported as set but stores
        // nothing, and any unlisted id returns false.
        boolean variableSet = true;
            switch (variableId) {
                case 4 :
                    setContent((String) variable);
                    break;
                case 44 :
                    setUploadFragment((com.dralatix.conference.gallery.view.upload.PhotoUploadFragment) variable);
                    break;
                case 45 :
                    setWatcher((android.text.TextWatcher) variable);
                    break;
                case 30 :
                    setRotation((Integer) variable);
                    break;
                case 7 :
                    setContentLength((Integer) variable);
                    break;
                case 15 :
                    setImageMaxHeight((Integer) variable);
                    break;
                case 6 :
                    setContentHint((String) variable);
                    break;
                case 8 :
                    setContentLengthColor((Integer) variable);
                    break;
                case 16 :
                    setImageMaxWidth((Integer) variable);
                    break;
                case 14 :
                    setImageBitmap((Drawable) variable);
                    break;
                case 41 :
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

        /**
         * Stores nothing; getStyleSheet always returns null.
         */
        public void setStyleSheet(com.dralatix.qmstylesheet.QMStyleSheet styleSheet) {
        }

        public com.dralatix.qmstylesheet.QMStyleSheet getStyleSheet() {
            return null;
        }
    /**
     * Each setter follows the same order: store the value, set its bit under the lock so
     * executeBindings cannot clear it halfway, notify the property id, then request a rebind. For
     * example setContent("Hi") sets bit 0x1, so the next pass runs only the 0x801 binding on
     * postText unless other bits are set too.
     */
    public void setContent(String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public String getContent() {
        return mContent;
    }
    public void setUploadFragment(com.dralatix.conference.gallery.view.upload.PhotoUploadFragment UploadFragment) {
        this.mUploadFragment = UploadFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public com.dralatix.conference.gallery.view.upload.PhotoUploadFragment getUploadFragment() {
        return mUploadFragment;
    }
    public void setWatcher(android.text.TextWatcher Watcher) {
        this.mWatcher = Watcher;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public android.text.TextWatcher getWatcher() {
        return mWatcher;
    }
    public void setRotation(Integer Rotation) {
        this.mRotation = Rotation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public Integer getRotation() {
        return mRotation;
    }
    public void setContentLength(Integer ContentLength) {
        this.mContentLength = ContentLength;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
            mDirtyFlags |= 0x20L;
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
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public String getContentHint() {
        return mContentHint;
    }
    public void setContentLengthColor(Integer ContentLengthColor) {
        this.mContentLengthColor = ContentLengthColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public Integer getContentLengthColor() {
        return mContentLengthColor;
    }
    /**
     * Max width uses bit 0x200; no setter uses 0x100.
     */
    public void setImageMaxWidth(Integer ImageMaxWidth) {
        this.mImageMaxWidth = ImageMaxWidth;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public Integer getImageMaxWidth() {
        return mImageMaxWidth;
    }
    public void setImageBitmap(Drawable ImageBitmap) {
        this.mImageBitmap = ImageBitmap;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public Drawable getImageBitmap() {
        return mImageBitmap;
    }

    /**
     * No observable fields are bound, so field change callbacks never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared atomically; a setter called while this pass runs sets a
        // fresh bit and gets its own next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vMContent = mContent;
        java.lang.String vMContentCharactersLeftTextV = null;
        com.dralatix.conference.gallery.view.upload.PhotoUploadFragment uploadFragment = mUploadFragment;
        android.text.TextWatcher watcher = mWatcher;
        Integer rotation = mRotation;
        Integer contentLength = mContentLength;
        Integer imageMaxHeight = mImageMaxHeight;
        java.lang.String contentHint = mContentHint;
        Integer contentLengthColor = mContentLengthColor;
        GalleryUploadFragmentBinding.OnClickListenerImpl uploadFragmentOnRotateRightButtonAnd = null;
        GalleryUploadFragmentBinding.OnClickListenerImpl1 uploadFragmentOnRotateLeftButtonAndUp = null;
        Integer imageMaxWidth = mImageMaxWidth;
        String vMContentLengthInteger = null;
        Drawable imageBitmap = mImageBitmap;

        // Runs when the fragment changed or on a full pass. With a null fragment both listeners
        // stay null, and the buttons get null click listeners further down.
        if ((dirtyFlags & 0x802L) != 0) {
            if (uploadFragment != null) {
                // read uploadFragment::onRotateRightButton
                uploadFragmentOnRotateRightButtonAnd = (((mRotateRightListener == null) ? (mRotateRightListener = new GalleryUploadFragmentBinding.OnClickListenerImpl()) : mRotateRightListener).setValue(uploadFragment));
                // read uploadFragment::onRotateLeftButton
                uploadFragmentOnRotateLeftButtonAndUp = (((mRotateLeftListener == null) ? (mRotateLeftListener = new GalleryUploadFragmentBinding.OnClickListenerImpl1()) : mRotateLeftListener).setValue(uploadFragment));
            }
        }
        // String.valueOf on the Integer gives, for example, "140" for 140, or "null" when the
        // length is null.
        if ((dirtyFlags & 0x810L) != 0) {
        // read String.valueOf(contentLength)
        vMContentLengthInteger = String.valueOf(contentLength);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            vMContentCharactersLeftTextV = vMContentLengthInteger;
        }
        if ((dirtyFlags & 0x880L) != 0) {

            // The Integer colour is unboxed here, so it must be non-null whenever bit 0x80 or
            // 0x800 is set.
            this.charactersLeftTextView.setTextColor(contentLengthColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            // The width and height limits are unboxed too and must be non-null on any pass that
            // applies them, including the first.
            this.imageView.setMaxWidth(imageMaxWidth);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            this.imageView.setMaxHeight(imageMaxHeight);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageBitmap);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            // The fragment's static setRotation applies the rotation value to the image view.
            com.dralatix.conference.gallery.view.upload.PhotoUploadFragment.setRotation(this.imageView, rotation);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            TextViewBindingAdapter.setText(this.charactersLeftTextView, vMContentCharactersLeftTextV);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            TextViewBindingAdapter.setText(this.postText, vMContent);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.postText.setHint(contentHint);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // Adds the current watcher to the EditText on every pass where bit 0x4 or 0x800 is
            // set.
            this.postText.addTextChangedListener(watcher);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Only on a full pass: installs postTextAttrChanged so user edits are pushed back into
            // content.
            TextViewBindingAdapter.setTextWatcher(this.postText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, postTextAttrChanged);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // Both buttons are rewired together; each listener is either the reused listener
            // object or null when no fragment is bound.
            this.rotateLeftButton.setOnClickListener(uploadFragmentOnRotateLeftButtonAndUp);
            this.rotateRightButton.setOnClickListener(uploadFragmentOnRotateRightButtonAnd);
        }
    }

    /** Inflates and binds the specified layout. */
    public static GalleryUploadFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /** Inflates and binds the specified layout.
    *
    * @param component The data binding component.
    */
    public static GalleryUploadFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (GalleryUploadFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.upload_photo, root, attachToRoot, component);
    }
    /** Inflates and binds the specified layout. */
    public static GalleryUploadFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /** Inflates and binds the specified layout.
    *
    * @param component The data binding component.
    */
    public static GalleryUploadFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.upload_photo, null, false), component);
    }

    public static GalleryUploadFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * Bind an existing view.
    *
    * @param component The data binding component.
    * @return a binding
    * @throws RuntimeException when view is not tagged properly or not the correct layout
    */
    public static GalleryUploadFragmentBinding bind(View view, DataBindingComponent component) {
        // Accepts only a view whose tag matches the upload_photo layout tag; any other view, or
        // one without a tag, throws.
        if (!"layout/upload_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryUploadFragmentBinding(component, view);
    }
    /**
     * The left rotate button's listener. setValue returns null for a null fragment, so the button
     * gets no listener instead of one holding a null target.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PhotoUploadFragment value;
        public GalleryUploadFragmentBinding.OnClickListenerImpl1 setValue(PhotoUploadFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRotateLeftButton(arg0); 
        }
    }
    /**
     * The right rotate button's listener. It has the same setValue contract and forwards clicks to
     * onRotateRightButton.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PhotoUploadFragment value;
        public GalleryUploadFragmentBinding.OnClickListenerImpl setValue(PhotoUploadFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRotateRightButton(arg0); 
        }
    }
}
