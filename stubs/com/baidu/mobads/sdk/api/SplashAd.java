// Stand-in for the Baidu ad SDK (an ad service, not had here): a load with a null or empty place id fails;
// else the splash, showing its place id, is put in the container. It is presented when it appears, reports a
// tap, and is dismissed by its skip control or by itself after AdScreen.SPLASH_MILLIS.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.AdScreen;

public class SplashAd {
    static final String BAD_PLACE_ID = "invalid place id";
    static final String NO_ACTIVITY = "no activity to show the ad on";

    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private AdScreen screen;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    static boolean badPlaceId(String placeId) {
        return placeId == null || placeId.isEmpty();
    }

    /**
     * This stub calls onADLoaded and onAdCacheSuccess at once, whereas the Baidu SDK reports them
     * after a network load.
     */
    public void loadAndShow(ViewGroup container) {
        SplashInteractionListener l = listener;
        if (badPlaceId(placeId)) {
            l.onAdFailed(BAD_PLACE_ID);
            return;
        }
        l.onADLoaded();
        l.onAdCacheSuccess();
        screen = new AdScreen(context, "Baidu splash " + placeId, l::onAdPresent, l::onAdClick,
                shownMillis -> l.onAdDismissed(), l::onAdDismissed);
        container.addView(screen);
    }

    public void destroy() {
        if (screen != null && screen.getParent() != null) {
            ((ViewGroup) screen.getParent()).removeView(screen);
        }
    }
}
