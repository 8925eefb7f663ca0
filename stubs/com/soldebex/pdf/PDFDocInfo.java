/*
 * Stand-in for the PDF library's PDFDocInfo, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PDFDocInfo {

    static native String GetTitle(long impl) throws PDFNetException;
    static native long GetTitleObj(long impl) throws PDFNetException;
    static native void SetTitle(long impl, String title) throws PDFNetException;
    static native String GetAuthor(long impl) throws PDFNetException;
    static native long GetAuthorObj(long impl) throws PDFNetException;
    static native void SetAuthor(long impl, String author) throws PDFNetException;
    static native String GetSubject(long impl) throws PDFNetException;
    static native long GetSubjectObj(long impl) throws PDFNetException;
    static native void SetSubject(long impl, String subject) throws PDFNetException;
    static native String GetKeywords(long impl) throws PDFNetException;
    static native long GetKeywordsObj(long impl) throws PDFNetException;
    static native void SetKeywords(long impl, String keywords) throws PDFNetException;
    static native String GetCreator(long impl) throws PDFNetException;
    static native long GetCreatorObj(long impl) throws PDFNetException;
    static native void SetCreator(long impl, String creator) throws PDFNetException;
    static native String GetProducer(long impl) throws PDFNetException;
    static native long GetProducerObj(long impl) throws PDFNetException;
    static native void SetProducer(long impl, String producer) throws PDFNetException;
    static native long GetCreationDate(long impl) throws PDFNetException;
    static native void SetCreationDate(long impl, long date) throws PDFNetException;
    static native long GetModDate(long impl) throws PDFNetException;
    static native void SetModDate(long impl, long date) throws PDFNetException;
}
