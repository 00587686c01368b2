/*
 * Answers a location request with the last known fix as a latitude/longitude map, or with an error
 * code. Fine-location permission is checked first, then gps is read and network only when gps has
 * no cached fix; no fresh fix is ever requested.
 */
package handlers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.*;

import io.flutter.plugin.common.MethodChannel;

import java.util.*;

public class LocationHandler {
    private final Context context;

    public LocationHandler(Context context) {
        this.context = context;
    }

    public void getCurrentLocation(MethodChannel.Result result) {
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            result.error("PERMISSION_DENIED", "Permission denied", null);
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location fix = manager.getLastKnownLocation("gps");
        // getLastKnownLocation gives null when a provider has no cached fix, so a device with only
        // a network fix would otherwise get LOCATION_UNAVAILABLE.
        if (fix == null) {
            fix = manager.getLastKnownLocation("network");
        }
        if (fix == null) {
            result.error("LOCATION_UNAVAILABLE", "No location", null);
            return;
        }
        Map<String, Object> location = new HashMap<>();
        location.put("latitude", fix.getLatitude());
        location.put("longitude", fix.getLongitude());
        result.success(location);
    }
}
