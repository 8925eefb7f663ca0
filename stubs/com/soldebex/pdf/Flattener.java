/*
 * Stand-in for the PDF library's Flattener, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Flattener {

    static native long FlattenerCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void SetDPI(long impl, int dpi) throws PDFNetException;
    static native void SetMaximumImagePixels(long impl, int pixels) throws PDFNetException;
    static native void SetPreferJPG(long impl, boolean preferJpg) throws PDFNetException;
    static native void SetJPGQuality(long impl, int quality) throws PDFNetException;
    static native void SetThreshold(long impl, int threshold) throws PDFNetException;
    static native void Process(long impl, long doc, int mode) throws PDFNetException;
}
