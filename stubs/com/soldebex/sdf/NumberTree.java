/*
 * Stand-in for the PDF library's NumberTree, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class NumberTree {

    static native long NumberTreeCreate(long root) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native long GetIterator(long impl, long key) throws PDFNetException;
    static native long GetValue(long impl, long key) throws PDFNetException;
    static native long GetIterator(long impl) throws PDFNetException;
    static native void Put(long impl, long key, long value) throws PDFNetException;
    static native void Erase(long impl, long key) throws PDFNetException;
    static native void EraseIt(long impl, long iterator) throws PDFNetException;
}
