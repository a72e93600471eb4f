/*
 * Builds Kuaishou splash platform views. Each create passes a new SplashKsView the messenger and
 * activity given at construction, along with the view id and the creation arguments.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a SplashKsView on the captured activity from the creation arguments ({androidId}).
 */
public class SplashKsAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    /**
     * Fixed at construction, so views keep using this activity even if the host activity changes
     * later.
     */
    private final Activity activity;

    public SplashKsAdViewFactory(BinaryMessenger messenger, Activity activity) {
        this.messenger = messenger;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The registry's context is not used here, and a creation argument that is not a map
        // throws ClassCastException.
        return new SplashKsView(activity, messenger, viewId, (Map<String, Object>) args);
    }
}
