package com.dralatix.qmactivity;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class QMDialogFragment extends DialogFragment {
}
