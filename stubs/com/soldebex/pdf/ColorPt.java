/*
 * Stand-in for the PDF library's ColorPt, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, a colour of up to four components.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class ColorPt {

    private final double[] mComponents;

    public ColorPt(double x, double y, double z, double w) {
        mComponents = new double[] {x, y, z, w};
    }


    static native long ColorPtCreate(double x, double y, double z, double w) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native boolean Equals(long impl, long other) throws PDFNetException;
    static native int HashCode(long impl) throws PDFNetException;
    static native void Set(long impl, double x, double y, double z, double w) throws PDFNetException;
    static native void Set(long impl, int colorantIndex, double colorantValue) throws PDFNetException;
    static native double Get(long impl, int colorantIndex) throws PDFNetException;
    static native void SetColorantNum(long impl, int count) throws PDFNetException;
}
