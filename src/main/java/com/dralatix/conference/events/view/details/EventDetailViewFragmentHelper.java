package com.dralatix.conference.events.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLeftLabelSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * A session's details: its title, day and time, room and description.
 */
public class EventDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> {

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
            QMObject qmObject, FragmentManager fragmentManager) {
        QMEvent event = (QMEvent) qmObject;
        mContext = context;
        mStyleSheet = styleSheet;
        mQuickEvent = mFragment.getQMQuickEvent();
        mQMContext = mQuickEvent.getQMContext();
        mLocaler = mQuickEvent.getLocaler();

        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(new QMSingleTextWidget(context, mQMContext, styleSheet, event.getTitle()));
        section.addWidget(labelled(L.LABEL_TIME, DateTimeExtensions.formatLocaleDate(event.getEventDate(), DateFormat.MEDIUM,
                mQuickEvent.getQMEventLocaleManager().getSelectedLanguage()) + ", " + QMEventWidget.getTimeRange(event)));
        section.addWidget(labelled(L.LABEL_LOCATION, event.getLocation()));

        if (!TextUtility.isEmpty(event.getDescription())) {
            section.addWidget(new QMTextBlockWidget(context, mQMContext, styleSheet, event.getDescription(), null, null));
        }
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }

    private QMLeftLabelSingleTextWidget labelled(L label, String value) {
        QMLeftLabelSingleTextWidget widget = new QMLeftLabelSingleTextWidget(mContext, mQMContext, mStyleSheet,
                mQuickEvent.getQPicContext());
        QMPresentationWidgetDataMapper<String> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mLocaler.getString(label));
        mapper.setTextView2Data(value);
        widget.setDataMapper(mapper);
        return widget;
    }
}
