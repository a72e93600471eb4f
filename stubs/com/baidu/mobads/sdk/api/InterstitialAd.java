// Stand-in for the Baidu ad SDK (an ad service, not had here): a load with a null or empty place id fails;
// else the ad is ready, and shows as a dialog with its place id; with no activity the show fails.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdScreen;

public class InterstitialAd {
    private final Context context;
    private final String placeId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub calls back at once inside loadAd, whereas the Baidu SDK loads over the network and
     * calls back later.
     */
    public void loadAd() {
        if (SplashAd.badPlaceId(placeId)) {
            listener.onAdFailed(SplashAd.BAD_PLACE_ID);
        } else {
            listener.onAdReady();
        }
    }

    public void showAd() {
        InterstitialAdListener l = listener;
        if (!(context instanceof Activity)) {
            l.onAdFailed(SplashAd.NO_ACTIVITY);
            return;
        }
        AdScreen.showDialog((Activity) context, "Baidu interstitial " + placeId, l::onAdPresent,
                () -> l.onAdClick(this), null, l::onAdDismissed);
    }
}
