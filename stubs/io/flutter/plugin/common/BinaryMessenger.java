// Stand-in for Flutter's DartExecutor and BinaryMessenger.
package io.flutter.plugin.common;

import java.util.*;

public class BinaryMessenger {
    public final List<MethodCall> toDart = new ArrayList<>();
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /**
     * Calls the Android handler registered for the channel directly and synchronously, whereas
     * Flutter's send carries encoded bytes to Dart; an unregistered channel throws
     * NullPointerException here.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        handlers.get(channel).onMethodCall(call, result);
    }
}
