/*
 * Provides attendee helpers for the attendees component. They set up the message button, load a
 * circular placeholder avatar from a cache, choose which of the component's general list items
 * appear for an attendee, and read or write attendee fields by name. Field names are matched
 * without regard to case against the AttendeeDetailsAttributeTitle constant names. Unknown names
 * give an empty value on read and change nothing on write. parseAttendeeListItems uses
 * getListItemAttributeBooleanValue and getAttendeeField to filter items against the attendee's
 * values.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.attendees.model.AttendeeDetailsAttribute;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttributeTitle;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class AttendeeViewHelperImpl implements AttendeeViewHelper {

    private QMAttendeesComponent mAttendeesComponent;

    public AttendeeViewHelperImpl(QMAttendeesComponent component) {
        mAttendeesComponent = component;
    }

    @Override
    public void setMessageButtonOnClickListener(Context context, QMMessagingComponent qmMessagingComponent, View messageButtonView, QMAttendee attendee) {
        final Context fContext = context;
        final QMAttendee qAttendee = attendee;
        final QMMessagingComponent qmMessageingComp = qmMessagingComponent;
        // There are three outcomes. With no configured messaging component, the button is only
        // hidden, and its enabled state and listener are left as they were. With a configured
        // component, the listener is always attached, but the button is shown and enabled only
        // when the attendee is non-null and allows messages; otherwise it is disabled and hidden.
        if((qmMessagingComponent != null) && qmMessagingComponent.isConfigured()) {
            messageButtonView.setOnClickListener(getShowInAppMessageComposerOnClickListener(fContext, qmMessageingComp, qAttendee));
            if (qAttendee != null && qAttendee.getAllowMessage()) {
                messageButtonView.setEnabled(true);
                messageButtonView.setVisibility(View.VISIBLE);
            } else {
                messageButtonView.setEnabled(false);
                messageButtonView.setVisibility(View.GONE);
            }
        } else {
            messageButtonView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener getShowInAppMessageComposerOnClickListener(final Context context, final QMMessagingComponent qmMessagingComponent, final QMAttendee qAttendee) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts whatever compose activity the messaging component builds for this
                // attendee.
                if (null != qmMessagingComponent) {
                    Intent i = qmMessagingComponent.getMessageComposeIntentForRecipient(context, qAttendee);
                    context.startActivity(i);
                }
            }
        };
    }

    @Override
    public BitmapDrawable getAttendeePlaceholderImage(Context context, QMContext qmContext, int size, String artifactName) {
        // The size is in dip and is converted to pixels for the circle's width. For example, the
        // default 157 dip gives 314 px at a density of 2.
        int attendeeImageWidth = (int) ActivityUtility.convertDipToPx(context, size);
        // The cache lookup uses only artifactName, not size. Once a circle is cached, a later call
        // with the same name but a different size gets the cached image.
        BitmapDrawable bitmapDrawable = BitmapDrawableUtility.getDrawableFromCacheDirector(context, artifactName);

        if(bitmapDrawable == null) {
            Bitmap bitmap;
            Bitmap bitmapCircle;

            bitmap    = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_attendee_default);
            bitmapCircle = BitmapDrawableUtility.getCircleBitmap(bitmap, attendeeImageWidth);
            // The source bitmap is recycled once the circle has been made from it.
            bitmap.recycle();
            // Writing the circle to the cache directory lets the next call with this artifactName
            // skip decoding and cropping.
            BitmapDrawableUtility.exportBitmapToCacheDirectory(context, qmContext, bitmapCircle, artifactName);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmapCircle);
        }
        return bitmapDrawable;
    }

    @Override
    public BitmapDrawable getAttendeePlaceholderImage(Context context, QMContext qmContext, String artifactName) {
        return getAttendeePlaceholderImage(context, qmContext, 157, artifactName);
    }


    @Override
    public HashMap<String, QMListItem> parseAttendeeListItems(QMAttendee objectToParse) {
        // Each item is kept only if it is marked visible and is either editable or has a non-empty
        // value for this attendee. For example, a visible, non-editable "phone" item is dropped
        // when the attendee's phone is empty. Items are keyed by name, so an item sharing an
        // earlier item's name replaces it.
        ArrayList<QMListItem> listItems = mAttendeesComponent.getComponentGeneralListItems();
        HashMap<String, QMListItem> listItemsHash = new HashMap<String, QMListItem>();

        for(QMListItem listItem:listItems){
            boolean visible = getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isVisible);
            boolean editable = getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isEditable);
            String listItemName = listItem.getName();
            // The value is read before the visibility check, so the attendee must be non-null even
            // when every item is invisible.
            String attendeeValue = getAttendeeField(objectToParse, listItemName);
            if(!visible) {
                continue;
            }
            if(editable || !TextUtility.isEmpty(attendeeValue)){
                listItemsHash.put(listItem.getName(),listItem);
            }
        }
        return listItemsHash;
    }


    @Override
    public String getAttendeeField(QMAttendee attendee, String attendeeField){
        // Returns "" when the name matches no handled field, including the boolean fields such as
        // publish. For a matched field it returns whatever the attendee's getter returns.
        String fieldValue = "";
        if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.firstName.name())){
            fieldValue = attendee.getFirstName();
        }else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.lastName.name())){
            fieldValue = attendee.getLastName();
        }else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.title.name())){
            fieldValue = attendee.getTitle();
        } else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.company.name())){
            fieldValue = attendee.getCompany();
        } else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.phone.name())){
            fieldValue = attendee.getPhone();
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.email.name())){
            fieldValue = attendee.getEmail();
        }else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.website.name())){
            fieldValue = attendee.getWebsite();
        } else if(attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.bio.name())){
            fieldValue = attendee.getBio();
        }
        return fieldValue;
    }

    @Override
    public boolean getListItemAttributeBooleanValue(QMListItem listItem, AttendeeDetailsAttribute attributeEvaluated) {
        // Reads the list item's field named after the attribute constant and parses it as a
        // boolean; false is the default passed to the parser.
        return TextUtility.parseString(listItem.getField(attributeEvaluated.name()), false);
    }


    @Override
    public void setAttendeeField(String attendeeField, String attendeeFieldValue, QMAttendee attendee) {

        // Null or empty input is stored as "", so these fields are never set to null through this
        // method.
        if(TextUtils.isEmpty(attendeeFieldValue)){
            attendeeFieldValue = "";
        }

        if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.firstName.name())) {
            attendee.setFirstName(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.lastName.name())) {
            attendee.setLastName(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.title.name())) {
            attendee.setTitle(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.company.name())) {
            attendee.setCompany(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.phone.name())) {
            attendee.setPhone(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.email.name())) {
            attendee.setEmail(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.website.name())) {
            attendee.setWebsite(attendeeFieldValue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.bio.name())) {
            attendee.setBio(attendeeFieldValue);
        }
    }

    @Override
    public void setAttendeeField(String attendeeField, boolean isFieldValueTrue, QMAttendee attendee) {

        // Only the publish, allowEmail, allowPhone and allowMessage flags are handled; any other
        // name leaves the attendee unchanged.
        if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.publish.name())) {
            attendee.setPublish(isFieldValueTrue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowEmail.name())) {
            attendee.setAllowEmail(isFieldValueTrue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowPhone.name())) {
            attendee.setAllowPhone(isFieldValueTrue);
        } else if (attendeeField.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowMessage.name())) {
            attendee.setAllowMessage(isFieldValueTrue);
        }
    }
}
