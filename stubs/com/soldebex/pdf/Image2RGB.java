/*
 * Stand-in for the PDF library's Image2RGB, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Image2RGB {

    static native long Image2RGBE(long element) throws PDFNetException;
    static native long Image2RGBO(long imageObj) throws PDFNetException;
    static native long Image2RGBI(long image) throws PDFNetException;
}
