// Stand-in for the Kuaishou ad SDK (an ad service, not had here): the splash view shows its pos id, starts when it
// appears, reports a tap and a skip, and ends by itself after AdScreen.SPLASH_MILLIS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.AdScreen;

public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new AdScreen(context, "Kuaishou splash " + posId, listener::onAdShowStart, listener::onAdClicked,
                shownMillis -> listener.onSkippedAd(), listener::onAdShowEnd);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
