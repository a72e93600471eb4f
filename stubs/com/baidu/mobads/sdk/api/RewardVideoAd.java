// Stand-in for the Baidu ad SDK (an ad service, not had here): a load with a null or empty place id fails;
// else the video is cached and shows as a dialog with its place id. Closing it ends the video: watched, it reports
// play completion and a verified reward; skipped first, a reward that fails verification; then close. With no
// activity the show fails.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdScreen;

public class RewardVideoAd {
    /** The length of the stand-in's video, for the play scale of a skip. */
    static final float VIDEO_MILLIS = 15000f;

    private final Context context;
    private final String placeId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    /**
     * This stub reports loaded and downloaded at once inside load, whereas the Baidu SDK calls
     * these back later, after fetching the video.
     */
    public void load() {
        if (SplashAd.badPlaceId(placeId)) {
            listener.onAdFailed(SplashAd.BAD_PLACE_ID);
            return;
        }
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    public void show() {
        RewardVideoAdListener l = listener;
        if (!(context instanceof Activity)) {
            l.onAdFailed(SplashAd.NO_ACTIVITY);
            return;
        }
        boolean[] skipped = {false};
        AdScreen.showDialog((Activity) context, "Baidu reward " + placeId, l::onAdShow, l::onAdClick, shownMillis -> {
            skipped[0] = true;
            l.onAdSkip(Math.min(1f, shownMillis / VIDEO_MILLIS));
        }, () -> {
            if (!skipped[0]) {
                l.playCompletion();
            }
            l.onRewardVerify(!skipped[0]);
            l.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdLoaded();

        void onRewardVerify(boolean verify);

        void onAdSkip(float playScale);

        void onAdFailed(String reason);

        void onAdShow();
    }
}
