/*
 * Handles each incoming push intent on the service's worker thread, sorting it by GCM message
 * type. For an ordinary message it injects dependencies. It then shows a notification when the
 * message's appId matches the current quick event or the container app. After that it checks the
 * extras for a remote command and runs a wipe for "WIPE". Send-error and deleted-message types go
 * to handlers that do nothing. Every path ends by signalling completion of the wakeful intent.
 */
package com.dralatix.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.tools.notification.Notifier;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.s2mc.QMS2MC;

import javax.inject.Inject;

public class GCMIntentService extends IntentService {
	
	/**
	 * Every push notification shown by this service is posted under this same ID.
	 */
	private static final int NOTIFICATION_ID = 55;
	/**
	 * Assigned in onMessage and read in handleS2MC, so handleS2MC depends on onMessage having run
	 * first in the same call.
	 */
	private AppComponentAccessor appComponentAccessor;

	@Inject Notifier mNotifier;
	@Inject QMMultiEventManager multiEventManager;

	public GCMIntentService() {
 		super("748182375722");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// Intents with empty extras skip all dispatch but still reach the completion call below.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				onError(this, extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				// No count is read from the extras, so -1 is passed as the total.
				onDeletedMessages(this, -1);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				onMessage(getApplicationContext(), intent);
			}
		}
		
		// Runs after every branch, so the wakeful start made by the receiver is matched by a
		// completion.
		QMGCMBroadcastReceiver.completeWakefulIntent(intent);
	}

	protected void onMessage(Context context, Intent intent) {
		appComponentAccessor = new AppComponentAccessor(context.getApplicationContext());
		// Runs again for each message and must come before the uses of multiEventManager and
		// mNotifier below.
		appComponentAccessor.getAppComponent().inject(this);

		String appId = intent.getExtras().getString("appId");
		final QMContext qmContext = new QMContext(appId);
		String message = intent.getExtras().getString("message");
		
		QL.with(qmContext, this).key("[Push]").i("Push for appId " + appId + ", Message is " + message);

		// The isEmpty guard makes a null or empty appId match neither ID, so no notification is
		// shown for it.
		boolean isCurrentQuickEvent = !TextUtils.isEmpty(appId) && appId.equals(multiEventManager.getCurrentQuickEventId());
		boolean isQuickEventContainer = !TextUtils.isEmpty(appId) && appId.equals(multiEventManager.getContainerAppId());

		if (isQuickEventContainer || isCurrentQuickEvent) {
			String title = context.getString(R.string.AppName);
			QL.with(qmContext, this).d("***DISPLAYING PUSH MESSAGE");
			mNotifier.showNotification(context, qmContext, NOTIFICATION_ID, title, message);
		}

		// Runs whether or not a notification was shown above.
		handleS2MC(context, intent.getExtras());
	}

	@SuppressWarnings("unused")
	protected void onDeletedMessages(Context context, int total) {
		// do nothing
	}

	protected void handleS2MC(Context context, Bundle extras) {
		String appId = extras.getString("appId");
		final QMContext qmContext = new QMContext(appId);
		String command = extras.getString("command");
		if (!TextUtils.isEmpty(command)) {
			QL.with(qmContext, this).key("[S2MC]").i("Received an S2MC message: Command is " + command);
			QMS2MC s2mc = new QMS2MC(extras, context);
			// equalsIgnoreCase lets "wipe" and "WIPE" both match; any other command is only
			// logged.
			if (s2mc.getCommand().equalsIgnoreCase("WIPE")) {
				QL.with(qmContext, this).key("[S2MC]").i("Executing Wipe command");
				s2mc.wipe(appComponentAccessor.getAppUpgrade());
			}
		}
	}

	public void onError(@SuppressWarnings("unused") Context context, @SuppressWarnings("unused") String errorId) {
		// do nothing
	}
}
