package com.dralatix.qrcode;

import android.content.ActivityNotFoundException;
import android.support.v4.app.Fragment;

/**
 * Starts a scan from a support fragment, whose onActivityResult then gets the scanner app's result.
 */
public final class IntentIntegratorSupportV4 extends IntentIntegrator {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private IntentIntegratorSupportV4() {
    }

    public static void initiateScan(Fragment fragment) {
        try {
            // Started under REQUEST_CODE, so parseActivityResult in the fragment's
            // onActivityResult accepts the answer.
            fragment.startActivityForResult(createScanIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No scanner app is installed; there is nothing to start.
        }
    }
}
