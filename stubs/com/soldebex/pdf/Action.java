/*
 * Stand-in for the PDF library's Action, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Action {

    static native long CreateGoto(long dest) throws PDFNetException;
    static native long CreateGoto(byte[] key, long dest) throws PDFNetException;
    static native long CreateGotoRemote(long fileSpec, int pageNumber) throws PDFNetException;
    static native long CreateGotoRemote(long fileSpec, int pageNumber, boolean newWindow) throws PDFNetException;
    static native long CreateURI(long doc, String uri) throws PDFNetException;
    static native long CreateSubmitForm(long url) throws PDFNetException;
    static native long CreateLaunch(long doc, String path) throws PDFNetException;
    static native long CreateHideField(long doc, String[] fieldNames) throws PDFNetException;
    static native long CreateImportData(long doc, String path) throws PDFNetException;
    static native long CreateResetForm(long doc) throws PDFNetException;
    static native long CreateJavaScript(long doc, String script) throws PDFNetException;
    static native void Execute(long impl) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native long GetDest(long impl) throws PDFNetException;
    static native int GetFormActionFlag(long impl, int flag) throws PDFNetException;
    static native void SetFormActionFlag(long impl, int flag, boolean value) throws PDFNetException;
    static native long GetNext(long impl) throws PDFNetException;
}
