package com.dralatix.conference.surveys.dao;

/**
 * The surveys the user completed, kept until the server has them.
 */
public interface CompletedSurveyDAO {

    /**
     * Deletes the completed surveys not yet sent to the server.
     */
    void deletePendingSurveys();
}
