package com.dralatix.qmactivity.detailwidget.section;

import android.view.View;
import android.view.ViewGroup;

import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

/**
 * A group of widgets shown together, in the order they were added, as one view: createView builds
 * it, setupView sets its widgets up, bindView fills and styles them.
 */
public interface QMWidgetSectionInterface {

    void addWidget(QMWidget widget);

    View createView(ViewGroup parent);

    void setupView(View view);

    void bindView();

    View getView();

    /**
     * The title shown above the section; null for none.
     */
    String getSectionTitle();

    java.util.List<QMWidget> getWidgets();
}
