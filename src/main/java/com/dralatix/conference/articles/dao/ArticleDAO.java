/*
 * Maps rows of the Articles table to QMArticle objects through the base DAO's database, either one
 * by row id or all in publication order. init(Cursor) reads the current row by column name, so any
 * query whose columns include all seven can feed it.
 */
package com.dralatix.conference.articles.dao;

import android.database.Cursor;

import com.dralatix.conference.articles.model.QMArticle;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads the event's articles from its Articles table.
 */
public class ArticleDAO extends QMBaseDAO<QMArticle> {

    public ArticleDAO(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        super(qmContext, localeAccessor, databaseManager);
    }

    @Override
    public QMArticle init(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor.
        return new QMArticle(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("articleId")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("creator")),
                cursor.getString(cursor.getColumnIndexOrThrow("pubDate")),
                cursor.getString(cursor.getColumnIndexOrThrow("imageUrl")),
                cursor.getString(cursor.getColumnIndexOrThrow("link")));
    }

    /**
     * The article of the row id; one that does not exist when there is no such row.
     */
    public QMArticle init(long id) {
        // The id is passed as a bound string parameter, not spliced into the SQL.
        Cursor cursor = getQMDatabase().rawQuery("SELECT * FROM Articles WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // The cursor is closed in finally, even when init throws.
            return cursor.moveToFirst() ? init(cursor) : new QMArticle();
        } finally {
            cursor.close();
        }
    }

    /**
     * The articles, the latest first.
     */
    public Cursor getListingData() {
        // pubDate sorts as text, so "latest first" holds only when the dates are stored in a form
        // that sorts by time, such as year first.
        return getQMDatabase().rawQuery("SELECT * FROM Articles ORDER BY pubDate DESC", null);
    }
}
