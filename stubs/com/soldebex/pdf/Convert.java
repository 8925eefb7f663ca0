/*
 * Stand-in for the PDF library's Convert, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares only static native conversion entry points with no Java bodies: documents and pages go
 * in as long handles, input and output files as path strings, and options as long handles.
 * FileToXodStream and DocToXodStream return a long, RequiresPrinter is the only one that returns a
 * boolean, and the rest return nothing.
 */
public class Convert {

    static native void FromXps(long doc, String fileName) throws PDFNetException;
    static native void FromXpsBuf(long doc, byte[] buffer) throws PDFNetException;
    static native void FromEmf(long doc, String fileName) throws PDFNetException;
    static native void FromText(long doc, String fileName, long options) throws PDFNetException;
    static native void DocToEmf(long doc, String fileName) throws PDFNetException;
    static native void PageToEmf(long page, String fileName) throws PDFNetException;
    static native void DocToSvg(long doc, String fileName) throws PDFNetException;
    static native void DocToSvgWithOptions(long doc, String fileName, long options) throws PDFNetException;
    static native void PageToSvg(long page, String fileName) throws PDFNetException;
    static native void PageToSvgWithOptions(long page, String fileName, long options) throws PDFNetException;
    static native void DocToXps(long doc, String fileName, long options) throws PDFNetException;
    static native void FileToXps(String inputFileName, String outputFileName, long options) throws PDFNetException;
    static native void FileToXod(String inputFileName, String outputFileName, long options) throws PDFNetException;
    static native void DocToXod(long doc, String outputFileName, long options) throws PDFNetException;
    static native long FileToXodStream(String inputFileName, long options) throws PDFNetException;
    static native long DocToXodStream(long doc, long options) throws PDFNetException;
    static native void FileToHtml(String inputFileName, String outputPath, long options) throws PDFNetException;
    static native void DocToHtml(long doc, String outputPath, long options) throws PDFNetException;
    static native void FileToEpub(String inputFileName, String outputPath, long htmlOptions, long epubOptions) throws PDFNetException;
    static native void DocToEpub(long doc, String outputPath, long htmlOptions, long epubOptions) throws PDFNetException;
    static native void FileToTiff(String inputFileName, String outputPath, long options) throws PDFNetException;
    static native void DocToTiff(long doc, String outputPath, long options) throws PDFNetException;
    static native void FileToPdf(long doc, String inputFileName) throws PDFNetException;
    static native boolean RequiresPrinter(String fileName) throws PDFNetException;
}
