/*
 * Reads the event's interest sets with the user's picks from the event's server and saves new
 * picks back. setup creates the RPC helper, and both calls need it. getInterests parses the JSON
 * reply into QMLikeMinded sets of QMInterest. saveInterests sends only the selected interest ids.
 * Both report through a QMCallback.
 */
package com.dralatix.conference.likeminded;

import android.content.Context;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.utility.TextUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Like-minded attendees: the interest sets of the event and the user's picks among them, kept on
 * the event's server (getInterests, saveInterests); my profile manages them.
 */
public class QMLikeMindedComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "likeminded";
    static final String GET_INTERESTS_RPC_METHOD_NAME = "getInterests";
    static final String SAVE_INTERESTS_RPC_METHOD_NAME = "saveInterests";

    /**
     * It stays null until setup, and getInterests and saveInterests use it.
     */
    private UserRPCNetworkHelper mNetworkHelper;

    public QMLikeMindedComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        mNetworkHelper = new UserRPCNetworkHelper(getQMQuickEvent(), getQuickEventComponent().getNetworkManager());
    }

    /**
     * True unless the configuration's showInProfile says "false".
     */
    public boolean shouldDisplayInterestSectionInProfile() {
        return TextUtility.parseString(getField("showInProfile"), true);
    }

    /**
     * Gives the callback the interest sets with the user's picks; on a failure null and the failure.
     */
    public void getInterests(final QMCallback<List<QMLikeMinded>> callback) {
        // The reply must be a JSON array of sets, each with a name and an interests array of
        // objects with interestId, name and optionally selected.
        mNetworkHelper.call(GET_INTERESTS_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                // A network failure is passed on as is, with no parsing.
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                List<QMLikeMinded> sets = new ArrayList<>();
                try {
                    JSONArray setRows = new JSONArray(result);
                    for (int i = 0; i < setRows.length(); i++) {
                        JSONObject setRow = setRows.getJSONObject(i);
                        QMLikeMinded set = new QMLikeMinded(setRow.getString("name"));
                        JSONArray interests = setRow.getJSONArray("interests");
                        for (int j = 0; j < interests.length(); j++) {
                            JSONObject interest = interests.getJSONObject(j);
                            // A missing "selected" reads as false. A missing interestId or name
                            // throws JSONException and fails the whole reply.
                            set.getInterests().add(new QMInterest(interest.getString("interestId"),
                                    interest.getString("name"), interest.optBoolean("selected")));
                        }
                        sets.add(set);
                    }
                } catch (JSONException unreadable) {
                    // A malformed row discards every set parsed so far, so the callback never gets
                    // a partial list.
                    callback.done(null, unreadable);
                    return;
                }
                callback.done(sets, null);
            }
        });
    }

    /**
     * Keeps the interests picked among the sets as the user's on the server.
     */
    public void saveInterests(final QMCallback<Boolean> callback, List<QMLikeMinded> sets) {
        // The ids are flattened across sets. With a and b picked in one set and c in another,
        // ["a","b","c"] is sent. With no picks an empty array is sent.
        JSONArray picked = new JSONArray();
        for (QMLikeMinded set : sets) {
            for (QMInterest interest : set.getInterests()) {
                if (interest.isSelected()) {
                    picked.put(interest.getObjectId());
                }
            }
        }
        mNetworkHelper.call(SAVE_INTERESTS_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                // The callback gets true when the call succeeded; the reply body is ignored.
                callback.done(e == null, e);
            }
        }, picked);
    }
}
