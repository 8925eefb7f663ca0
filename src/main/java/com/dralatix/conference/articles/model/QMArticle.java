package com.dralatix.conference.articles.model;

import com.dralatix.core.database.QMObject;

/**
 * An article of the event's news feed, a row of its Articles table: its title, who wrote it, when
 * it was published (as the server gives it), its picture and the page that holds it in full.
 */
public class QMArticle extends QMObject {

    private String mArticleId;
    private String mTitle;
    private String mCreator;
    private String mPubDate;
    private String mImageUrl;
    private String mLink;

    /**
     * An article that does not exist.
     */
    public QMArticle() {
    }

    /**
     * Built from a row, so the article exists; getObjectId gives articleId, not the row id.
     */
    public QMArticle(long id, String articleId, String title, String creator, String pubDate, String imageUrl, String link) {
        mId = id;
        mExists = true;
        mArticleId = articleId;
        mTitle = title;
        mCreator = creator;
        mPubDate = pubDate;
        mImageUrl = imageUrl;
        mLink = link;
    }

    @Override
    public String getObjectId() {
        return mArticleId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCreator() {
        return mCreator;
    }

    public String getPubDate() {
        return mPubDate;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLink() {
        return mLink;
    }
}
