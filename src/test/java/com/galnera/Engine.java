/*
 * Builds a harness around a Robolectric activity. The constructor attaches the plugin to the
 * engine and then to the activity, and subscribes to the plugin's event channel. After that, call,
 * tapDialog, launchStarted and createView drive the plugin. Each of these steps drains the main
 * looper, so callbacks posted during a step are already in events when it returns. Callers read
 * and clear the public events list between steps.
 */
package com.galnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Plays the Flutter engine's part under Robolectric, for the example and the tests: attaches a plug-in to a
 * binding and an activity, listens on its event channel, sends method calls, launches a started activity and
 * creates platform views through the registry. Events and view calls are kept as "adType.onAdMethod" and
 * "view.method", followed by code and msg where given.
 */
public class Engine {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final PlatformViewRegistry registry = new PlatformViewRegistry();
    /**
     * setup() creates, starts and resumes the activity, so it can host dialogs and content views.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<String> events = new ArrayList<>();

    public Engine(FlutterPlugin plugin, String eventChannel) {
        // The engine attach must come first, because the plugins read the stored binding when the
        // activity attaches. A plugin that is not ActivityAware fails this cast.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger, registry));
        ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        messenger.listen(eventChannel, event -> {
            Map<?, ?> map = (Map<?, ?>) event;
            // For example, {adType: rewardAd, onAdMethod: onFail, code: 0, msg: invalid place id}
            // becomes rewardAd.onFail 0 invalid place id. An event that is not a map throws here.
            events.add(describe(map.get("adType") + "." + map.get("onAdMethod"), map));
        });
    }

    private static String describe(String name, Object arguments) {
        // Null or non-map arguments count as an empty map, which gives the name alone.
        Map<?, ?> map = arguments instanceof Map ? (Map<?, ?>) arguments : Map.of();
        return map.containsKey("code") ? name + " " + map.get("code") + " " + map.get("msg") : name;
    }

    public Object call(String channel, String method, Object arguments) {
        Object reply = messenger.send(channel, method, arguments);
        idle(Duration.ZERO);
        return reply;
    }

    /** Runs what is due on the main thread after the given time. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Taps a control of the dialog shown last. */
    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** Launches the activity that the plug-in started, with its intent. */
    public Activity launchStarted() throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so each started activity is launched only
        // once. With nothing started it returns null, and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Creates a platform view through the registry, listens on its channel and shows it on the activity. */
    public PlatformView createView(String viewType, String channelPrefix, int viewId, Object arguments) {
        // The handler is set before the view is created, so messages sent while the view is being
        // built are caught.
        messenger.setHostHandler(channelPrefix + viewId, call -> events.add(describe("view." + call.method, call.arguments)));
        PlatformView view = registry.create(viewType, activity, viewId, arguments);
        // Putting the view on a window lets attach-time work run, such as the ad reporting that it
        // was shown.
        activity.addContentView(view.getView(), view.getView().getLayoutParams());
        idle(Duration.ZERO);
        return view;
    }
}
