/*
 * Stand-in for the PDF library's annots' FreeText, which can't be had here (the library is a native PDF
 * renderer). A free text annotation; making one in a document needs the engine.
 */
package com.soldebex.pdf.annots;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Rect;

public class FreeText extends Annot {

    private double mFontSize;

    private FreeText() {
    }

    public static FreeText create(PDFDoc doc, Rect pos) throws PDFNetException {
        if (doc.getPageCount() == 0) {
            throw new PDFNetException("The document has no page");
        }
        return new FreeText();
    }

    public void setFontSize(double fontSize) {
        mFontSize = fontSize;
    }
}
