/*
 * Stand-in for the PDF library's PDFRasterizer, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PDFRasterizer {

    static native long PDFRasterizerCreate() throws PDFNetException;
    static native long PDFRasterizerCreateCancelFlag() throws PDFNetException;
    static native void Destroy(long impl, long cancelFlag) throws PDFNetException;
    static native void SetDrawAnnotations(long impl, boolean render) throws PDFNetException;
    static native void SetHighlightFields(long impl, boolean highlight) throws PDFNetException;
    static native void SetAntiAliasing(long impl, boolean enable) throws PDFNetException;
    static native void SetPathHinting(long impl, boolean enable) throws PDFNetException;
    static native void SetThinLineAdjustment(long impl, boolean pixelGrid, boolean strokeAdjust) throws PDFNetException;
    static native void SetImageSmoothing(long impl, boolean smoothing, boolean highQuality) throws PDFNetException;
    static native void SetCaching(long impl, boolean enabled) throws PDFNetException;
    static native void SetGamma(long impl, double gamma) throws PDFNetException;
    static native void SetOCGContext(long impl, long context) throws PDFNetException;
    static native void SetPrintMode(long impl, boolean printing) throws PDFNetException;
    static native void SetOverprint(long impl, int mode) throws PDFNetException;
    static native void SetDefaultPageColor(long impl, byte red, byte green, byte blue) throws PDFNetException;
    static native void SetCancel(long cancelFlag, boolean cancel) throws PDFNetException;
    static native void SetColorPostProcessMode(long impl, int mode) throws PDFNetException;
    static native int GetColorPostProcessMode(long impl) throws PDFNetException;
    static native void Rasterize(long impl, long page, byte[] buffer, int width, int height, int stride, int numComps, boolean demult, long deviceMatrix, long clip) throws PDFNetException;
    static native void RasterizeWithCancel(long impl, long page, byte[] buffer, int width, int height, int stride, int numComps, boolean demult, long deviceMatrix, long clip, long cancelFlag) throws PDFNetException;
    static native void RasterizeToIntBuffer(long impl, long page, int[] buffer, int width, int height, boolean demult, long deviceMatrix, long clip, long scrollClip, long cancelFlag) throws PDFNetException;
}
