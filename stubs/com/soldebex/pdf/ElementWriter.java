/*
 * Stand-in for the PDF library's ElementWriter, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class ElementWriter {

    static native long ElementWriterCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void Begin(long impl, long page, int placement, boolean pageCoordSys, boolean compress) throws PDFNetException;
    static native void Begin(long impl, long doc, boolean compress) throws PDFNetException;
    static native void BeginObj(long impl, long streamObj, boolean compress) throws PDFNetException;
    static native long End(long impl) throws PDFNetException;
    static native void WriteElement(long impl, long element) throws PDFNetException;
    static native void WritePlacedElement(long impl, long element) throws PDFNetException;
    static native void Flush(long impl) throws PDFNetException;
    static native void WriteBuffer(long impl, byte[] data) throws PDFNetException;
    static native void WriteString(long impl, String text) throws PDFNetException;
}
