/*
 * Stand-in for the PDF library's Optimizer, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Optimizer {

    static native void Optimize(long doc, int colorCompression, int colorDownsampling, long colorQuality, double colorMaxDpi, double colorResampleDpi, boolean colorForceRecompress, boolean colorForceChanges, int grayCompression, int grayDownsampling, long grayQuality, double grayMaxDpi, double grayResampleDpi, boolean grayForceRecompress, boolean grayForceChanges, int monoCompression, int monoDownsampling, double monoMaxDpi, double monoResampleDpi, boolean monoForceRecompress, boolean monoForceChanges, boolean subsetFonts, boolean embedFonts, boolean removeCustom, double threshold) throws PDFNetException;
}
