/*
 * Stand-in for the PDF library's Redactor, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Redactor {

    static native long RedactionCreate(int pageNumber, long area, boolean negative, String text) throws PDFNetException;
    static native void RedactionDestroy(long redaction) throws PDFNetException;
    static native void Redact(long doc, long[] redactions, boolean redactionOverlay, long positiveOverlayColor, long negativeOverlayColor, boolean border, boolean useOverlayText, long font, double minFontSize, double maxFontSize, long textColor, int horizTextAlignment, int vertTextAlignment, boolean showRedactedContentRegions, long redactedContentColor, boolean shrinkTextToFit, boolean redactIntersectingText) throws PDFNetException;
}
