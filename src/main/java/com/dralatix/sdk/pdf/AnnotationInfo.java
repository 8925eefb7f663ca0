package com.dralatix.sdk.pdf;

/**
 * An annotation of a document: where it is (its page, from 1, and its index among the page's
 * annotations), its type and its text. The annotation list passes it on as JSON.
 */
public class AnnotationInfo {

    /**
     * Package-private fields: QMAnnotationHelper reads page directly, and Gson writes them as JSON
     * under these names. index counts from 0.
     */
    int page;
    int index;
    int type;
    String contents;

    AnnotationInfo(int page, int index, int type, String contents) {
        this.page = page;
        this.index = index;
        this.type = type;
        this.contents = contents;
    }

    public int getPage() {
        return page;
    }

    public String getContents() {
        return contents;
    }
}
