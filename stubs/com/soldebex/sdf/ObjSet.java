/*
 * Stand-in for the PDF library's ObjSet, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class ObjSet {

    /**
     * Any call here throws UnsatisfiedLinkError, unlike the library, whose native engine binds
     * these methods.
     */
    static native long Create() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native long CreateName(long impl, String name) throws PDFNetException;
    static native long CreateArray(long impl) throws PDFNetException;
    static native long CreateBool(long impl, boolean value) throws PDFNetException;
    static native long CreateDict(long impl) throws PDFNetException;
    static native long CreateNull(long impl) throws PDFNetException;
    static native long CreateNumber(long impl, double value) throws PDFNetException;
    static native long CreateString(long impl, String value) throws PDFNetException;
}
