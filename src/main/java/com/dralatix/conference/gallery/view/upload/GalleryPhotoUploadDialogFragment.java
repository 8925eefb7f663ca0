/*
 * newInstance stores the localized title and the two options in the arguments, so a recreated
 * fragment rebuilds the same dialog in onCreateDialog. Before showing the dialog, the caller has
 * to set a target fragment that implements the listener. Without it, the cast in getListener
 * throws ClassCastException, or the callback lands on a null target.
 */
package com.dralatix.conference.gallery.view.upload;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Asks where the photo to upload comes from: the camera or the device's pictures. The target
 * fragment, a GalleryPhotoUploadDialogFragmentListener, is told the choice
 * (QMGalleryComponent.UPLOAD_OPTION_CAMERA or UPLOAD_OPTION_LIBRARY) or that it was dismissed.
 */
public class GalleryPhotoUploadDialogFragment extends DialogFragment {

    public interface GalleryPhotoUploadDialogFragmentListener {
        void photoUploadOptionSelected(int whichSelection);

        void photoUploadDialogDismissed();
    }

    public static GalleryPhotoUploadDialogFragment newInstance(Localer localer) {
        Bundle arguments = new Bundle();
        arguments.putString("title", localer.getString(L.DIALOG_UPLOAD_PHOTO));
        // Order matters: index 0 maps to the camera, and any other index maps to the library.
        arguments.putStringArray("options", new String[] {localer.getString(L.OPTION_CAPTURE_PHOTO),
                localer.getString(L.OPTION_CHOOSE_FROM_GALLERY)});
        GalleryPhotoUploadDialogFragment fragment = new GalleryPhotoUploadDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("title"))
                .setItems(getArguments().getStringArray("options"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, which 0 gives UPLOAD_OPTION_CAMERA and which 1 gives
                        // UPLOAD_OPTION_LIBRARY. Choosing an item dismisses the dialog without
                        // cancelling it, so only this callback fires.
                        getListener().photoUploadOptionSelected(which == 0 ? QMGalleryComponent.UPLOAD_OPTION_CAMERA
                                : QMGalleryComponent.UPLOAD_OPTION_LIBRARY);
                    }
                }).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back or on a tap outside the dialog, not after an item was chosen.
        super.onCancel(dialog);
        getListener().photoUploadDialogDismissed();
    }

    private GalleryPhotoUploadDialogFragmentListener getListener() {
        return (GalleryPhotoUploadDialogFragmentListener) getTargetFragment();
    }
}
