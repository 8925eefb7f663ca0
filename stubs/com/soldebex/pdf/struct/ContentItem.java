/*
 * Stand-in for the PDF library's ContentItem, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.struct;

import com.soldebex.common.PDFNetException;

public class ContentItem {

    static native void Destroy(long item) throws PDFNetException;
    static native int GetType(long item) throws PDFNetException;
    static native long GetParent(long item) throws PDFNetException;
    static native long GetPage(long item) throws PDFNetException;
    static native long GetSDFObj(long item) throws PDFNetException;
    static native int GetMCID(long item) throws PDFNetException;
    static native long GetContainingStm(long item) throws PDFNetException;
    static native long GetStmOwner(long item) throws PDFNetException;
    static native long GetRefObj(long item) throws PDFNetException;
}
