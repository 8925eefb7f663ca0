/*
 * Holds one beacon-triggered notification: the entity intent, title and message, the identifiers
 * of the beacon and its link, and ignore and range state. Callers feed distance readings to
 * updateDistance. It maps each reading to a DetectionRange and calls every registered
 * BeaconRangeChangeEvent handler when the range differs from the previous reading or the previous
 * sighting is older than five minutes. isIgnored combines a permanent flag with a temporary
 * deadline. notify builds a notification whose yes, ignore and no actions are broadcasts created
 * by QMBeaconManager, then posts it under a lazily created random id. Equality, hashing and
 * ordering all follow beaconEntityLinkId.
 */
package com.dralatix.conference.beacons.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.dralatix.conference.beacons.model.DetectionRange;
import com.dralatix.core.view.NotificationView;
import com.dralatix.quickstart.localization.L;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class BeaconEvent implements Comparable<BeaconEvent> {

    // Timeout (in milliseconds) for the detection range to be considered current
    private static final int EXPIRE_TIME = 5 * 60 * 1000;

    public interface BeaconRangeChangeEvent {
        void onBeaconRangeChange(BeaconEvent beaconEvent, DetectionRange oldRange, DetectionRange newRange);
    }

    private String beaconId;
    private String beaconEntityLinkId;
    private String attendeeId;
    private String targetObjectId;

    private DetectionRange detectionRange;
    private DetectionRange lastMeasuredDetectionRange;

    private final Intent entityIntent;

    private final String notificationTitle;
    private final String notificationMessage;
    private String followUpMessage;


    /**
     * Zero means no id has been assigned yet; createNotificationId never produces zero, so the
     * sentinel is unambiguous.
     */
    private int notificationId;

    private String bluetoothAddress;

    private boolean ignored;
    /**
     * Epoch milliseconds until which the event counts as ignored; zero means no temporary ignore
     * is set.
     */
    private long delayedNotificationTime;


    /**
     * Time of the most recent distance reading. Expiry is measured from this value.
     */
    private long lastSeen;

    /**
     * A set, so a handler added twice is still called only once per range change.
     */
    private Set<BeaconRangeChangeEvent> mRangeEventHandlers;


    public BeaconEvent(Intent entityIntent, String notificationTitle, String notificationMessage) {
        this.entityIntent = entityIntent;
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;

        notificationId = 0;
        lastMeasuredDetectionRange = null;

        ignored = false;
        delayedNotificationTime = 0;
        // Starting lastSeen at construction keeps isExpired false for the first five minutes, even
        // before any reading.
        lastSeen = System.currentTimeMillis();

        mRangeEventHandlers = new HashSet<>();
    }

    /**
     * Copies state from another event. The handler set is copied into a new HashSet, so adding or
     * removing handlers on the copy leaves the source unchanged. The Intent and string fields
     * share the same references as the source.
     */
    protected BeaconEvent(BeaconEvent beaconEvent) {
        this.entityIntent = beaconEvent.getEntityIntent();
        this.notificationTitle = beaconEvent.getNotificationTitle();
        this.notificationMessage = beaconEvent.getNotificationMessage();

        this.notificationId = beaconEvent.getNotificationId();
        this.lastMeasuredDetectionRange = beaconEvent.lastMeasuredDetectionRange;

        this.ignored = beaconEvent.isIgnored();
        this.delayedNotificationTime = beaconEvent.delayedNotificationTime;
        this.lastSeen = beaconEvent.lastSeen;

        this.mRangeEventHandlers = new HashSet<>(beaconEvent.mRangeEventHandlers);

        this.beaconId = beaconEvent.getBeaconId();
        this.beaconEntityLinkId = beaconEvent.getBeaconEntityLinkId();
        this.attendeeId = beaconEvent.getAttendeeId();
        this.targetObjectId = beaconEvent.getTargetObjectId();
        this.followUpMessage = beaconEvent.getFollowUpMessage();
        this.detectionRange = beaconEvent.getDetectionRange();
        this.bluetoothAddress = beaconEvent.getBluetoothAddress();

    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getBeaconId(){
        return beaconId;
    }
    public String getBeaconEntityLinkId() {
        return beaconEntityLinkId;
    }

    public DetectionRange getDetectionRange() {
        return detectionRange;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Assigns an id only once and returns the same id until clearNotificationId resets it.
     * Reposting therefore reuses the id. nextInt(Integer.MAX_VALUE - 1000) yields 0 to MAX_VALUE -
     * 1001, and adding 1000 shifts this to 1000 to MAX_VALUE - 1, which keeps every id clear of
     * zero and of 1 to 999. For example, a draw of 0 gives id 1000.
     */
    public int createNotificationId() {
        if (notificationId == 0) {
            Random randomGenerator = new Random();
            notificationId = randomGenerator.nextInt(Integer.MAX_VALUE - 1000) + 1000;
        }
        return notificationId;
    }

    public void clearNotificationId(){
        notificationId = 0;
    }


    public String getAttendeeId() {
        return attendeeId;
    }

    public String getTargetObjectId() {
        return targetObjectId;
    }

    public Intent getEntityIntent() {
        return entityIntent;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * Packs the Bluetooth address, link id and beacon id under fixed keys. Any of them may be null
     * if the setters were never called.
     */
    public Bundle getExtras(){
        Bundle idBundle  = new Bundle();
        idBundle.putString("beaconBeaconAddress", getBluetoothAddress());
        idBundle.putString("beaconEntityId", getBeaconEntityLinkId());
        idBundle.putString("beaconId", getBeaconId());
        return idBundle;
    }

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    public void setBeaconEntityLinkId(String beaconEntityLinkId) {
        this.beaconEntityLinkId = beaconEntityLinkId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setTargetObjectId(String objectId) {
        this.targetObjectId = objectId;
    }

    public void setFollowUpMessage(String message) { this.followUpMessage = message; }

    public String getFollowUpMessage(){ return followUpMessage; }

    public void setDetectionRange(DetectionRange detectionRange) {
        this.detectionRange = detectionRange;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }


    public void addRangeHandler(BeaconRangeChangeEvent rangeHandler){
        mRangeEventHandlers.add(rangeHandler);
    }

    public void removeRangeHandler(BeaconRangeChangeEvent rangeHandler){
        mRangeEventHandlers.remove(rangeHandler);
    }

    /**
     * Handlers run before the log line. oldRange is null on the first reading, which is why the
     * log is skipped in that case.
     */
    protected void onRangeChanged(DetectionRange oldRange, DetectionRange newRange){
        for (BeaconRangeChangeEvent handler : mRangeEventHandlers) {
            handler.onBeaconRangeChange(this, oldRange, newRange);
        }
        if (oldRange != null) {
            Log.d("BeaconRange", "*** Range changed from " + oldRange.name() + " to " + newRange.name() + " for " + beaconEntityLinkId);
        }
    }

    /**
     * On the first call lastMeasuredDetectionRange is null, so the change check compares against
     * null and handlers receive a null old range. lastSeen is updated only after the check, so
     * expiry is judged against the previous sighting. For example, a range seen at t=0 and the
     * same range seen again at t=6 min fires handlers with identical old and new ranges, because 6
     * min is later than 0 + 5 min.
     */
    public void updateDistance(double distance) {

        DetectionRange currentMeasuredDetectionRange = DetectionRange.parse(distance);

        // Check if the detection range has changed or is out of date
        if (currentMeasuredDetectionRange != lastMeasuredDetectionRange || isExpired()) {
            onRangeChanged(lastMeasuredDetectionRange, currentMeasuredDetectionRange);
        }

        lastMeasuredDetectionRange = currentMeasuredDetectionRange;
        lastSeen = System.currentTimeMillis();
    }

    /**
     * Strictly greater than, so a reading exactly five minutes after the last sighting is not yet
     * expired.
     */
    public boolean isExpired(){
        return System.currentTimeMillis()  >  lastSeen + EXPIRE_TIME;
    }

    /**
     * True while the permanent flag is set or while the temporary deadline is still in the future.
     * An expired deadline stops counting without needing to be cleared.
     */
    public boolean isIgnored(){
        return ignored  || delayedNotificationTime  >  System.currentTimeMillis();
    }

    /**
     * Resets both the permanent flag and the temporary deadline.
     */
    public void clearIgnoring(){
        this.ignored = false;
        this.delayedNotificationTime = 0;
    }

    public void setIgnorePermanently(boolean ignore){
        this.ignored = ignore;
    }

    /**
     * Delay is in milliseconds from now. Zero or a negative delay removes the temporary ignore.
     * The permanent flag is left unchanged in both cases.
     */
    public void setIgnoreTemporarily(int delay){
        if (delay > 0){
            this.delayedNotificationTime = System.currentTimeMillis() + delay;
        } else {
            this.delayedNotificationTime = 0;
        }
    }

    /**
     * Ignores the event for EXPIRE_TIME, which is five minutes.
     */
    public void setIgnoreTemporarily(){
        this.delayedNotificationTime = System.currentTimeMillis() + EXPIRE_TIME;
    }

    /**
     * Orders events by link id, which must be non-null on both events.
     */
    @Override
    public int compareTo(BeaconEvent another) {
        return beaconEntityLinkId.compareTo(another.beaconEntityLinkId);
    }

    /**
     * Two events with the same non-null link id are equal. When this event's link id is null,
     * equality falls back to identity. hashCode follows the same split, which keeps the two
     * consistent in hash sets.
     */
    @Override
    public boolean equals(Object o) {
    	if ((o instanceof BeaconEvent) && beaconEntityLinkId != null ) {
	         BeaconEvent be = (BeaconEvent) o;
	         return beaconEntityLinkId.equals(be.beaconEntityLinkId);
    	}
        return super.equals(o);
    }

    @Override
    public int hashCode() {
    	if ( beaconEntityLinkId == null )
    		return super.hashCode();
    	return beaconEntityLinkId.hashCode();
    }


    /**
     * Returns false and posts nothing unless manager, its qmQuickEvent and its mContext are all
     * non-null. Tapping the notification fires the yes broadcast, which carries the entity intent
     * under "beaconIntent". Dismissing it fires the no broadcast. The collapsed view shows only
     * the title and message, while the expanded and heads-up views add the ignore, cancel and OK
     * buttons.
     */
    public boolean notify(QMBeaconManager manager, boolean queue) {
        if (manager !=null && manager.qmQuickEvent != null && manager.mContext != null) {
            Intent yesIntent = manager.createIntent(QMBeaconManager.ACTION_BEACON_YES, this);
            yesIntent.putExtra("beaconIntent", getEntityIntent());
            PendingIntent yes = PendingIntent.getBroadcast(manager.mContext, 0, yesIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ignoreIntent = manager.createIntent(QMBeaconManager.ACTION_BEACON_IGNORE, this);
            PendingIntent ignore = PendingIntent.getBroadcast(manager.mContext, 0, ignoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent noIntent = manager.createIntent(QMBeaconManager.ACTION_BEACON_NO, this);
            PendingIntent no = PendingIntent.getBroadcast(manager.mContext, 0, noIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder stickyNotification = manager.getAlertPriorityNotification(manager.mContext);
            stickyNotification.setContentIntent(yes);
            stickyNotification.setDeleteIntent(no);

            RemoteViews basicView = new NotificationView.Builder(manager.mContext)
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomContentView(basicView);
            RemoteViews customView = new NotificationView.BigBuilder(manager.mContext).setIgnoreAction(ignore, manager.qmQuickEvent.getLocaler().getString(L.BUTTON_DONT_SHOW_AGAIN))
                    .setNegativeAction(no, manager.qmQuickEvent.getLocaler().getString(L.BUTTON_CANCEL))
                    .setPositiveAction(yes,  manager.qmQuickEvent.getLocaler().getString(L.BUTTON_OK))
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomBigContentView(customView);
            RemoteViews headsUpView = new NotificationView.HeadsUpBuilder(manager.mContext).setIgnoreAction(ignore, manager.qmQuickEvent.getLocaler().getString(L.BUTTON_DONT_SHOW_AGAIN))
                    .setNegativeAction(no, manager.qmQuickEvent.getLocaler().getString(L.BUTTON_CANCEL))
                    .setPositiveAction(yes, manager.qmQuickEvent.getLocaler().getString(L.BUTTON_OK))
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomHeadsUpContentView(headsUpView);
            // Posting clears both kinds of ignoring, so isIgnored returns false afterwards until
            // something sets it again.
            this.clearIgnoring();
            int id = this.createNotificationId();
            manager.mNotificationManager.notify(id, stickyNotification.build());
            return true;
        }
        return false;
    }


}
