package com.dralatix.conference.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.gallery.dao.GalleryDAO;
import com.dralatix.conference.gallery.dao.PhotoDAO;
import com.dralatix.conference.gallery.event.QMGalleryReportInsertedEvent;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference.gallery.view.QMGalleryThumbnailsRecyclerViewFragment;
import com.dralatix.conference.gallery.view.details.GalleryDetailsSlideFragment;
import com.dralatix.conference.gallery.view.upload.GalleryPhotoUploadDialogFragment;
import com.dralatix.conference.gallery.view.upload.PhotoUploadFragment;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

import java.util.HashMap;

/**
 * The photo gallery component: the galleries' photos as thumbnails, a photo's details as slides,
 * and photos the users upload to the user gallery (userUpload="false" turns that off) through the
 * server's uploadPhoto, after which the event's data update brings them.
 */
public class QMGalleryComponent extends QMScreenlessComponent {

    private static final String COMPONENT_NAME = "Gallery";
    private static final String COMPONENT_KEY = "gallery";

    /** The upload choices of GalleryPhotoUploadDialogFragment and their requests. */
    public static final int UPLOAD_OPTION_CAMERA = 0;
    public static final int UPLOAD_OPTION_LIBRARY = 1;
    /**
     * The request codes tell getPicture which activity answered, so the two must differ.
     */
    public static final int REQUEST_CAPTURE_PHOTO = 141;
    public static final int REQUEST_CHOOSE_PHOTO = 142;
    /** The upload screen's extra: the picture's address. */
    public static final String EXTRA_PHOTO_URI = "photoUri";

    private GalleryDAO mGalleryDAO;
    private PhotoDAO mPhotoDAO;
    private MyFlaggedContentDAO mMyFlaggedContentDAO;
    private QMGalleryRecyclerViewStandardListProvider mListProvider;
    private QMSpeakoutsComponent.PostNetworkHelper mNetworkHelper;

    public QMGalleryComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // User upload is on unless the field is exactly "false"; a missing or any other value
        // leaves it on.
        mGalleryDAO = new GalleryDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager(),
                !"false".equals(getField("userUpload")));
        mPhotoDAO = new PhotoDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mMyFlaggedContentDAO = new MyFlaggedContentDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
        mListProvider = new QMGalleryRecyclerViewStandardListProvider(this);
        mNetworkHelper = new QMSpeakoutsComponent.PostNetworkHelper(quickEvent);
    }

    public GalleryDAO getGalleryDAO() {
        return mGalleryDAO;
    }

    public PhotoDAO getPhotoDAO() {
        return mPhotoDAO;
    }

    public MyFlaggedContentDAO getMyFlaggedContentDAO() {
        return mMyFlaggedContentDAO;
    }

    /**
     * Whether the event has the social component that likes and comments photos.
     */
    public boolean isSocialEnabled() {
        // Only the social component's presence counts here; no field turns it off.
        return getQMQuickEvent().getQMComponentsByKey().get(QMSocialComponent.getComponentKey()) != null;
    }

    public Drawable getPlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.bg_gallery_no_photos);
    }

    /**
     * Whether a photo may be saved and shared (shareOption="false" turns it off).
     */
    public boolean isShareOptionEnabled() {
        // On unless the field is exactly "false".
        return !"false".equals(getField("shareOption"));
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return mListProvider;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        return QMGalleryThumbnailsRecyclerViewFragment.newInstance(prepareBundle(extras));
    }

    /**
     * The details slides (or the upload screen) that the screen's intent names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        Bundle extras = ((Activity) context).getIntent().getExtras();
        // The upload screen is chosen by the fragmentName extra that handleActivityResult sets;
        // any other intent opens the slides. The extras must not be null.
        if (PhotoUploadFragment.class.getName().equals(extras.getString("fragmentName"))) {
            return PhotoUploadFragment.newInstance(extras);
        }
        return GalleryDetailsSlideFragment.newInstance(extras);
    }

    /**
     * The details slides of the photo's gallery (all photos when galleryRowId is null), opened on
     * the photo.
     */
    public Intent getPhotoDetailIntent(Context context, QMPhoto photo, Long galleryRowId) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context))
                .putExtra(QMBundleKeys.PHOTO_RECORD_ID, photo.getId());
        // With no gallery row id there is no "ID" extra, so the slides cover all photos.
        return galleryRowId == null ? intent : intent.putExtra("ID", galleryRowId.longValue());
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return getPhotoDetailIntent(context, (QMPhoto) qmObject, null);
    }

    /**
     * Asks where the photo to upload comes from; the fragment is told the choice.
     */
    public void showUploadOptions(Fragment fragment) {
        GalleryPhotoUploadDialogFragment dialog = GalleryPhotoUploadDialogFragment.newInstance(getLocaler());
        // The target fragment is set so the dialog's choice goes back to that fragment.
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), GalleryPhotoUploadDialogFragment.class.getName());
    }

    /**
     * Starts the camera or the picture picker for the fragment's result; returns the address the
     * camera writes to (null for the picker).
     */
    public Uri photoUploadOptionSelected(Fragment fragment, int whichSelection, String name) {
        if (whichSelection == UPLOAD_OPTION_CAMERA) {
            // The file is named "upload" + name + current millis + ".jpg", so each capture gets
            // its own file. The caller must keep the returned address and pass it back as
            // outputFileUri.
            Uri output = Uri.fromFile(new java.io.File(fragment.getActivity().getExternalCacheDir(),
                    "upload" + name + System.currentTimeMillis() + ".jpg"));
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output), REQUEST_CAPTURE_PHOTO);
            return output;
        }
        // The picker's answer carries the picture's address in its data.
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CHOOSE_PHOTO);
        return null;
    }

    /**
     * Opens the upload screen on the picture taken or chosen.
     */
    public void handleActivityResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data,
                                     Uri outputFileUri) {
        Uri picture = getPicture(requestCode, resultCode, data, outputFileUri);
        // Nothing opens when the picture was cancelled or none came back.
        if (picture != null) {
            context.startActivity(new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context))
                    .putExtra("fragmentName", PhotoUploadFragment.class.getName())
                    .putExtra(EXTRA_PHOTO_URI, picture.toString()));
        }
    }

    /**
     * The address of the picture taken (at outputFileUri) or chosen; null when there is none.
     */
    public Uri getPicture(int requestCode, int resultCode, Intent data, Uri outputFileUri) {
        // Any result other than RESULT_OK gives null, whatever the request.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // A chosen picture comes from the result intent and a taken one from the stored address.
        // Any other request code, or a picker result without data, gives null.
        return requestCode == REQUEST_CHOOSE_PHOTO && data != null ? data.getData()
                : requestCode == REQUEST_CAPTURE_PHOTO ? outputFileUri : null;
    }

    /**
     * Sends the picture (JPEG bytes) and its caption to the user gallery; once the server took it
     * the event's data update brings it. The callback is told whether the server took it.
     */
    public void uploadPhoto(byte[] jpeg, String caption, final QMCallback<Boolean> callback) {
        // Arguments in order: token (redacted), the user gallery's id, the caption, then the JPEG
        // as Base64. NO_WRAP keeps line breaks out of the string.
        QPJsonRequestBody body = new QPJsonRequestBody.Builder("uploadPhoto")
                .add(getQMQuickEvent().getQMUserManager().getUserAuthenticationToken()).redact()
                .add(mGalleryDAO.getUserGallery().getGalleryId()).add(caption)
                .add(Base64.encodeToString(jpeg, Base64.NO_WRAP)).build();
        mNetworkHelper.send(getQuickEventComponent().getNetworkManager(), body, new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e == null) {
                    // The data update runs only on success; the uploaded photo arrives through it.
                    getQMQuickEvent().getDataUpdateManager().triggerUpdate();
                }
                // The callback is always called: true with no error, or false with the error.
                callback.done(e == null, e);
                return true;
            }
        });
    }

    /**
     * The photo the user reported is kept among the user's flagged content, and the data update
     * takes it off.
     */
    public void photoReported(QMPhoto photo) {
        // Kept under the photo's attendee id and the "Photos" type.
        mMyFlaggedContentDAO.insertIfNotExist(photo.getAttendeeId(), "Photos", photo);
        // Posted after the insert, so listeners find the row stored.
        QMEventBus.getInstance().post(new QMGalleryReportInsertedEvent());
        // The update runs last and takes the reported photo off.
        getQMQuickEvent().getDataUpdateManager().triggerUpdate();
    }
}
