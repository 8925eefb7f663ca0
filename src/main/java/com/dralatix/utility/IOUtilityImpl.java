package com.dralatix.utility;

import android.webkit.MimeTypeMap;

/**
 * File helpers that work on instances, so they can be replaced where a caller needs to.
 */
public class IOUtilityImpl {

    /**
     * The extension Android knows for the content type (parameters such as the charset are
     * ignored), or null.
     */
    public String getFileExtensionFromMimeType(String mimeType) {
        int parameters = mimeType.indexOf(';');
        // E.g. "Text/HTML; charset=utf-8" becomes "text/html", giving "html". mimeType must not be
        // null.
        String type = (parameters < 0 ? mimeType : mimeType.substring(0, parameters)).trim().toLowerCase();
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
    }
}
