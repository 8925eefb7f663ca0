package com.dralatix.conference.pdfannotation;

import android.os.Bundle;

import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Packs the translations of the PDF view's own labels (the LABEL_PDF_ANNOTATION_ keys) into a
 * Bundle, each under its key's name, for the view to show its annotation tools in the event's
 * language.
 */
public class QMPDFBundleGenerator {

    private static final String LABEL_PREFIX = "LABEL_PDF_ANNOTATION_";

    private final Localer mLocaler;

    public QMPDFBundleGenerator(Localer localer) {
        mLocaler = localer;
    }

    /**
     * A new Bundle each call.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Every L key whose name starts with the prefix is included, so a new
        // LABEL_PDF_ANNOTATION_ key reaches the view without a change here.
        for (L key : L.values()) {
            if (key.name().startsWith(LABEL_PREFIX)) {
                bundle.putString(key.name(), mLocaler.getString(key));
            }
        }
        return bundle;
    }
}
