/*
 * Stand-in for the PDF library's Group, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.ocg;

import com.soldebex.common.PDFNetException;

public class Group {

    static native long Create(long doc, String name) throws PDFNetException;
    static native boolean IsValid(long group) throws PDFNetException;
    static native String GetName(long group) throws PDFNetException;
    static native void SetName(long group, String name) throws PDFNetException;
    static native boolean GetCurrentState(long group, long ctx) throws PDFNetException;
    static native void SetCurrentState(long group, long ctx, boolean state) throws PDFNetException;
    static native boolean GetInitialState(long group, long config) throws PDFNetException;
    static native void SetInitialState(long group, long config, boolean state) throws PDFNetException;
    static native long GetIntent(long group) throws PDFNetException;
    static native void SetIntent(long group, long intent) throws PDFNetException;
    static native boolean IsLocked(long group, long config) throws PDFNetException;
    static native void SetLocked(long group, long config, boolean locked) throws PDFNetException;
    static native boolean HasUsage(long group) throws PDFNetException;
    static native long GetUsage(long group, String key) throws PDFNetException;
}
