/*
 * Stand-in for the PDF library's Destination, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Destination {

    static native long CreateXYZ(long page, double left, double top, double zoom) throws PDFNetException;
    static native long CreateFit(long page) throws PDFNetException;
    static native long CreateFitH(long page, double top) throws PDFNetException;
    static native long CreateFitV(long page, double left) throws PDFNetException;
    static native long CreateFitR(long page, double left, double bottom, double right, double top) throws PDFNetException;
    static native long CreateFitB(long page) throws PDFNetException;
    static native long CreateFitBH(long page, double top) throws PDFNetException;
    static native long CreateFitBV(long page, double left) throws PDFNetException;
    static native long Create(long destObj) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native int GetFitType(long impl) throws PDFNetException;
    static native long GetPage(long impl) throws PDFNetException;
    static native void SetPage(long impl, long page) throws PDFNetException;
    static native long GetExplicitDestObj(long impl) throws PDFNetException;
}
