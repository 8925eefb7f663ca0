/*
 * Stand-in for the PDF library's Bookmark, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares only static native methods and holds no instance state, so a Bookmark has no Java-side
 * behaviour here; each declaration passes the objects it acts on as long handles, and all of them
 * may throw PDFNetException.
 */
public class Bookmark {

    static native long Create(long doc, String text) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native boolean HasChildren(long impl) throws PDFNetException;
    static native long GetNext(long impl) throws PDFNetException;
    static native long GetPrev(long impl) throws PDFNetException;
    static native long GetFirstChild(long impl) throws PDFNetException;
    static native long GetLastChild(long impl) throws PDFNetException;
    static native long GetParent(long impl) throws PDFNetException;
    static native long Find(long impl, String title) throws PDFNetException;
    static native long AddChild(long impl, String text) throws PDFNetException;
    static native void AddChild(long impl, long bookmark) throws PDFNetException;
    static native long AddNext(long impl, String text) throws PDFNetException;
    static native void AddNext(long impl, long bookmark) throws PDFNetException;
    static native long AddPrev(long impl, String text) throws PDFNetException;
    static native void AddPrev(long impl, long bookmark) throws PDFNetException;
    static native void Delete(long impl) throws PDFNetException;
    static native void Unlink(long impl) throws PDFNetException;
    static native int GetIndent(long impl) throws PDFNetException;
    static native boolean IsOpen(long impl) throws PDFNetException;
    static native void SetOpen(long impl, boolean open) throws PDFNetException;
    static native int GetOpenCount(long impl) throws PDFNetException;
    static native String GetTitle(long impl) throws PDFNetException;
    static native long GetTitleObj(long impl) throws PDFNetException;
    static native void SetTitle(long impl, String title) throws PDFNetException;
    static native long GetAction(long impl) throws PDFNetException;
    static native void SetAction(long impl, long action) throws PDFNetException;
    static native void RemoveAction(long impl) throws PDFNetException;
    static native int GetFlags(long impl) throws PDFNetException;
    static native void SetFlags(long impl, int flags) throws PDFNetException;
    static native double[] GetColor(long impl) throws PDFNetException;
    static native void SetColor(long impl, double red, double green, double blue) throws PDFNetException;
}
