/*
 * Lists the event's authors and shows one author's details, using an AuthorDAOImpl created in
 * setup. The list data is the author query with an empty filter, ordered by last then first name;
 * each cursor row is turned into a QMAuthor and bound to a reused QMAuthorWidget. Details load the
 * row by id and show a single author widget.
 */
package com.dralatix.conference.authors;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.authors.dao.AuthorDAO;
import com.dralatix.conference.authors.dao.AuthorDAOImpl;
import com.dralatix.conference.authors.model.QMAuthor;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMAuthorWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMWidgetDetailsListComponent;
import com.dralatix.quickstart.localization.L;

import java.util.Collections;
import java.util.List;

/**
 * The event's authors of papers, by name; an author opens their details.
 */
public class QMAuthorsComponent extends QMWidgetDetailsListComponent {

    private static final String COMPONENT_NAME = "Authors";
    private static final String COMPONENT_KEY = "authors";

    /**
     * Null until setup runs; every data method below depends on it.
     */
    private AuthorDAO mAuthorDAO;

    public QMAuthorsComponent(Context context, QMQuickEvent quickEvent) {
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
        mAuthorDAO = new AuthorDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
    }

    @Override
    protected QMObject getRow(long id) {
        // The id is the table's row id, not the server authorId.
        return mAuthorDAO.init(id);
    }

    @Override
    protected List<QMWidget> getDetailWidgets(Context context, QMStyleSheet styleSheet, QMObject object) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        QMAuthor author = (QMAuthor) object;
        // The returned list holds only this widget, with the author attached.
        return Collections.<QMWidget>singletonList(
                new QMAuthorWidget(context, quickEvent.getQMContext(), styleSheet, quickEvent.getQPicContext(), author, "", null, false));
    }

    @Override
    public String getListTitle(Context context) {
        // The localized string takes the component's title as its argument.
        return getLocaler().getString(L.LABEL_EMPTY_AUTHORS, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMAuthorWidget>(context, data) {
            @Override
            protected QMAuthorWidget createWidget(Context context) {
                // Created with a null author; attachData supplies one for each row.
                return new QMAuthorWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), null, "", null, false);
            }

            @Override
            protected void attachData(QMAuthorWidget widget, Cursor cursor) {
                // Builds a new QMAuthor from the cursor's current row each time a widget is bound.
                widget.attachData(mAuthorDAO.init(cursor));
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // An empty filter becomes "%%", which keeps every row whose full name or organization is
        // non-null.
        return mAuthorDAO.getUniversalAuthorsListFilter("");
    }
}
