/*
 * Shows a venue on an embedded Google map with a single marker. Binding first asks for the fine
 * location permission. Once it is granted, the map fragment from the layout is looked up and asked
 * for its map asynchronously, which calls back into onMapReady. There the venue's stored latitude
 * and longitude are used when they pass validation; otherwise the venue's address parts are joined
 * and geocoded. The marker, the my-location layer and the camera move are applied only while a
 * location permission is held.
 */
package com.dralatix.qmactivity.detailwidget.widget.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dralatix.conference.venues.model.QMVenue;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.RuntimePermissionUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

import java.util.List;

public class QMMapWidget extends QMWidget implements OnMapReadyCallback {

    /**
     * Venue whose coordinates or address fields are read when the map becomes ready.
     */
    private QMVenue mDetailObject;

    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    private FragmentManager mFragmentManager;
    private Localer mLocaler;

    public QMMapWidget(Context context, QMContext qmContext, Localer localer, QMStyleSheet styleSheet, QPicQMContext mQPic, FragmentManager fm, QMVenue detailObject) {
        super(context, qmContext, styleSheet);
        mDetailObject = detailObject;
        // The fragment manager comes from the context itself, so the context must be a
        // FragmentActivity or this cast throws ClassCastException.
        mFragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
        mLocaler = localer;

    }

    @Override
    protected int getLayout() {
        return R.layout.qm_map_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        return viewHolder;
    }

    @Override
    public void setupView(View view){
        super.setupView(view);
        View thisView = getView();
        ViewHolder viewHolder = (ViewHolder)thisView.getTag();
        if (viewHolder == null) {
            QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
        }
    }

    @Override
    public void styleView() {

    }

    @Override
    public void bindView(View v) {
        // The map is loaded only inside this callback, so if the permission is refused nothing is
        // loaded and onMapReady is never reached from here.
        RuntimePermissionUtility.requestIfNeeded(mContext, mLocaler, Manifest.permission.ACCESS_FINE_LOCATION, new QMCallback<Boolean>() {
            @Override
            public void done(Boolean isGranted, Exception error) {
                if(isGranted){
                    // The map fragment is declared in the widget layout as mapWidgetFragment and
                    // is found through the activity's fragment manager, so the layout must already
                    // be attached to that activity.
                    mMapFragment = (SupportMapFragment) mFragmentManager.findFragmentById(R.id.mapWidgetFragment);
                    mMapFragment.getMapAsync(QMMapWidget.this);
                }
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // This placeholder only reaches the log when geocoding fails. On the coordinate path,
        // points is set and the log branch is skipped.
        String fullAddress = "[Empty]";

        double lat = mDetailObject.getLatitude();
        double lng = mDetailObject.getLongitude();

        LatLng points = null;
        // Stored coordinates win when they pass validation; the geocoder, which makes a blocking
        // lookup, is used only as a fallback.
        if (TextUtility.isValidCoordinates(lat,lng)) {
            points = new LatLng(lat, lng);
        } else {
            fullAddress = TextUtility.getFormattedAddress(mDetailObject.getAddress(),mDetailObject.getCity(), mDetailObject.getState(), mDetailObject.getZip(), mDetailObject.getCountry());

            // get the data from address
            points = getLocationFromAddress(mContext, fullAddress);
        }

        if (points!=null) {
            MarkerOptions marker = new MarkerOptions().position(points);

            // Either fine or coarse location is enough. If neither is granted, no marker is added
            // and the camera is not moved, even though a position was found.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
                mMap.addMarker(marker);
                // The zoom level comes from the map_default_zoom integer resource.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points, mContext.getResources().getInteger(R.integer.map_default_zoom)));
            }
        } else {
            QL.with(qmContext, this).d("can't located address : "+fullAddress);
        }
    }

    /**
     * Geocodes a free-text address to its first match, asking for at most one result. Returns null
     * when the geocoder returns null. An empty list makes get(0) throw, and that exception, like
     * any lookup failure, is caught and printed, so null is returned as well.
     */
    private LatLng getLocationFromAddress(Context context,String strAddress) {
        Geocoder coder = new Geocoder(context);
        LatLng p1 = null;

        try {
            List<Address> address = coder.getFromLocationName(strAddress, 1);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return p1;
    }
}
