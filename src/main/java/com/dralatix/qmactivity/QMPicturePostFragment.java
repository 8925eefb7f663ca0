package com.dralatix.qmactivity;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference13.BR;
import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A post screen that can carry a picture, whose layout a data binding binds with the post's
 * variables (content, hint, watcher, characters left and their colour, the picture, its rotation
 * and largest size): the common post screen's values go to the binding, the text comes from the
 * layout's postText, and the rotate buttons turn the picture.
 */
public abstract class QMPicturePostFragment extends QMCommonPostFragment {

    /**
     * The largest side, in pixels, of the JPEG from jpeg(). Smaller pictures are never enlarged.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    protected Bitmap mPicture;
    private ViewDataBinding mPostBinding;
    private int mRotation;

    /**
     * Binds the layout; every number it binds is set before its first binding.
     */
    protected void bindPost(ViewDataBinding binding) {
        mPostBinding = binding;
        binding.setVariable(BR.rotation, mRotation);
        binding.setVariable(BR.contentLength, getMaxContentLength());
        binding.setVariable(BR.contentLengthColor, getStyleSheet().getBodyTextColor());
        // The preview is at most the display's width and half its height. A 1080 x 1920 display
        // gives 1080 x 960.
        binding.setVariable(BR.imageMaxWidth, getResources().getDisplayMetrics().widthPixels);
        binding.setVariable(BR.imageMaxHeight, getResources().getDisplayMetrics().heightPixels / 2);
    }

    /**
     * Shows the picture at the address, when it can be read; returns whether it could.
     */
    protected boolean setPicture(Uri uri) {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            // When no stream opens, the earlier picture stays. A stream that does not decode
            // leaves mPicture null, and the result is false.
            mPicture = in == null ? mPicture : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            // An unreadable or forbidden address keeps the earlier picture and reports failure.
            return false;
        }
        if (mPicture != null) {
            mPostBinding.setVariable(BR.imageBitmap, new BitmapDrawable(getResources(), mPicture));
        }
        return mPicture != null;
    }

    /**
     * The picture turned as shown and no larger than MAX_IMAGE_SIZE, as JPEG.
     */
    protected byte[] jpeg() {
        // A 4000 x 3000 picture scales by 1024 / 4000 = 0.256, to 1024 x 768. At most 1024 on both
        // sides keeps scale 1.
        float scale = Math.min(1f, (float) MAX_IMAGE_SIZE / Math.max(mPicture.getWidth(), mPicture.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scaling comes before the turn, so MAX_IMAGE_SIZE bounds the longer side either way. A
        // quarter turn makes 1024 x 768 into 768 x 1024.
        matrix.postRotate(mRotation);
        Bitmap turned = Bitmap.createBitmap(mPicture, 0, 0, mPicture.getWidth(), mPicture.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        turned.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public void onRotateLeftButton(View view) {
        rotate(-90);
    }

    public void onRotateRightButton(View view) {
        rotate(90);
    }

    private void rotate(int degrees) {
        // Kept within 0 to 270. The added 360 keeps a left turn from 0 off negative: 0 - 90 + 360
        // = 270.
        mRotation = (mRotation + degrees + 360) % 360;
        mPostBinding.setVariable(BR.rotation, mRotation);
        // Applies the turn now instead of on the next frame.
        mPostBinding.executePendingBindings();
    }

    private EditText getPostText() {
        // The text is read from the view, since the user edits it there, not in the binding's
        // content.
        return (EditText) mView.findViewById(R.id.postText);
    }

    @Override
    public void pushStyleSheet(QMStyleSheet styleSheet) {
        TextUtility.setTextColor(getPostText(), styleSheet.getBodyTextColor());
    }

    @Override
    public void pushContent(String content) {
        mPostBinding.setVariable(BR.content, content);
    }

    @Override
    public String pullContentText() {
        return getPostText().getText().toString();
    }

    @Override
    public void pushContentHint(String hint) {
        mPostBinding.setVariable(BR.contentHint, hint);
    }

    @Override
    public void pushWatcher(TextWatcher watcher) {
        // The first push binds: the layout's watcher must be there before it binds.
        mPostBinding.setVariable(BR.watcher, watcher);
        // Binds at once, so the watcher is attached before the user can type.
        mPostBinding.executePendingBindings();
    }

    @Override
    public void pushContentLength(int chars) {
        mPostBinding.setVariable(BR.contentLength, chars);
    }

    @Override
    public void pushContentLengthColor(int color) {
        mPostBinding.setVariable(BR.contentLengthColor, color);
    }
}
