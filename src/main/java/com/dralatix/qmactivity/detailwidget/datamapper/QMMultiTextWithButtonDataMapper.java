package com.dralatix.qmactivity.detailwidget.datamapper;

import java.util.Hashtable;

/**
 * Texts of a widget whose last text view ("Text5") is a button.
 */
public class QMMultiTextWithButtonDataMapper extends QMMultiTextDataMapper {

    public QMMultiTextWithButtonDataMapper(Hashtable<String, String> texts) {
        // Adds no behaviour: texts are read exactly as in the parent.
        super(texts);
    }
}
