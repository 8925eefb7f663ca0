package com.dralatix.conference.beacons.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * What beacon scanning needs from the device at one moment: a Bluetooth LE radio that is on, and
 * location turned on.
 */
public class BeaconAvailability {

    /**
     * Unsupported: no adapter or no LE feature. Unavailable: LE is there but the radio is off.
     */
    public enum Bluetooth {
        Available, Unavailable, Unsupported
    }

    public final Bluetooth bluetooth;
    /**
     * True when the GPS or the network location provider is on.
     */
    public final boolean location;

    /**
     * Package-private: outside this package, instances come from check.
     */
    BeaconAvailability(Bluetooth bluetooth, boolean location) {
        this.bluetooth = bluetooth;
        this.location = location;
    }

    /**
     * The device's state now: Bluetooth unsupported without an LE radio, unavailable while off.
     */
    public static BeaconAvailability check(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Bluetooth bluetooth;
        // A missing adapter or a missing LE feature both count as unsupported, whatever the
        // radio's state.
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetooth = Bluetooth.Unsupported;
        } else {
            bluetooth = adapter.isEnabled() ? Bluetooth.Available : Bluetooth.Unavailable;
        }
        return new BeaconAvailability(bluetooth, isLocationAvailable(context));
    }

    /**
     * True when a location provider is on.
     */
    public static boolean isLocationAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; both off gives false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
