/*
 * Turns the extras of each incoming Intent into a map, keeps the first one as the launch payload,
 * and pushes the latest one to Dart as onNewIntent. handleIntent must run before notifyNewIntent,
 * which sends whatever handleIntent stored last.
 */
package handlers;

import android.content.Intent;
import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

import java.util.*;

public class GtPushHandler {
    private MethodChannel channel;
    private boolean launched;
    private Map<String, Object> initialPayload, payload;

    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        payload = null;
        if (extras != null) {
            payload = new HashMap<>();
            for (String key : extras.keySet()) {
                payload.put(key, extras.get(key));
            }
        }
        // Only the very first intent sets initialPayload, even one without extras, which leaves it
        // null for good.
        if (!launched) {
            initialPayload = payload;
        }
        launched = true;
    }

    public void getInitialIntent(MethodChannel.Result result) {
        result.success(initialPayload);
    }

    public void notifyNewIntent() {
        if (channel != null) {
            channel.invokeMethod("onNewIntent", payload);
        }
    }

    public void dispose() {
        channel = null;
    }
}
