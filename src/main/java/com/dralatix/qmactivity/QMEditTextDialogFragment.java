package com.dralatix.qmactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.quickstart.configuration.AppComponentAccessor;

/**
 * A dialog to edit a longer text (such as a bio) with its title, its current text, OK and Cancel;
 * OK hands the text to the parent fragment, an EditTextDialogFragmentListener.
 */
public class QMEditTextDialogFragment extends QMDialogFragment {

    /**
     * The tag to show the dialog under, as with QMFragmentManager.launchDialog.
     */
    public static final String TAG = QMEditTextDialogFragment.class.getName();

    private static final String ARG_TITLE = "editTextTitle";
    private static final String ARG_TEXT = "editTextText";

    /**
     * A screen that edits texts in this dialog.
     */
    public interface EditTextDialogFragmentListener {

        /**
         * Shows the dialog with the title and the text to edit.
         */
        void launchEditTextDialog(String title, String text);

        /**
         * The user confirmed the edited text.
         */
        void onEditTextDialogDone(String text);
    }

    /**
     * Title and text go in the arguments and not in fields, so the framework restores them when it
     * recreates the fragment.
     */
    public static QMEditTextDialogFragment newInstance(String title, String text) {
        QMEditTextDialogFragment fragment = new QMEditTextDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_TEXT, text);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK and Cancel labels come from the current event's translations, so a current event
        // must be set when the dialog is made.
        Localer localer = new AppComponentAccessor(getActivity()).getMultiEventManager().getCurrentQuickEvent().getLocaler();
        final EditText editText = new EditText(getActivity());
        // Multi-line, so a longer text can hold line breaks.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setText(getArguments().getString(ARG_TEXT));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setView(editText)
                .setPositiveButton(localer.getString(L.BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Fragment parent = getParentFragment();
                        // Only a parent fragment that implements the listener gets the text.
                        // Otherwise OK just closes the dialog.
                        if (parent instanceof EditTextDialogFragmentListener) {
                            ((EditTextDialogFragmentListener) parent).onEditTextDialogDone(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(localer.getString(L.BUTTON_CANCEL), null)
                .create();
    }
}
