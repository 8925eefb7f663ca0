/*
 * Shows the widgets of a list of detail sections as one flat RecyclerView list, one row per
 * widget. setData flattens the sections and tags each widget with its section title, which drives
 * the inherited header logic through getHeaderId. Each position gets its own view type, from which
 * onCreateViewHolder recovers the position and asks that widget to create its view. Binding then
 * runs the widget's setup, bind and style steps.
 */
package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.utility.TextUtility;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class QMRecyclerViewDetailsAdapter extends QMRecyclerViewAdapter<QMObject, QMRecyclerViewWidgetHolder<QMObject, QMWidget>> {

    ArrayList<QMWidget> widgets = new ArrayList<>();

    public QMRecyclerViewDetailsAdapter(Context ctx, ArrayList<QMWidgetSectionInterface> data) {
        super(ctx);
        setData(data);
    }

    @Override
    public QMRecyclerViewWidgetHolder<QMObject, QMWidget> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inverts getItemViewType: the low two bits hold the flags, so integer division by 4
        // yields the position, as in type 21 giving position 5.
        int position = viewType / 4;
        QMWidget widget = widgets.get(position);
        widget.setViewType(viewType);

        View view = widget.createView(parent, LayoutInflater.from(mContext));

        QMRecyclerViewWidgetHolder<QMObject, QMWidget> vh = new QMRecyclerViewWidgetHolder<>(this, view, widget);
        return vh;
    }

    @Override
    public void onBindViewHolder(QMRecyclerViewWidgetHolder<QMObject, QMWidget> holder, int position) {
        QMWidget widget = widgets.get(position);

        // Order matters. For QMSocialWidget, setupView reads the holder that createView stored as
        // the tag, and styleView tints icons that setupView looked up.
        widget.setupView(holder.itemView);
        widget.bindView(holder.itemView);
        widget.bindView(holder.itemView, holder);
        widget.styleView();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions here, so a row's stable id is its index.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Overriding this method here to abstract the "type" of the widget from the viewType of the list
        int itemType = super.getItemViewType(position);

        // Position 5 with a header and not hidden gives 1 + 20 = 21. Each position gets its own
        // view type, so a created view is only reused for the same position.
        return itemType + (position * 4);
    }

    @Override
    public QMWidgetAction<QMObject> getItemClickListener(QMObject object) {
        return null;
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    @Override
    protected long getHeaderId(int position) {
        long id = 0L;
        // Position -1, which hasHeader asks about for the first row, maps to id 0. Widgets of one
        // section share a title and therefore a hash, so a header is flagged at the first widget
        // of each titled section.
        if (position >= 0) {
            String header = getHeaderViewText(position);
            if (!TextUtility.isEmpty(header)) {
                id = (long) header.hashCode();
            }
        }
        return id;
    }

    @Override
    protected String getHeaderViewText(int position) {
        return position >= 0 ? widgets.get(position).getContentDescriptor() : "";
    }

    public void setData(@Nullable ArrayList<QMWidgetSectionInterface> sections) {
        // Replaces the list rather than appending to it; a null argument leaves the adapter empty.
        widgets.clear();

        if (sections != null) {
            // The one-element array lets the anonymous functions share the current section title,
            // since captured locals must be effectively final. fromIterable inside flatMap emits
            // synchronously, so each section's widgets pass through map right after its title is
            // stored.
            final String[] headerTitle = new String[1];
            Observable.fromIterable(sections)
                    .flatMap(new Function<QMWidgetSectionInterface, ObservableSource<QMWidget>>() {
                        @Override
                        public ObservableSource<QMWidget> apply(QMWidgetSectionInterface qmWidgetSectionInterface) throws Exception {
                            headerTitle[0] = qmWidgetSectionInterface.getSectionTitle();
                            // A null title becomes empty, which getHeaderId turns into id 0.
                            headerTitle[0] = headerTitle[0] == null ? "" : headerTitle[0];
                            return Observable.fromIterable(qmWidgetSectionInterface.getWidgets());
                        }
                    })
                    .map(new Function<QMWidget, Integer>() {
                        @Override
                        public Integer apply(QMWidget qmWidget) throws Exception {
                            qmWidget.setContentDescriptor(headerTitle[0]);
                            widgets.add(qmWidget);

                            // The returned value is ignored, because map is used only for its side
                            // effects. With no scheduler set, the parameterless subscribe runs the
                            // whole chain on the calling thread before setData returns.
                            return 0;
                        }
                    }).subscribe();
        }
    }
}
