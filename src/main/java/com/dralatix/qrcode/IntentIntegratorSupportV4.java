package com.dralatix.qrcode;

import android.support.v4.app.Fragment;

/**
 * Starts a scan from a support fragment, whose onActivityResult then gets the scanner app's result.
 */
public final class IntentIntegratorSupportV4 extends IntentIntegrator {

    private IntentIntegratorSupportV4() {
    }

    public static void initiateScan(Fragment fragment) {
        fragment.startActivityForResult(createScanIntent(), REQUEST_CODE);
    }
}
