/*
 * Stand-in for the PDF library's NameTree, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class NameTree {

    static native long Create(long doc, String name) throws PDFNetException;
    static native long Find(long doc, String name) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native long GetIterator(long impl, byte[] key) throws PDFNetException;
    static native long GetValue(long impl, byte[] key) throws PDFNetException;
    static native long GetIterator(long impl) throws PDFNetException;
    static native void Put(long impl, byte[] key, long value) throws PDFNetException;
    static native void Erase(long impl, byte[] key) throws PDFNetException;
    static native void Erase(long impl, long iterator) throws PDFNetException;
}
