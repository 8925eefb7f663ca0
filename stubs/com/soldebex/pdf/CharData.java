/*
 * Stand-in for the PDF library's CharData, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class CharData {

    static native byte[] GetCharData(long impl) throws PDFNetException;
    static native long GetCharCode(long impl) throws PDFNetException;
    static native double GetGlyphX(long impl) throws PDFNetException;
    static native double GetGlyphY(long impl) throws PDFNetException;
}
