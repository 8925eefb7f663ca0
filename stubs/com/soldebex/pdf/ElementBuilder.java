/*
 * Stand-in for the PDF library's ElementBuilder, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares only static native methods: ElementBuilderCreate returns a long that the other calls
 * take as impl, and Destroy also takes it. Each Create* call returns a new long handle. PathBegin,
 * Rect, MoveTo, LineTo, CurveTo, both ArcTo forms, Ellipse and ClosePath return nothing, and
 * PathEnd returns a long.
 */
public class ElementBuilder {

    static native long ElementBuilderCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void Reset(long impl, long gstate) throws PDFNetException;
    static native long CreateImage(long impl, long image) throws PDFNetException;
    static native long CreateImage(long impl, long image, long matrix) throws PDFNetException;
    static native long CreateImage(long impl, long image, double x, double y, double width, double height) throws PDFNetException;
    static native long CreateGroupBegin(long impl) throws PDFNetException;
    static native long CreateGroupEnd(long impl) throws PDFNetException;
    static native long CreateShading(long impl, long shading) throws PDFNetException;
    static native long CreateFormObj(long impl, long form) throws PDFNetException;
    static native long CreateForm(long impl, long page) throws PDFNetException;
    static native long CreateForm(long impl, long page, long doc) throws PDFNetException;
    static native long CreateTextBegin(long impl, long font, double fontSize) throws PDFNetException;
    static native long CreateTextBegin(long impl) throws PDFNetException;
    static native long CreateTextEnd(long impl) throws PDFNetException;
    static native long CreateTextRun(long impl, String text, long font, double fontSize) throws PDFNetException;
    static native long CreateTextRun(long impl, String text) throws PDFNetException;
    static native long CreateUnicodeTextRun(long impl, String text) throws PDFNetException;
    static native long CreateTextNewLine(long impl, double dx, double dy) throws PDFNetException;
    static native long CreateTextNewLine(long impl) throws PDFNetException;
    static native long CreatePath(long impl, double[] points, byte[] segmentTypes) throws PDFNetException;
    static native long CreateRect(long impl, double x, double y, double width, double height) throws PDFNetException;
    static native long CreateEllipse(long impl, double centerX, double centerY, double radiusX, double radiusY) throws PDFNetException;
    static native void PathBegin(long impl) throws PDFNetException;
    static native long PathEnd(long impl) throws PDFNetException;
    static native void Rect(long impl, double x, double y, double width, double height) throws PDFNetException;
    static native void MoveTo(long impl, double x, double y) throws PDFNetException;
    static native void LineTo(long impl, double x, double y) throws PDFNetException;
    static native void CurveTo(long impl, double controlX1, double controlY1, double controlX2, double controlY2, double endX, double endY) throws PDFNetException;
    static native void ArcTo(long impl, double x, double y, double width, double height, double start, double extent) throws PDFNetException;
    static native void ArcTo(long impl, double radiusX, double radiusY, double rotation, boolean largeArc, boolean sweep, double endX, double endY) throws PDFNetException;
    static native void Ellipse(long impl, double centerX, double centerY, double radiusX, double radiusY) throws PDFNetException;
    static native void ClosePath(long impl) throws PDFNetException;
}
