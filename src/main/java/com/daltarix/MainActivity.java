/*
 * Connects a Flutter activity to two native handlers over method channels: one for push-related
 * intent data and one for the current location. onCreate builds the push handler before calling
 * super.onCreate, which is where FlutterActivity calls configureFlutterEngine. That method creates
 * both channels, gives the push channel to the push handler and routes incoming calls to two
 * static dispatch methods by method name. Later intents reach the push handler through
 * onNewIntent, and onDestroy disposes the push handler and drops both channels.
 */
package com.daltarix;

import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import handlers.GtPushHandler;
import handlers.LocationHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends FlutterActivity {
    /**
     * Each channel name must match the name the Dart side uses exactly, or calls on that channel
     * never arrive here.
     */
    private static final String GT_CHANNEL = "com.daltarix/gtpush_channel";
    private static final String LOCATION_CHANNEL = "com.daltarix/location_channel";

    @Nullable
    public GtPushHandler gtPushHandler;
    @Nullable
    public LocationHandler locationHandler;

    @Nullable
    public MethodChannel gtPushChannel;
    @Nullable
    public MethodChannel locationChannel;

    // 配置 FlutterEngine 并注册两个 channel
    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);

        gtPushChannel = new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                GT_CHANNEL
        );

        // gtPushHandler is assigned before super.onCreate, so it is normally already set when the
        // engine is configured.
        if (this.gtPushHandler != null) {
            GtPushHandler handler = this.gtPushHandler;
            Intrinsics.checkNotNull(gtPushChannel);
            handler.setChannel(this.gtPushChannel);
        }

        if (this.gtPushChannel != null) {
            this.gtPushChannel.setMethodCallHandler((call, result) -> {
                handleGtPushCall(this, call, result);
            });
        }

        this.locationChannel = new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                LOCATION_CHANNEL
        );

        // The lambda reads activity.locationHandler only when a call arrives, so the handler may
        // be created after this point.
        this.locationChannel.setMethodCallHandler((call, result) -> {
            handleLocationCall(this, call, result);
        });
    }

    // 处理GT推送相关的call方法
    public static final void handleGtPushCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        if (Intrinsics.areEqual(call.method, "getInitialIntent")) {
            // If the handler is null, nothing replies on result.
            if (activity.gtPushHandler != null) {
                activity.gtPushHandler.getInitialIntent(result);
            }
        } else {
            // Any method name other than getInitialIntent is answered with notImplemented.
            result.notImplemented();
        }

    }

    // 处理LocationHandler相关的call方法
    public static final void handleLocationCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        if (Intrinsics.areEqual(call.method, "getCurrentLocation")) {
            if (activity.locationHandler != null) {
                activity.locationHandler.getCurrentLocation(result);
            }
        } else {
            // Any method name other than getCurrentLocation is answered with notImplemented.
            result.notImplemented();
        }

    }

    // 初始化处理器
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate so configureFlutterEngine can give this handler its channel.
        this.gtPushHandler = new GtPushHandler();
        super.onCreate(savedInstanceState);
        // Built after super.onCreate; location calls look up this field at call time.
        this.locationHandler = new LocationHandler(this);
        if (this.gtPushHandler != null) {
            GtPushHandler handler = this.gtPushHandler;
            // Passes on the intent that launched the activity.
            handler.handleIntent(this.getIntent());
        }

    }

    // 销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.gtPushHandler != null) {
            GtPushHandler handler = this.gtPushHandler;
            handler.dispose();
        }
        this.gtPushChannel = null;
        this.locationChannel = null;
    }

    // 接收到新的Intent, 转发给GT推送处理器
    @Override
    public void onNewIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one, not the launch
        // intent.
        this.setIntent(intent);
        if (this.gtPushHandler != null) {
            GtPushHandler handler = this.gtPushHandler;
            handler.handleIntent(intent);
        }

        if (this.gtPushHandler != null) {
            GtPushHandler handler = this.gtPushHandler;
            // Runs after handleIntent, so the handler already holds this intent when it is
            // notified.
            handler.notifyNewIntent();
        }

    }
}
