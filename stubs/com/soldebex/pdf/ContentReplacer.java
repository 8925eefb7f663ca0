/*
 * Stand-in for the PDF library's ContentReplacer, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class ContentReplacer {

    static native long ContentReplacerCreate() throws PDFNetException;
    static native void ContentReplacerDestroy(long impl) throws PDFNetException;
    static native void AddImage(long impl, long targetRegion, long replacementImage) throws PDFNetException;
    static native void AddText(long impl, long targetRegion, String replacementText) throws PDFNetException;
    static native void AddString(long impl, String templateText, String replacementText) throws PDFNetException;
    static native void Process(long impl, long page) throws PDFNetException;
}
