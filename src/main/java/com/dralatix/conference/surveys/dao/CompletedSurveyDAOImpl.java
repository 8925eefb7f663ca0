/*
 * Stores each completed survey as a row keyed by the survey id, a slash and the attendee id, with
 * the answers as JSON text and an isPending flag. Saving sets the flag, setSent rewrites the row
 * with the flag cleared, and the delete removes flagged rows. Every call resolves the database
 * anew from the app id and the currently selected locale.
 */
package com.dralatix.conference.surveys.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

import org.json.JSONObject;

/**
 * The completed surveys in the event's CompletedSurveys table, one row per survey and attendee.
 */
public class CompletedSurveyDAOImpl implements CompletedSurveyDAO {

    private final QMContext mQMContext;
    private final QMLocaleAccessor mLocaleAccessor;
    private final QMDatabaseManager mDatabaseManager;

    public CompletedSurveyDAOImpl(QMContext qmContext, QMLocaleAccessor localeAccessor, QMDatabaseManager databaseManager) {
        mQMContext = qmContext;
        mLocaleAccessor = localeAccessor;
        mDatabaseManager = databaseManager;
    }

    @Override
    public void deletePendingSurveys() {
        // Rows already sent (isPending 0) are kept, so isCompleted stays true for them.
        getQMDatabase().delete("CompletedSurveys", "isPending = 1", null);
    }

    @Override
    public void saveCompletedSurvey(String surveyId, String attendeeId, JSONObject answers) {
        ContentValues values = new ContentValues();
        // For example, survey s1 and attendee a7 give the key s1/a7. Saving again for the same
        // pair writes under the same key, with isPending set back to 1.
        values.put("completedSurveyId", surveyId + "/" + attendeeId);
        values.put("surveyId", surveyId);
        values.put("attendeeId", attendeeId);
        values.put("answers", answers.toString());
        values.put("isPending", 1);
        getQMDatabase().insertOrReplace("CompletedSurveys", values);
    }

    @Override
    public void setSent(String surveyId, String attendeeId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT answers FROM CompletedSurveys WHERE completedSurveyId = ?",
                new String[]{surveyId + "/" + attendeeId});
        try {
            // When no row is saved for the pair, there is nothing to mark and no row is created.
            if (!cursor.moveToFirst()) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("completedSurveyId", surveyId + "/" + attendeeId);
            values.put("surveyId", surveyId);
            values.put("attendeeId", attendeeId);
            // The stored answers are copied into the new values, so the rewrite keeps them while
            // only the flag changes.
            values.put("answers", cursor.getString(0));
            values.put("isPending", 0);
            getQMDatabase().insertOrReplace("CompletedSurveys", values);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean isCompleted(String surveyId, String attendeeId) {
        Cursor cursor = getQMDatabase().rawQuery("SELECT 1 FROM CompletedSurveys WHERE completedSurveyId = ?",
                new String[]{surveyId + "/" + attendeeId});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private QMDatabase getQMDatabase() {
        // The locale is read on every call, so the DAO follows a locale switch without being
        // rebuilt.
        return mDatabaseManager.getQMDatabase(new QMDBContext(mQMContext.getAppId(), mLocaleAccessor.getSelectedLocale()),
                QMDatabaseManager.CONFERENCE_DB);
    }
}
