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

    private ExhibitorChoosePhoneNumberSelectedListener mListener;
    private QMExhibitor mExhibitor;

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
        final String[] numbers = {mExhibitor.getPhone(), mExhibitor.getMainContactPhone()};
        String[] choices = {mExhibitor.getCompany() + ": " + numbers[0],
                mExhibitor.getMainContactFullName() + ": " + numbers[1]};
        return new AlertDialog.Builder(getActivity()).setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.phoneNumberSelected(numbers[which]);
            }
        }).create();
    }
}
