/*
 * Shows documents from a database cursor as list rows grouped under category headers. For each
 * row, the component's DAO turns the cursor row into a document and hands it to the row holder. A
 * tap opens the document's details, going through the log-on screen first when the component
 * requires login. From construction until the adapter is detached, it listens on the bus for
 * refresh events and redraws one row or all rows.
 */
package com.dralatix.conference.documents.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMDocumentWidget;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class QMDocumentRecyclerViewCursorAdapter extends QMRecyclerViewCursorAdapter<QMDocumentWidget, QMDocument, QMDocumentRecyclerViewCursorAdapter.QMDocumentViewHolder> {

    /**
     * Supplies the DAO that reads documents from the cursor, and is passed to every widget.
     */
    private QMDocumentsComponent documentsComponent;
    private Disposable mRefreshSubscription;

    public QMDocumentRecyclerViewCursorAdapter(Context context, Cursor cursor, QMQuickEvent qmEvent,
                                               QMRecyclerViewLoaderFragment fragment, QMDocumentsComponent documentsComponent) {
        super(context, cursor, qmEvent, qmEvent.getStyleSheet(), fragment);

        this.documentsComponent = documentsComponent;

        // Events arrive on the main thread, where notify calls must run. The listener keeps this
        // constructor's cursor and uses it to count rows on a full refresh.
        mRefreshSubscription = RxBus.getInstance().register(QMDocumentRefreshEvent.class, AndroidSchedulers.mainThread(), getOnRefreshListener(cursor));
    }

    /**
     * The list lets go of its adapter when its screen is destroyed; the bus then lets go of it too.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRefreshSubscription.dispose();
    }

    @Override
    protected QMDocumentWidget initWidget() {
        return new QMDocumentWidget(mContext, mQMQuickEvent.getQMContext(), mQMQuickEvent.getStyleSheet(),
                mQMQuickEvent.getQPicContext(), documentsComponent);
    }

    @Override
    public QMDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own new widget. The view type is set before createView builds the
        // view.
        QMDocumentWidget widget = initWidget();
        widget.setViewType(viewType);
        View view = widget.createView(parent, LayoutInflater.from(mContext));
        return new QMDocumentViewHolder(view, widget);
    }

    @Override
    public void onBindViewHolder(QMDocumentViewHolder holder, Cursor c) {

        super.onBindViewHolder(holder, c);

        // The single-argument init reads the document for the row being bound.
        QMDocument qmDocument = documentsComponent.getDocumentDAO().init(c);

        holder.bind(qmDocument);

    }

    @Override
    public QMWidgetAction<QMDocument> getItemClickListener(final QMDocument object) {
        return new QMWidgetAction<QMDocument>(mContext, object) {
            @Override
            public void click (View v, QMDocument document) throws Exception {

                // The component is looked up at each tap, so the login requirement is checked when
                // the user taps.
                final QMComponent component = mQMQuickEvent.getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
                if (component.isLoginRequired()) {
                    Intent loggedOutIntent = mQMQuickEvent.getQMUserManager().getLogOnView();
                    // When the log-on screen sends back a result, details of the same document are
                    // shown, whatever the result code is.
                    loggedOutIntent.putExtra(
                            "loginCallback",
                            new ResultReceiver(null) {
                                @Override
                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                    component.showDetails(mContext, object);
                                }
                            }
                    );

                    mContext.startActivity(loggedOutIntent);
                } else {
                    component.showDetails(mContext, object);
                }

            }
        };
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

        // Filters documents by the typed title constraint. The row count is sent to the observer
        // before the cursor is returned.
        Cursor c = documentsComponent.getDocumentDAO().getDocumentsByTitle(constraint.toString());
        notifyRowCountToObserver(c.getCount());

        return c;
    }

    private Consumer<QMDocumentRefreshEvent> getOnRefreshListener(final Cursor cursor) {
        return new Consumer<QMDocumentRefreshEvent>() {
            @Override
            public void accept(QMDocumentRefreshEvent event) throws Exception {
                // A negative position, such as the default -1, refreshes every row. For example, a
                // 12-row cursor notifies positions 0 through 11.
                if (event.position < 0) {
                    notifyItemRangeChanged(0, cursor.getCount());
                } else {
                    notifyItemChanged(event.position);
                }

                // The options menu is rebuilt only when the event asks for it, whichever rows were
                // refreshed.
                if (event.invalidateOptionsMenu) {
                    mFragment.invalidateOptionsMenu();
                }

            }
        };
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public long getHeaderId(int position) {
        // The text is upper-cased before hashing, so "Slides" and "SLIDES" get the same id and
        // share one header.
        String headerText = getHeaderViewText(position);
        return TextUtility.toUpper(headerText).hashCode();
    }

    @Override
    protected String getHeaderViewText(int position) {

        // The two-argument init reads the row at the given position, not the row being bound.
        QMDocument qmDocument = documentsComponent.getDocumentDAO()
                .init(getCursor(), position);

        // A null or empty category falls back to the localized general label, so documents without
        // a category share one header.
        final String EMPTY_CATEGORY = TextUtils.isEmpty(qmDocument.getCategoryType())
                ? mQMQuickEvent.getLocaler().getString(L.LABEL_GENERAL)
                : qmDocument.getCategoryType();

        return EMPTY_CATEGORY;
    }

    public class QMDocumentViewHolder extends QMRecyclerViewWidgetHolder<QMDocument, QMDocumentWidget> {

        public QMDocumentViewHolder(View view, QMDocumentWidget widget) {
            super(QMDocumentRecyclerViewCursorAdapter.this, view, widget);
        }
    }
}
