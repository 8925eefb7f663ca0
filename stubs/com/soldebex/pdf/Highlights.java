/*
 * Stand-in for the PDF library's Highlights, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * It holds the native handle that PDFCompat takes away.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Highlights {

    /** The native handle of the highlights, 0 once taken away. */
    long a;


    static native long HighlightsCreate() throws PDFNetException;
    static native void Delete(long impl) throws PDFNetException;
    static native void Load(long impl, String fileName) throws PDFNetException;
    static native void Save(long impl, String fileName) throws PDFNetException;
    static native void Add(long impl, long other) throws PDFNetException;
    static native void Clear(long impl) throws PDFNetException;
    static native void Begin(long impl, long doc) throws PDFNetException;
    static native boolean HasNext(long impl) throws PDFNetException;
    static native void Next(long impl) throws PDFNetException;
    static native int GetCurrentPageNumber(long impl) throws PDFNetException;
    static native double[] GetCurrentQuads(long impl) throws PDFNetException;
}
