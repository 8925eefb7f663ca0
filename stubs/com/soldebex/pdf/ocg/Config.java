/*
 * Stand-in for the PDF library's Config, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.ocg;

import com.soldebex.common.PDFNetException;

public class Config {

    static native long Create(long doc, boolean isDefault) throws PDFNetException;
    static native long GetOrder(long config) throws PDFNetException;
    static native void SetOrder(long config, long order) throws PDFNetException;
    static native String GetName(long config) throws PDFNetException;
    static native void SetName(long config, String name) throws PDFNetException;
    static native String GetCreator(long config) throws PDFNetException;
    static native void SetCreator(long config, String creator) throws PDFNetException;
    static native String GetInitBaseState(long config) throws PDFNetException;
    static native long GetInitOnStates(long config) throws PDFNetException;
    static native long GetInitOffStates(long config) throws PDFNetException;
    static native void SetInitBaseState(long config, String state) throws PDFNetException;
    static native void SetInitOnStates(long config, long states) throws PDFNetException;
    static native void SetInitOffStates(long config, long states) throws PDFNetException;
    static native long GetIntent(long config) throws PDFNetException;
    static native void SetIntent(long config, long intent) throws PDFNetException;
    static native long GetLockedOCGs(long config) throws PDFNetException;
    static native void SetLockedOCGs(long config, long ocgs) throws PDFNetException;
}
