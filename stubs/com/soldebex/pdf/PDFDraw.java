/*
 * Stand-in for the PDF library's PDFDraw, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PDFDraw {

    static native long PDFDrawCreate(double dpi) throws PDFNetException;
    static native void Destroy(long impl, long procData) throws PDFNetException;
    static native void DestroyProcData(long procData) throws PDFNetException;
    static native void SetRasterizerType(long impl, int type) throws PDFNetException;
    static native void SetDPI(long impl, double dpi) throws PDFNetException;
    static native void SetImageSize(long impl, int width, int height, boolean preserveAspectRatio) throws PDFNetException;
    static native void SetPageBox(long impl, int region) throws PDFNetException;
    static native void SetFlipYAxis(long impl, boolean flip) throws PDFNetException;
    static native void SetRotate(long impl, int rotation) throws PDFNetException;
    static native void SetDrawAnnotations(long impl, boolean render) throws PDFNetException;
    static native void SetAntiAliasing(long impl, boolean enable) throws PDFNetException;
    static native void SetThinLineAdjustment(long impl, boolean pixelGrid, boolean strokeAdjust) throws PDFNetException;
    static native void SetImageSmoothing(long impl, boolean smoothing, boolean highQuality) throws PDFNetException;
    static native void SetCaching(long impl, boolean enabled) throws PDFNetException;
    static native void SetGamma(long impl, double gamma) throws PDFNetException;
    static native void SetOCGContext(long impl, long context) throws PDFNetException;
    static native void SetPrintMode(long impl, boolean printing) throws PDFNetException;
    static native void SetPageTransparent(long impl, boolean transparent) throws PDFNetException;
    static native void SetDefaultPageColor(long impl, byte red, byte green, byte blue) throws PDFNetException;
    static native void SetOverprint(long impl, int mode) throws PDFNetException;
    static native void Export(long impl, long page, String fileName, String format, long encoderParams) throws PDFNetException;
    static native long SetErrorReportProc(long impl, ErrorReportProc errorProc, Object data) throws PDFNetException;
    static native long[] GetBitmap(long impl, long page) throws PDFNetException;
    static native void SetDataBuf(long impl, long bitmap, int[] buffer) throws PDFNetException;
    static native void SetDataBufByte(long impl, long bitmap, byte[] buffer) throws PDFNetException;
}
