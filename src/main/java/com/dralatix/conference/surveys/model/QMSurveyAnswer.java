package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObjectJSONPimper;

/**
 * One answer a survey question offers, a row of the SurveyAnswers table; selected while the user
 * has it chosen on the survey screen.
 */
public class QMSurveyAnswer extends QMObjectJSONPimper {

    public static final String TABLE_NAME = "SurveyAnswers";

    /**
     * Screen state only: it is not read from or written to the row, and every new answer starts
     * unselected.
     */
    public boolean selected;

    public QMSurveyAnswer(QMDBContext dbContext, QMDatabaseManager databaseManager, Cursor cursor) {
        // The cursor is a row of the questions query, which holds the SurveyAnswers columns plus
        // the question title.
        super(dbContext, databaseManager, cursor, TABLE_NAME, QMDatabaseManager.CONFERENCE_DB);
    }

    @Override
    public String getObjectId() {
        return getString("surveyAnswerId");
    }

    public String getSurveyQuestionId() {
        return getString("surveyQuestionId");
    }

    public String getTitle() {
        return getString("title");
    }
}
