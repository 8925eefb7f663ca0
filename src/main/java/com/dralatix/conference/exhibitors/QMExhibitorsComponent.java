package com.dralatix.conference.exhibitors;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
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
        return mExhibitorDAO.init(id);
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_EXHIBITORS, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMExhibitorWidget>(context, data) {
            @Override
            protected QMExhibitorWidget createWidget(Context context) {
                return new QMExhibitorWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), quickEvent.getLocaler(), null, getPlaceholderDrawable(context), true);
            }

            @Override
            protected void attachData(QMExhibitorWidget widget, Cursor cursor) {
                widget.attachData(mExhibitorDAO.init(cursor));
            }

            @Override
            public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
                return mExhibitorDAO.getExhibitors(constraint == null ? "" : constraint.toString());
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        return mExhibitorDAO.getExhibitors("");
    }
}
