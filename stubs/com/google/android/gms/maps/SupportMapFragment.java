/*
 * Stand-in for Google Play services' SupportMapFragment (the served 17.0.0 is AndroidX-only and
 * can't be a support-v4 fragment): a support fragment with a plain view that hands its map, which
 * keeps the markers and camera it is given, to whoever asks.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Blank view; the real fragment draws the map.
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(mMap);
    }
}
