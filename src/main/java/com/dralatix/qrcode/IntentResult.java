package com.dralatix.qrcode;

/**
 * What a scanner app handed back: the code's contents and its format; both null when the scan
 * was cancelled.
 */
public final class IntentResult {

    private final String mContents;
    private final String mFormatName;

    /**
     * Package-private, so outside this package results come from parseActivityResult.
     */
    IntentResult(String contents, String formatName) {
        mContents = contents;
        mFormatName = formatName;
    }

    public String getContents() {
        return mContents;
    }

    public String getFormatName() {
        return mFormatName;
    }
}
