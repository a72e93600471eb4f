/*
 * Holds the platform-view type id under which the splash ad view factory is registered.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin;

public class FlutterKuaishouAdConfig {

    public static final String splashAdView = "com.galnera.flutter/ksSplashAdView";
}
