/*
 * Backs the exhibitors list and its detail screens. setup must run first, because it creates the
 * DAO that getRow, the list adapter and getExhibitors all use. Text typed into the list's filter
 * reaches getExhibitors on a background thread and becomes a name-or-booth search in the DAO. A
 * detail screen opens in WidgetDetailsFragmentActivity titled with the company name, and its
 * fragment is rebuilt from that activity's intent extras. The socialEnabled and unlockMethod
 * fields of the component's configuration decide the social buttons and how unlock codes are
 * entered.
 */
package com.dralatix.conference.exhibitors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.exhibitorfiles.QMExhibitorFilesComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.exhibitors.view.details.ExhibitorDetailsViewFragmentHelper;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMExhibitorWidget;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCursorListComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

/**
 * The event's exhibitors: their list, searchable by name or booth, and each one's details.
 */
public class QMExhibitorsComponent extends QMCursorListComponent {

    private static final String COMPONENT_KEY = "exhibitors";
    private static final String COMPONENT_NAME = "Exhibitors";

    /**
     * Stays null until setup runs.
     */
    private ExhibitorDAO mExhibitorDAO;

    public QMExhibitorsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    /**
     * The name the exhibitors go by in the event's data (landmarks, social status).
     */
    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The database manager comes from the app component, and the locale accessor from the
        // event.
        mExhibitorDAO = new ExhibitorDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    public ExhibitorDAO getExhibitorDAO() {
        return mExhibitorDAO;
    }

    /**
     * The picture an exhibitor without a logo shows.
     */
    public Drawable getPlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.image_exhibitor_placeholder);
    }

    @Override
    protected QMObject getRow(long id) {
        // A row id with no matching row still yields an exhibitor object, built from an empty row,
        // rather than null.
        return mExhibitorDAO.init(id);
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // qmObject must be a QMExhibitor, or the cast throws ClassCastException. The screen title
        // is the exhibitor's name column.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject))
                .putExtra("activity_title", ((QMExhibitor) qmObject).getCompany());
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // context must be an Activity. The fragment is built from the launching intent's extras,
        // which are the extras getDetailIntent put there, not from qmObject.
        return WidgetDetailsFragment.newInstance(prepareBundle(((Activity) context).getIntent().getExtras()));
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new ExhibitorDetailsViewFragmentHelper(getQMQuickEvent());
    }

    @Override
    public String getListTitle(Context context) {
        // Formats a localized label, passing the component's title as its argument.
        return getLocaler().getString(L.LABEL_EMPTY_EXHIBITORS, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        // Each row widget is made by createWidget and then filled by attachData for the cursor's
        // current row.
        return new QMWidgetCursorAdapter<QMExhibitorWidget>(context, data) {
            @Override
            protected QMExhibitorWidget createWidget(Context context) {
                // Uses the placeholder drawable for exhibitors that have no logo.
                return new QMExhibitorWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), quickEvent.getLocaler(), null, getPlaceholderDrawable(context), true);
            }

            @Override
            protected void attachData(QMExhibitorWidget widget, Cursor cursor) {
                widget.attachData(mExhibitorDAO.init(cursor));
            }

            @Override
            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                // A null constraint, as when the filter is cleared, becomes "", which builds the
                // pattern "%%" and so matches every exhibitor.
                return getExhibitors(constraint == null ? "" : constraint.toString());
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // An empty search text lists all exhibitors, ordered by name.
        return getExhibitors("");
    }

    /**
     * The listed exhibitors whose name or booth holds the text.
     */
    protected Cursor getExhibitors(String text) {
        return mExhibitorDAO.getExhibitors(text);
    }

    /**
     * Whether exhibitors' details show their like and comment buttons (socialEnabled="true").
     */
    public boolean isSocialEnabled() {
        // Needs the field to be exactly "true", because the comparison is case-sensitive ("True"
        // gives false), and also needs a social component registered for the event.
        return "true".equals(getField("socialEnabled")) && getQMQuickEvent().getQMComponentsByKey().get(QMSocialComponent.getComponentKey()) != null;
    }

    /**
     * How a code unlocking exhibitors' files is entered (unlockMethod="PIN" or "PIN_OR_QR"); null when not set.
     */
    public CodeType getUnlockMethod() {
        String method = getField("unlockMethod");
        // Null or "" gives null. Any other text must spell a CodeType constant exactly, such as
        // "PIN_OR_QR", because Enum.valueOf throws IllegalArgumentException for anything else.
        return TextUtils.isEmpty(method) ? null : CodeType.valueOf(method);
    }

    /**
     * The event's exhibitor files component; null when it has none.
     */
    public QMExhibitorFilesComponent getExhibitorFilesComponent(Context context) {
        // Looks up the component by its key and casts it to the exhibitor files type.
        return (QMExhibitorFilesComponent) getQMQuickEvent().getQMComponentsByKey().get(QMExhibitorFilesComponent.getComponentKey());
    }
}
