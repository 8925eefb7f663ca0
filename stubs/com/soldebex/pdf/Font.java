/*
 * Stand-in for the PDF library's Font, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Each member is an unbound native static, so calling one here throws UnsatisfiedLinkError instead
 * of creating or querying a font.
 */
public class Font {

    static native long Create(long doc, int type, boolean embed) throws PDFNetException;
    static native long Create(long doc, long fromFont, String charSet) throws PDFNetException;
    static native long Create(long doc, String fontName, String charSet) throws PDFNetException;
    static native long CreateTrueTypeFont(long doc, String fontPath, boolean embed, boolean subset) throws PDFNetException;
    static native long CreateTrueTypeFontFromStream(long doc, java.io.InputStream stream, boolean embed, boolean subset) throws PDFNetException;
    static native long CreateCIDTrueTypeFont(long doc, String fontPath, boolean embed, boolean subset, int encoding, long ttcFontIndex) throws PDFNetException;
    static native long CreateCIDTrueTypeFontFromStream(long doc, java.io.InputStream stream, boolean embed, boolean subset, int encoding, long ttcFontIndex) throws PDFNetException;
    static native long CreateType1Font(long doc, String fontPath, boolean embed) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native boolean IsSimple(long impl) throws PDFNetException;
    static native int GetTypeStatic(long fontObj) throws PDFNetException;
    static native long GetDescriptor(long impl) throws PDFNetException;
    static native String GetName(long impl) throws PDFNetException;
    static native String GetFamilyName(long impl) throws PDFNetException;
    static native boolean IsFixedWidth(long impl) throws PDFNetException;
    static native boolean IsSerif(long impl) throws PDFNetException;
    static native boolean IsSymbolic(long impl) throws PDFNetException;
    static native boolean IsItalic(long impl) throws PDFNetException;
    static native boolean IsAllCap(long impl) throws PDFNetException;
    static native boolean IsForceBold(long impl) throws PDFNetException;
    static native boolean IsHorizontalMode(long impl) throws PDFNetException;
    static native double GetWidth(long impl, long charCode) throws PDFNetException;
    static native double GetMaxWidth(long impl) throws PDFNetException;
    static native double GetMissingWidth(long impl) throws PDFNetException;
    static native long GetCharCodeIterator(long impl) throws PDFNetException;
    static native PathData GetGlyphPath(long impl, long charCode, boolean conicsToCubics, long transform) throws PDFNetException;
    static native char[] MapToUnicode(long impl, long charCode) throws PDFNetException;
    static native String[] GetEncoding(long impl) throws PDFNetException;
    static native boolean IsEmbedded(long impl) throws PDFNetException;
    static native String GetEmbeddedFontName(long impl) throws PDFNetException;
    static native long GetEmbeddedFont(long impl) throws PDFNetException;
    static native int GetEmbeddedFontBufSize(long impl) throws PDFNetException;
    static native short GetUnitsPerEm(long impl) throws PDFNetException;
    static native long GetBBox(long impl) throws PDFNetException;
    static native double GetAscent(long impl) throws PDFNetException;
    static native double GetDescent(long impl) throws PDFNetException;
    static native int GetStandardType1FontType(long impl) throws PDFNetException;
    static native boolean IsCFF(long impl) throws PDFNetException;
    static native long GetType3FontMatrix(long impl) throws PDFNetException;
    static native long GetType3GlyphStream(long impl, long charCode) throws PDFNetException;
    static native double[] GetVerticalAdvance(long impl, long charCode) throws PDFNetException;
    static native long GetDescendant(long impl) throws PDFNetException;
    static native int MapToCID(long impl, long charCode) throws PDFNetException;
}
