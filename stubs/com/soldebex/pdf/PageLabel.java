/*
 * Stand-in for the PDF library's PageLabel, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PageLabel {

    static native long Create(long doc, int style, String prefix, int startAt) throws PDFNetException;
    static native long PageLabelCreate(long labelObj, int firstPage, int lastPage) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native boolean Equals(long impl, long other) throws PDFNetException;
    static native int HashCode(long impl) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native String GetLabelTitle(long impl, int pageNumber) throws PDFNetException;
    static native void SetStyle(long impl, int style) throws PDFNetException;
    static native int GetStyle(long impl) throws PDFNetException;
    static native String GetPrefix(long impl) throws PDFNetException;
    static native void SetPrefix(long impl, String prefix) throws PDFNetException;
    static native int GetStart(long impl) throws PDFNetException;
    static native void SetStart(long impl, int startAt) throws PDFNetException;
    static native int GetFirstPageNum(long impl) throws PDFNetException;
    static native int GetLastPageNum(long impl) throws PDFNetException;
    static native long GetSDFObj(long impl) throws PDFNetException;
}
