/*
 * Shows one photo and its caption as a slide, loading the picture through the picture loader of
 * the slides fragment found in the same fragment manager, and telling that fragment once the
 * picture has loaded. While the slide is started it listens on the event bus for report events and
 * passes its own photo to the gallery component when the reported id matches. It also answers
 * PHOTO_SAVE and PHOTO_SHARE messages by storing the shown bitmap in the device's media store,
 * then either confirming with a toast or opening a share chooser. The photo id, URL and caption
 * live in the arguments, so they survive a recreated slide; the QMPhoto object does not.
 */
package com.dralatix.conference.gallery.view.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.event.QMGalleryReportEvent;
import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference13.R;
import com.dralatix.core.pattern.observer.QMObservableContainer;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;

/**
 * One photo's slide: the picture and its caption. Once the picture is loaded the slides screen
 * offers to save it to the device's pictures or share it (PHOTO_SAVE, PHOTO_SHARE).
 */
public class GalleryDetailsFragment extends Fragment implements QMObservableContainer {

    /**
     * Argument keys; everything the slide needs after the system recreates it must be read back
     * from these arguments.
     */
    private static final String ARG_PHOTO_ID = "photoId";
    private static final String ARG_URL = "url";
    private static final String ARG_CAPTION = "caption";

    private ImageView mImageView;
    private QMPhoto mPhoto;

    public static GalleryDetailsFragment newInstance(QMPhoto photo) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PHOTO_ID, photo.getPhotoId());
        arguments.putString(ARG_URL, photo.getUrl());
        arguments.putString(ARG_CAPTION, photo.getCaption());
        GalleryDetailsFragment fragment = new GalleryDetailsFragment();
        // Set only on this instance; a slide the system recreates has mPhoto null and has to find
        // its photo again by the id in its arguments.
        fragment.mPhoto = photo;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_details, container, false);
        mImageView = (ImageView) view.findViewById(R.id.photoImageView);
        ((TextView) view.findViewById(R.id.photoCaptionTextView)).setText(getArguments().getString(ARG_CAPTION));
        // When no slides fragment is found, the picture is not loaded at all and only the caption
        // shows.
        final GalleryDetailsSlideFragment slides = getSlides();
        if (slides != null) {
            slides.getQMQuickEvent().getQPicContext().with(getActivity()).load(getArguments().getString(ARG_URL))
                    .into(mImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Marking the photo as loaded comes before rebuilding the options
                            // menu, so the rebuilt menu can offer save and share for it.
                            slides.markPhotoAsLoaded(getArguments().getString(ARG_PHOTO_ID));
                            // The load finishes asynchronously, so the slide may already be
                            // detached; in that case there is no menu to rebuild.
                            if (getActivity() != null) {
                                getActivity().supportInvalidateOptionsMenu();
                            }
                        }

                        // On failure the photo is not marked as loaded, so the slides screen gets
                        // no loaded state for it.
                        @Override
                        public void onError() {
                        }
                    });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The slide is registered only between onStart and onStop; every registered slide receives
        // each report event, so the id comparison in onGalleryReportEvent decides which one acts.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        QMEventBus.getInstance().unregister(this);
    }

    /**
     * The photo of this slide was reported: the gallery keeps it among the user's flagged content.
     */
    @Subscribe
    public void onGalleryReportEvent(QMGalleryReportEvent event) {
        GalleryDetailsSlideFragment slides = getSlides();
        // A slide that the system recreated has only its arguments: its photo is the slides' one
        // with that id.
        if (mPhoto == null && slides != null) {
            // The loop has no break, so with duplicate ids the last match wins; with no match
            // mPhoto stays null and the report is ignored.
            for (QMPhoto photo : slides.mPhotos) {
                if (photo.getPhotoId().equals(getArguments().getString(ARG_PHOTO_ID))) {
                    mPhoto = photo;
                }
            }
        }
        if (mPhoto != null && slides != null && mPhoto.getPhotoId().equals(event.getPhotoId())) {
            ((QMGalleryComponent) slides.getQMComponent()).photoReported(mPhoto);
        }
    }

    private GalleryDetailsSlideFragment getSlides() {
        // Returns the first slides fragment held by this fragment manager, or null when there is
        // none.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof GalleryDetailsSlideFragment) {
                return (GalleryDetailsSlideFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Saves the shown picture among the device's pictures, and for PHOTO_SHARE offers it to the
     * apps that share pictures.
     */
    @Override
    public boolean handleObserverMessage(int what, String message) {
        // Other messages are left to other observers, and so are save or share requests while the
        // view holds no bitmap, for example before the picture has loaded.
        if ((what != GalleryDetailsSlideFragment.PHOTO_SAVE && what != GalleryDetailsSlideFragment.PHOTO_SHARE)
                || !(mImageView.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
        String caption = getArguments().getString(ARG_CAPTION);
        // The message becomes the stored picture's title and the caption its description;
        // insertImage returns the new item's URI as a string, or null when storing fails.
        String saved = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, message, caption);
        if (saved == null) {
            return false;
        }
        if (what == GalleryDetailsSlideFragment.PHOTO_SAVE) {
            ActivityUtility.showSmartToastMessage(getActivity(), L.getString(getActivity(), L.BUTTON_SAVE));
        } else {
            // Sharing points at the stored copy through its content URI, so PHOTO_SHARE also
            // leaves the picture among the device's pictures.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(saved)).putExtra(Intent.EXTRA_TEXT, caption),
                    L.getString(getActivity(), L.LABEL_PHOTO_SHARE)));
        }
        // True tells the caller that this slide handled the message.
        return true;
    }
}
