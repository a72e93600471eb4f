// Stand-in for the Kuaishou ad SDK (an ad service, not had here): a load before a successful init or with a
// pos id <= 0 reports an error; else it delivers one ad for that pos id on a later turn of the main loop, as a
// network load would.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int ERROR_NOT_INITIALIZED = 40001;
    public static final int ERROR_BAD_POS_ID = 40002;

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (accepted(scene, listener)) {
            later(() -> listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId)));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (accepted(scene, listener)) {
            later(() -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.posId))));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (accepted(scene, listener)) {
            later(() -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.posId))));
        }
    }

    private static void later(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private static boolean accepted(KsScene scene, RequestListener listener) {
        if (!KsAdSDK.started) {
            listener.onError(ERROR_NOT_INITIALIZED, "SDK not initialized");
        } else if (scene.posId <= 0) {
            listener.onError(ERROR_BAD_POS_ID, "invalid pos id " + scene.posId);
        } else {
            listener.onRequestResult(1);
            return true;
        }
        return false;
    }

    public interface RequestListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener extends RequestListener {
        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener extends RequestListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener extends RequestListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
