// Stand-in for Flutter's FlutterEngine.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger executor = new BinaryMessenger();

    /**
     * Returns the messenger itself, where Flutter returns a DartExecutor wrapping the engine's
     * messenger.
     */
    public BinaryMessenger getDartExecutor() {
        return executor;
    }
}
