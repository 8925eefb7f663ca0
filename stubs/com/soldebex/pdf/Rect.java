/*
 * Stand-in for the PDF library's Rect, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, a rectangle on a page.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Rect {

    public Rect() {
    }


    static native long RectCreate(long rectObj) throws PDFNetException;
    static native long RectCreate(double x1, double y1, double x2, double y2) throws PDFNetException;
    static native boolean Equals(long impl, long other) throws PDFNetException;
    static native int HashCode(long impl) throws PDFNetException;
    static native void Attach(long impl, long rectObj) throws PDFNetException;
    static native boolean Update(long impl, long rectObj) throws PDFNetException;
    static native double[] Get(long impl) throws PDFNetException;
    static native void Set(long impl, double x1, double y1, double x2, double y2) throws PDFNetException;
    static native double Width(long impl) throws PDFNetException;
    static native double Height(long impl) throws PDFNetException;
    static native boolean Contains(long impl, double x, double y) throws PDFNetException;
    static native boolean IntersectRect(long impl, long rect1, long rect2) throws PDFNetException;
    static native void Normalize(long impl) throws PDFNetException;
    static native void Inflate(long impl, double amount) throws PDFNetException;
    static native void Inflate(long impl, double x, double y) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native double GetX1(long impl) throws PDFNetException;
    static native double GetY1(long impl) throws PDFNetException;
    static native double GetX2(long impl) throws PDFNetException;
    static native double GetY2(long impl) throws PDFNetException;
    static native void SetX1(long impl, double x1) throws PDFNetException;
    static native void SetY1(long impl, double y1) throws PDFNetException;
    static native void SetX2(long impl, double x2) throws PDFNetException;
    static native void SetY2(long impl, double y2) throws PDFNetException;
}
