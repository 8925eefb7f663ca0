/*
 * Stand-in for the PDF library's FileSpec, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class FileSpec {

    static native long Create(long doc, String path, boolean embed) throws PDFNetException;
    static native long CreateURL(long doc, String url) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native boolean Export(long impl, String saveAs) throws PDFNetException;
    static native long GetFileData(long impl) throws PDFNetException;
    static native String GetFilePath(long impl) throws PDFNetException;
    static native void SetDesc(long impl, String description) throws PDFNetException;
}
