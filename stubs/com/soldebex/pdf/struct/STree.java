/*
 * Stand-in for the PDF library's STree, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.struct;

import com.soldebex.common.PDFNetException;

public class STree {

    static native boolean IsValid(long tree) throws PDFNetException;
    static native int GetNumKids(long tree) throws PDFNetException;
    static native long GetKid(long tree, int idx) throws PDFNetException;
    static native long GetElement(long tree, String id) throws PDFNetException;
    static native long GetElement(long tree, byte[] id) throws PDFNetException;
    static native long GetRoleMap(long tree) throws PDFNetException;
    static native long GetClassMap(long tree) throws PDFNetException;
}
