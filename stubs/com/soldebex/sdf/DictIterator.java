/*
 * Stand-in for the PDF library's DictIterator, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class DictIterator {

    static native void Destroy(long impl) throws PDFNetException;
    static native void Next(long impl) throws PDFNetException;
    static native long Key(long impl) throws PDFNetException;
    static native long Value(long impl) throws PDFNetException;
    static native boolean HasNext(long impl) throws PDFNetException;
}
