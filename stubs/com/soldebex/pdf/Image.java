/*
 * Stand-in for the PDF library's Image, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, an image put into a document.
 */
package com.soldebex.pdf;

import android.graphics.Bitmap;

import com.soldebex.common.PDFNetException;

/**
 * No handle is kept, so an Image here carries no engine object.
 */
public class Image {

    private Image() {
    }

    /**
     * An image of the document made from the bitmap; it needs the engine.
     */
    public static Image create(PDFDoc doc, Bitmap bitmap) throws PDFNetException {
        // checkOpen always throws in this stub, so create never returns an Image and the bitmap is
        // ignored.
        doc.checkOpen();
        return new Image();
    }


    static native long Create(long doc, String fileName, long encoderHints) throws PDFNetException;
    static native long Create(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long colorSpace, long encoderHints) throws PDFNetException;
    static native long Create(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long colorSpace, long encoderHints) throws PDFNetException;
    static native long CreateImageMask(long doc, byte[] imageData, int width, int height, long encoderHints) throws PDFNetException;
    static native long CreateImageMask(long doc, long imageDataFilter, int width, int height, long encoderHints) throws PDFNetException;
    static native long CreateSoftMask(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long encoderHints) throws PDFNetException;
    static native long CreateSoftMask(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long encoderHints) throws PDFNetException;
    static native long Create(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long colorSpace, int inputFormat) throws PDFNetException;
    static native long Create(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long colorSpace, int inputFormat) throws PDFNetException;
    static native long Create(long doc, int[] pixels, int width, int height) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native long GetImageData(long impl) throws PDFNetException;
    static native int GetImageDataSize(long impl) throws PDFNetException;
    static native long GetImageColorSpace(long impl) throws PDFNetException;
    static native int GetImageWidth(long impl) throws PDFNetException;
    static native int GetImageHeight(long impl) throws PDFNetException;
    static native long GetDecodeArray(long impl) throws PDFNetException;
    static native int GetBitsPerComponent(long impl) throws PDFNetException;
    static native int GetComponentNum(long impl) throws PDFNetException;
    static native boolean IsImageMask(long impl) throws PDFNetException;
    static native boolean IsImageInterpolate(long impl) throws PDFNetException;
    static native long GetMask(long impl) throws PDFNetException;
    static native void SetMask(long impl, long imageMask) throws PDFNetException;
    static native void SetMaskObj(long impl, long mask) throws PDFNetException;
    static native long GetSoftMask(long impl) throws PDFNetException;
    static native void SetSoftMask(long impl, long softMask) throws PDFNetException;
    static native int GetImageRenderingIntent(long impl) throws PDFNetException;
    static native int Export(long impl, String fileName) throws PDFNetException;
    static native int Export(long impl, long writer) throws PDFNetException;
    static native void ExportAsTiff(long impl, String fileName) throws PDFNetException;
    static native void ExportAsTiff(long impl, long writer) throws PDFNetException;
    static native void ExportAsPng(long impl, String fileName) throws PDFNetException;
    static native void ExportAsPng(long impl, long writer) throws PDFNetException;
    static native byte[] GetBitmap(long impl) throws PDFNetException;
}
