/*
 * Adds a web-view screen to the component framework. After setup, onPostSetup builds a
 * WebNetworkHelper from the event's network manager, and getHTTPHead passes its calls to that
 * helper, so onPostSetup must run first. The main-view intent and the fragment factory both take
 * their arguments from prepareBundle and then turn zooming on. The detail, main-fragment and
 * search views return null, and both refresh overloads only log a warning.
 */
package com.dralatix.conference.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.webview.service.WebNetworkHelper;
import com.dralatix.conference.webview.service.WebNetworkHelperImpl;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMAboutActivity;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMWebActivity;
import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QMWebViewComponent extends
QMComponentBase  {
	
	private static final String COMPONENT_KEY = "webview";
	private static final String COMPONENT_NAME = "WebView";
	/**
	 * Stays null until onPostSetup assigns it.
	 */
	private WebNetworkHelper webNetworkHelper;
	
	public QMWebViewComponent(Context ctx, QMQuickEvent qmQuickEvent) {
		super(ctx, qmQuickEvent);
	}
	
	public static String getComponentName() {
		return COMPONENT_NAME;
	}
	
	public static String getComponentKey() {
		return COMPONENT_KEY;
	}

	@Override
	public void setup(Context context) {

	}

	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
		NetworkManagerInterface networkManagerInterface = getQMQuickEvent().getQuickEventComponent().getNetworkManager();
		webNetworkHelper = new WebNetworkHelperImpl(getQMQuickEvent(), networkManagerInterface);
	}

	@Override
	protected Set<String> getDependentComponentKeys() {
		// No other components are declared as dependencies, so this returns a new empty set.
		Set<String> dependentComponents = new HashSet<>();
		return dependentComponents;
	}

	@Override
	public void tearDown() {

	}

	@Override
	public void refresh() {
		QL.with(getQMQuickEvent().getQMContext(), this).
			w("refresh is currently unsupported for the WebView Component");
	}

	@Override
	public void refresh(QMCallback callback) {
		// The callback is never invoked, so a caller waiting on it gets no completion.
		QL.with(getQMQuickEvent().getQMContext(), this).
			w("refresh is currently unsupported for the WebView Component");
	}
	
	@Override
	public Intent getDetailIntent(Context context, QMObject qmObject) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QMObject item) {
		return null;
	}
	@Override
	public Intent getMainViewIntent(Context context) {
		Intent myIntent = new Intent(context, QMWebActivity.class);
		myIntent.putExtras(prepareBundle(context));
		// This is put after the prepareBundle extras, so on a shared key the flag overwrites any
		// zoom value that prepareBundle set.
		myIntent.putExtra(QMBundleKeys.QM_WEBVIEW_ENABLE_ZOOMING, true);
		return myIntent;
	}
	
	@Override
	public QMFragment getMainFragment(Bundle extras) {
		return null;
	}
	
	/**
	 * Unlike getMainFragment, which returns null, this builds a real QMWebFragment from the
	 * caller's bundle with zooming forced on.
	 */
	public QMFragment getWebviewFragment(Bundle bundle) {
		Bundle args = prepareBundle(bundle);
		args.putBoolean(QMBundleKeys.QM_WEBVIEW_ENABLE_ZOOMING, true);
		QMFragment frag = QMWebFragment.newInstance(args);
		return frag;
	}
	
	@Override
	public Intent getSearchIntent(Context context) {
		// Callers get null here and must handle it.
		QL.with(getQMQuickEvent().getQMContext(), this).
		w("search is unsupported for the WebView Component");
		return null;
	}
	
	public Intent getAboutViewIntent(Context ctx) {
		// The About screen gets the prepareBundle extras without the zoom flag.
		Intent ai = new Intent(ctx, QMAboutActivity.class);
		ai.putExtras(prepareBundle(ctx));
		return ai;
	}

	public Map<String, String> getHTTPHead (String url) throws NetworkManagerException {
		// Throws NullPointerException if called before onPostSetup; otherwise any
		// NetworkManagerException from the helper passes through.
		return webNetworkHelper.getHTTPHead(url);
	}

	@Override
	public String getAnalyticsName() {
		// Analytics reports the display name "WebView", not the "webview" key.
		return getComponentName();
	}
}
