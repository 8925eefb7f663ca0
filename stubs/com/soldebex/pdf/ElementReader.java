/*
 * Stand-in for the PDF library's ElementReader, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class ElementReader {

    static native long ElementReaderCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void Begin1(long impl, long page) throws PDFNetException;
    static native void Begin2(long impl, long page, long ocgContext) throws PDFNetException;
    static native void BeginStm1(long impl, long contentStream) throws PDFNetException;
    static native void BeginStm2(long impl, long contentStream, long resources) throws PDFNetException;
    static native void BeginStm3(long impl, long contentStream, long resources, long ocgContext) throws PDFNetException;
    static native long Next(long impl) throws PDFNetException;
    static native long Current(long impl) throws PDFNetException;
    static native void FormBegin(long impl) throws PDFNetException;
    static native void PatternBegin(long impl, boolean fillPattern, boolean resetCtm) throws PDFNetException;
    static native void Type3FontBegin(long impl, long charData, long resources) throws PDFNetException;
    static native boolean End(long impl) throws PDFNetException;
    static native long GetChangesIterator(long impl) throws PDFNetException;
    static native boolean IsChanged(long impl, int attribute) throws PDFNetException;
    static native void ClearChangeList(long impl) throws PDFNetException;
    static native long GetFont(long impl, String name) throws PDFNetException;
    static native long GetXObject(long impl, String name) throws PDFNetException;
    static native long GetShading(long impl, String name) throws PDFNetException;
    static native long GetColorSpace(long impl, String name) throws PDFNetException;
    static native long GetPattern(long impl, String name) throws PDFNetException;
    static native long GetExtGState(long impl, String name) throws PDFNetException;
}
