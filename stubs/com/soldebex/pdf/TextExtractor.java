/*
 * Stand-in for the PDF library's TextExtractor, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares the text extractor's native calls, which take long handles to extractors, lines, words
 * and styles. No body backs them in this stub, so any call throws UnsatisfiedLinkError; in the
 * library, the same calls reach its native engine.
 */
public class TextExtractor {

    static native int LineGetNumWords(long line) throws PDFNetException;
    static native boolean LineIsSimpleLine(long line) throws PDFNetException;
    static native long LineGetBBox(long line) throws PDFNetException;
    static native double[] LineGetQuad(long line) throws PDFNetException;
    static native long LineGetFirstWord(long line) throws PDFNetException;
    static native long LineGetWord(long line, int index) throws PDFNetException;
    static native long LineGetNextLine(long line) throws PDFNetException;
    static native int LineGetCurrentNum(long line) throws PDFNetException;
    static native long LineGetStyle(long line) throws PDFNetException;
    static native int LineGetParagraphID(long line) throws PDFNetException;
    static native int LineGetFlowID(long line) throws PDFNetException;
    static native boolean LineEndsWithHyphen(long line) throws PDFNetException;
    static native boolean LineEquals(long line, long other) throws PDFNetException;
    static native boolean LineIsValid(long line) throws PDFNetException;
    static native void LineDestroy(long line) throws PDFNetException;
    static native long TextExtractorCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void Begin(long impl, long page, long clipRect, int flags) throws PDFNetException;
    static native int GetWordCount(long impl) throws PDFNetException;
    static native String GetAsText(long impl, boolean dehyphen) throws PDFNetException;
    static native String GetAsXML(long impl, int flags) throws PDFNetException;
    static native int GetNumLines(long impl) throws PDFNetException;
    static native long GetFirstLine(long impl) throws PDFNetException;
    static native String GetTextUnderAnnot(long impl, long annot) throws PDFNetException;
    static native long StyleGetFont(long style) throws PDFNetException;
    static native String StyleGetFontName(long style) throws PDFNetException;
    static native double StyleGetFontSize(long style) throws PDFNetException;
    static native int StyleGetWeight(long style) throws PDFNetException;
    static native boolean StyleIsItalic(long style) throws PDFNetException;
    static native boolean StyleIsSerif(long style) throws PDFNetException;
    static native int[] StyleGetColor(long style) throws PDFNetException;
    static native boolean StyleEquals(long style, long other) throws PDFNetException;
    static native void StyleDestroy(long style) throws PDFNetException;
    static native int WordGetNumGlyphs(long word) throws PDFNetException;
    static native long WordGetBBox(long word) throws PDFNetException;
    static native double[] WordGetQuad(long word) throws PDFNetException;
    static native double[] WordGetGlyphQuad(long word, int index) throws PDFNetException;
    static native long WordGetCharStyle(long word, int index) throws PDFNetException;
    static native long WordGetStyle(long word) throws PDFNetException;
    static native int WordGetStringLen(long word) throws PDFNetException;
    static native String WordGetString(long word) throws PDFNetException;
    static native long WordGetNextWord(long word) throws PDFNetException;
    static native int WordGetCurrentNum(long word) throws PDFNetException;
    static native boolean WordEquals(long word, long other) throws PDFNetException;
    static native boolean WordIsValid(long word) throws PDFNetException;
    static native void WordDestroy(long word) throws PDFNetException;
}
