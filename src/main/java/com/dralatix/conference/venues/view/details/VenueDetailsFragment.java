/*
 * Shows the details of one venue and the actions that go with it. initData looks up the venue by
 * the "ID" argument through the venues component's DAO and requires a detail helper from that
 * component. The options menu shows call, website and map items only when the venue has the data
 * each needs. Choosing one dials the phone, opens the device browser, or opens the map file in an
 * in-app browser. Between registerBusStops and unregisterBusStops the fragment listens on the
 * event bus for touch-intercept requests, and on destroy it removes the embedded map widget
 * fragment.
 */
package com.dralatix.conference.venues.view.details;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.venues.QMVenuesComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.conference.webview.QMWebViewComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.events.QMDisallowInterceptTouchEvent;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

public class VenueDetailsFragment extends QMDetailsViewFragment {
    
    public static final String TAG = VenueDetailsFragment.class.getName();

    /**
     * Taken from the component in initData, and fetched again in onResume if it is null there.
     */
    private VenueDAO mVenueDAO;
    private QMVenuesComponent mVenuesComponent;
    /**
     * Set inside the try block of initData; onOptionsItemSelected reports call and website taps
     * through it.
     */
    private QMAnalyticsHelper mAnalyticsHelper;
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        
        mVenuesComponent = (QMVenuesComponent)qmComponent;
        mVenueDAO = mVenuesComponent.getVenueDAO();
        // Without arguments the DAO lookup is skipped and no venue is loaded here.
        if (bundle != null) {
            long _id = bundle.getLong("ID");
            mDetailObject = mVenueDAO.init(_id);
        }
        // Failures here are only logged, so initData goes on; the null check below then decides
        // whether the fragment can run.
        try{
            mDetailViewFragmentHelper = qmComponent.getDetailFragmentInterface();
            mAnalyticsHelper = qmQuickEvent.getQMAnalyticsHelper();
        }catch(Exception ex){
            QL.with(qmContext, this).e("Exception during initData()",ex);
        }
        
        // The helper is required: if the component returns none, or the lookup above threw,
        // initData ends with IllegalArgumentException.
        if (mDetailViewFragmentHelper == null) {
            throw new IllegalArgumentException(QMDetailViewFragmentHelper.class.getSimpleName() + " must be provided by the " + QMComponent.class.getSimpleName()); 
        }
    }
    
    @Override
    protected void registerBusStops() {
        super.registerBusStops();
        // Registering this instance lets the bus deliver QMDisallowInterceptTouchEvent to the
        // @Subscribe method below; unregisterBusStops undoes it so the fragment stops receiving
        // events.
        QMEventBus.getInstance().register(this);
    }
    
    @Override
    protected void unregisterBusStops() {
        super.unregisterBusStops();
        QMEventBus.getInstance().unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (mVenueDAO==null) {
            mVenueDAO = ((QMVenuesComponent)qmComponent).getVenueDAO();
        }
    }
    
    @Override
    public void onDestroy() {
        // The map widget is found by a fixed id and removed synchronously before super.onDestroy;
        // the state-loss variant lets the removal run even after the activity state has been
        // saved.
        Fragment f = getFragmentManager().findFragmentById(R.id.mapWidgetFragment);
        if (f != null && getActivity() != null) {
            getFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
        }
        super.onDestroy();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_venue_details_new, menu);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        updateOptionsMenuTitle(menu);
        // Every item's visibility is recomputed from the venue each time the menu is prepared, so
        // items whose data is missing stay hidden.
        for(int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(getMenuItemIsVisible(item.getItemId()));
        }
    }
    
    @Override
    protected boolean getMenuItemIsVisible(int itemId) {
        boolean visible = true;
        switch(itemId) {
        case R.id.venueDetailsCall:
            visible = !TextUtility.isEmpty(((QMVenue)mDetailObject).getPhone()); 
            break;
            
        case R.id.venueDetailsWebsite:
            visible = !TextUtility.isEmpty(((QMVenue)mDetailObject).getWebsite());
            break;
            
        case R.id.venueDetailsMapImage:
            String mapFileUrl = ((QMVenue)mDetailObject).getMapFileUrl();
            double longitude = ((QMVenue)mDetailObject).getLongitude();
            double latitude = ((QMVenue)mDetailObject).getLatitude();
            // The map item needs a map file URL and both coordinates nonzero; latitude 12.5 with
            // longitude 0.0 hides it, as does an empty URL.
            boolean isMapImageValid = !TextUtility.isEmpty(mapFileUrl) && (longitude != 0.0 && latitude != 0.0);
            visible = isMapImageValid;
            break;
            
        default:
            // Items this class does not handle keep the base class rule.
            visible = super.getMenuItemIsVisible(itemId);
            break;
        }
        return visible;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelected = true;
        switch (item.getItemId()) {
        
        case R.id.venueDetailsCall:
            // The stored phone string is appended unchanged, so "555 0100" becomes "tel:555 0100"
            // for the dialer.
            Uri number = Uri.parse("tel:" + ((QMVenue)mDetailObject).getPhone());
            ActivityUtility.dialNumber(mContext, number);
            mAnalyticsHelper.reportAnalyticsByKey("VenuePhone", "phone:primary", mDetailObject.getObjectId());
            break;
        
        case R.id.venueDetailsWebsite:
            ActivityUtility.openInDeviceBrowser(mContext, ((QMVenue)mDetailObject).getWebsite());
            mAnalyticsHelper.reportAnalyticsByKey("VenueWebsite", "website:primary", mDetailObject.getObjectId());
            break;
            
        case R.id.venueDetailsMapImage:
            // Opens the map file in the in-app browser under the web view component's id, titled
            // with the venue name; unlike call and website, no analytics are reported.
            QMWebViewComponent webViewComponent = (QMWebViewComponent)getQMComponentByKey(QMWebViewComponent.getComponentKey());
            String title = ((QMVenue)mDetailObject).getName();
            String desc = ((QMVenue)mDetailObject).getMapFileUrl();
            String componentId = webViewComponent.getComponentId();
            String appId = getQMQuickEvent().getAppId();
            ActivityUtility.openUrlInAppBrowser(mContext, title, desc, componentId, appId);
            break;
            
        default:
            itemSelected = super.onOptionsItemSelected(item);
        }
        return itemSelected;
    }
    
    @Override
    public boolean shouldReportFragmentIsActiveAnalytics() {
        return true;
    }
    
    @Override
    protected String getAnalyticsViewKey() {
        return "details:primary";
    }

    @Subscribe
    public void onRequestDisallowInterceptTouchEvent(QMDisallowInterceptTouchEvent event) {
    	// Any event of this type, whatever it carries, makes the list view ask its parents not to
    	// intercept touches.
    	mListView.requestDisallowInterceptTouchEvent(true);
    }
}
