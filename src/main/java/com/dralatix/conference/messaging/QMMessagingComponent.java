package com.dralatix.conference.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.messaging.dao.MessageDAO;
import com.dralatix.conference.messaging.event.QMMessagingDidReadMessagesEvent;
import com.dralatix.conference.messaging.event.QMMessagingDidRefreshMessagesEvent;
import com.dralatix.conference.messaging.event.QMMessagingDidSendMessageEvent;
import com.dralatix.conference.messaging.event.QMMessagingNumberUnreadMessagesDidChangeEvent;
import com.dralatix.conference.messaging.model.QMMessage;
import com.dralatix.conference.messaging.view.MessageBoxActivity;
import com.dralatix.conference.messaging.view.MessageComposeFragment;
import com.dralatix.conference.messaging.view.MessageDetailsFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.database.UnknownTableColumnException;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collections;
import java.util.Set;

/**
 * In-app messages between attendees: the user's inbox and sent box, kept in the Messages table
 * and fetched from the event's server (getMessages), new ones sent through it (sendMessage) and
 * read ones marked there (markMessagesRead).
 */
public class QMMessagingComponent extends QMComponentBase {

    /**
     * Also names this component in the unread count change event.
     */
    private static final String COMPONENT_KEY = "messaging";
    /**
     * The RPC method names on the event's server; they must match the server's names exactly.
     */
    static final String GET_MESSAGES_RPC_METHOD_NAME = "getMessages";
    static final String SEND_MESSAGE_RPC_METHOD_NAME = "sendMessage";
    static final String MARK_READ_RPC_METHOD_NAME = "markMessagesRead";
    /** The extra of the compose screen naming the recipient's attendee id. */
    public static final String EXTRA_RECIPIENT_ID = "recipientId";
    /** The extra that makes the detail screen the compose screen. */
    static final String EXTRA_COMPOSE = "compose";

    /**
     * Folders are passed around by name() string; anything but QMSentFolderType's name, null
     * included, means the inbox, so renaming a constant changes which folder a passed name picks.
     */
    public enum QMFolderType {
        QMInboxFolderType,
        QMSentFolderType
    }

    public enum QMMessagingType {
        QMInAppMessagingType,
        QMEmailMessagingType
    }

    private MessageDAO mMessageDAO;
    private UserRPCNetworkHelper mNetworkHelper;

    public QMMessagingComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Every other method needs setup to have run first; both fields stay null until then.
        mMessageDAO = new MessageDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
        mNetworkHelper = new UserRPCNetworkHelper(quickEvent, getQuickEventComponent().getNetworkManager());
    }

    public MessageDAO getMessageDAO() {
        return mMessageDAO;
    }

    /**
     * In-app unless the configuration's messagingType says "email".
     */
    public QMMessagingType getMessagingType() {
        // Any other value, null included, means in-app; the comparison is case-sensitive.
        return "email".equals(getField("messagingType")) ? QMMessagingType.QMEmailMessagingType
                : QMMessagingType.QMInAppMessagingType;
    }

    /**
     * How many messages of the user's inbox are unread.
     */
    public int getNumberUnreadMessages() {
        // Counts only inbox messages addressed to the user's attendee id.
        return mMessageDAO.getUnreadCount(getQMQuickEvent().getQMUserManager().getUserAttendeeId());
    }

    /**
     * Fetches the user's messages from the server into the Messages table; then the refresh event
     * and the unread count's change are posted, after a failure too.
     */
    @Override
    public void refresh() {
        refresh(null);
    }

    @Override
    public void refresh(final QMCallback callback) {
        mNetworkHelper.call(GET_MESSAGES_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                if (e == null) {
                    try {
                        JSONArray rows = new JSONArray(result);
                        // Rows are saved in turn; a bad row stops the loop, and the rows before it
                        // stay saved.
                        for (int i = 0; i < rows.length(); i++) {
                            mMessageDAO.save(rows.getJSONObject(i));
                        }
                    } catch (JSONException | UnknownTableColumnException unreadable) {
                        QL.with(getQMQuickEvent().getQMContext(), QMMessagingComponent.this).e("Unreadable messages " + result);
                        // The parse failure is passed on to the callback as the error.
                        e = unreadable;
                    }
                }
                // Both events go out on every outcome, so listeners stop waiting even after a
                // failure.
                QMEventBus.getInstance().post(new QMMessagingDidRefreshMessagesEvent());
                QMEventBus.getInstance().post(new QMMessagingNumberUnreadMessagesDidChangeEvent(COMPONENT_KEY));
                if (callback != null) {
                    // true only when the fetch and every row's save succeeded.
                    callback.done(e == null, e);
                }
            }
        });
    }

    /**
     * Sends a message to the attendee; once the server has it, it is kept in the sent box and the
     * send event is posted. The callback is told whether it was sent.
     */
    public void sendMessage(final QMCallback<Boolean> callback, String recipientId, String subject, String body) {
        mNetworkHelper.call(SEND_MESSAGE_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                if (e == null) {
                    try {
                        // The server's answer is kept as the sent message; if it cannot be read,
                        // the message still counts as sent, only it is not kept locally.
                        mMessageDAO.save(new org.json.JSONObject(result));
                    } catch (JSONException | UnknownTableColumnException unreadable) {
                        QL.with(getQMQuickEvent().getQMContext(), QMMessagingComponent.this).e("Unreadable message " + result);
                    }
                    QMEventBus.getInstance().post(new QMMessagingDidSendMessageEvent());
                }
                // The callback is called on every outcome and must not be null.
                callback.done(e == null, e);
            }
        }, recipientId, subject, body);
    }

    /**
     * Marks an unread message of the inbox read, here and on the server, and posts the read event
     * and the unread count's change.
     */
    public void markRead(QMMessage message) {
        // A message already read sends nothing and posts no event.
        if (message.isRead()) {
            return;
        }
        // Marked read locally first, so the box and the unread count change at once whatever the
        // server answers; a server failure is only logged and never undone.
        message.setRead(true);
        message.save();
        // The server takes an array of ids; here it holds the one messageId.
        mNetworkHelper.call(MARK_READ_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                if (e != null) {
                    QL.with(getQMQuickEvent().getQMContext(), QMMessagingComponent.this).e("Could not mark messages read", e);
                }
            }
        }, new JSONArray().put(message.getMessageId()));
        // Posted right away, before the server answers.
        QMEventBus.getInstance().post(new QMMessagingDidReadMessagesEvent());
        QMEventBus.getInstance().post(new QMMessagingNumberUnreadMessagesDidChangeEvent(COMPONENT_KEY));
    }

    /**
     * The picture of an empty folder.
     */
    public Drawable getPlaceholderDrawable(Context context, String folder) {
        // Anything but the sent folder's name, null included, gets the inbox picture.
        return ContextCompat.getDrawable(context, QMFolderType.QMSentFolderType.name().equals(folder)
                ? R.drawable.image_placeholder_sent : R.drawable.image_placeholder_inbox);
    }

    /**
     * The compose screen, to the attendee or, for null, to an attendee the user picks.
     */
    public Intent getMessageComposeIntentForRecipient(Context context, QMAttendee recipient) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class);
        // EXTRA_COMPOSE in these extras makes getDetailFragment pick the compose screen.
        intent.putExtras(prepareBundle(getComposeExtras(recipient)));
        intent.putExtra("activity_title", getLocaler().getString("LABEL_NEW_MESSAGE"));
        return intent;
    }

    /**
     * The compose screen's content, for a screen that shows it in place of its own.
     */
    public QMFragment getMessageComposeFragmentForRecipient(Context context, QMAttendee recipient) {
        return MessageComposeFragment.newInstance(prepareBundle(getComposeExtras(recipient)));
    }

    private Bundle getComposeExtras(QMAttendee recipient) {
        Bundle extras = new Bundle();
        // Without a recipient no EXTRA_RECIPIENT_ID is put, which leaves the choice to the user.
        extras.putBoolean(EXTRA_COMPOSE, true);
        if (recipient != null) {
            extras.putString(EXTRA_RECIPIENT_ID, recipient.getAttendeeId());
        }
        return extras;
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.emptySet();
    }

    @Override
    public void tearDown() {
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, MessageBoxActivity.class);
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        // This component has no main fragment; its main view is MessageBoxActivity.
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class);
        intent.putExtras(prepareBundle(context, qmObject));
        intent.putExtra("activity_title", getLocaler().getString(L.LABEL_MESSAGES));
        return intent;
    }

    /**
     * The compose screen or the message's details, as the screen's extras say.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // context must be the activity being shown, and its intent must carry extras; they become
        // the fragment's arguments.
        Bundle extras = ((Activity) context).getIntent().getExtras();
        // A missing EXTRA_COMPOSE reads as false, so the message's details are shown.
        if (extras.getBoolean(EXTRA_COMPOSE)) {
            return MessageComposeFragment.newInstance(extras);
        }
        QMFragment fragment = new MessageDetailsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }
}
