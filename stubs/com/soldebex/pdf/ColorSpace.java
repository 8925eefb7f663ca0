/*
 * Stand-in for the PDF library's ColorSpace, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class ColorSpace {

    static native long CreateDeviceGrayL() throws PDFNetException;
    static native long CreateDeviceRGBL() throws PDFNetException;
    static native long CreateDeviceCMYKL() throws PDFNetException;
    static native long CreatePatternL() throws PDFNetException;
    static native long CreateICCFromFile(long doc, String filePath) throws PDFNetException;
    static native long CreateICCFromFilter(long doc, long filter) throws PDFNetException;
    static native long CreateICCFromBuffer(long doc, byte[] buffer) throws PDFNetException;
    static native long ColorSpaceCreate(long colorSpaceObj) throws PDFNetException;
    static native int GetComponentNum(int type, long colorSpaceObj) throws PDFNetException;
    static native int GetTypeStatic(long colorSpaceObj) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native int GetComponentNum(long impl) throws PDFNetException;
    static native void InitColor(long impl, long colorPt) throws PDFNetException;
    static native void InitComponentRanges(long impl, double[] lowRange, double[] rangeSize) throws PDFNetException;
    static native long Convert2Gray(long impl, long colorPt) throws PDFNetException;
    static native long Convert2RGB(long impl, long colorPt) throws PDFNetException;
    static native long Convert2CMYK(long impl, long colorPt) throws PDFNetException;
    static native long GetAlternateColorSpace(long impl) throws PDFNetException;
    static native long GetBaseColorSpace(long impl) throws PDFNetException;
    static native byte[] GetLookupTable(long impl) throws PDFNetException;
    static native long GetBaseColor(long impl, byte colorIndex) throws PDFNetException;
    static native long GetTintFunction(long impl) throws PDFNetException;
    static native boolean IsAll(long impl) throws PDFNetException;
    static native boolean IsNone(long impl) throws PDFNetException;
}
