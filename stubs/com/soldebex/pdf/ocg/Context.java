/*
 * Stand-in for the PDF library's Context, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.ocg;

import com.soldebex.common.PDFNetException;

public class Context {

    static native long ContextCreateCtx(long config) throws PDFNetException;
    static native long ContextCreateCfg(long doc) throws PDFNetException;
    static native void Destroy(long ctx) throws PDFNetException;
    static native boolean GetState(long ctx, long group) throws PDFNetException;
    static native void SetState(long ctx, long group, boolean state) throws PDFNetException;
    static native void ResetStates(long ctx, boolean initial) throws PDFNetException;
    static native void SetNonOCDrawing(long ctx, boolean draw) throws PDFNetException;
    static native boolean GetNonOCDrawing(long ctx) throws PDFNetException;
    static native void SetOCDrawMode(long ctx, int mode) throws PDFNetException;
    static native int GetOCMode(long ctx) throws PDFNetException;
}
