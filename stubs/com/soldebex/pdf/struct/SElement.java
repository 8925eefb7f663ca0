/*
 * Stand-in for the PDF library's SElement, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.struct;

import com.soldebex.common.PDFNetException;

public class SElement {

    static native void Destroy(long element) throws PDFNetException;
    static native long SElementCreate(long type) throws PDFNetException;
    static native boolean IsValid(long element) throws PDFNetException;
    static native String GetType(long element) throws PDFNetException;
    static native int GetNumKids(long element) throws PDFNetException;
    static native boolean IsContentItem(long element, int idx) throws PDFNetException;
    static native long GetAsContentItem(long element, int idx) throws PDFNetException;
    static native long GetAsStructElem(long element, int idx) throws PDFNetException;
    static native long GetParent(long element) throws PDFNetException;
    static native long GetStructTreeRoot(long element) throws PDFNetException;
    static native boolean HasTitle(long element) throws PDFNetException;
    static native String GetTitle(long element) throws PDFNetException;
    static native long GetID(long element) throws PDFNetException;
    static native boolean HasActualText(long element) throws PDFNetException;
    static native String GetActualText(long element) throws PDFNetException;
    static native boolean HasAlt(long element) throws PDFNetException;
    static native String GetAlt(long element) throws PDFNetException;
    static native long GetSDFObj(long element) throws PDFNetException;
}
