package com.dralatix.sdk.pdf;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;

import java.util.ArrayList;

/**
 * Lists the annotations of the document a PDF view shows, and brings one of them into view.
 */
public class QMAnnotationHelper {

    /** The key of the result's list of annotations, each an {@link AnnotationInfo} as JSON. */
    public static final String ANNOTATION_LIST = "LABEL_PDF_ANNOTATION_LIST";

    private final PDFViewCtrl mPDFViewCtrl;

    public QMAnnotationHelper(PDFViewCtrl pdfViewCtrl) {
        mPDFViewCtrl = pdfViewCtrl;
    }

    /**
     * Sends the receiver the document's annotations, page by page; none when the view has no
     * document or it can't be read.
     */
    public void getAnnotations(ResultReceiver receiver) {
        ArrayList<String> annotations = new ArrayList<>();
        PDFDoc doc = mPDFViewCtrl.getDoc();
        Gson gson = new Gson();
        try {
            // Pages run from 1 to getPageCount inclusive, and annotation indices from 0. With no
            // document the loop never runs and the list is empty.
            for (int pageNumber = 1; doc != null && pageNumber <= doc.getPageCount(); pageNumber++) {
                Page page = doc.getPage(pageNumber);
                for (int i = 0; i < page.getNumAnnots(); i++) {
                    Annot annot = page.getAnnot(i);
                    // Each entry is a JSON object with the fields page, index, type and contents.
                    annotations.add(gson.toJson(new AnnotationInfo(pageNumber, i, annot.getType(), annot.getContents())));
                }
            }
        } catch (PDFNetException e) {
            // One read failure drops the whole list, so the receiver never gets a partial list.
            annotations.clear();
        }
        Bundle result = new Bundle();
        result.putStringArrayList(ANNOTATION_LIST, annotations);
        // The result code is always 0, even for an empty list.
        receiver.send(0, result);
    }

    /**
     * Shows the annotation's page.
     */
    public void showAnnotation(AnnotationInfo annotationInfo) {
        // Only the page is used; the annotation's index is not.
        mPDFViewCtrl.setCurrentPage(annotationInfo.page);
    }
}
