/*
 * Narrows the exhibitors component to the exhibitors kept by the logged-on user. It lists them
 * through MyExhibitorsDAO and tells the server of each addition or removal through a named RPC.
 * setup must run first, since it creates both the DAO and the network helper. The server calls
 * only report success or failure to the caller; they change no local row themselves.
 */
package com.dralatix.conference.myexhibitors;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.exhibitors.service.ExhibitorsNetworkHelper;
import com.dralatix.conference.myexhibitors.dao.MyExhibitorsDAO;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.HashMap;

/**
 * The exhibitors the user keeps (added from an exhibitor's details): their list, and the server
 * told of each one added or taken off.
 */
public class QMMyExhibitorsComponent extends QMExhibitorsComponent {

    /**
     * Key by which this component is looked up among the app's components.
     */
    private static final String COMPONENT_KEY = "my-exhibitors";
    private static final String COMPONENT_NAME = "My Exhibitors";

    private MyExhibitorsDAO mMyExhibitorsDAO;
    private ExhibitorsNetworkHelper mNetworkHelper;

    public QMMyExhibitorsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setup(Context context) {
        // Both objects are built after the parent's setup; until then getMyExhibitorsDAO returns
        // null.
        super.setup(context);
        QMQuickEvent quickEvent = getQMQuickEvent();
        mMyExhibitorsDAO = new MyExhibitorsDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
        mNetworkHelper = new ExhibitorsNetworkHelper(quickEvent);
    }

    public MyExhibitorsDAO getMyExhibitorsDAO() {
        return mMyExhibitorsDAO;
    }

    @Override
    protected Cursor getExhibitors(String text) {
        // Keeps only rows the logged-on attendee kept under the exhibitor DAO's type, filtered by
        // the text anywhere in name or booth number. Empty text becomes "%%" and matches every
        // non-null name or booth.
        return mMyExhibitorsDAO.getMyExhibitors(getQMQuickEvent().getQMUserManager().getUserAttendeeId(),
                getExhibitorDAO().getObjectTypeName(), text);
    }

    @Override
    public String getListTitle(Context context) {
        // Returns the localized empty my exhibitors message with this component's title filled in.
        return getLocaler().getString(L.LABEL_EMPTY_MY_EXHIBITORS_MESSAGE, getTitle());
    }

    public void addToMyExhibitorsQP(QMCallback<Boolean> callback, QMExhibitor exhibitor) {
        // The exhibitor's object id is the only argument after the method name; removal below
        // sends the same id.
        mNetworkHelper.call("addMyExhibitor", told(callback), exhibitor.getObjectId());
    }

    public void removeFromMyExhibitorsQP(QMCallback<Boolean> callback, QMExhibitor exhibitor) {
        mNetworkHelper.call("deleteMyExhibitor", told(callback), exhibitor.getObjectId());
    }

    /**
     * A null callback is skipped; otherwise it gets true with no exception on success, or false
     * with the network failure.
     */
    private static NetworkCompletionCallback told(final QMCallback<Boolean> callback) {
        return new NetworkCompletionCallback() {
            @Override
            public boolean done(HashMap<String, String> headers, String result, NetworkManagerException e) {
                if (callback != null) {
                    callback.done(e == null, e);
                }
                return true;
            }
        };
    }
}
