/*
 * Stand-in for the PDF library's TextSearch, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class TextSearch {

    static native long TextSearchCreate() throws PDFNetException;
    static native void Delete(long impl) throws PDFNetException;
    static native boolean Begin(long impl, long doc, String pattern, int mode, int startPage, int endPage) throws PDFNetException;
    static native com.soldebex.pdf.TextSearchResult Run(long impl) throws PDFNetException;
    static native boolean SetPattern(long impl, String pattern) throws PDFNetException;
    static native int GetMode(long impl) throws PDFNetException;
    static native void SetMode(long impl, int mode) throws PDFNetException;
    static native int GetCurrentPage(long impl) throws PDFNetException;
    static native void SetRightToLeftLanguage(long impl, boolean rightToLeft) throws PDFNetException;
}
