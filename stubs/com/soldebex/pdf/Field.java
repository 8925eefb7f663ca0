/*
 * Stand-in for the PDF library's Field, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Each member is a native static that passes raw handles; since nothing registers them here,
 * calling one throws UnsatisfiedLinkError from the JVM, whereas the library's bound methods reach
 * its engine.
 */
public class Field {

    static native long FieldCreate(long fieldObj) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native long GetValue(long impl) throws PDFNetException;
    static native String GetValueAsString(long impl) throws PDFNetException;
    static native boolean GetValueAsBool(long impl) throws PDFNetException;
    static native void SetValue(long impl, long value) throws PDFNetException;
    static native void SetValue(long impl, String value) throws PDFNetException;
    static native void SetValue(long impl, boolean value) throws PDFNetException;
    static native void RefreshAppearance(long impl) throws PDFNetException;
    static native void EraseAppearance(long impl) throws PDFNetException;
    static native long GetDefaultValue(long impl) throws PDFNetException;
    static native String GetDefaultValueAsString(long impl) throws PDFNetException;
    static native long GetDefaultAppearance(long impl) throws PDFNetException;
    static native String GetName(long impl) throws PDFNetException;
    static native String GetPartialName(long impl) throws PDFNetException;
    static native void Rename(long impl, String fieldName) throws PDFNetException;
    static native boolean IsAnnot(long impl) throws PDFNetException;
    static native boolean GetFlag(long impl, int flag) throws PDFNetException;
    static native void SetFlag(long impl, int flag, boolean value) throws PDFNetException;
    static native int GetJustification(long impl) throws PDFNetException;
    static native void SetJustification(long impl, int justification) throws PDFNetException;
    static native void Flatten(long impl, long page) throws PDFNetException;
    static native long FindInheritedAttribute(long impl, String attribute) throws PDFNetException;
    static native long GetSDFObj(long impl) throws PDFNetException;
    static native void SetMaxLen(long impl, int maxLength) throws PDFNetException;
    static native int GetMaxLen(long impl) throws PDFNetException;
    static native long GetUpdateRect(long impl) throws PDFNetException;
    static native long UseSignatureHandler(long impl, long signatureHandlerId) throws PDFNetException;
    static native int GetOptCount(long impl) throws PDFNetException;
    static native String GetOpt(long impl, int index) throws PDFNetException;
}
