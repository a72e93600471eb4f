// Stand-in for the Kuaishou ad SDK (an ad service, not had here): shown as a dialog with its pos id; with no
// activity it reports a play error.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.AdScreen;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (activity == null) {
            l.onVideoPlayError(KsRewardVideoAd.ERROR_NO_ACTIVITY, 0);
            return;
        }
        AdScreen.showDialog(activity, "Kuaishou interstitial " + posId, () -> {
            l.onAdShow();
            l.onVideoPlayStart();
        }, l::onAdClicked, shownMillis -> l.onSkippedAd(), () -> {
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
