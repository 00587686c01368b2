/*
 * Robolectric tests that call MainActivity's channels, named com.daltarix/<name>_channel, through
 * the stub messenger, with the test itself as the Result.
 */
package com.daltarix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.*;

import io.flutter.plugin.common.*;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements MethodChannel.Result {
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Last reply from any Result callback; error keeps only the code so assertions compare plain
     * strings.
     */
    private Object answer;

    public void success(Object result) { answer = result; }

    public void error(String code, String message, Object details) { answer = code; }

    public void notImplemented() { answer = "notImplemented"; }

    private Object call(String channel, String method) {
        // The stub send runs the handler synchronously, so answer is already set when it returns.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("com.daltarix/" + channel + "_channel", new MethodCall(method, null), this);
        return answer;
    }

    @Test
    public void pushPayloadsReachDart() {
        assertEquals("notImplemented", call("gtpush", "x"));
        assertNull(call("gtpush", "getInitialIntent"));
        // A fresh activity gets a fresh engine with an empty toDart list; its launch extras should
        // become the initial payload and the later intent should be pushed as onNewIntent.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7)).setup()
                .newIntent(new Intent().putExtra("payload", "chat/9")).get();
        assertEquals(Map.of("id", 7), call("gtpush", "getInitialIntent"));
        var sent = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().toDart.get(0);
        assertEquals("onNewIntent", sent.method);
        assertEquals(Map.of("payload", "chat/9"), sent.arguments);
    }

    @Test
    public void locationNeedsPermissionAndPrefersGps() {
        assertEquals("notImplemented", call("location", "x"));
        assertEquals("PERMISSION_DENIED", call("location", "getCurrentLocation"));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        for (String provider : new String[] {"network", "gps"}) {
            var fix = new Location(provider);
            // Latitude is the provider name's length, 7 for network then 3 for gps, so the second
            // round passes only if gps is read before the network fix set earlier.
            fix.setLatitude(provider.length());
            shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
            assertEquals(Map.of("latitude", fix.getLatitude(), "longitude", 0.0), call("location", "getCurrentLocation"));
        }
    }
}
