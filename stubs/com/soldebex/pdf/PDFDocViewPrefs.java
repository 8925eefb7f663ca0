/*
 * Stand-in for the PDF library's PDFDocViewPrefs, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PDFDocViewPrefs {

    static native void SetInitialPage(long impl, long dest) throws PDFNetException;
    static native void SetPageMode(long impl, int mode) throws PDFNetException;
    static native int GetPageMode(long impl) throws PDFNetException;
    static native void SetLayoutMode(long impl, int mode) throws PDFNetException;
    static native int GetLayoutMode(long impl) throws PDFNetException;
    static native void SetPref(long impl, int pref, boolean value) throws PDFNetException;
    static native boolean GetPref(long impl, int pref) throws PDFNetException;
    static native void SetNonFullScreenPageMode(long impl, int mode) throws PDFNetException;
    static native int GetNonFullScreenPageMode(long impl) throws PDFNetException;
    static native void SetDirection(long impl, boolean leftToRight) throws PDFNetException;
    static native boolean GetDirection(long impl) throws PDFNetException;
    static native void SetViewArea(long impl, int box) throws PDFNetException;
    static native int GetViewArea(long impl) throws PDFNetException;
    static native void SetViewClip(long impl, int box) throws PDFNetException;
    static native int GetViewClip(long impl) throws PDFNetException;
    static native void SetPrintArea(long impl, int box) throws PDFNetException;
    static native int GetPrintArea(long impl) throws PDFNetException;
    static native void SetPrintClip(long impl, int box) throws PDFNetException;
    static native int GetPrintClip(long impl) throws PDFNetException;
}
