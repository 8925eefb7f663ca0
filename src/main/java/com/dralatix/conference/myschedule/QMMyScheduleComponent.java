/*
 * Shows the sessions on the logged-in user's schedule and lets the user take them off. setup
 * creates the MyScheduleDAO and the RPC helper that the other methods use. List data, search and
 * social ids all come from MyScheduleDAO.getMyScheduleEvents, while details, row clicks and event
 * rows are handed to the events component. A removal goes to the server first, and only then
 * deletes the local row and posts a MySchedules change event. refresh(callback) listens on the
 * event bus for the data update it starts and reports back on the main thread.
 */
package com.dralatix.conference.myschedule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.adapter.EventWidgetCursorAdapter;
import com.dralatix.conference.myschedule.dao.MyScheduleDAO;
import com.dralatix.conference.myschedule.model.QMMySchedule;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.model.QMMyScheduleStatus;
import com.dralatix.conference.myschedule.view.MyScheduleListFragment;
import com.dralatix.conference.myschedule.view.MyScheduleSocialListFragment;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.binding.QMEventSocialStatusBinding;
import com.dralatix.conference.social.loader.QMSocialListLoaderHelper;
import com.dralatix.conference.social.loader.QMSocialListLoaderProvider;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListComponentBase;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The logged-in user's schedule: the sessions the MySchedules table gives their attendee, which the
 * event's data update brings from the server; a row opens the session's details, and a long press
 * offers to take it off.
 */
public class QMMyScheduleComponent extends QMStandardListComponentBase implements QMSocialListLoaderProvider {

    private static final String COMPONENT_KEY = "my-schedule";

    private MyScheduleDAO mMyScheduleDAO;
    /**
     * Kept from getListAdapter so the social loader can redraw the rows once statuses arrive; it
     * stays null until the adapter is first built.
     */
    private QMCursorBaseAdapter2 mListAdapter;
    /**
     * Used only by deleteFromMySchedule to reach the server.
     */
    private UserRPCNetworkHelper mNetworkHelper;

    public QMMyScheduleComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        mMyScheduleDAO = new MyScheduleDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
        // The helper needs the quick event component's network manager, so setup must run before
        // any removal.
        mNetworkHelper = new UserRPCNetworkHelper(quickEvent, getQuickEventComponent().getNetworkManager());
    }

    public MyScheduleDAO getMyScheduleDAO() {
        return mMyScheduleDAO;
    }

    private QMEventsComponent getEventsComponent() {
        // Looked up by key on each call. The events component is declared as a dependency below,
        // and details, clicks and row binding all go through it.
        return (QMEventsComponent) getQMQuickEvent().getQMComponentsByKey().get(QMEventsComponent.getComponentKey());
    }

    private String getAttendeeId() {
        return getQMQuickEvent().getQMUserManager().getUserAttendeeId();
    }

    /**
     * The _id of the first session in the cursor that has not ended yet (in the event's local
     * time); -1 when all have ended.
     */
    public long getNextListItemId(Context context, Cursor cursor) {
        long now = System.currentTimeMillis();
        // Shifts now by the device zone's offset so that it is compared with endTime as a
        // wall-clock time. For example, at UTC+2, 08:00 UTC becomes 10:00, and a session ending at
        // 09:30 counts as ended.
        now += TimeZone.getDefault().getOffset(now);
        // Stops at the first row whose end lies after now. It ends quietly on a null cursor or
        // when moveToPosition runs past the last row, and it leaves the cursor where the scan
        // stopped.
        for (int position = 0; cursor != null && cursor.moveToPosition(position); position++) {
            if (cursor.getLong(cursor.getColumnIndexOrThrow("endTime")) > now) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            }
        }
        return -1;
    }

    /**
     * An entry can be taken off the schedule unless the configuration makes the schedule read-only.
     */
    public boolean isAllowedToDeleteMySchedule(QMMySchedule mySchedule) {
        // An entry that does not exist can't be deleted. A missing readOnly field does not block
        // removal, because only the exact string "true" does.
        return mySchedule.exists() && !"true".equals(getField("readOnly"));
    }

    /**
     * Takes the entry off the schedule on the server, then off the table (the list reloads on its
     * change); the callback is told false and the failure when the server did not take it off.
     */
    public void deleteFromMySchedule(final QMMySchedule mySchedule, final QMCallback<Boolean> callback) {
        // The server call carries the entry's myScheduleId, and the local row is touched only
        // after the server answers without an error.
        mNetworkHelper.call("deleteMySchedule", new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                if (e == null) {
                    // Deletes the row by its local _id, then posts the change event so that lists
                    // of MySchedules reload and a pending refresh(callback) counts the table as
                    // changed.
                    mMyScheduleDAO.delete(mySchedule);
                    QMEventBus.getInstance().post(new OnDBTableDataChangedEvent(new QMDBContext(getQMQuickEvent().getAppId(),
                            getQMQuickEvent().getQMLocaleAccessor().getSelectedLocale()), "MySchedules"));
                }
                // Reports true with a null error on success, and false with the server's error
                // otherwise; it is called from inside the network callback.
                callback.done(e == null, e);
            }
        }, mySchedule.getObjectId());
    }

    @Override
    public boolean getRegisterForContextMenu() {
        return true;
    }

    /**
     * A row's long press offers to take its session off the schedule.
     */
    @Override
    public void getOnCreateContextMenu(Context context, ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
        // The item carries R.id.delete, so whatever handles the selection has to match that id;
        // the label is formatted with the component's title.
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, getLocaler().getString(L.BUTTON_REMOVE_SCHEDULE, getTitle()));
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        // The events component is required, because rows, details and clicks are all delegated to
        // it.
        return Collections.singleton(QMEventsComponent.getComponentKey());
    }

    @Override
    public void refresh() {
        // Starts the event's data update; the schedule arrives through it and not through a call
        // of its own.
        getQMQuickEvent().getDataUpdateManager().triggerUpdate();
    }

    /**
     * Brings the schedule from the server through the event's data update; the callback gets the
     * number of changed tables of the schedule (0 or 1), or the failure.
     */
    @Override
    public void refresh(final QMCallback callback) {
        // A one-off subscriber, registered before the update starts so that no event is missed; it
        // unregisters itself when its own app's update ends.
        QMEventBus.getInstance().register(new Object() {
            // Set to 1 once a MySchedules change for this app is seen, so the reported count never
            // goes above 1, however many changes arrive.
            private int mChanged;

            private boolean isMine(QMDBContext dbContext) {
                // Events from other apps' updates on the same bus are told apart by comparing app
                // ids.
                return getQMQuickEvent().getAppId().equals(dbContext.getAppId());
            }

            @Subscribe
            public void onTableChanged(OnDBTableDataChangedEvent event) {
                if (isMine(event.dbContext) && "MySchedules".equals(event.tableName)) {
                    mChanged = 1;
                }
            }

            @Subscribe
            public void onComplete(OnDataUpdateCompleteEvent event) {
                done(event.qmContext, null);
            }

            @Subscribe
            public void onNotFound(OnDataUpdateNotFoundEvent event) {
                done(event.qmContext, null);
            }

            @Subscribe
            public void onFailed(OnDataUpdateFailedEvent event) {
                // The failure event gives no error of its own here, so a generic exception is made
                // for the callback.
                done(event.qmContext, new Exception("The data update failed"));
            }

            private void done(QMDBContext dbContext, final Exception e) {
                // Complete, not found and failed all end the wait in the same way, and not found
                // counts as success with the count reached so far.
                if (isMine(dbContext)) {
                    QMEventBus.getInstance().unregister(this);
                    // Updates report from their own thread; the callback runs on the main one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            // On success the callback gets 0 or 1; on failure it gets null and the
                            // exception.
                            callback.done(e == null ? mChanged : null, e);
                        }
                    });
                }
            }
        });
        // Called after registering, so the end of this very update can't be reported before the
        // subscriber is listening.
        refresh();
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        // The social list is used when session likes or comments are on, and the plain list
        // otherwise; both get the extras passed through prepareBundle.
        return isSocialEnabled() ? MyScheduleSocialListFragment.newInstance(prepareBundle(extras))
                : MyScheduleListFragment.newInstance(prepareBundle(extras));
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // A schedule entry opens the session's own details through the events component.
        return getEventsComponent().getDetailIntent(context, qmObject);
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return getEventsComponent().getDetailFragment(context, qmObject);
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_MY_SCHEDULE_TITLE);
    }

    @Override
    public String getListHeaderMessage(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_MY_SCHEDULE_MESSAGE);
    }

    /**
     * The sessions by day; a search narrows them to the titles on the schedule that hold the text.
     * With the social list, a row also shows the session's like and comment counts.
     */
    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        // Rows are the events component's event rows, read through its EventDAO; the adapter is
        // kept in mListAdapter for the social redraw.
        mListAdapter = new EventWidgetCursorAdapter(context, data, getQMQuickEvent(), getEventsComponent().getEventDAO(), null) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                if (!isSocialEnabled()) {
                    return super.newView(context, cursor, parent);
                }
                // Social rows inflate their own binding, and every row here is on the schedule, so
                // its schedule status is fixed to true.
                QMEventSocialStatusBinding binding = QMEventSocialStatusBinding.inflate(LayoutInflater.from(context), parent, false);
                binding.setStylesheet(getQMQuickEvent().getStyleSheet());
                binding.setMyScheduleStatus(new QMMyScheduleStatus(true));
                return binding.getRoot();
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                if (!isSocialEnabled()) {
                    super.bindView(view, context, cursor);
                    return;
                }
                // The binding is read back from the view that newView made, so newView and
                // bindView have to agree on isSocialEnabled.
                QMEventSocialStatusBinding binding = DataBindingUtil.getBinding(view);
                // The row is read as a QMEvent at the cursor's current position, and its object id
                // keys the social status lookup.
                QMEvent event = getEventsComponent().getEventDAO().init(cursor);
                binding.multiTextRow1.setText(QMEventWidget.getTimeRange(event));
                binding.multiTextRow2.setText(event.getTitle());
                binding.multiTextRow3.setText(event.getLocation());
                binding.setSocialStatus(getSocialComponent().getSocialStatusForResource(getTargetComponentName(), event.getObjectId()));
                // Applies the new values at once instead of on the next frame, so a reused row
                // does not briefly show the previous session.
                binding.executePendingBindings();
            }

            @Override
            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                // A null search counts as empty, and "" makes the LIKE pattern "%%", which matches
                // every title; the search "key" becomes "%key%".
                return mMyScheduleDAO.getMyScheduleEvents(getAttendeeId(), constraint == null ? "" : constraint.toString());
            }
        };
        return mListAdapter;
    }

    @Override
    public Cursor getListData(Context context) {
        // The unfiltered list: every session on the user's schedule, by start time and then by
        // title.
        return mMyScheduleDAO.getMyScheduleEvents(getAttendeeId(), "");
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        // The clicked row's _id is turned back into a session by the EventDAO, and the session's
        // details are then opened.
        return getDetailIntent(context, getEventsComponent().getEventDAO().init(id));
    }

    /************************** Social **************************************/
    @Override
    public QMSocialListLoaderProvider getSocialListLoaderProvider() {
        // This component supplies both the object ids and the adapter redraws to the social
        // loader.
        return this;
    }

    /**
     * Reads the statuses of the sessions on the schedule; the rows are bound to the statuses kept,
     * so they are redrawn with the counts read.
     */
    @Override
    public QMSocialListLoaderHelper getSocialListLoaderHelper() {
        return new QMSocialListLoaderHelper() {
            @Override
            public String[] getObjectIds() {
                // Runs its own unfiltered query, so the ids cover the whole schedule even while a
                // search narrows the list.
                Cursor cursor = mMyScheduleDAO.getMyScheduleEvents(getAttendeeId(), "");
                // The array is sized by the row count and filled in row order, and the cursor is
                // closed before the ids are returned.
                String[] ids = new String[cursor.getCount()];
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    ids[i] = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                }
                cursor.close();
                return ids;
            }

            @Override
            public void updateAdapterData(Map<String, QMSocialStatusObject> data) {
                if (mListAdapter != null) {
                    // The statuses passed in are not stored; bindView reads them from the social
                    // component, so a redraw is enough to show the new counts.
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void resetAdapterData() {
            }
        };
    }

    @Override
    public QMSocialComponent getSocialComponent() {
        // Null when no social component is configured, which isSocialEnabled checks before using
        // it.
        return (QMSocialComponent) getQMQuickEvent().getQMComponentsByKey().get(QMSocialComponent.getComponentKey());
    }

    @Override
    public String getTargetComponentName() {
        return QMEventsComponent.getComponentName();
    }

    @Override
    public boolean isSocialEnabled() {
        QMSocialComponent social = getSocialComponent();
        // Social rows need the component plus session likes or session comments; with neither,
        // plain event rows are used.
        return social != null && (social.isSessionLikesEnabled() || social.isSessionCommentsEnabled());
    }
}
