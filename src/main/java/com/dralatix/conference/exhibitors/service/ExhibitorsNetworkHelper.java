package com.dralatix.conference.exhibitors.service;

import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Sends the logged-on user's exhibitor RPCs, each with the user's token first:
 * addMyExhibitor and deleteMyExhibitor (exhibitor id), getUnlockedExhibitorDocuments (exhibitor
 * id) and unlockExhibitorDocuments (exhibitor id, code), the last two answering {"documentIds"}.
 */
public class ExhibitorsNetworkHelper extends BaseNetworkHelper {

    public ExhibitorsNetworkHelper(QMQuickEvent quickEvent) {
        super(quickEvent);
    }

    public void call(String methodName, NetworkCompletionCallback callback, String... values) {
        // The token is always the first argument and is marked by redact(). The values follow in
        // the order given.
        QPJsonRequestBody.Builder builder = new QPJsonRequestBody.Builder(methodName)
                .add(mUserManager.getUserAuthenticationToken()).redact();
        for (String value : values) {
            builder.add(value);
        }
        // Uses the event component's network manager for every call.
        callUncached(mQuickEvent.getQuickEventComponent().getNetworkManager(), builder.build(), callback);
    }
}
