/*
 * Talks to the server's update RPC endpoints for one data locale. checkStatus sends the getStatus
 * call and turns its JSON reply into a QMDataUpdateStatusCheckResponse, while getDeltaDB sends the
 * getDeltaDb call and hands back the raw reply string. Both read stored last-update timestamps
 * through the quick event's LastServerUpdateDAO, attach the user's auth token, and block on the
 * network manager's synchronous RPC call. The helper registers itself on the shared QMEventBus
 * around part of each call and unregisters before returning. Status parsing is split across three
 * private parsers, one for each top-level key of the reply.
 */
package com.dralatix.core.conference.update.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.database.events.OnDatabaseParseFailedEvent;
import com.dralatix.core.networking.BaseNetworkHelper;
import com.dralatix.core.networking.NetworkCompletionBaseCallback;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUpdateNetworkHelperImpl extends BaseNetworkHelper implements DataUpdateNetworkHelper {
	/**
	 * Network layer used for both blocking RPC calls.
	 */
	NetworkManagerInterface networkManager;
	QMContext mQMContext;

	/**
	 * Each constant's name() serves both as the key for the RPC URL lookup and as the method name
	 * in the request body, so renaming a constant changes what is sent to the server.
	 */
	protected enum DB_UPDATE_RPC_METHOD_NAMES {
		checkDBUpdates, downloadDeltaDB, getStatus, getDeltaDb
	}
	/**
	 * Top-level keys of the getStatus reply; each maps to one nested object that its own parser
	 * below turns into a separate type.
	 */
	protected static final String STATUS_CHECK_JSONOBJECT_DATA = "data";
	protected static final String STATUS_CHECK_JSONOBJECT_VERSION = "version";
	protected static final String STATUS_CHECK_JSONOBJECT_PACKAGE = "package";

	public DataUpdateNetworkHelperImpl(QMQuickEvent quickEvent, NetworkManagerInterface networkManagerInterface) {
		// super must run first because it sets mQuickEvent, which the next line reads to get the
		// context.
		super(quickEvent);
		this.networkManager = networkManagerInterface;
        this.mQMContext = mQuickEvent.getQMContext();
	}

	/**
	 * Two timestamps are sent: the dbUpdate entry for this locale and the project entry with no
	 * locale. The JSON body is positional, in the order locale, data timestamp, token, package
	 * timestamp. A NetworkManagerException from the call propagates to the caller. Parsing runs
	 * version, then data, then package; if the reply lacks the data key, getJSONObject throws, the
	 * catch logs it, and the response keeps the version already parsed but leaves data and package
	 * unset.
	 */
	@Override
	public QMDataUpdateStatusCheckResponse checkStatus(String dataUpdateLocale) throws NetworkManagerException {
		String url = mQuickEvent.getRPCUrl(DB_UPDATE_RPC_METHOD_NAMES.getStatus.name());
		// Get the last server update
		long lastServerUpdate = mQuickEvent.getLastServerUpdateDAO().getLastServerUpdate(null, LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.dbUpdate.name(), dataUpdateLocale);
		long lsPackageUpdate = mQuickEvent.getLastServerUpdateDAO().getLastServerUpdate(null, LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.project.name(),
				null);
		String authToken = mQuickEvent.getQMUserManager().getUserAuthenticationToken();
		NetworkContext currentContext = new NetworkContext();
		currentContext.setAppId(mQuickEvent.getAppId());
		currentContext.locale = dataUpdateLocale;
		QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(DB_UPDATE_RPC_METHOD_NAMES.getStatus.name()).add(dataUpdateLocale).add(lastServerUpdate).add(authToken).redact().add(lsPackageUpdate).build();
		String resultJSONString = networkManager.callRPCMethodNameSynchronous(url, currentContext, requestBody, getBaseQPHeaders(), getDataUpdateCallback());
        // Registered only after the network call returns, so the helper is on the bus during
        // parsing, when parseCheckStatusData may post an OnDatabaseParseFailedEvent.
        QMEventBus.getInstance().register(this);

		// Created before parsing so the caller gets an object even when parsing fails; any field
		// not yet reached keeps its default.
		QMDataUpdateStatusCheckResponse statusCheckResponse = new QMDataUpdateStatusCheckResponse();
		try {
			JSONObject resultJSONObject = new JSONObject(resultJSONString);
			statusCheckResponse.versionData = parseCheckVersionData(resultJSONObject);
			statusCheckResponse.dataData = parseCheckStatusData(resultJSONObject);
			statusCheckResponse.packageData = parseCheckStatusPackageData(resultJSONObject);
		} catch (JSONException e) {
			QL.with(mQMContext, this).key(QL.LOG_KEY.NetworkResponse).e("Error parsing response from get status into an object.");
		}
		QMEventBus.getInstance().unregister(this);
		return statusCheckResponse;
	}

	/**
	 * Adds nothing to NetworkCompletionBaseCallback; done just returns the base class result.
	 */
	private NetworkCompletionCallback getDataUpdateCallback() {
		return new NetworkCompletionBaseCallback(mUserManager) {
			@Override
			public boolean done(HashMap<String, String> httpHeaders, String result, NetworkManagerException ex) {
				return super.done(httpHeaders, result, ex);
			}
		};
	}

	/**
	 * Sends the same first three positional values as the status call (locale, the dbUpdate
	 * timestamp for that locale, token) but no package timestamp, and returns the server's reply
	 * string unparsed.
	 */
	@Override
	public String getDeltaDB(String dataUpdateLocale) throws NetworkManagerException {
		String url = mQuickEvent.getRPCUrl(DB_UPDATE_RPC_METHOD_NAMES.getDeltaDb.name());
		// Get the last server update
		long lastServerUpdate = mQuickEvent.getLastServerUpdateDAO().getLastServerUpdate(null, LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.dbUpdate.name(), dataUpdateLocale);
		String authToken = mQuickEvent.getQMUserManager().getUserAuthenticationToken();
		NetworkContext currentContext = new NetworkContext();
		currentContext.setAppId(mQuickEvent.getAppId());
		currentContext.locale = dataUpdateLocale;
		QPJsonRequestBody requestBody = new QPJsonRequestBody.Builder(DB_UPDATE_RPC_METHOD_NAMES.getDeltaDb.name()).add(dataUpdateLocale).add(lastServerUpdate).add(authToken).redact().build();
        // Unlike checkStatus, the helper is registered before the call, so it is on the bus for
        // the whole network round trip.
        QMEventBus.getInstance().register(this);
		String resultJSONString = networkManager.callRPCMethodNameSynchronous(url, currentContext, requestBody, getBaseQPHeaders(), getDeltaDBCallback());
		QMEventBus.getInstance().unregister(this);
		return resultJSONString;
	}

	private NetworkCompletionCallback getDeltaDBCallback() {
		return new NetworkCompletionBaseCallback(mUserManager) {
			@Override
			public boolean done(HashMap<String, String> httpHeaders, String result, NetworkManagerException ex) {
				return super.done(httpHeaders, result, ex);
			}
		};
	}

/**
 * A missing data key throws JSONException up to checkStatus. A Gson mapping failure is caught here
 * instead: it logs, posts an OnDatabaseParseFailedEvent carrying the raw JSON text, and returns
 * null, so checkStatus goes on to the package data.
 */
private QMDataUpdateStatusCheckData parseCheckStatusData(JSONObject resultJSON) throws JSONException {
	JSONObject dataJSONObject = resultJSON.getJSONObject(STATUS_CHECK_JSONOBJECT_DATA);
	Gson gson = new GsonBuilder().create();
	QMDataUpdateStatusCheckData qmDataUpdateStatusCheckData = null;
	String dataJSONString = dataJSONObject.toString();
	try {
		qmDataUpdateStatusCheckData = gson.fromJson(dataJSONString, QMDataUpdateStatusCheckData.class);
	} catch (Exception e) {
		QL.with(mQMContext,this).key(QL.LOG_KEY.NetworkResponse).e("Error in parsing the data response with data " + dataJSONString,e);
		QMEventBus.getInstance().post(new OnDatabaseParseFailedEvent("Error in parsing the data response with data " + dataJSONString));
	}
	return qmDataUpdateStatusCheckData;
}

	/**
	 * Never throws: a missing version key or a Gson failure both yield null, and nothing is logged
	 * or posted.
	 */
	private QMDataUpdateStatusCheckStatus parseCheckVersionData(JSONObject resultJSON) {
		JSONObject dataJSONObject;
		QMDataUpdateStatusCheckStatus qmDataUpdateStatusCheckVersion = null;
		try {
			dataJSONObject = resultJSON.getJSONObject(STATUS_CHECK_JSONOBJECT_VERSION);
		} catch (JSONException e) {
			return qmDataUpdateStatusCheckVersion;
		}
		Gson gson = new GsonBuilder().create();
		String dataJSONString = dataJSONObject.toString();
		try {
			qmDataUpdateStatusCheckVersion = gson.fromJson(dataJSONString, QMDataUpdateStatusCheckStatus.class);
		} catch (Exception e) {
			// Ignored; the version data stays null
		}
		return qmDataUpdateStatusCheckVersion;
	}

	/**
	 * As with the data parser, a missing package key throws JSONException to the caller, but a
	 * Gson failure is only logged and yields null, with no bus event.
	 */
	private QMDataUpdateStatusCheckPackageData parseCheckStatusPackageData(JSONObject resultJSON) throws JSONException{
		JSONObject dataJSONObject = resultJSON.getJSONObject(STATUS_CHECK_JSONOBJECT_PACKAGE);
		Gson gson = new GsonBuilder().create();
		QMDataUpdateStatusCheckPackageData qpDataUpdateStatusCheckPackageData = null;
		String dataJSONString = dataJSONObject.toString();
		try {
			qpDataUpdateStatusCheckPackageData = gson.fromJson(dataJSONString, QMDataUpdateStatusCheckPackageData.class);
		} catch (Exception e) {
			QL.with(mQMContext,this).key(QL.LOG_KEY.NetworkResponse).e("Error in parsing the package response with data " + dataJSONString,e);
		}
		return qpDataUpdateStatusCheckPackageData;
	}

}
