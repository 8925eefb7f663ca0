package com.dralatix.qmactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

/**
 * A dialog with a title, a message and up to two buttons, each shown only when it has a label. A
 * tap on a button closes the dialog and tells the listener: the parent fragment when it is an
 * AlertDialogFragmentListener, otherwise the activity when it is one, otherwise no one.
 */
public class QMAlertDialogFragment extends QMDialogFragment {

    public static final String TAG = QMAlertDialogFragment.class.getName();

    private static final String ARG_REQUEST_CODE = "dialogRequestCode";
    private static final String ARG_EXTRAS = "dialogExtras";

    /**
     * The current quick event, the one the dialog is shown for.
     */
    protected QMQuickEvent qmQuickEvent;

    /**
     * The extras are handed back to the listener as they are; title, message and either button
     * may be null.
     */
    public static QMAlertDialogFragment newInstance(int requestCode, Bundle extras, String title,
            String message, String positiveButton, String negativeButton) {
        QMAlertDialogFragment fragment = new QMAlertDialogFragment();
        Bundle arguments = new Bundle();
        // Stored in the arguments, so they are still there when the fragment is recreated after a
        // configuration change.
        arguments.putInt(ARG_REQUEST_CODE, requestCode);
        arguments.putBundle(ARG_EXTRAS, extras);
        arguments.putString(QMBundleKeys.DIALOG_TITLE, title);
        arguments.putString(QMBundleKeys.DIALOG_MESSAGE, message);
        arguments.putString(QMBundleKeys.DIALOG_POSITIVE_BUTTON, positiveButton);
        arguments.putString(QMBundleKeys.DIALOG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, from the manager's current event.
        qmQuickEvent = new AppComponentAccessor(getActivity()).getMultiEventManager().getCurrentQuickEvent();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        // 0 if the arguments carry no request code.
        final int requestCode = arguments.getInt(ARG_REQUEST_CODE);
        final Bundle extras = arguments.getBundle(ARG_EXTRAS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = arguments.getString(QMBundleKeys.DIALOG_TITLE);
        // With no title the dialog shows no title area at all.
        if (!TextUtility.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The message is set even when null.
        builder.setMessage(arguments.getString(QMBundleKeys.DIALOG_MESSAGE));

        String positiveButton = arguments.getString(QMBundleKeys.DIALOG_POSITIVE_BUTTON);
        // An empty or null label leaves the button out.
        if (!TextUtility.isEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is looked up at tap time, not kept, so after recreation it is
                    // the current parent or activity.
                    AlertDialogFragmentListener listener = getListener();
                    if (listener != null) {
                        listener.onPositiveButtonClicked(requestCode, extras);
                    }
                }
            });
        }
        String negativeButton = arguments.getString(QMBundleKeys.DIALOG_NEGATIVE_BUTTON);
        if (!TextUtility.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialogFragmentListener listener = getListener();
                    if (listener != null) {
                        listener.onNegativeButtonClicked(requestCode, extras);
                    }
                }
            });
        }
        // AlertDialog buttons close the dialog after their listener runs.
        return builder.create();
    }

    private AlertDialogFragmentListener getListener() {
        // The parent fragment comes before the activity, so a dialog shown from a fragment reports
        // there even when the activity also listens.
        Fragment parent = getParentFragment();
        if (parent instanceof AlertDialogFragmentListener) {
            return (AlertDialogFragmentListener) parent;
        }
        if (getActivity() instanceof AlertDialogFragmentListener) {
            return (AlertDialogFragmentListener) getActivity();
        }
        return null;
    }
}
