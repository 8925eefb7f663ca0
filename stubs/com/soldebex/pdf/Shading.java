/*
 * Stand-in for the PDF library's Shading, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Shading {

    static native int GetTypeStatic(long shadingObj) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native long GetBaseColorSpace(long impl) throws PDFNetException;
    static native boolean HasBBox(long impl) throws PDFNetException;
    static native long GetBBox(long impl) throws PDFNetException;
    static native boolean HasBackground(long impl) throws PDFNetException;
    static native long GetBackground(long impl) throws PDFNetException;
    static native boolean GetAntialias(long impl) throws PDFNetException;
    static native double GetParamStart(long impl) throws PDFNetException;
    static native double GetParamEnd(long impl) throws PDFNetException;
    static native boolean IsExtendStart(long impl) throws PDFNetException;
    static native boolean IsExtendEnd(long impl) throws PDFNetException;
    static native long GetColor(long impl, double t) throws PDFNetException;
    static native double[] GetCoords(long impl) throws PDFNetException;
    static native double[] GetCoordsRadial(long impl) throws PDFNetException;
    static native double[] GetDomain(long impl) throws PDFNetException;
    static native long GetMatrix(long impl) throws PDFNetException;
    static native long GetColor(long impl, double x, double y) throws PDFNetException;
}
