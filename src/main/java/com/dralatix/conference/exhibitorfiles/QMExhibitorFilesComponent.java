/*
 * Sets up the exhibitor documents DAO and the exhibitors network helper once the documents
 * component exists; the DAO builds on that component's DAO. Both server calls, fetching a user's
 * unlocks and submitting a code, go through one completion handler. The handler reads the
 * documentIds array of the reply, records those documents as unlocked for the current attendee in
 * the local DAO, then reports success to the caller's callback. The submit and refresh callbacks
 * handed out afterwards show a message or refresh the given fragment.
 */
package com.dralatix.conference.exhibitorfiles;

import android.content.Context;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.exhibitorfiles.dao.ExhibitorDocumentDAO;
import com.dralatix.conference.exhibitors.service.ExhibitorsNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Exhibitors' files: the documents of an exhibitor shown in its details, some locked until a code
 * unlocks them (a logged-on user's code is checked by the server, a guest's against the codes here).
 */
public class QMExhibitorFilesComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "exhibitor-files";

    private ExhibitorDocumentDAO mExhibitorDocumentDAO;
    private ExhibitorsNetworkHelper mNetworkHelper;

    public QMExhibitorFilesComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.singleton(QMDocumentsComponent.getComponentKey());
    }

    @Override
    public void onPostSetup(Context context) {
        super.onPostSetup(context);
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Taken from the component map by key and used without a null check, so the documents
        // component has to be present.
        QMDocumentsComponent documents = (QMDocumentsComponent) quickEvent.getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
        mExhibitorDocumentDAO = new ExhibitorDocumentDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager(), documents.getDocumentDAO(),
                quickEvent.getQMUserManager());
        // Both fields stay null until onPostSetup runs, so the DAO accessors and the server calls
        // need it to have run first.
        mNetworkHelper = new ExhibitorsNetworkHelper(quickEvent);
    }

    public ExhibitorDocumentDAO getExhibitorDocumentDAO() {
        return mExhibitorDocumentDAO;
    }

    public boolean hasAnyExhibitorDocuments(String exhibitorId) {
        return mExhibitorDocumentDAO.hasDocuments(exhibitorId);
    }

    /**
     * Brings the user's unlocks of the exhibitor's documents from the server.
     */
    public void getUnlockedDocuments(Context context, String exhibitorId, QMCallback<Boolean> callback) {
        // Asynchronous: the callback gets true only once the ids in the reply are stored locally.
        mNetworkHelper.call("getUnlockedExhibitorDocuments", unlocked(callback), exhibitorId);
    }

    /**
     * Has the server unlock the exhibitor's documents of the code for the user.
     */
    public void unlockDocuments(Context context, String pin, String exhibitorId, QMCallback<Boolean> callback) {
        // The exhibitorId and the pin go to the server in that order; the reply is handled exactly
        // like getUnlockedDocuments'.
        mNetworkHelper.call("unlockExhibitorDocuments", unlocked(callback), exhibitorId, pin);
    }

    private NetworkCompletionCallback unlocked(final QMCallback<Boolean> callback) {
        return new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                // A network error goes straight to the caller as false with the exception, and
                // nothing is stored.
                if (e != null) {
                    callback.done(false, e);
                    return true;
                }
                try {
                    // A null result becomes the text "null", which is not a JSON object, so it
                    // ends in the JSONException branch like any other unreadable reply.
                    JSONArray ids = new JSONObject(String.valueOf(result)).getJSONArray("documentIds");
                    List<String> documentIds = new ArrayList<>();
                    for (int i = 0; i < ids.length(); i++) {
                        documentIds.add(ids.getString(i));
                    }
                    // All ids are read before the DAO call, so an unreadable entry stores nothing;
                    // example: documentIds ["d1","d2"] unlocks both for the current attendee.
                    mExhibitorDocumentDAO.unlock(getQMQuickEvent().getQMUserManager().getUserAttendeeId(), documentIds);
                    callback.done(true, null);
                } catch (JSONException unreadable) {
                    callback.done(false, unreadable);
                }
                return true;
            }
        };
    }

    /**
     * After a code was submitted: a refused code is told, unlocked documents show.
     */
    public QMCallback<Boolean> getSubmitCallback(final Context context, final QMFragment fragment) {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                // Any exception, whether a network error or an unreadable reply, shows the invalid
                // code message; false without an exception shows nothing.
                if (e != null) {
                    ActivityUtility.showShortToastMessage(context, getLocaler().getString(L.ALERT_INVALID_CODE));
                } else if (success) {
                    ActivityUtility.showShortToastMessage(context, getLocaler().getString(L.ALERT_EXHIBITOR_FILE_UNLOCKED));
                    fragment.refresh();
                }
            }
        };
    }

    /**
     * Shows the fragment again once the server's unlocks are here.
     */
    public QMCallback<Boolean> getRefreshCallback(final QMFragment fragment) {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                // Failures are ignored, and a fragment that is no longer added is not refreshed,
                // since the reply can arrive after it has left its activity.
                if (success && fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        };
    }
}
