/*
 * Stand-in for the PDF library's ClassMap, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.struct;

import com.soldebex.common.PDFNetException;

public class ClassMap {

    static native boolean IsValid(long map) throws PDFNetException;
}
