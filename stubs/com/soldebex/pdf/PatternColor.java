/*
 * Stand-in for the PDF library's PatternColor, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PatternColor {

    static native long PatternColorCreate(long pattern) throws PDFNetException;
    static native int GetTypeObj(long pattern) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native long GetMatrix(long impl) throws PDFNetException;
    static native long GetShading(long impl) throws PDFNetException;
    static native int GetTilingType(long impl) throws PDFNetException;
    static native long GetBBox(long impl) throws PDFNetException;
    static native double GetXStep(long impl) throws PDFNetException;
    static native double GetYStep(long impl) throws PDFNetException;
}
