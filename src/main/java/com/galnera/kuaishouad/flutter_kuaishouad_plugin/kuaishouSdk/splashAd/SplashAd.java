package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Static holder for the last loaded splash ad, cleared on click, show error, end or skip.
 */
public class SplashAd {
    public static KsSplashScreenAd ksSplashScreenAd;
}
