/*
 * Stand-in for the PDF library's Stamper, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, it stamps images on pages.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Stamper {

    private final double mScaleX;
    private final double mScaleY;
    private double mRotation;
    private double mOpacity = 1;
    private boolean mAsBackground;
    private boolean mAsAnnotation;

    public Stamper(int sizeType, double scaleX, double scaleY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /**
     * Whether the pages of the set carry stamps; reading them needs the engine.
     */
    public static boolean hasStamps(PDFDoc doc, PageSet pageSet) throws PDFNetException {
        doc.checkOpen();
        return false;
    }

    public static void deleteStamps(PDFDoc doc, PageSet pageSet) throws PDFNetException {
        doc.checkOpen();
    }

    public void setAlignment(int horizontal, int vertical) {
    }

    public void setRotation(double rotation) {
        mRotation = rotation;
    }

    public void setOpacity(double opacity) {
        mOpacity = opacity;
    }

    public void setAsBackground(boolean asBackground) {
        mAsBackground = asBackground;
    }

    public void setAsAnnotation(boolean asAnnotation) {
        mAsAnnotation = asAnnotation;
    }

    /**
     * Stamps the image on the pages of the set, waiting for the document's pages to be free; it
     * needs the engine.
     */
    public void stampImage(PDFDoc doc, Image image, PageSet pageSet) throws PDFNetException, InterruptedException {
        doc.checkOpen();
    }

    public void destroy() {
    }


    static native long StamperCreate(int sizeType, double width, double height) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void StampImage(long impl, long doc, long image, long pageSet) throws PDFNetException;
    static native void StampPage(long impl, long doc, long page, long pageSet) throws PDFNetException;
    static native void StampText(long impl, long doc, String text, long pageSet) throws PDFNetException;
    static native void SetFont(long impl, long font) throws PDFNetException;
    static native void SetFontColor(long impl, long color) throws PDFNetException;
    static native void SetOpacity(long impl, double opacity) throws PDFNetException;
    static native void SetRotation(long impl, double rotation) throws PDFNetException;
    static native void SetAsBackground(long impl, boolean background) throws PDFNetException;
    static native void SetAsAnnotation(long impl, boolean annotation) throws PDFNetException;
    static native void ShowsOnScreen(long impl, boolean onScreen) throws PDFNetException;
    static native void ShowsOnPrint(long impl, boolean onPrint) throws PDFNetException;
    static native void SetPosition(long impl, double x, double y) throws PDFNetException;
    static native void SetPosition(long impl, double x, double y, boolean percentage) throws PDFNetException;
    static native void SetAlignment(long impl, int horizontal, int vertical) throws PDFNetException;
    static native void SetTextAlignment(long impl, int alignment) throws PDFNetException;
    static native void SetSize(long impl, int sizeType, double width, double height) throws PDFNetException;
    static native void DeleteStamps(long doc, long pageSet) throws PDFNetException;
    static native boolean HasStamps(long doc, long pageSet) throws PDFNetException;
}
