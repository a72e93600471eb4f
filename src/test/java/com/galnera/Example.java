/*
 * Walks both plugins through their calls in order, Kuaishou first and then Baidu, each on its own
 * Engine. It prints every reply followed by the events that the step produced.
 */
package com.galnera;

import com.galnera.flutter_baiduad_plugin.FlutterBaiduadPlugin;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouAdConfig;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadPlugin;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: does the Flutter engine's part for both plug-ins, as an app would use them, and prints every
 * reply and event. Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Events are cleared after printing, so each step lists only the events it caused.
     */
    private static void print(String step, Object reply, Engine engine) {
        System.out.println(step + (reply == null ? "" : " -> " + reply));
        engine.events.forEach(event -> System.out.println("    " + event));
        engine.events.clear();
    }

    @Test
    public void run() throws Exception {
        String ks = "com.galnera.io/ks.channel";
        Engine kuaishou = new Engine(new FlutterKuaishouadPlugin(), "com.galnera.io/ks.event");
        print("kuaishou attached", null, kuaishou);
        // register must come first, because loads made before a successful register fail with code
        // 40001.
        print("register", kuaishou.call(ks, "register", Map.of("androidId", "90010", "appName", "example", "debug", true)), kuaishou);
        // Kuaishou takes the code id as a long, while Baidu takes it as a string.
        print("loadRewardVideoAd", kuaishou.call(ks, "loadRewardVideoAd", Map.of("androidCodeId", 7001L)), kuaishou);
        // Shows again the ad that the last load kept.
        print("showRewardVideoAd", kuaishou.call(ks, "showRewardVideoAd", null), kuaishou);
        print("loadInterstitialAD", kuaishou.call(ks, "loadInterstitialAD", Map.of("androidCodeId", 7002L)), kuaishou);
        print("showInterstitialAD", kuaishou.call(ks, "showInterstitialAD", null), kuaishou);
        print("splashADView", kuaishou.call(ks, "splashADView", Map.of("androidCodeId", 7003L)), kuaishou);
        kuaishou.launchStarted();
        // Four seconds outruns the 3000 ms splash, so the splash ends by itself before the events
        // are printed.
        Engine.idle(Duration.ofSeconds(4));
        print("splash activity", null, kuaishou);
        // Kuaishou splash views report on this prefix plus the view id.
        kuaishou.createView(FlutterKuaishouAdConfig.splashAdView, "com.galnera.flutter/ksSplashAdView_", 1, Map.of("androidId", "7004"));
        Engine.idle(Duration.ofSeconds(4));
        print("splash platform view", null, kuaishou);

        String bd = "com.galnera.io/bd.channel";
        // A second engine with its own activity; Baidu needs no register step before its loads.
        Engine baidu = new Engine(new FlutterBaiduadPlugin(), "com.galnera.io/bd.event");
        print("baidu attached", null, baidu);
        print("loadInterstitialAD", baidu.call(bd, "loadInterstitialAD", Map.of("androidCodeId", "8001")), baidu);
        print("loadRewardVideoAd", baidu.call(bd, "loadRewardVideoAd", Map.of("androidCodeId", "8002")), baidu);
        print("splashADView", baidu.call(bd, "splashADView", Map.of("androidCodeId", "8003")), baidu);
        baidu.launchStarted();
        Engine.idle(Duration.ofSeconds(4));
        print("splash activity", null, baidu);
        baidu.createView(FlutterBaiduadPlugin.splashAdView, "com.galnera.flutter/SplashAdView_", 1, Map.of("androidId", "8004"));
        Engine.idle(Duration.ofSeconds(4));
        print("splash platform view", null, baidu);
    }
}
