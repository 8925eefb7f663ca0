/*
 * Talks to the server about the user's my documents. It uses the documents component for the
 * object type that favourites are stored under, and the my documents DAO for the rows.
 * getMyDocuments sends the auth token and the saved last update time, replaces the local set only
 * when the answer lists ids, then stores the answer's lastModTime for the next call. addMyDocument
 * and deleteMyDocument share change, which reverts the local row when the server call fails. Every
 * call goes out uncached through the injected network manager, and every local change posts a
 * QMDocumentRefreshEvent on the RxBus.
 */
package com.dralatix.conference.mydocuments.service;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.mydocuments.QMMyDocumentsComponent;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends the my documents RPCs: getMyDocuments(auth token, last update) answering
 * {"lastModTime", "documentIds" (absent when nothing changed since the last update)},
 * addMyDocument(auth token, document id) and deleteMyDocument(auth token, document id).
 */
public class MyDocumentsNetworkHelperImpl extends BaseNetworkHelper implements MyDocumentsNetworkHelper {

    static final String GET_RPC_METHOD_NAME = "getMyDocuments";
    static final String ADD_RPC_METHOD_NAME = "addMyDocument";
    static final String DELETE_RPC_METHOD_NAME = "deleteMyDocument";

    private final QMDocumentsComponent mDocumentsComponent;
    private final QMMyDocumentsComponent mMyDocumentsComponent;
    private final LastServerUpdateDAO mLastServerUpdateDAO;
    /**
     * Key under which this helper's last update time is kept in the LastServerUpdateDAO.
     */
    private final String mLastServerUpdateType;
    private final NetworkManagerInterface mNetworkManager;

    public MyDocumentsNetworkHelperImpl(QMQuickEvent quickEvent, QMDocumentsComponent documentsComponent,
                                        QMMyDocumentsComponent myDocumentsComponent, LastServerUpdateDAO lastServerUpdateDAO,
                                        String lastServerUpdateType, NetworkManagerInterface networkManager) {
        super(quickEvent);
        mDocumentsComponent = documentsComponent;
        mMyDocumentsComponent = myDocumentsComponent;
        mLastServerUpdateDAO = lastServerUpdateDAO;
        mLastServerUpdateType = lastServerUpdateType;
        mNetworkManager = networkManager;
    }

    @Override
    public void getMyDocuments(final QMCallback callback) {
        // Sent as the second argument, so that the answer leaves out documentIds when nothing
        // changed since this time.
        long lastServerUpdate = mLastServerUpdateDAO.getLastServerUpdate(null, mLastServerUpdateType, null);
        call(new QPJsonRequestBody.Builder(GET_RPC_METHOD_NAME).add(mUserManager.getUserAuthenticationToken()).redact()
                .add(lastServerUpdate).build(), new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e != null) {
                    callback.done(false, e);
                    return true;
                }
                try {
                    // A null result becomes the text "null", which is not a JSON object, so it
                    // lands in the catch and the callback gets false.
                    JSONObject answer = new JSONObject(String.valueOf(result));
                    JSONArray documentIds = answer.optJSONArray("documentIds");
                    // Without documentIds the local favourites stay as they are, and only the
                    // stored time moves on.
                    if (documentIds != null) {
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < documentIds.length(); i++) {
                            ids.add(documentIds.getString(i));
                        }
                        // The list replaces every favourite of the document type for this user, so
                        // ids the server no longer returns disappear here too.
                        mMyDocumentsComponent.getMyDocumentDAO().setFavourites(mUserManager.getUserAttendeeId(), getObjectType(), ids);
                        RxBus.getInstance().post(new QMDocumentRefreshEvent());
                    }
                    // Runs after the ids are applied. If lastModTime is missing, getLong throws
                    // into the catch with the new ids already saved and the old time kept, so the
                    // next fetch asks again.
                    mLastServerUpdateDAO.setLastServerUpdate(null, mLastServerUpdateType, null, answer.getLong("lastModTime"));
                } catch (JSONException unreadable) {
                    QL.with(mQuickEvent.getQMContext(), MyDocumentsNetworkHelperImpl.this).e("Unreadable my documents " + result);
                    callback.done(false, unreadable);
                    return true;
                }
                callback.done(true, null);
                return true;
            }
        });
    }

    @Override
    public void addMyDocument(QMCallback<Boolean> callback, String documentId) {
        // restore is false, so a failed add removes the row.
        change(ADD_RPC_METHOD_NAME, callback, documentId, false);
    }

    @Override
    public void deleteMyDocument(QMCallback<Boolean> callback, String documentId) {
        // restore is true, so a failed delete saves the row again.
        change(DELETE_RPC_METHOD_NAME, callback, documentId, true);
    }

    /**
     * Sends the change; on a failure the document's favourite here goes back to what it was
     * (restored when the change took it off).
     */
    private void change(String methodName, final QMCallback<Boolean> callback, final String documentId, final boolean restore) {
        // Read before sending, so a revert applies to the attendee who made the change even if the
        // answer arrives after the user changed.
        final String attendeeId = mUserManager.getUserAttendeeId();
        call(new QPJsonRequestBody.Builder(methodName).add(mUserManager.getUserAuthenticationToken()).redact()
                .add(documentId).build(), new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (e != null) {
                    // init finds the row by its key, so the revert works whether or not the row
                    // exists at this moment.
                    QMMyFavorite favorite = mMyDocumentsComponent.getMyDocumentDAO().init(documentId, attendeeId, getObjectType());
                    if (restore) {
                        favorite.save();
                    } else {
                        favorite.inActivate();
                    }
                    // Posted only after a row was reverted, so that document lists load again.
                    RxBus.getInstance().post(new QMDocumentRefreshEvent());
                }
                if (callback != null) {
                    // Gets true with no exception on success, or false with the network failure
                    // otherwise.
                    callback.done(e == null, e);
                }
                return true;
            }
        });
    }

    private String getObjectType() {
        // Document favourites are stored under the document DAO's type name, the same key that
        // getMyDocuments writes with.
        return mDocumentsComponent.getDocumentDAO().getObjectTypeName();
    }

    private void call(QPJsonRequestBody requestBody, NetworkCompletionCallback callback) {
        callUncached(mNetworkManager, requestBody, callback);
    }
}
