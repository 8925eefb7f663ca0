/*
 * Shows a two-item list, the exhibitor's own number and its main contact's, and passes the tapped
 * number to the listener. Callers create it with newInstance and call setCurrentExhibitor before
 * showing it, because onCreateDialog builds the numbers and labels from that exhibitor.
 * onSaveInstanceState stores both arrays, so a fragment recreated by the system, which has neither
 * the exhibitor nor the listener, rebuilds the same list from the bundle. The tapped item's index
 * picks the number at the same index.
 */
package com.dralatix.conference.exhibitors.view.details;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dralatix.conference.exhibitors.model.QMExhibitor;

/**
 * Asks which of an exhibitor's two numbers to call, its own or its main contact's, and tells the
 * listener the number chosen.
 */
public class ExhibitorDetailsPhoneNumberDialogFragment extends DialogFragment {

    public static final String TAG = "ExhibitorDetailsPhoneNumberDialogFragment";

    /**
     * Told the number the user chose to call.
     */
    public interface ExhibitorChoosePhoneNumberSelectedListener {
        void phoneNumberSelected(String phoneNumber);
    }

    /**
     * Held only in this field and never saved to the bundle, so a recreated fragment has no
     * listener.
     */
    private ExhibitorChoosePhoneNumberSelectedListener mListener;
    private QMExhibitor mExhibitor;

    private static final String KEY_NUMBERS = "numbers";
    private static final String KEY_CHOICES = "choices";
    /**
     * Parallel arrays: index 0 holds the exhibitor's own entry and index 1 the main contact's.
     */
    private String[] mNumbers;
    private String[] mChoices;

    public static ExhibitorDetailsPhoneNumberDialogFragment newInstance(ExhibitorChoosePhoneNumberSelectedListener listener) {
        ExhibitorDetailsPhoneNumberDialogFragment fragment = new ExhibitorDetailsPhoneNumberDialogFragment();
        fragment.mListener = listener;
        return fragment;
    }

    public void setCurrentExhibitor(QMExhibitor exhibitor) {
        mExhibitor = exhibitor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The restored path, taken when there is no exhibitor and a saved state exists, as after
        // the fragment is recreated.
        if (mExhibitor == null && savedInstanceState != null) {
            mNumbers = savedInstanceState.getStringArray(KEY_NUMBERS);
            mChoices = savedInstanceState.getStringArray(KEY_CHOICES);
        } else {
            mNumbers = new String[]{mExhibitor.getPhone(), mExhibitor.getMainContactPhone()};
            // Each label has the form "name: number", using the company name for index 0 and the
            // main contact's full name for index 1.
            mChoices = new String[]{mExhibitor.getCompany() + ": " + mNumbers[0],
                    mExhibitor.getMainContactFullName() + ": " + mNumbers[1]};
        }
        return new AlertDialog.Builder(getActivity()).setItems(mChoices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A recreated dialog has no listener to tell.
                if (mListener != null) {
                    // which is the tapped item's index, 0 or 1, and it indexes mNumbers the same
                    // way mChoices was built.
                    mListener.phoneNumberSelected(mNumbers[which]);
                }
            }
        }).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both arrays so the restored path can rebuild the list without the exhibitor.
        outState.putStringArray(KEY_NUMBERS, mNumbers);
        outState.putStringArray(KEY_CHOICES, mChoices);
    }
}
