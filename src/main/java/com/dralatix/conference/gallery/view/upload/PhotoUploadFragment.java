/*
 * Shows the picture whose URI string is stored in the arguments under EXTRA_PHOTO_URI. The send
 * item uploads it with the trimmed caption through the gallery component's uploadPhoto. The layout
 * binding gets this fragment and is handed to the base class's post binding. A rotation binding
 * adapter turns the image view. Sending is refused when there is no picture, and a second tap is
 * ignored while mSending is set.
 */
package com.dralatix.conference.gallery.view.upload;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.view.GalleryUploadFragmentBinding;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMPicturePostFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;


/**
 * Uploads the picture taken or chosen (QMGalleryComponent.EXTRA_PHOTO_URI) to the user gallery,
 * turned by the rotate buttons, with a caption; the screen closes once the server took it.
 */
public class PhotoUploadFragment extends QMPicturePostFragment {


    public static PhotoUploadFragment newInstance(Bundle extras) {
        PhotoUploadFragment fragment = new PhotoUploadFragment();
        // The extras are used as they are and must hold EXTRA_PHOTO_URI; otherwise Uri.parse(null)
        // in initUI throws NullPointerException.
        fragment.setArguments(extras);
        return fragment;
    }

    @BindingAdapter("rotation")
    public static void setRotation(ImageView imageView, Integer rotation) {
        // The rotation is in degrees, and a null value from the binding means 0.
        imageView.setRotation(rotation == null ? 0 : rotation);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.upload_photo;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        GalleryUploadFragmentBinding binding = GalleryUploadFragmentBinding.bind(mView);
        // Exposes this fragment to the layout's expressions, then lets the base class wire the
        // caption and post views through bindPost.
        binding.setUploadFragment(this);
        bindPost(binding);
        setPicture(Uri.parse(getArguments().getString(QMGalleryComponent.EXTRA_PHOTO_URI)));
        setActivityTitle(localer.getString(L.LABEL_PHOTO_UPLOAD));
    }

    @Override
    protected boolean canSendEmptyContent() {
        // An empty caption is allowed; only the picture is required.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        // The send item is inflated first, then the base adds its own items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.send) {
            return super.onOptionsItemSelected(item);
        }
        // With no picture the user gets a toast, nothing is sent and the item still counts as
        // handled.
        if (mPicture == null) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_ITEM_UNAVAILABLE_MESSAGE));
        } else if (!mSending) {
            // Set before the upload call so repeated taps send nothing more; this method never
            // clears it. The caption is trimmed, so " Hi " is sent as "Hi" and an all-blank
            // caption as "".
            mSending = true;
            ((QMGalleryComponent) qmComponent).uploadPhoto(jpeg(), pullContentText().trim(),
                    whenSent(L.ALERT_PHOTO_UPLOAD_DONE_MESSAGE));
        }
        return true;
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
}
