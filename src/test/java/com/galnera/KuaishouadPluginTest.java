/*
 * Checks the Kuaishou plugin end to end through Engine. A register call initialises the SDK, loads
 * show their ad at once, the show calls replay the ad kept from the last successful load, and
 * splashes run either as an activity or as a platform view. The expected event lists follow from
 * taps on text1 (click), button1 (skip) and button2 (close). Failures arrive as onFail with a code
 * and a message: 40001 before a successful register and 40002 for a bad id.
 */
package com.galnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouAdConfig;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadEventPlugin;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadPlugin;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.R;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd.SplashKsView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

@RunWith(RobolectricTestRunner.class)
public class KuaishouadPluginTest {
    private static final String CHANNEL = "com.galnera.io/ks.channel";
    private final Engine engine = new Engine(new FlutterKuaishouadPlugin(), "com.galnera.io/ks.event");

    private Object register(String appId) {
        Map<String, Object> args = new HashMap<>();
        args.put("androidId", appId);
        args.put("appName", "demo");
        args.put("debug", false);
        return engine.call(CHANNEL, "register", args);
    }

    /**
     * The id is sent as a long, boxed to Long in the map, because this channel takes numeric ids.
     */
    private Object call(String method, long codeId) {
        return engine.call(CHANNEL, method, Map.of("androidCodeId", codeId));
    }

    @Test
    public void attachOpensBothChannelsAndRegistersTheSplashFactory() {
        // Any unknown method name gets NOT_IMPLEMENTED, which shows that the handler is attached.
        assertEquals(BinaryMessenger.NOT_IMPLEMENTED, engine.call(CHANNEL, "noSuchMethod", null));
        FlutterKuaishouadEventPlugin.sendContent(Map.of("adType", "test", "onAdMethod", "onEvent"));
        assertEquals(List.of("test.onEvent"), engine.events);
        // The view is created straight from the registry, with no channel listener, only to check
        // the factory's type.
        PlatformView view = engine.registry.create(FlutterKuaishouAdConfig.splashAdView, engine.activity, 1, Map.of("androidId", "5"));
        assertTrue(view instanceof SplashKsView);
    }

    @Test
    public void registerRepliesTheInitOutcome() {
        assertEquals(true, register("90010"));
        // An empty app id makes initialisation fail, and the reply carries false.
        assertEquals(false, register(""));
    }

    @Test
    public void loadRewardVideoAdShowsItAndReportsItsEvents() {
        register("90010");
        assertEquals(true, call("loadRewardVideoAd", 7001));
        // onReady comes first, then onShow as the dialog appears. text1 reports a click, button2
        // closes the dialog, and a video watched through to the close reports onVerify.
        Engine.tapDialog(android.R.id.text1);
        Engine.tapDialog(android.R.id.button2);
        assertEquals(List.of("rewardAd.onReady", "rewardAd.onShow", "rewardAd.onClick", "rewardAd.onVerify",
                "rewardAd.onClose"), engine.events);
    }

    @Test
    public void showRewardVideoAdShowsTheHeldAdAgain() {
        register("90010");
        call("loadRewardVideoAd", 7001);
        // The first showing is closed and events are cleared, so only the replay is checked. The
        // replay's dialog stays open, so no close event is expected.
        Engine.tapDialog(android.R.id.button2);
        engine.events.clear();
        assertEquals(true, engine.call(CHANNEL, "showRewardVideoAd", null));
        assertEquals(List.of("rewardAd.onShow"), engine.events);
    }

    @Test
    public void loadInterstitialAdShowsItAndReportsItsEvents() {
        register("90010");
        assertEquals(true, call("loadInterstitialAD", 7002));
        Engine.tapDialog(android.R.id.text1);
        // In the expected list, onVideoPlay follows onShow, and onVideoStop comes after onSkip and
        // before onClose.
        Engine.tapDialog(android.R.id.button1);
        Engine.tapDialog(android.R.id.button2);
        assertEquals(List.of("interactAd.onShow", "interactAd.onVideoPlay", "interactAd.onClick", "interactAd.onSkip",
                "interactAd.onVideoStop", "interactAd.onClose"), engine.events);
    }

    @Test
    public void showInterstitialAdShowsTheHeldAdAgain() {
        register("90010");
        call("loadInterstitialAD", 7002);
        Engine.tapDialog(android.R.id.button2);
        engine.events.clear();
        assertEquals(true, engine.call(CHANNEL, "showInterstitialAD", null));
        assertEquals(List.of("interactAd.onShow", "interactAd.onVideoPlay"), engine.events);
    }

    @Test
    public void splashAdViewStartsTheSplashActivity() throws Exception {
        register("90010");
        assertEquals(true, call("splashADView", 7003));
        // peekNextStartedActivity leaves the intent queued, so launchStarted can still consume it.
        // The code id travels as the long extra pos_id.
        Intent started = shadowOf(engine.activity).peekNextStartedActivity();
        assertEquals(7003, started.getLongExtra("pos_id", 0));
        Activity splash = engine.launchStarted();
        // With an ad loaded, the empty placeholder is hidden and the container holds the one
        // splash view.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_ad_empty).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        // Four seconds passes the 3000 ms splash time, so the activity finishes without any tap.
        Engine.idle(Duration.ofSeconds(4));
        assertEquals(List.of("splashAd.onShow", "splashAd.onFinish"), engine.events);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPlatformViewLoadsIntoItsContainerAndReportsOnItsChannel() {
        register("90010");
        // View id 3 reports on ksSplashAdView_3, and button1 skips the splash there.
        PlatformView view = engine.createView(FlutterKuaishouAdConfig.splashAdView, "com.galnera.flutter/ksSplashAdView_", 3, Map.of("androidId", "7004"));
        view.getView().findViewById(android.R.id.button1).performClick();
        assertEquals(List.of("view.onShow", "view.onSkip"), engine.events);
        view.dispose();
        // After dispose, getView returns null.
        assertNull(view.getView());
        // View 5 is disposed without ever being shown. Draining the looper afterwards runs any
        // task it left behind, and a task that throws fails the test.
        engine.registry.create(FlutterKuaishouAdConfig.splashAdView, engine.activity, 5, Map.of("androidId", "7004")).dispose();
        Engine.idle(Duration.ZERO);
    }

    @Test
    public void splashActivityEndsOnSkip() throws Exception {
        register("90010");
        call("splashADView", 7003);
        Activity splash = engine.launchStarted();
        // A skip ends the activity at once, without waiting for the splash time.
        splash.findViewById(android.R.id.button1).performClick();
        assertEquals(List.of("splashAd.onShow", "splashAd.onSkip"), engine.events);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void badIdsAndLoadsBeforeRegisterReportOnFail() throws Exception {
        register("");
        // The register with an empty id failed, so this load fails with 40001.
        call("loadRewardVideoAd", 7001);
        register("90010");
        // After a good register, -1 and 0 are refused as ids with code 40002, and the message
        // includes the id.
        call("loadRewardVideoAd", -1);
        call("splashADView", 0);
        Activity splash = engine.launchStarted();
        engine.createView(FlutterKuaishouAdConfig.splashAdView, "com.galnera.flutter/ksSplashAdView_", 4, Map.of("androidId", "0"));
        assertEquals(List.of("rewardAd.onFail 40001 SDK not initialized", "rewardAd.onFail 40002 invalid pos id -1",
                "splashAd.onFail 40002 invalid pos id 0", "view.onFail 40002 invalid pos id 0"), engine.events);
        // The splash activity finishes after its load fails.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showWithNoAdHeldSendsNothing() {
        register("90010");
        call("loadRewardVideoAd", -1);
        call("loadInterstitialAD", -1);
        engine.events.clear();
        // The failed loads kept no ad, so neither show call sends an event.
        call("showRewardVideoAd", 0);
        call("showInterstitialAD", 0);
        assertEquals(List.of(), engine.events);
    }
}
