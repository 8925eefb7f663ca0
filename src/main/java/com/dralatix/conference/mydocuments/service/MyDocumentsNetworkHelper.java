package com.dralatix.conference.mydocuments.service;

import com.dralatix.quickstart.configuration.QMCallback;

/**
 * Keeps the logged-on user's my documents in step with the event server.
 */
public interface MyDocumentsNetworkHelper {

    /**
     * Fetches the user's my documents when the server's list changed since the last fetch, and
     * makes them the user's my documents here; the callback gets true once done, false with the
     * failure when the server refused or could not be reached.
     */
    void getMyDocuments(QMCallback callback);

    /**
     * Adds the document to the user's my documents on the server; on a failure the document comes
     * off my documents here again. The callback (none when null) gets true or false with the
     * failure.
     */
    void addMyDocument(QMCallback<Boolean> callback, String documentId);

    /**
     * Takes the document off the user's my documents on the server; on a failure it is put back
     * here. The callback (none when null) gets true or false with the failure.
     */
    void deleteMyDocument(QMCallback<Boolean> callback, String documentId);
}
