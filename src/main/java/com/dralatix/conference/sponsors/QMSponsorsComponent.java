/*
 * Backs the event's sponsors screen: a list of sponsor rows and, for one sponsor, a detail view
 * made of a sponsor widget above a text block holding its description. Call setup before any other
 * method, because it creates the DAO that getRow, getListData and the list adapter all use. Until
 * then that field is null. The list reuses QMSponsorWidget instances that are created with no
 * sponsor, and each one is filled from the cursor row it is bound to.
 */
package com.dralatix.conference.sponsors;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.sponsors.dao.SponsorDAO;
import com.dralatix.conference.sponsors.dao.SponsorDAOImpl;
import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSponsorWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMWidgetDetailsListComponent;
import com.dralatix.quickstart.localization.L;

import java.util.Arrays;
import java.util.List;

/**
 * The event's sponsors, by company; a sponsor opens its details: its logo, name and what it does.
 */
public class QMSponsorsComponent extends QMWidgetDetailsListComponent {

    private static final String COMPONENT_NAME = "Sponsors";
    private static final String COMPONENT_KEY = "sponsors";

    /**
     * Created in setup and used by every data method here, so it is null before setup runs.
     */
    private SponsorDAO mSponsorDAO;

    public QMSponsorsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The DAO is built from the event's context and locale accessor and from this component's
        // database manager.
        mSponsorDAO = new SponsorDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
    }

    @Override
    protected QMObject getRow(long id) {
        return mSponsorDAO.init(id);
    }

    @Override
    protected List<QMWidget> getDetailWidgets(Context context, QMStyleSheet styleSheet, QMObject object) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The cast holds for objects that came from getRow, because it returns mSponsorDAO.init
        // results.
        QMSponsor sponsor = (QMSponsor) object;
        // The widget order is fixed: sponsor header first, description text second. The last
        // QMSponsorWidget argument is false here and true in the list widgets.
        return Arrays.<QMWidget>asList(
                new QMSponsorWidget(context, quickEvent.getQMContext(), styleSheet, quickEvent.getQPicContext(), getLocaler(),
                        sponsor, getPlaceholderDrawable(context), false),
                new QMTextBlockWidget(context, quickEvent.getQMContext(), styleSheet, sponsor.getDescription(), null, null));
    }

    @Override
    public Drawable getPlaceholderDrawable(Context context) {
        // The list and the detail view use the same placeholder.
        return ContextCompat.getDrawable(context, R.drawable.bg_sponsors);
    }

    @Override
    public String getListTitle(Context context) {
        // The component title goes in as the format argument of the localized empty-list label.
        return getLocaler().getString(L.LABEL_EMPTY_SPONSORS_TITLE, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMSponsorWidget>(context, data) {
            @Override
            protected QMSponsorWidget createWidget(Context context) {
                // The widget starts with a null sponsor and the event's own style sheet, and
                // attachData gives it its sponsor later.
                return new QMSponsorWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), getLocaler(), null, getPlaceholderDrawable(context), true);
            }

            @Override
            protected void attachData(QMSponsorWidget widget, Cursor cursor) {
                // The cursor is already at the row being bound, so init(Cursor) reads only that
                // row.
                widget.attachData(mSponsorDAO.init(cursor));
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // An empty filter becomes the pattern "%%". That matches every sponsor whose company is
        // not NULL, sorted by company with case ignored.
        return mSponsorDAO.getSponsorsListFilterByName("");
    }
}
