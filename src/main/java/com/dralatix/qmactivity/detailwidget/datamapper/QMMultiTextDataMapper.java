package com.dralatix.qmactivity.detailwidget.datamapper;

import java.util.Hashtable;

/**
 * Texts of a widget with several text views, by the view's name ("Text1", "Text2", ...).
 */
public class QMMultiTextDataMapper {

    /**
     * The table is held as given, not copied, so later changes to it show through getText.
     */
    private final Hashtable<String, String> mTexts;

    public QMMultiTextDataMapper(Hashtable<String, String> texts) {
        mTexts = texts;
    }

    /**
     * The text of the view; "" when it has none.
     */
    public String getText(String name) {
        String text = mTexts.get(name);
        return text == null ? "" : text;
    }
}
