/*
 * Turns a list row into a details screen. The detail intent and fragment carry a bundle prepared
 * from the row. The helper from getDetailFragmentInterface resolves the row by id and wraps the
 * subclass's widgets into a single section. Subclasses supply only getDetailWidgets, which the
 * helper calls each time it builds sections.
 */
package com.dralatix.quickstart.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMWidgetDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;
import java.util.List;

/**
 * A list component whose row opens the row's details: one section of the widgets the component
 * gives for it, in a {@link WidgetDetailsFragment}.
 */
public abstract class QMWidgetDetailsListComponent extends QMCursorListComponent {

    public QMWidgetDetailsListComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    /**
     * The widgets showing the object's details, top to bottom.
     */
    protected abstract List<QMWidget> getDetailWidgets(Context context, QMStyleSheet styleSheet, QMObject object);

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // The activity's extras are the bundle prepared for the row plus a localized title under
        // activity_title; getDetailFragment later rebuilds its fragment from that activity's
        // intent extras.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject))
                .putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS));
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // The context must be an Activity, else the cast throws ClassCastException; the fragment's
        // arguments come from that activity's intent extras passed through prepareBundle.
        return WidgetDetailsFragment.newInstance(prepareBundle(((Activity) context).getIntent().getExtras()));
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new QMWidgetDetailViewFragmentHelper() {
            @Override
            public QMObject getQMObject(long qmObjectId) {
                // Resolves the id the fragment holds to the row through the list component's
                // getRow.
                return getRow(qmObjectId);
            }

            @Override
            public boolean hasOptionsMenu() {
                return false;
            }

            @Override
            public String getBackgroundImageUrl(Context appContext) {
                return null;
            }

            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                // All widgets go into one section, in the order getDetailWidgets returns them; an
                // empty list still yields one empty section.
                QMWidgetSection section = new QMWidgetSection(context);
                for (QMWidget widget : getDetailWidgets(context, styleSheet, qmObject)) {
                    section.addWidget(widget);
                }
                ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
                sections.add(section);
                return sections;
            }
        };
    }
}
