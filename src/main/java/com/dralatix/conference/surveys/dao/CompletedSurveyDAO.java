package com.dralatix.conference.surveys.dao;

import org.json.JSONObject;

/**
 * The surveys the user completed, kept until the server has them.
 */
public interface CompletedSurveyDAO {

    /**
     * Deletes the completed surveys not yet sent to the server.
     */
    void deletePendingSurveys();

    /**
     * Keeps the attendee's answers to the survey (answer id by question id), pending.
     */
    void saveCompletedSurvey(String surveyId, String attendeeId, JSONObject answers);

    /**
     * The survey of the attendee reached the server: it is no longer pending.
     */
    void setSent(String surveyId, String attendeeId);

    /**
     * True when the attendee completed the survey, sent or not.
     */
    boolean isCompleted(String surveyId, String attendeeId);
}
