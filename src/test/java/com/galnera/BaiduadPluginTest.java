/*
 * Checks the Baidu plugin end to end under Robolectric. Each test drives a fresh Engine that holds
 * a new plugin, sends method calls or creates splash views, taps the ad's controls, and compares
 * the replies with the recorded event strings. The ads appear with text1 as the ad itself, button1
 * as skip and button2 as close, and each expected event list follows from those taps.
 */
package com.galnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galnera.flutter_baiduad_plugin.FlutterBaiduadEventPlugin;
import com.galnera.flutter_baiduad_plugin.FlutterBaiduadPlugin;
import com.galnera.flutter_baiduad_plugin.R;
import com.galnera.flutter_baiduad_plugin.splashAd.SplashBdView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

@RunWith(RobolectricTestRunner.class)
public class BaiduadPluginTest {
    private static final String CHANNEL = "com.galnera.io/bd.channel";
    /**
     * A splash view's channel is this prefix plus its view id, for example SplashAdView_3 for view
     * 3.
     */
    private static final String VIEW_CHANNEL = "com.galnera.flutter/SplashAdView_";
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, plugin and
     * empty event list.
     */
    private final Engine engine = new Engine(new FlutterBaiduadPlugin(), "com.galnera.io/bd.event");

    private Object call(String method, String placeId) {
        // Map.of rejects null values, so this helper cannot send a missing id; the bad-id test
        // sends an empty string instead.
        return engine.call(CHANNEL, method, Map.of("androidCodeId", placeId));
    }

    @Test
    public void attachOpensBothChannelsAndRegistersTheSplashFactory() {
        // The Baidu channel has no register method, so the NOT_IMPLEMENTED reply shows that the
        // handler is attached.
        assertEquals(BinaryMessenger.NOT_IMPLEMENTED, engine.call(CHANNEL, "register", null));
        // sendContent is static and reaches the sink that was installed when this engine started
        // listening.
        FlutterBaiduadEventPlugin.sendContent(Map.of("adType", "test", "onAdMethod", "onEvent"));
        assertEquals(List.of("test.onEvent"), engine.events);
        PlatformView view = engine.registry.create(FlutterBaiduadPlugin.splashAdView, engine.activity, 1, Map.of("androidId", "5"));
        assertTrue(view instanceof SplashBdView);
    }

    @Test
    public void loadInterstitialAdShowsItAndReportsItsEvents() {
        assertEquals(true, call("loadInterstitialAD", "8001"));
        // Tapping text1 reports a click, and button2 closes the dialog, which reports onClose;
        // onShow was reported when the dialog appeared.
        Engine.tapDialog(android.R.id.text1);
        Engine.tapDialog(android.R.id.button2);
        assertEquals(List.of("interactAd.onShow", "interactAd.onClick", "interactAd.onClose"), engine.events);
    }

    @Test
    public void loadRewardVideoAdShowsItWhenCachedAndReportsItsEvents() {
        assertEquals(true, call("loadRewardVideoAd", "8002"));
        Engine.tapDialog(android.R.id.text1);
        Engine.tapDialog(android.R.id.button2);
        assertEquals(List.of("rewardAd.onShow", "rewardAd.onClick", "rewardAd.onVerify", "rewardAd.onClose"), engine.events);
        engine.events.clear();
        // The second request shows the ad again; skipping with button1 before closing leaves only
        // onShow and onClose in the expected list.
        call("loadRewardVideoAd", "8002");
        Engine.tapDialog(android.R.id.button1);
        Engine.tapDialog(android.R.id.button2);
        assertEquals(List.of("rewardAd.onShow", "rewardAd.onClose"), engine.events);
    }

    @Test
    public void splashAdViewStartsTheSplashActivity() throws Exception {
        assertEquals(true, call("splashADView", "8003"));
        // Builds the activity from the intent that the splashADView call started, so the activity
        // can read its PLACE_ID extra.
        Activity splash = engine.launchStarted();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_holder).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.adsRl)).getChildCount());
        splash.findViewById(android.R.id.text1).performClick();
        // Four seconds passes the 3000 ms splash time, so the splash ends by itself and the
        // activity finishes.
        Engine.idle(Duration.ofSeconds(4));
        assertEquals(List.of("splashAd.onShow", "splashAd.onClick", "splashAd.onFinish"), engine.events);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPlatformViewReportsOnItsChannel() {
        // With view id 3, the view reports on the prefix plus 3, and each report is recorded as
        // view.method.
        PlatformView view = engine.createView(FlutterBaiduadPlugin.splashAdView, VIEW_CHANNEL, 3, Map.of("androidId", "8004"));
        view.getView().findViewById(android.R.id.text1).performClick();
        Engine.idle(Duration.ofSeconds(4));
        assertEquals(List.of("view.onShow", "view.onClick", "view.onFinish"), engine.events);
    }

    @Test
    public void badPlaceIdsReportOnFail() throws Exception {
        call("loadInterstitialAD", "");
        call("loadRewardVideoAd", "");
        call("splashADView", "");
        Activity splash = engine.launchStarted();
        engine.createView(FlutterBaiduadPlugin.splashAdView, VIEW_CHANNEL, 4, Map.of("androidId", ""));
        // Each empty id fails with code 0 and the message invalid place id, and the splash
        // activity finishes after its failure.
        assertEquals(List.of("interactAd.onFail 0 invalid place id", "rewardAd.onFail 0 invalid place id",
                "splashAd.onFail 0 invalid place id", "view.onFail 0 invalid place id"), engine.events);
        assertTrue(splash.isFinishing());
    }
}
