/*
 * Stand-in for the PDF library's PageSet, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, a set of a document's pages.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class PageSet {

    private final int mRangeStart;
    private final int mRangeEnd;
    private final int mFilter;

    /**
     * The pages from rangeStart to rangeEnd; filter 0 takes all of them.
     */
    public PageSet(int rangeStart, int rangeEnd, int filter) {
        mRangeStart = rangeStart;
        mRangeEnd = rangeEnd;
        mFilter = filter;
    }


    static native long PageSetCreate() throws PDFNetException;
    static native long PageSetCreate(int pageNumber) throws PDFNetException;
    static native long PageSetCreate(int rangeStart, int rangeEnd) throws PDFNetException;
    static native long PageSetCreate(int rangeStart, int rangeEnd, int filter) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void AddPage(long impl, int pageNumber) throws PDFNetException;
    static native void AddRange(long impl, int rangeStart, int rangeEnd) throws PDFNetException;
    static native void AddRange(long impl, int rangeStart, int rangeEnd, int filter) throws PDFNetException;
}
