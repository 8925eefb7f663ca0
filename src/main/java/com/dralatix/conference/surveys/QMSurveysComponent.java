/*
 * Wires a database manager, a completed-survey DAO and an RPC helper in setup, which must run
 * before any other method here uses them. Survey reads go straight to the conference database of
 * the event's current locale: getSurvey picks one survey and getQuestions groups its answer rows
 * by question title. submitSurvey stores answers locally first and marks them sent only after the
 * RPC succeeds. Both screens built here carry the component's prepared bundle.
 */
package com.dralatix.conference.surveys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAOImpl;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference.surveys.view.SurveyFragment;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabase;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Surveys: the event's survey (Surveys, SurveyQuestions and SurveyAnswers tables of its data), the
 * user's answers kept as a completed survey, pending until the server takes them (submitSurvey).
 */
public class QMSurveysComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "surveys";
    static final String SUBMIT_SURVEY_RPC_METHOD_NAME = "submitSurvey";

    private QMDatabaseManager mDatabaseManager;
    private CompletedSurveyDAO mCompletedSurveyDAO;
    private UserRPCNetworkHelper mNetworkHelper;

    public QMSurveysComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        mDatabaseManager = new AppComponentAccessor(context).getAppComponent().getDBManager();
        mCompletedSurveyDAO = new CompletedSurveyDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), mDatabaseManager);
        mNetworkHelper = new UserRPCNetworkHelper(quickEvent, getQuickEventComponent().getNetworkManager());
    }

    /**
     * The completed surveys of this event's user, those not yet sent included.
     */
    public CompletedSurveyDAO getCompletedSurveysDAO() {
        return mCompletedSurveyDAO;
    }

    /**
     * The id and title of the event's first survey; null when it has none.
     */
    public String[] getSurvey() {
        // Surveys are ordered by title, so the first one alphabetically is chosen. The array holds
        // the id at 0 and the title at 1.
        Cursor cursor = getDatabase().rawQuery("SELECT surveyId, title FROM Surveys ORDER BY title LIMIT 1", null);
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The survey's questions in their order, each title with the answers it offers.
     */
    public Map<String, List<QMSurveyAnswer>> getQuestions(String surveyId) {
        Map<String, List<QMSurveyAnswer>> questions = new LinkedHashMap<>();
        // The inner join drops questions with no answer rows. Ordering by question sortOrder, then
        // answer sortOrder, keeps each question's answers together.
        Cursor cursor = getDatabase().rawQuery("SELECT q.title AS questionTitle, a.* FROM SurveyQuestions q"
                + " JOIN SurveyAnswers a ON a.surveyQuestionId = q.surveyQuestionId WHERE q.surveyId = ?"
                + " ORDER BY q.sortOrder, a.sortOrder", new String[]{surveyId});
        try {
            QMDBContext dbContext = getDBContext();
            while (cursor.moveToNext()) {
                String question = cursor.getString(0);
                // A LinkedHashMap keeps first-seen order, so rows (Q1,a1), (Q1,a2), (Q2,b1) give
                // Q1 with [a1, a2] followed by Q2 with [b1].
                if (!questions.containsKey(question)) {
                    questions.put(question, new ArrayList<QMSurveyAnswer>());
                }
                // Each answer reads its columns from the cursor's current row and is built with
                // the same database context as the query.
                questions.get(question).add(new QMSurveyAnswer(dbContext, mDatabaseManager, cursor));
            }
        } finally {
            cursor.close();
        }
        return questions;
    }

    /**
     * Keeps the user's answers (answer id by question id) as a completed survey, then sends them;
     * the survey stays pending until the server has taken them. The callback is told whether it did.
     */
    public void submitSurvey(final QMCallback<Boolean> callback, final String surveyId, JSONObject answers) {
        final String attendeeId = getQMQuickEvent().getQMUserManager().getUserAttendeeId();
        // Saved as pending before the network call, so the answers stay on the device when the
        // call fails.
        mCompletedSurveyDAO.saveCompletedSurvey(surveyId, attendeeId, answers);
        mNetworkHelper.call(SUBMIT_SURVEY_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                if (e == null) {
                    // Only a call that returned without an exception clears the pending flag. The
                    // callback then gets true and a null exception, or false and the exception.
                    mCompletedSurveyDAO.setSent(surveyId, attendeeId);
                }
                callback.done(e == null, e);
            }
        }, surveyId, answers);
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // Opens the survey through the shared widget detail activity, carrying the component
        // bundle.
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class);
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // qmObject plays no part here; the fragment gets only the component bundle.
        QMFragment fragment = new SurveyFragment();
        fragment.setArguments(prepareBundle(context));
        return fragment;
    }

    private QMDatabase getDatabase() {
        // The context is rebuilt on every call, so after a locale change, reads go to that
        // locale's database.
        return mDatabaseManager.getQMDatabase(getDBContext(), QMDatabaseManager.CONFERENCE_DB);
    }

    private QMDBContext getDBContext() {
        QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMDBContext(quickEvent.getAppId(), quickEvent.getQMLocaleAccessor().getSelectedLocale());
    }
}
