/*
 * Stand-in for the PDF library's GState, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Each getter and setter is an unbound native static, so calling one here throws
 * UnsatisfiedLinkError instead of reading or changing graphics state.
 */
public class GState {

    static native int GetRenderingIntentType(String name) throws PDFNetException;
    static native long GStateCreate() throws PDFNetException;
    static native long GetTransform(long impl) throws PDFNetException;
    static native long GetStrokeColorSpace(long impl) throws PDFNetException;
    static native long GetFillColorSpace(long impl) throws PDFNetException;
    static native long GetStrokeColor(long impl) throws PDFNetException;
    static native long GetStrokePattern(long impl) throws PDFNetException;
    static native long GetFillColor(long impl) throws PDFNetException;
    static native long GetFillPattern(long impl) throws PDFNetException;
    static native double GetFlatness(long impl) throws PDFNetException;
    static native int GetLineCap(long impl) throws PDFNetException;
    static native int GetLineJoin(long impl) throws PDFNetException;
    static native double GetLineWidth(long impl) throws PDFNetException;
    static native double GetMiterLimit(long impl) throws PDFNetException;
    static native double[] GetDashes(long impl) throws PDFNetException;
    static native double GetPhase(long impl) throws PDFNetException;
    static native double GetCharSpacing(long impl) throws PDFNetException;
    static native double GetWordSpacing(long impl) throws PDFNetException;
    static native double GetHorizontalScale(long impl) throws PDFNetException;
    static native double GetLeading(long impl) throws PDFNetException;
    static native long GetFont(long impl) throws PDFNetException;
    static native double GetFontSize(long impl) throws PDFNetException;
    static native int GetTextRenderMode(long impl) throws PDFNetException;
    static native double GetTextRise(long impl) throws PDFNetException;
    static native boolean IsTextKnockout(long impl) throws PDFNetException;
    static native int GetRenderingIntent(long impl) throws PDFNetException;
    static native int GetBlendMode(long impl) throws PDFNetException;
    static native double GetFillOpacity(long impl) throws PDFNetException;
    static native double GetStrokeOpacity(long impl) throws PDFNetException;
    static native boolean GetAISFlag(long impl) throws PDFNetException;
    static native long GetSoftMask(long impl) throws PDFNetException;
    static native long GetSoftMaskTransform(long impl) throws PDFNetException;
    static native boolean GetStrokeOverprint(long impl) throws PDFNetException;
    static native boolean GetFillOverprint(long impl) throws PDFNetException;
    static native int GetOverprintMode(long impl) throws PDFNetException;
    static native boolean GetAutoStrokeAdjust(long impl) throws PDFNetException;
    static native double GetSmoothnessTolerance(long impl) throws PDFNetException;
    static native long GetTransferFunct(long impl) throws PDFNetException;
    static native long GetBlackGenFunct(long impl) throws PDFNetException;
    static native long GetUCRFunct(long impl) throws PDFNetException;
    static native long GetHalftone(long impl) throws PDFNetException;
    static native void SetTransform(long impl, long matrix) throws PDFNetException;
    static native void SetTransform(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws PDFNetException;
    static native void Concat(long impl, long matrix) throws PDFNetException;
    static native void Concat(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws PDFNetException;
    static native void SetStrokeColorSpace(long impl, long colorSpace) throws PDFNetException;
    static native void SetFillColorSpace(long impl, long colorSpace) throws PDFNetException;
    static native void SetStrokeColorPt(long impl, long colorPt) throws PDFNetException;
    static native void SetStrokeColor(long impl, long pattern) throws PDFNetException;
    static native void SetStrokeColor(long impl, long pattern, long colorPt) throws PDFNetException;
    static native void SetFillColorPt(long impl, long colorPt) throws PDFNetException;
    static native void SetFillColor(long impl, long pattern) throws PDFNetException;
    static native void SetFillColor(long impl, long pattern, long colorPt) throws PDFNetException;
    static native void SetFlatness(long impl, double flatness) throws PDFNetException;
    static native void SetLineCap(long impl, int cap) throws PDFNetException;
    static native void SetLineJoin(long impl, int join) throws PDFNetException;
    static native void SetLineWidth(long impl, double width) throws PDFNetException;
    static native void SetMiterLimit(long impl, double limit) throws PDFNetException;
    static native void SetDashPattern(long impl, double[] dashes, double phase) throws PDFNetException;
    static native void SetCharSpacing(long impl, double spacing) throws PDFNetException;
    static native void SetWordSpacing(long impl, double spacing) throws PDFNetException;
    static native void SetHorizontalScale(long impl, double scale) throws PDFNetException;
    static native void SetLeading(long impl, double leading) throws PDFNetException;
    static native void SetFont(long impl, long font, double fontSize) throws PDFNetException;
    static native void SetTextRenderMode(long impl, int mode) throws PDFNetException;
    static native void SetTextRise(long impl, double rise) throws PDFNetException;
    static native void SetTextKnockout(long impl, boolean knockout) throws PDFNetException;
    static native void SetRenderingIntent(long impl, int intent) throws PDFNetException;
    static native void SetBlendMode(long impl, int mode) throws PDFNetException;
    static native void SetFillOpacity(long impl, double opacity) throws PDFNetException;
    static native void SetStrokeOpacity(long impl, double opacity) throws PDFNetException;
    static native void SetAISFlag(long impl, boolean alphaIsShape) throws PDFNetException;
    static native void SetSoftMask(long impl, long mask) throws PDFNetException;
    static native void SetStrokeOverprint(long impl, boolean overprint) throws PDFNetException;
    static native void SetFillOverprint(long impl, boolean overprint) throws PDFNetException;
    static native void SetOverprintMode(long impl, int mode) throws PDFNetException;
    static native void SetAutoStrokeAdjust(long impl, boolean adjust) throws PDFNetException;
    static native void SetSmoothnessTolerance(long impl, double tolerance) throws PDFNetException;
    static native void SetBlackGenFunct(long impl, long function) throws PDFNetException;
    static native void SetUCRFunct(long impl, long function) throws PDFNetException;
    static native void SetTransferFunct(long impl, long function) throws PDFNetException;
    static native void SetHalftone(long impl, long halftone) throws PDFNetException;
}
