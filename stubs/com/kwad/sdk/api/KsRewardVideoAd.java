// Stand-in for the Kuaishou ad SDK (an ad service, not had here): shown as a dialog with its pos id, as often
// as asked; closing it is a watched video (play end, reward, dismiss); with no activity it reports a play error.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.AdScreen;

public class KsRewardVideoAd {
    public static final int ERROR_NO_ACTIVITY = 1;

    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        // Always true here; the Kuaishou SDK reports whether the loaded ad can still be shown.
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (activity == null) {
            l.onVideoPlayError(ERROR_NO_ACTIVITY, 0);
            return;
        }
        AdScreen.showDialog(activity, "Kuaishou reward " + posId, l::onVideoPlayStart, l::onAdClicked,
                l::onVideoSkipToEnd, () -> {
                    l.onVideoPlayEnd();
                    l.onRewardVerify();
                    l.onPageDismiss();
                });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int currentTaskType, int completedTaskType);
    }
}
