/*
 * Declares asynchronous log-on and log-off calls that report success as a Boolean through a
 * callback, with the login kind chosen from TYPE.
 */
package com.dralatix.conference.logon.service;

import com.dralatix.quickstart.configuration.QMCallback;

public interface LogonNetworkHelper {
	
	void logOn(QMCallback<Boolean> callback, String userName, String password, Boolean update, TYPE type, QMCallback<Integer> progressUpdateCallback);

	void logOut(QMCallback<Boolean> callback);
	
	public static enum TYPE {
        QP, SAML;
	}
}
