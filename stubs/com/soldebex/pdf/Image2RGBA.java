/*
 * Stand-in for the PDF library's Image2RGBA, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Image2RGBA {

    static native long Image2RGBAE(long element, boolean premultiply) throws PDFNetException;
    static native long Image2RGBAO(long imageObj, boolean premultiply) throws PDFNetException;
    static native long Image2RGBAI(long image, boolean premultiply) throws PDFNetException;
}
