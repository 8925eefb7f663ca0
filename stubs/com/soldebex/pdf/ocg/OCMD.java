/*
 * Stand-in for the PDF library's OCMD, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.ocg;

import com.soldebex.common.PDFNetException;

public class OCMD {

    static native long Create(long doc, long ocgs, int policy) throws PDFNetException;
    static native boolean IsValid(long ocmd) throws PDFNetException;
    static native long GetOCGs(long ocmd) throws PDFNetException;
    static native int GetVisibilityPolicy(long ocmd) throws PDFNetException;
    static native void SetVisibilityPolicy(long ocmd, int policy) throws PDFNetException;
    static native long GetVisibilityExpression(long ocmd) throws PDFNetException;
    static native boolean IsCurrentlyVisible(long ocmd, long ctx) throws PDFNetException;
}
