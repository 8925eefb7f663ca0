/*
 * Stand-in for the PDF library's PDFNet, which can't be had here (the library is a native PDF
 * renderer). Its start checks the licence key that the app passes; no key is made for this
 * stand-in, so every key is refused and the library stays uninitialised: each call that needs the
 * engine fails with the message of notInitialized().
 */
package com.soldebex.pdf;

import android.content.Context;
import android.content.res.Resources;

import com.soldebex.common.PDFNetException;

import java.io.IOException;
import java.io.InputStream;

public class PDFNet {

    private PDFNet() {
    }

    /**
     * Reads the library's resource file (resourceId), then checks the licence key: refused, always.
     */
    public static void initialize(Context context, int resourceId, String licenseKey) throws PDFNetException {
        try {
            InputStream resource = context.getResources().openRawResource(resourceId);
            resource.close();
        } catch (Resources.NotFoundException | IOException e) {
            throw new PDFNetException("The PDF library's resource file is missing");
        }
        throw new PDFNetException("The PDF library's licence key is not valid");
    }

    public static void setDefaultDiskCachingEnabled(boolean enabled) throws PDFNetException {
        throw notInitialized();
    }

    public static void setViewerCache(long maxCacheSize, boolean onDisk) throws PDFNetException {
        throw notInitialized();
    }

    /**
     * The failure of a call that needs the engine, which no accepted licence has started.
     */
    static PDFNetException notInitialized() {
        return new PDFNetException("The PDF library is not initialized");
    }
}
