package com.dralatix.qrcode;

import android.app.Activity;
import android.content.Intent;

/**
 * Scans a QR code through a scanner app on the device: the scan is asked for with the scanner
 * apps' SCAN intent, for a result under REQUEST_CODE; the app hands the code back in the result's
 * SCAN_RESULT extra.
 */
public class IntentIntegrator {

    /**
     * Must fit in the low 16 bits: the support library rejects higher request codes started from a
     * fragment.
     */
    public static final int REQUEST_CODE = 0x0000c0de;
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    static final String EXTRA_RESULT = "SCAN_RESULT";
    static final String EXTRA_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    /**
     * The intent asking a scanner app for one QR code.
     */
    static Intent createScanIntent() {
        return new Intent(ACTION_SCAN).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("SCAN_FORMATS", "QR_CODE")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The scan's result; null when the result is not a scan's. A cancelled scan has no contents.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the low 16 bits are compared, so the code still matches after the support library
        // has put a fragment's index in the upper bits.
        if ((requestCode & 0xffff) != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(EXTRA_RESULT), intent.getStringExtra(EXTRA_RESULT_FORMAT));
        }
        // A cancelled or failed scan, or one with no intent, gives a result whose contents and
        // format are both null.
        return new IntentResult(null, null);
    }
}
