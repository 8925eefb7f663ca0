/*
 * Shows a detail screen built from widget sections. initData loads the component's first survey
 * and installs a helper whose section callback calls createSections. That method loads the
 * questions into mQuestions, which submit later reads, builds one headed section of single-choice
 * widgets per question, and ends with a Submit button section. Selection lives in each answer's
 * selected field, flipped by the choice widgets' clicks, so submit needs createSections to have
 * run first.
 */
package com.dralatix.conference.surveys.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleChoiceWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The event's survey: each question under its header with its answers, a tap choosing one answer
 * of the question; Submit keeps the answers as a completed survey and sends them.
 */
public class SurveyFragment extends QMDetailsViewFragment {

    /**
     * Holds the id at index 0 and the title at 1, as returned by getSurvey; null when the event
     * has no survey.
     */
    private String[] mSurvey;
    private Map<String, List<QMSurveyAnswer>> mQuestions;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMSurveysComponent surveys = (QMSurveysComponent) qmComponent;
        mSurvey = surveys.getSurvey();
        mDetailViewFragmentHelper = new QMDetailViewFragmentHelper<SurveyFragment>() {
            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                return createSections(context, styleSheet);
            }
        };
    }

    private ArrayList<QMWidgetSectionInterface> createSections(Context context, QMStyleSheet styleSheet) {
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        // With no survey, the screen gets no sections at all, not even the Submit button.
        if (mSurvey == null) {
            return sections;
        }
        // Reloaded on each build, which gives new answer objects with nothing selected.
        mQuestions = ((QMSurveysComponent) qmComponent).getQuestions(mSurvey[0]);
        for (Map.Entry<String, List<QMSurveyAnswer>> question : mQuestions.entrySet()) {
            QMWidgetSectionWithBuiltInHeader section = new QMWidgetSectionWithBuiltInHeader(context, styleSheet,
                    question.getKey(), false, "");
            // Shared only by the click actions of this question's choices, so a tap leaves other
            // questions' choices alone.
            final List<QMSingleChoiceWidget> choices = new ArrayList<>();
            for (QMSurveyAnswer answer : question.getValue()) {
                QMSingleChoiceWidget choice = new QMSingleChoiceWidget(context, qmContext, styleSheet,
                        qmQuickEvent.getQPicContext(), answer);
                choice.setItemClick(new QMWidgetAction<QMSurveyAnswer>(context, answer) {
                    @Override
                    public void click(View view, QMSurveyAnswer chosen) {
                        for (QMSingleChoiceWidget other : choices) {
                            // The identity comparison marks only the tapped answer as selected and
                            // clears the rest, so at most one answer per question is selected.
                            // Each widget is then bound again.
                            other.getData().selected = other.getData() == chosen;
                            other.bindView(null);
                        }
                    }
                });
                choices.add(choice);
                section.addWidget(choice);
            }
            sections.add(section);
        }
        QMWidgetSection submitSection = new QMWidgetSection(context);
        QMButtonWidget submit = new QMButtonWidget(context, qmContext, styleSheet);
        submit.setDataMapper(new QMButtonWidgetDataMapper(localer.getString(L.BUTTON_SUBMIT)));
        submit.setItemClick(new QMWidgetAction<QMWidget>(context, submit) {
            @Override
            public void click(View view, QMWidget obj) throws JSONException {
                submit();
            }
        });
        submitSection.addWidget(submit);
        sections.add(submitSection);
        return sections;
    }

    /**
     * Sends the chosen answers once every question has one; else tells the user to answer all.
     */
    void submit() throws JSONException {
        JSONObject answers = new JSONObject();
        // Keys are question ids and values are answer ids, the form submitSurvey takes.
        for (List<QMSurveyAnswer> question : mQuestions.values()) {
            for (QMSurveyAnswer answer : question) {
                if (answer.selected) {
                    answers.put(answer.getSurveyQuestionId(), answer.getObjectId());
                }
            }
        }
        // With at most one selection per question, the entry count equals the number of answered
        // questions. For example, 2 of 3 answered gives 2 < 3, so a toast is shown and nothing is
        // sent.
        if (answers.length() < mQuestions.size()) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_SURVEY_ANSWER_ALL_QUESTIONS_MESSAGE));
            return;
        }
        // The dialog is shown before the call and dismissed in the callback, whatever the outcome.
        ActivityUtility.showProgressDialog(getChildFragmentManager(), localer.getString(L.ALERT_SENDING));
        ((QMSurveysComponent) qmComponent).submitSurvey(new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean sent, Exception e) {
                // The dialog and toast are handled on the UI thread, whatever thread the callback
                // runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtility.dismissProgressDialog(getChildFragmentManager());
                        // The value of sent picks between the completed label and the
                        // unable-to-send label.
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(sent
                                ? L.LABEL_SURVEY_COMPLETE : L.LABEL_UNABLE_TO_SEND_SURVEY));
                    }
                });
            }
        }, mSurvey[0], answers);
    }
}
