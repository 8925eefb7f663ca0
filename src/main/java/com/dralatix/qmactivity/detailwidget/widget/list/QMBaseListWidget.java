/*
 * Renders every row of a list adapter into a vertical layout rather than a scrolling list, so the
 * rows sit inside a screen that scrolls itself. Each bind rebuilds all the rows, so the shown rows
 * match the adapter as it was at the last bind.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;

/**
 * The rows of an adapter one under the other within a detail screen (which scrolls itself).
 */
public class QMBaseListWidget extends QMWidget {

    private final ListAdapter mAdapter;
    protected final Localer mLocaler;

    public QMBaseListWidget(Context context, QMContext qmContext, ListAdapter adapter, QMStyleSheet styleSheet,
                            Localer localer) {
        super(context, qmContext, styleSheet);
        mAdapter = adapter;
        mLocaler = localer;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_base_list_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        // No holder is built; bindView works on the root view directly.
        return null;
    }

    @Override
    public void bindView(View view) {
        // The layout's root must be a LinearLayout for this cast.
        LinearLayout rows = (LinearLayout) getView();
        // Old rows are dropped first so a rebind does not duplicate them; an empty adapter leaves
        // no rows.
        rows.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is null, so the adapter builds a fresh row every time.
            rows.addView(mAdapter.getView(i, null, rows));
        }
    }
}
