package com.dralatix.qmactivity.detailwidget.datamapper;

/**
 * What a widget holding one text shows: the text and the id of the field it stands for.
 */
public interface QMTextDataMapper {

    /**
     * The id of the field the text stands for. QMEditTextDataMapper returns the id given to its
     * constructor.
     */
    String getId();

    String getText();
}
