/*
 * Provides the event's info booths. setup creates the DAO, and it has to run before getRow,
 * getListAdapter or getListData, which all use mInfoBoothDAO (null until then). The list adapter
 * makes one row widget per booth showing its name, and re-runs getInfoBooths with the filter text
 * on a background thread. getListData runs the same query with empty text, which lists every
 * booth. The detail intent opens WidgetDetailsFragmentActivity titled with the booth's name, and
 * its fragment is a web page built from that activity's intent extras.
 */
package com.dralatix.conference.infobooths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.infobooths.dao.InfoBoothDAO;
import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.conference.infobooths.view.details.InfoBoothDetailsWebFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMStandardRowWidget;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCursorListComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The event's info booths: their list, and each one's page in a web view.
 */
public class QMInfoBoothsComponent extends QMCursorListComponent {

    private static final String COMPONENT_KEY = "infobooths";
    private static final String COMPONENT_NAME = "Info Booths";

    private InfoBoothDAO mInfoBoothDAO;

    public QMInfoBoothsComponent(Context context, QMQuickEvent quickEvent) {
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
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The database manager is fetched from the app component at each setup call.
        mInfoBoothDAO = new InfoBoothDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    public InfoBoothDAO getInfoBoothDAO() {
        return mInfoBoothDAO;
    }

    @Override
    protected QMObject getRow(long id) {
        // An id without a row gives a booth that does not exist, not null.
        return mInfoBoothDAO.init(id);
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // The object has to be a QMInfoBooth, or the cast throws ClassCastException. Its name
        // becomes the activity title.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject))
                .putExtra("activity_title", ((QMInfoBooth) qmObject).getName());
    }

    /**
     * The page of the booth the screen's intent names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // Ignores qmObject and rebuilds the bundle from the extras of the activity's intent, so
        // context has to be that Activity.
        return InfoBoothDetailsWebFragment.newInstance(prepareBundle(((Activity) context).getIntent().getExtras()));
    }

    @Override
    public String getListTitle(Context context) {
        return getTitle();
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        // The anonymous adapter reads mInfoBoothDAO each time it is used, so it sees the DAO set
        // by the latest setup.
        return new QMWidgetCursorAdapter<QMStandardRowWidget<QMInfoBooth>>(context, data) {
            @Override
            protected QMStandardRowWidget<QMInfoBooth> createWidget(Context context) {
                return new QMStandardRowWidget<QMInfoBooth>(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext()) {
                    @Override
                    public void setDataMapper() {
                        QMPresentationWidgetDataMapper<QMInfoBooth> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
                        // Only the first text line is filled, with the booth's name.
                        mapper.setTextView1Data(mQMObject.getName());
                        setDataMapper(mapper);
                    }
                };
            }

            @Override
            protected void attachData(QMStandardRowWidget<QMInfoBooth> widget, Cursor cursor) {
                // Reads the booth at the cursor's current row.
                widget.attachData(mInfoBoothDAO.init(cursor));
            }

            @Override
            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                // A null constraint becomes "", so the pattern '%%' matches every non-null name.
                // For example, "hall" becomes '%hall%', which SQLite's LIKE matches regardless of
                // ASCII case.
                return mInfoBoothDAO.getInfoBooths(constraint == null ? "" : constraint.toString());
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // Empty text gives all booths, sorted by name ignoring case.
        return mInfoBoothDAO.getInfoBooths("");
    }
}
