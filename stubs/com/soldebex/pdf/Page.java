/*
 * Stand-in for the PDF library's Page, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, a page of a document.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Page {

    Page() {
    }

    public int getNumAnnots() throws PDFNetException {
        throw PDFNet.notInitialized();
    }

    public Annot getAnnot(int index) throws PDFNetException {
        throw PDFNet.notInitialized();
    }


    static native boolean IsValid(long impl) throws PDFNetException;
    static native int GetIndex(long impl) throws PDFNetException;
    static native long GetBox(long impl, int type) throws PDFNetException;
    static native void SetBox(long impl, int type, long box) throws PDFNetException;
    static native long GetCropBox(long impl) throws PDFNetException;
    static native void SetCropBox(long impl, long box) throws PDFNetException;
    static native long GetMediaBox(long impl) throws PDFNetException;
    static native void SetMediaBox(long impl, long box) throws PDFNetException;
    static native long GetVisibleContentBox(long impl) throws PDFNetException;
    static native int GetRotation(long impl) throws PDFNetException;
    static native void SetRotation(long impl, int angle) throws PDFNetException;
    static native double GetPageWidth(long impl, int boxType) throws PDFNetException;
    static native double GetPageHeight(long impl, int boxType) throws PDFNetException;
    static native long GetDefaultMatrix(long impl, boolean flipY, int boxType, int angle) throws PDFNetException;
    static native long GetAnnots(long impl) throws PDFNetException;
    static native int GetNumAnnots(long impl) throws PDFNetException;
    static native long GetAnnot(long impl, int index) throws PDFNetException;
    static native void AnnotInsert(long impl, int position, long annot) throws PDFNetException;
    static native void AnnotPushBack(long impl, long annot) throws PDFNetException;
    static native void AnnotPushFront(long impl, long annot) throws PDFNetException;
    static native void AnnotRemove(long impl, long annot) throws PDFNetException;
    static native void AnnotRemove(long impl, int index) throws PDFNetException;
    static native void Scale(long impl, double scale) throws PDFNetException;
    static native void FlattenField(long impl, long field) throws PDFNetException;
    static native boolean HasTransition(long impl) throws PDFNetException;
    static native double GetUserUnitSize(long impl) throws PDFNetException;
    static native void SetUserUnitSize(long impl, double unitSize) throws PDFNetException;
    static native long GetResourceDict(long impl) throws PDFNetException;
    static native long GetContents(long impl) throws PDFNetException;
    static native long FindInheritedAttribute(long impl, String attribute) throws PDFNetException;
    static native int[] GetThumbInfo(long impl) throws PDFNetException;
    static native long GetThumb(long impl) throws PDFNetException;
}
