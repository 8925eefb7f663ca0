/*
 * Stand-in for the PDF library's Element, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares only static native getters and setters, each taking a long handle named impl. Graphics
 * state, matrices, bounding box, image data, colour space, mask and character iterator come back
 * as further long handles, not Java objects. Path data is read and written as a byte[] of types
 * and a double[] of points, and SetTextMatrix has two forms: one takes a matrix handle and the
 * other six separate numbers.
 */
public class Element {

    static native int GetType(long impl) throws PDFNetException;
    static native long GetGState(long impl) throws PDFNetException;
    static native long GetCTM(long impl) throws PDFNetException;
    static native long GetBBox(long impl) throws PDFNetException;
    static native long GetParentStructElement(long impl) throws PDFNetException;
    static native int GetStructMCID(long impl) throws PDFNetException;
    static native boolean IsOCVisible(long impl) throws PDFNetException;
    static native boolean IsClippingPath(long impl) throws PDFNetException;
    static native boolean IsStroked(long impl) throws PDFNetException;
    static native boolean IsFilled(long impl) throws PDFNetException;
    static native boolean IsWindingFill(long impl) throws PDFNetException;
    static native boolean IsClipWindingFill(long impl) throws PDFNetException;
    static native byte[] GetPathTypes(long impl) throws PDFNetException;
    static native double[] GetPathPoints(long impl) throws PDFNetException;
    static native void SetPathClip(long impl, boolean clip) throws PDFNetException;
    static native void SetPathStroke(long impl, boolean stroke) throws PDFNetException;
    static native void SetPathFill(long impl, boolean fill) throws PDFNetException;
    static native void SetWindingFill(long impl, boolean windingRule) throws PDFNetException;
    static native void SetClipWindingFill(long impl, boolean windingRule) throws PDFNetException;
    static native void SetPathPoints(long impl, double[] points) throws PDFNetException;
    static native void SetPathTypes(long impl, byte[] types) throws PDFNetException;
    static native long GetXObject(long impl) throws PDFNetException;
    static native long GetImageData(long impl) throws PDFNetException;
    static native int GetImageDataSize(long impl) throws PDFNetException;
    static native long GetImageColorSpace(long impl) throws PDFNetException;
    static native int GetImageWidth(long impl) throws PDFNetException;
    static native int GetImageHeight(long impl) throws PDFNetException;
    static native long GetDecodeArray(long impl) throws PDFNetException;
    static native int GetBitsPerComponent(long impl) throws PDFNetException;
    static native int GetComponentNum(long impl) throws PDFNetException;
    static native boolean IsImageMask(long impl) throws PDFNetException;
    static native boolean IsImageInterpolate(long impl) throws PDFNetException;
    static native long GetMask(long impl) throws PDFNetException;
    static native int GetImageRenderingIntent(long impl) throws PDFNetException;
    static native String GetTextString(long impl) throws PDFNetException;
    static native byte[] GetTextData(long impl) throws PDFNetException;
    static native long GetTextMatrix(long impl) throws PDFNetException;
    static native long GetCharIterator(long impl) throws PDFNetException;
    static native double GetTextLength(long impl) throws PDFNetException;
    static native double GetPosAdjustment(long impl) throws PDFNetException;
    static native double[] GetNewTextLineOffset(long impl) throws PDFNetException;
    static native boolean HasTextMatrix(long impl) throws PDFNetException;
    static native void SetTextData(long impl, byte[] data) throws PDFNetException;
    static native void SetTextMatrix(long impl, long matrix) throws PDFNetException;
    static native void SetTextMatrix(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws PDFNetException;
    static native void SetPosAdjustment(long impl, double adjustment) throws PDFNetException;
    static native void UpdateTextMetrics(long impl) throws PDFNetException;
    static native void SetNewTextLineOffset(long impl, double dx, double dy) throws PDFNetException;
    static native long GetShading(long impl) throws PDFNetException;
    static native long GetMCPropertyDict(long impl) throws PDFNetException;
    static native long GetMCTag(long impl) throws PDFNetException;
}
