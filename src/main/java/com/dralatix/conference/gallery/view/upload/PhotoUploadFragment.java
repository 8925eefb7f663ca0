package com.dralatix.conference.gallery.view.upload;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.view.GalleryUploadFragmentBinding;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMCommonPostFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads the picture taken or chosen (QMGalleryComponent.EXTRA_PHOTO_URI) to the user gallery,
 * turned by the rotate buttons, with a caption; the screen closes once the server took it.
 */
public class PhotoUploadFragment extends QMCommonPostFragment {

    private static final int MAX_IMAGE_SIZE = 1024;

    private GalleryUploadFragmentBinding mBinding;
    private Bitmap mPicture;
    private int mRotation;
    private boolean mSending;

    public static PhotoUploadFragment newInstance(Bundle extras) {
        PhotoUploadFragment fragment = new PhotoUploadFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @BindingAdapter("rotation")
    public static void setRotation(ImageView imageView, Integer rotation) {
        imageView.setRotation(rotation == null ? 0 : rotation);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.upload_photo;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mBinding = GalleryUploadFragmentBinding.bind(mView);
        mBinding.setUploadFragment(this);
        // Every number the layout binds is set before its first binding.
        mBinding.setRotation(mRotation);
        mBinding.setContentLength(getMaxContentLength());
        mBinding.setContentLengthColor(getStyleSheet().getBodyTextColor());
        mBinding.setImageMaxWidth(getResources().getDisplayMetrics().widthPixels);
        mBinding.setImageMaxHeight(getResources().getDisplayMetrics().heightPixels / 2);
        mPicture = readPicture(Uri.parse(getArguments().getString(QMGalleryComponent.EXTRA_PHOTO_URI)));
        if (mPicture != null) {
            mBinding.setImageBitmap(new BitmapDrawable(getResources(), mPicture));
        }
        setActivityTitle(localer.getString(L.LABEL_PHOTO_UPLOAD));
    }

    private Bitmap readPicture(Uri uri) {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public void onRotateLeftButton(View view) {
        rotate(-90);
    }

    public void onRotateRightButton(View view) {
        rotate(90);
    }

    private void rotate(int degrees) {
        mRotation = (mRotation + degrees + 360) % 360;
        mBinding.setRotation(mRotation);
        mBinding.executePendingBindings();
    }

    @Override
    protected boolean canSendEmptyContent() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.send) {
            return super.onOptionsItemSelected(item);
        }
        if (mPicture == null) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_ITEM_UNAVAILABLE_MESSAGE));
        } else if (!mSending) {
            mSending = true;
            ((QMGalleryComponent) qmComponent).uploadPhoto(jpeg(), pullContentText().trim(), new QMCallback<Boolean>() {
                @Override
                public void done(Boolean taken, Exception e) {
                    mSending = false;
                    if (getActivity() == null) {
                        return;
                    }
                    if (taken) {
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_PHOTO_UPLOAD_DONE_MESSAGE));
                        requestReturnToPreviousState();
                    } else {
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                    }
                }
            });
        }
        return true;
    }

    /**
     * The picture turned as shown and no larger than MAX_IMAGE_SIZE, as JPEG.
     */
    private byte[] jpeg() {
        float scale = Math.min(1f, (float) MAX_IMAGE_SIZE / Math.max(mPicture.getWidth(), mPicture.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(mRotation);
        Bitmap turned = Bitmap.createBitmap(mPicture, 0, 0, mPicture.getWidth(), mPicture.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        turned.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    @Override
    public String getContentHint() {
        return localer.getString(L.LABEL_PHOTO_DESCRIPTION);
    }

    @Override
    public L getWarningMessage() {
        return L.ALERT_PHOTO_UPLOAD_MESSAGE;
    }

    @Override
    public L getWarningTitle() {
        return L.LABEL_PHOTO_UPLOAD;
    }

    @Override
    public void pushStyleSheet(QMStyleSheet styleSheet) {
        TextUtility.setTextColor(mBinding.postText, styleSheet.getBodyTextColor());
    }

    @Override
    public void pushContent(String content) {
        mBinding.setContent(content);
    }

    @Override
    public String pullContentText() {
        return mBinding.postText.getText().toString();
    }

    @Override
    public void pushContentHint(String hint) {
        mBinding.setContentHint(hint);
    }

    @Override
    public void pushWatcher(TextWatcher watcher) {
        // The first push binds: the layout's watcher must be there before it binds.
        mBinding.setWatcher(watcher);
        mBinding.executePendingBindings();
    }

    @Override
    public void pushContentLength(int chars) {
        mBinding.setContentLength(chars);
    }

    @Override
    public void pushContentLengthColor(int color) {
        mBinding.setContentLengthColor(color);
    }
}
