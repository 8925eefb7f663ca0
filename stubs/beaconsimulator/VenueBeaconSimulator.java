/*
 * Stand-in for the venue's beacons, whose radios are not here: a simulator for the beacon
 * library's own hook (BeaconManager.setBeaconSimulator) that reports the beacons of the event
 * server's Beacons rows that are put in range, each at a distance, as a scan would see them.
 */
package beaconsimulator;

import eventserver.EventServer;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.simulator.BeaconSimulator;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VenueBeaconSimulator implements BeaconSimulator {

    /** The signal strength at one metre that the beacons send. */
    private static final int TX_POWER = -59;

    private final Map<String, Beacon> mInRange = new LinkedHashMap<>();

    /**
     * Puts the beacon of the event's Beacons row in range, at the distance in metres.
     */
    public synchronized void enter(String appId, String beaconId, double metres) throws Exception {
        JSONObject row = EventServer.running().getData().row(appId, "Beacons", beaconId);
        put(beaconId, row.getString("uuid"), row.getString("major"), row.getString("minor"), metres);
    }

    /**
     * Puts a beacon that the event's data does not hold in range.
     */
    public synchronized void put(String name, String uuid, String major, String minor, double metres) {
        mInRange.put(name, new Beacon.Builder().setId1(uuid).setId2(major).setId3(minor).setTxPower(TX_POWER)
                .setRssi((int) Math.round(TX_POWER - 20 * Math.log10(metres)))
                .setBluetoothAddress(String.format("00:11:22:33:%02X:%02X", Integer.parseInt(major) & 0xff,
                        Integer.parseInt(minor) & 0xff))
                .build());
    }

    /**
     * Takes the beacon out of range.
     */
    public synchronized void leave(String beaconId) {
        mInRange.remove(beaconId);
    }

    @Override
    public synchronized List<Beacon> getBeacons() {
        return new ArrayList<>(mInRange.values());
    }
}
