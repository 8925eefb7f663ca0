/*
 * Builds the widget sections of an attendee's detail screen from the attendee and the
 * configuration's list items. A header section holds the profile image and name; a second section
 * holds a labelled row for each configured, permitted and non-empty field in FIELDS order, then
 * the biography, then the message button. AttendeeViewHelper supplies the configured items, keyed
 * by field name, and the field values, and wires the message button when its view is bound.
 */
package com.dralatix.conference.attendees.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.attendees.AttendeeViewHelper;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttributeTitle;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableWebViewWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMProfileImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLeftLabelSingleTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.utility.picasso.CropCircleTransformation;

import java.util.ArrayList;
import java.util.Map;

/**
 * An attendee's details: picture and name, then the fields the configuration's list items show
 * (AttendeeViewHelper), the biography, and "send message" where the event has messaging and the
 * attendee allows it. E-mail and phone show only where the attendee allows them.
 */
public class AttendeeDetailViewFragmentHelper extends QMDetailViewFragmentHelper<AttendeeDetailsFragment> {

    /**
     * Fixed display order of the labelled rows; photo, name and bio are handled separately below.
     */
    private static final AttendeeDetailsAttributeTitle[] FIELDS = {AttendeeDetailsAttributeTitle.title,
            AttendeeDetailsAttributeTitle.company, AttendeeDetailsAttributeTitle.email,
            AttendeeDetailsAttributeTitle.phone, AttendeeDetailsAttributeTitle.website};

    private final QMAttendeesComponent mAttendeesComponent;

    public AttendeeDetailViewFragmentHelper(QMAttendeesComponent attendeesComponent) {
        mAttendeesComponent = attendeesComponent;
        // The quick event is stored first because the context and the localer are read from it.
        mQuickEvent = attendeesComponent.getQMQuickEvent();
        mQMContext = mQuickEvent.getQMContext();
        mLocaler = mQuickEvent.getLocaler();
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(final Context context, QMStyleSheet styleSheet,
                                                                 QMObject qmObject, FragmentManager fragmentManager) {
        final QMAttendee attendee = (QMAttendee) qmObject;
        final AttendeeViewHelper helper = mAttendeesComponent.getAttendeeViewHelper();
        // Keys are AttendeeDetailsAttributeTitle names; a field with no key is not shown at all.
        Map<String, QMListItem> items = helper.parseAttendeeListItems(attendee);

        QMWidgetSection header = new QMWidgetSection(context);
        QMProfileImageWidget image = new QMProfileImageWidget(context, mQMContext, styleSheet, mQuickEvent.getQPicContext(), false);
        QMPresentationWidgetDataMapper<QMAttendee> imageMapper = new QMPresentationWidgetDataMapper<>(styleSheet);
        // Without a configured photo item the URL is "", passed alongside the default attendee
        // drawable and the full name, with the image cropped to a circle.
        imageMapper.setImageView1(items.containsKey(AttendeeDetailsAttributeTitle.photo.name()) ? attendee.getLargeImageUrl() : "",
                R.drawable.image_attendee_default, attendee.getFullName(), new CropCircleTransformation());
        imageMapper.setTextView1Data(attendee.getFullName());
        image.setDataMapper(imageMapper);
        header.addWidget(image);

        QMWidgetSection fields = new QMWidgetSection(context);
        for (AttendeeDetailsAttributeTitle field : FIELDS) {
            String value = helper.getAttendeeField(attendee, field.name());
            // True for every field but email and phone, which also need the attendee's allowEmail
            // or allowPhone flag; phone with allowPhone false is left out even when it is
            // configured.
            boolean allowed = (field != AttendeeDetailsAttributeTitle.email || attendee.getAllowEmail())
                    && (field != AttendeeDetailsAttributeTitle.phone || attendee.getAllowPhone());
            if (items.containsKey(field.name()) && allowed && !value.isEmpty()) {
                QMLeftLabelSingleTextWidget widget = new QMLeftLabelSingleTextWidget(context, mQMContext, styleSheet,
                        mQuickEvent.getQPicContext());
                QMPresentationWidgetDataMapper<QMAttendee> mapper = new QMPresentationWidgetDataMapper<>(styleSheet);
                // The label is the list item's title string key, localized; the attendee's value
                // goes beside it.
                mapper.setTextView1Data(mLocaler.getString(items.get(field.name()).getTitleStringKey()));
                mapper.setTextView2Data(value);
                widget.setDataMapper(mapper);
                fields.addWidget(widget);
            }
        }
        if (items.containsKey(AttendeeDetailsAttributeTitle.bio.name()) && !attendee.getBio().isEmpty()) {
            fields.addWidget(new QMExpandableWebViewWidget(context, mQMContext, styleSheet, attendee.getBio(),
                    mQuickEvent.getQPicContext(), mLocaler));
        }

        // Looked up by key in the event's component map; null when no messaging component is
        // registered, and that null is still passed on to the helper.
        final QMMessagingComponent messaging = (QMMessagingComponent) mQuickEvent.getQMComponentsByKey()
                .get(QMMessagingComponent.getComponentKey());
        QMButtonWidget messageButton = new QMButtonWidget(context, mQMContext, styleSheet) {
            @Override
            public void bindView(View view) {
                super.bindView(view);
                // Runs after the base binding on every bind, with the view the widget now holds;
                // what the button does for this attendee is left to AttendeeViewHelper.
                helper.setMessageButtonOnClickListener(context, messaging, getView(), attendee);
            }
        };
        messageButton.setDataMapper(new QMButtonWidgetDataMapper(mLocaler.getString("BUTTON_SEND_MESSAGE")));
        // Added for every attendee, after the biography.
        fields.addWidget(messageButton);

        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        // The header section comes before the fields section.
        sections.add(header);
        sections.add(fields);
        return sections;
    }
}
