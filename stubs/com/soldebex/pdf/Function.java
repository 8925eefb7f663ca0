/*
 * Stand-in for the PDF library's Function, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Function {

    static native long FunctionCreateFromObj(long functionObj) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native int GetInputCardinality(long impl) throws PDFNetException;
    static native int GetOutputCardinality(long impl) throws PDFNetException;
    static native double[] Eval(long impl, double[] inputs) throws PDFNetException;
    static native long GetSDFObj(long impl) throws PDFNetException;
}
