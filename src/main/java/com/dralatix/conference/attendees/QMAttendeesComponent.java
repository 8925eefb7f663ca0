package com.dralatix.conference.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttribute;
import com.dralatix.conference.attendees.view.details.AttendeeDetailViewFragmentHelper;
import com.dralatix.conference.attendees.view.details.AttendeeDetailsFragment;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMAttendeeWidget;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCursorListComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.L;

/**
 * The event's attendees: their list (those who publish their profile) and each one's details;
 * the logged-on user's attendee is kept here too. The configuration's list items say which fields
 * show and which the user may edit in my profile.
 */
public class QMAttendeesComponent extends QMCursorListComponent {

    private static final String COMPONENT_KEY = "attendees";

    private AttendeeDAO mAttendeeDAO;
    private AttendeeViewHelper mAttendeeViewHelper;

    public QMAttendeesComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The database manager comes from the app component here.
        mAttendeeDAO = new AttendeeDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
        mAttendeeViewHelper = new AttendeeViewHelperImpl(this);
    }

    /**
     * False when the configuration keeps the attendees to themselves (publiclyAvailable="false"):
     * no one's profile or name shows on what they post.
     */
    public boolean isPubliclyAvailable() {
        // Only the exact text "false" hides them; a missing field or any other value leaves the
        // attendees public.
        return !"false".equals(getField("publiclyAvailable"));
    }

    public AttendeeDAO getQPAttendeeDAO() {
        return mAttendeeDAO;
    }

    public AttendeeViewHelper getAttendeeViewHelper() {
        return mAttendeeViewHelper;
    }

    /**
     * True when the configuration's list item of the field says it shows.
     */
    public boolean isFieldVisible(String fieldName) {
        return isFieldAttributeTrue(fieldName, AttendeeDetailsAttribute.isVisible);
    }

    /**
     * True when the configuration's list item of the field says the user may edit it.
     */
    public boolean isFieldEditable(String fieldName) {
        return isFieldAttributeTrue(fieldName, AttendeeDetailsAttribute.isEditable);
    }

    private boolean isFieldAttributeTrue(String fieldName, AttendeeDetailsAttribute attribute) {
        // The first list item with the field's name decides; a field with no list item is neither
        // visible nor editable. fieldName must not be null.
        for (QMListItem listItem : getComponentGeneralListItems()) {
            if (fieldName.equals(listItem.getName())) {
                return mAttendeeViewHelper.getListItemAttributeBooleanValue(listItem, attribute);
            }
        }
        return false;
    }

    @Override
    protected QMObject getRow(long id) {
        return mAttendeeDAO.init(id);
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject));
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS));
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        QMFragment fragment = new AttendeeDetailsFragment();
        // The context must be an Activity whose intent holds the extras that getDetailIntent put
        // there.
        fragment.setArguments(prepareBundle(((Activity) context).getIntent().getExtras()));
        return fragment;
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new AttendeeDetailViewFragmentHelper(this);
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_ATTENDEES_TITLE);
    }

    /**
     * The attendees' rows; a search narrows them to the names, companies and titles holding the text.
     * The list of those who like an object (the social component's who likes screen) has their rows.
     */
    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMAttendeeWidget>(context, data) {
            @Override
            protected QMAttendeeWidget createWidget(Context context) {
                return new QMAttendeeWidget(context, quickEvent.getQMContext(), quickEvent, quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), null);
            }

            @Override
            protected void attachData(QMAttendeeWidget widget, Cursor cursor) {
                widget.attachData(mAttendeeDAO.init(cursor));
            }

            @Override
            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                // A null constraint searches with an empty text.
                return getAttendees(context, constraint == null ? "" : constraint.toString());
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // An empty text: the list is not narrowed by a search.
        return getAttendees(context, "");
    }

    private Cursor getAttendees(Context context, String text) {
        QMSocialComponent social = (QMSocialComponent) getQMQuickEvent().getQMComponentsByKey()
                .get(QMSocialComponent.getComponentKey());
        // The context must be an Activity. Without a social component the who-likes argument is
        // null; otherwise the activity's extras decide it.
        return mAttendeeDAO.getAttendees(text, social == null ? null : social.getWhoLikes(((Activity) context).getIntent().getExtras()));
    }
}
