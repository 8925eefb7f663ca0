/*
 * Builds the string maps that make up a social or proximity analytics event. The maps cover base
 * event fields (version, time, session, user and category), event source fields describing the
 * device, app and component, a single condition, and extended data. Extended data is either a flat
 * name/type/value map or one with a nested comment map. Each getter fills a map held in a field
 * and returns that same instance, so a repeated call overwrites entries a caller may still hold
 * instead of producing a new map. Device, locale, user and app details come from the QMQuickEvent
 * given to the constructor, and component names are turned into fixed type labels through a lookup
 * filled when the object is created.
 */
package com.dralatix.conference.social.model;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.dralatix.conference.beacons.QMBeaconMessageComponent;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.infobooths.QMInfoBoothsComponent;
import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DateTimeExtensions;

import java.util.HashMap;

public class QMSocialEvent {
    //Base Event
    protected static final String EVENT_VERSION = "EventVersion";
    protected static final String EVENT_DATE_TIME = "EventDateTime";
    protected static final String EVENT_LOCALE = "EventLocale";
    protected static final String SEQUENCE_NUMBER = "SequenceNumber";
    protected static final String PRIORITY = "Priority";
    protected static final String SESSION_ID = "SessionID";
    protected static final String APP_VERSION = "AppVersion";
    protected static final String NETWORK_TYPE = "NetworkType";
    protected static final String NETWORK_TYPE_DETAIL = "NetworkTypeDetail";
    protected static final String USER_ID = "UserID";
    protected static final String CATEGORY = "Category";
    protected static final String SEVERITY = "Severity";
    protected static final String RESOLUTION = "Resolution";

    //Source Element
    protected static final String DEVICE_MODEL = "DeviceModel";
    protected static final String DEVICE_TYPE = "DeviceType";
    protected static final String PLATFORM = "Platform";
    protected static final String DEVICE_ID = "DeviceID";
    protected static final String USER_AGENT = "UserAgent";
    protected static final String DEVICE_OS = "DeviceOS";
    protected static final String APPLICATION = "Application";
    protected static final String QUICKEVENT = "QuickEvent";
    protected static final String COMPONENT_TYPE = "ComponentType";
    protected static final String COMPONENT_VERSION = "ComponentVersion";
    protected static final String COMPONENT_ID = "ComponentID";
    protected static final String SOURCE_ELEMENT = "SourceElement";
    protected static final String DEVICE_CARRIER = "DeviceCarrier";

    //Condition
    protected static final String CONDITION = "Condition";

    //Value
    protected static final String VALUE_ID = "Id";
    protected static final String VALUE_CONTENT = "Content";
    protected static final String VALUE_ACTION = "Action";

    //Extended Data
    protected static final String VALUE = "Value";
    protected static final String DATA_TYPE ="DataType";
    protected static final String NAME = "Name";

    /**
     * Fixed values written into every event. DEVICE_VALUE is used for both the device type and the
     * user agent entries.
     */
    private static final String SOCIAL_EVENT_VERSION_NUMBER = "2.0";
    private static final String PLATFORM_VALUE = "MOBILEAPP";
    private static final String DEVICE_VALUE = "Android";

    /**
     * Labels written as the ComponentType entry; componentTypeMap pairs each of them with one
     * component's name.
     */
    private static final String DOCUMENT_COMPONENT_TYPE = "Document";
    private static final String EXHIBITOR_COMPONENT_TYPE = "Exhibitor";
    private static final String EVENT_COMPONENT_TYPE = "Session";
    private static final String SPEAKER_COMPONENT_TYPE = "Speaker";
    private static final String GALLERY_COMPONENT_TYPE = "Photo";
    private static final String CHECKIN_COMPONENT_TYPE = "SessionCheckIn";
    private static final String SPEAKOUT_COMPONENT_TYPE = "SpeakOut";
    private static final String INFOBOOTH_COMPONENT_TYPE = "InfoBooth";
    private static final String VIDEO_COMPONENT_TYPE = "Video";
    private static final String BEACON_MESSAGE_COMPONENT_TYPE = "Message";

    private final HashMap<String, String> baseEventMap = new HashMap<>();
    private final HashMap<String, String> eventSource = new HashMap<>();
    private final HashMap<String, String> eventCondition = new HashMap<>();
    private final HashMap<String, String> extendedData = new HashMap<>();
    /**
     * This map holds Object values because its Value entry is itself a map, not a string.
     */
    private final HashMap<String, Object> extendedDataForComments = new HashMap<>();

    private QMQuickEvent qmQuickEvent;
    public static final String BASE_EVENT = "BaseEvent";
    public static final String EVENT_SOURCE = "EventSource";
    public static final String EVENT_CONDITION = "EventCondition";
    public static final String EXTENDED_DATA = "ExtendedData";

    public static final String METHOD_NAME = "submitEvent";

    public QMSocialEvent(QMQuickEvent qmQuickEvent) {
        this.qmQuickEvent = qmQuickEvent;
    }

    /**
     * SequenceNumber, Priority, both network fields, Severity and Resolution are always empty
     * strings. Category is the enum constant's name, so CategoryValue.Social gives "Social".
     */
    public HashMap<String,String> getBaseEvent(Context context, CategoryValue social){

        baseEventMap.put(EVENT_VERSION, SOCIAL_EVENT_VERSION_NUMBER);
        // The division turns milliseconds into whole seconds before formatting, so 5123 ms becomes
        // 5 and the fraction is dropped.
        baseEventMap.put(EVENT_DATE_TIME,
                DateTimeExtensions.formatTime(context, System.currentTimeMillis()/1000, "yyyy-MM-dd'T'HH:mm:ssZ"));
        baseEventMap.put(SEQUENCE_NUMBER, "");
        baseEventMap.put(PRIORITY, "");
        // Without a user manager, the session id falls back to "0" while the user id below falls
        // back to an empty string. The manager is fetched twice, once for the check and once for
        // the value.
        baseEventMap.put(SESSION_ID, qmQuickEvent.getQMUserManager()!=null?
                qmQuickEvent.getQMUserManager().getUserSessionToken():"0");
        baseEventMap.put(APP_VERSION, String.valueOf(qmQuickEvent.getVersion()));
        baseEventMap.put(NETWORK_TYPE, "");
        baseEventMap.put(NETWORK_TYPE_DETAIL, "");
        baseEventMap.put(USER_ID, qmQuickEvent.getQMUserManager()!=null?
                qmQuickEvent.getQMUserManager().getUserAttendeeId():"");
        baseEventMap.put(CATEGORY, social.name());
        baseEventMap.put(SEVERITY, "");
        baseEventMap.put(RESOLUTION, "");

        return baseEventMap;
    }

    public HashMap<String,String> getEventSource(String componentType, String componentId, String sourceElement){

        // Both backslashes and slashes are stripped, including the separator added here. For
        // example, manufacturer "abc" and model "x/1" give "abc/x/1" and end up as "abcx1".
        eventSource.put(DEVICE_MODEL, (Build.MANUFACTURER+"/"+Build.MODEL).replace("\\","").replace("/",""));
        eventSource.put(DEVICE_OS, Build.VERSION.RELEASE);
        eventSource.put(EVENT_LOCALE, qmQuickEvent.getQMEventLocaleManager()!=null?
                qmQuickEvent.getQMEventLocaleManager().getSelectedLocale():"");
        eventSource.put(DEVICE_TYPE, DEVICE_VALUE);
        eventSource.put(PLATFORM, PLATFORM_VALUE);
        eventSource.put(DEVICE_ID, qmQuickEvent.getQMAnalyticsHelper()!=null?
                qmQuickEvent.getQMAnalyticsHelper().getUDID():"");
        eventSource.put(USER_AGENT, DEVICE_VALUE);
        eventSource.put(APPLICATION, qmQuickEvent.getAppShortName());
        eventSource.put(QUICKEVENT, qmQuickEvent.getAnalyticsIdWithFallback());

        // The lookup uses the name's hashCode as the key, so a name missing from componentTypeMap
        // yields null and is written as an empty ComponentType. componentType must not be null,
        // because hashCode is called on it, unlike componentId and sourceElement, which default to
        // "".
        String value = componentTypeMap.get(componentType.hashCode());

        eventSource.put(COMPONENT_TYPE, value != null ? value : "");
        eventSource.put(COMPONENT_VERSION, "");
        eventSource.put(COMPONENT_ID, componentId==null? "":componentId);
        eventSource.put(SOURCE_ELEMENT, sourceElement==null? "":sourceElement);
        eventSource.put(DEVICE_CARRIER, "");

        return eventSource;
    }

    /**
     * Writes only the Condition key, with null replaced by an empty string.
     */
    public HashMap<String,String> getEventCondition(String condition){

        eventCondition.put(CONDITION, condition==null?"":condition);

        return eventCondition;
    }

    /**
     * Each of the three entries replaces null with an empty string.
     */
    public HashMap<String,String> getExtendedData(String name, String datatype, String value){

        extendedData.put(NAME, name==null?"":name);
        extendedData.put(DATA_TYPE, datatype==null?"":datatype);
        extendedData.put(VALUE, value==null?"":value);

        return extendedData;
    }

    /**
     * Name and DataType default to "" when null. The Value entry is a new nested map on each call,
     * holding Id, Action and Content. A null commentId is replaced by generateId(). Action must be
     * non-null because name() is called on it. The comment text is stored exactly as passed, so
     * unlike the other entries it may be null.
     */
    public HashMap<String,Object> getExtendedDataForComments(String name, String datatype, String commentId, String comment, QMSocialNetworkHelper.SocialAction action){

        extendedDataForComments.put(NAME, name==null?"":name);
        extendedDataForComments.put(DATA_TYPE, datatype==null?"":datatype);

        HashMap<String,String> commentMap = new HashMap<>();
        commentMap.put(VALUE_ID, commentId==null? generateId():commentId);
        commentMap.put(VALUE_ACTION, action.name());
        commentMap.put(VALUE_CONTENT, comment);

        extendedDataForComments.put(VALUE, commentMap);

        return extendedDataForComments;
    }

    private String generateId() {
        return "";
    }

    /**
     * The constant's name() is what getBaseEvent writes as the Category value.
     */
    public static enum CategoryValue{
        Social,
        Proximity
    }

    /**
     * An anonymous subclass whose instance initializer fills the array when each QMSocialEvent is
     * constructed. It is keyed by the hashCode of each component's name so that getEventSource can
     * look up a label with componentType.hashCode().
     */
    private SparseArray<String> componentTypeMap =  new SparseArray<String>(){
        {
            put(QMGalleryComponent.getComponentName().hashCode(), GALLERY_COMPONENT_TYPE);
            put(QMEventsComponent.getComponentName().hashCode(), EVENT_COMPONENT_TYPE);
            put(QMSpeakersComponent.getComponentName().hashCode(), SPEAKER_COMPONENT_TYPE);
            put(QMExhibitorsComponent.getComponentName().hashCode(), EXHIBITOR_COMPONENT_TYPE);
            put(QMDocumentsComponent.getComponentName().hashCode(), DOCUMENT_COMPONENT_TYPE);
            put(QMSessionCheckInComponent.getComponentName().hashCode(), CHECKIN_COMPONENT_TYPE);
            put(QMSpeakoutsComponent.getComponentName().hashCode(), SPEAKOUT_COMPONENT_TYPE);
            put(QMInfoBoothsComponent.getComponentName().hashCode(), INFOBOOTH_COMPONENT_TYPE);
            put(QMVideosComponent.getComponentName().hashCode(), VIDEO_COMPONENT_TYPE);
            put(QMBeaconMessageComponent.getComponentName().hashCode(), BEACON_MESSAGE_COMPONENT_TYPE);
        }
    };
}
