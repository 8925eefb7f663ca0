/*
 * Stand-in for the PDF library's Annot, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, an annotation of a page.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Keeps an annotation's contents, colour, opacity and border style in plain Java fields that the
 * setters overwrite, while getType and refreshAppearance throw whatever PDFNet.notInitialized()
 * returns on every call, so only the field accessors work without the engine. getBorderStyle hands
 * back the held BorderStyle object itself, so calling setWidth on it changes the style this
 * annotation keeps. The static declarations pass the objects they act on as long handles and
 * return further handles, strings, flags or numbers.
 */
public class Annot {

    /** The border drawn round an annotation. */
    public static class BorderStyle {
        private double mWidth = 1;

        public void setWidth(double width) {
            mWidth = width;
        }
    }

    private String mContents;
    private ColorPt mColor;
    private double mOpacity = 1;
    private BorderStyle mBorderStyle = new BorderStyle();

    public void setContents(String contents) {
        mContents = contents;
    }

    public String getContents() {
        return mContents;
    }

    /**
     * The annotation's type (text, line, free text, ...); it needs the engine.
     */
    public int getType() throws PDFNetException {
        throw PDFNet.notInitialized();
    }

    public void setColor(ColorPt color, int componentCount) {
        mColor = color;
    }

    public void setOpacity(double opacity) {
        mOpacity = opacity;
    }

    public BorderStyle getBorderStyle() {
        return mBorderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        mBorderStyle = borderStyle;
    }

    /**
     * Draws the annotation's appearance again; it needs the engine.
     */
    public void refreshAppearance() throws PDFNetException {
        throw PDFNet.notInitialized();
    }


    static native long Create(long doc, int type, long position) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native int GetType(long impl) throws PDFNetException;
    static native long GetRect(long impl) throws PDFNetException;
    static native long GetVisibleContentBox(long impl) throws PDFNetException;
    static native boolean IsMarkup(long impl) throws PDFNetException;
    static native void SetRect(long impl, long position) throws PDFNetException;
    static native String GetContents(long impl) throws PDFNetException;
    static native void SetContents(long impl, String contents) throws PDFNetException;
    static native long GetPage(long impl) throws PDFNetException;
    static native long SetPage(long impl, long page) throws PDFNetException;
    static native boolean GetFlag(long impl, int flag) throws PDFNetException;
    static native void SetFlag(long impl, int flag, boolean value) throws PDFNetException;
    static native long GetDate(long impl) throws PDFNetException;
    static native void SetDate(long impl, long date) throws PDFNetException;
    static native long GetUniqueID(long impl) throws PDFNetException;
    static native void SetUniqueID(long impl, String id) throws PDFNetException;
    static native long GetColorAsRGB(long impl) throws PDFNetException;
    static native long GetColorAsCMYK(long impl) throws PDFNetException;
    static native long GetColorAsGray(long impl) throws PDFNetException;
    static native int GetColorCompNum(long impl) throws PDFNetException;
    static native void SetColor(long impl, long colorPt, int componentCount) throws PDFNetException;
    static native int GetStructParent(long impl) throws PDFNetException;
    static native void SetStructParent(long impl, int parentKey) throws PDFNetException;
    static native long GetOptionalContent(long impl) throws PDFNetException;
    static native void SetOptionalContent(long impl, long content) throws PDFNetException;
    static native void RefreshAppearance(long impl) throws PDFNetException;
    static native void Resize(long impl, long newRect) throws PDFNetException;
    static native long BorderStyleCreate(int style, int width, int horizontalRadius, int verticalRadius) throws PDFNetException;
    static native long BorderStyleCreate(int style, int width, int horizontalRadius, int verticalRadius, double[] dash) throws PDFNetException;
    static native void BorderStyleDestroy(long borderStyle) throws PDFNetException;
    static native int BSGetStyle(long borderStyle) throws PDFNetException;
    static native void BSSetStyle(long borderStyle, int style) throws PDFNetException;
    static native int BSGetHR(long borderStyle) throws PDFNetException;
    static native void BSSetHR(long borderStyle, int horizontalRadius) throws PDFNetException;
    static native int BSGetVR(long borderStyle) throws PDFNetException;
    static native void BSSetVR(long borderStyle, int verticalRadius) throws PDFNetException;
    static native double BSGetWidth(long borderStyle) throws PDFNetException;
    static native void BSSetWidth(long borderStyle, double width) throws PDFNetException;
    static native double[] BSGetDash(long borderStyle) throws PDFNetException;
    static native void BSSetDash(long borderStyle, double[] dash) throws PDFNetException;
    static native long GetBorderStyle(long impl) throws PDFNetException;
    static native void SetBorderStyle(long impl, long borderStyle) throws PDFNetException;
    static native long GetAppearance(long impl, int annotState, String appearanceState) throws PDFNetException;
    static native void SetAppearance(long impl, long appearanceStream, int annotState, String appearanceState) throws PDFNetException;
    static native void RemoveAppearance(long impl, int annotState, String appearanceState) throws PDFNetException;
    static native void Flatten(long impl, long page) throws PDFNetException;
    static native String GetActiveAppearanceState(long impl) throws PDFNetException;
    static native void SetActiveAppearanceState(long impl, String stateName) throws PDFNetException;
}
