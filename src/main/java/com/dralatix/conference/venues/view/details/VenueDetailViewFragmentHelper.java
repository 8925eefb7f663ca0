/*
 * Builds the single widget section of a venue detail screen. It holds the name and an address row
 * labelled with L.LABEL_ADDRESS, then the description when it is not empty, then a map when the
 * venue has valid coordinates or a non-empty address. The object passed in must be a QMVenue, and
 * init runs before any widget is made.
 */
package com.dralatix.conference.venues.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.widget.maps.QMMapWidget;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

/**
 * A venue's details: its name, address and description.
 */
public class VenueDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> {

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject qmObject, FragmentManager fragmentManager) {
        // Any other QMObject subclass passed here throws ClassCastException.
        QMVenue venue = (QMVenue) qmObject;
        init(context, styleSheet);

        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(new QMSingleTextWidget(context, mQMContext, styleSheet, venue.getName()));
        // The address row is added even for an empty address, unlike the description below, which
        // is checked first.
        section.addWidget(labelled(L.LABEL_ADDRESS, venue.getAddress()));
        if (!TextUtility.isEmpty(venue.getDescription())) {
            section.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet, venue.getDescription(), null, null));
        }
        // Either test is enough: a venue with valid coordinates and no address still gets a map,
        // and so does one with an address but invalid coordinates.
        if (TextUtility.isValidCoordinates(venue.getLatitude(), venue.getLongitude())
                || !TextUtility.isEmpty(venue.getAddress())) {
            section.addWidget(new QMMapWidget(context, mQMContext, mLocaler, styleSheet, mQuickEvent.getQPicContext(),
                    fragmentManager, venue));
        }
        // The caller always gets a list holding exactly one section.
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }
}
