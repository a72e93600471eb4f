/*
 * Carries ad callbacks from native code to Dart over one event channel. Attaching to an engine
 * makes this object the channel's stream handler. A Dart subscription stores its sink in a static
 * field, and the static sendContent writes each map to it. onCancel clears the sink, so events go
 * only to the log until Dart listens again.
 */
package com.galnera.flutter_baiduad_plugin;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public class FlutterBaiduadEventPlugin implements FlutterPlugin, EventChannel.StreamHandler{
    /**
     * Dart must subscribe to an EventChannel of exactly this name to receive the maps.
     */
    private static String baiduEvent = "com.galnera.io/bd.event";
    private EventChannel eventChannel;
    /**
     * Static so ad callbacks can reach it through sendContent without a plugin instance; it holds
     * only the latest listener's sink.
     */
    private static EventChannel.EventSink eventSink;
    
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), baiduEvent);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (eventChannel != null) {
            // Only the handler is removed here; eventSink stays set until onCancel clears it.
            eventChannel.setStreamHandler(null);
        }
        eventChannel = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    /**
     * Events sent while no Dart listener is subscribed are dropped and only logged.
     */
    public static void sendContent(Map<String, Object> content) {
        if(eventSink != null) {
            eventSink.success(content);
        }else {
            Log.v("---baiduad---", "eventSink为空，请检查");
        }
        
    }
}
