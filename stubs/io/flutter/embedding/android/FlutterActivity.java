// Stand-in for Flutter's FlutterActivity.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private final FlutterEngine engine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(engine);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    /**
     * Empty here, whereas Flutter's FlutterActivity registers the app's generated plugins in this
     * method.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
