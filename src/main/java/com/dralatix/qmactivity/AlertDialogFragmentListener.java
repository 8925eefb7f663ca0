package com.dralatix.qmactivity;

import android.os.Bundle;

/**
 * Told which button of a QMAlertDialogFragment was tapped, with the request code and extras that
 * the dialog was made with.
 */
public interface AlertDialogFragmentListener {

    /**
     * extras is the bundle given to newInstance, possibly null.
     */
    void onPositiveButtonClicked(int requestCode, Bundle extras);

    void onNegativeButtonClicked(int requestCode, Bundle extras);
}
