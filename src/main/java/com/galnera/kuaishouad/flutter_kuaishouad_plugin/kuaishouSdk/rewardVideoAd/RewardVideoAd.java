/*
 * Requests a reward video ad for a position id and shows it as soon as it loads, reporting its
 * lifecycle to Flutter through FlutterKuaishouadEventPlugin.sendContent. The static mRewardVideoAd
 * is the only shared state: requestRewardAd clears it, the load callback fills it, and
 * showRewardVideoAd reads it. Every event map carries adType "rewardAd" plus onAdMethod naming the
 * event, and failure maps add code and msg.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.rewardVideoAd;

import android.app.Activity;
import android.util.Log;

import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadEventPlugin;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAd {

    /**
     * Static, so one ad is shared by all callers; a show call made between a new request and its
     * load finds null and only logs.
     */
    private static KsRewardVideoAd mRewardVideoAd;

    //请求激励视频，加载成功后直接展示
    public static void requestRewardAd(long posId, Activity activity) {

        //将mRewardVideoAd置空，方便下次调用
        mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(posId).build();
        // The load is asynchronous; the listener keeps the passed activity and uses it when the ad
        // arrives.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.v("---ksadSdk---", "激励视频⼴告请求失败" + code + msg);
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "rewardAd");
                map.put("onAdMethod", "onFail");
                map.put("code", code);
                map.put("msg", msg);
                // On failure nothing is stored, so the ad stays null from the clear above.
                FlutterKuaishouadEventPlugin.sendContent(map);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The fill count is only logged; Flutter gets no event for it.
                Log.v("---ksadSdk---", "激励视频⼴告请求填充 " + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list sends nothing to Flutter, so the Dart side sees neither
                // onReady nor onFail.
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept; any others in the list are dropped.
                    mRewardVideoAd = list.get(0);
                    Log.v("---ksadSdk---", "激励视频⼴告请求成功");
                    // Showing is started before onReady is sent, with a null play config, so
                    // Flutter learns of readiness after the show has been requested.
                    showRewardVideoAd(activity, null);
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onReady");
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

            }
        });
    }
    
    //展示激励视频广告
    public static void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // If there is no ad or it is no longer enabled, only a log line is written and Flutter is
        // not told.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // The listener is set again on every show call, so the latest call's listener receives
            // the ad's events.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.v("---ksadSdk---", "激励视频广告点击");
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onClick");
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

                @Override
                public void onPageDismiss() {
                    Log.v("---ksadSdk---", "激励视频广告关闭");
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onClose");
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.v("---ksadSdk---", "激励视频广告播放出错");
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onFail");
                    map.put("code", code);
                    // Here msg holds the integer extra, whereas a load failure sends the SDK's
                    // String message under the same key.
                    map.put("msg", extra);
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

                @Override
                public void onVideoPlayEnd() {
                    // Play end and skip are only logged; Flutter learns the ad is gone from
                    // onPageDismiss as onClose.
                    Log.v("---ksadSdk---", "激励视频广告播放完成");
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    Log.v("---ksadSdk---", "激励视频广告跳过播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.v("---ksadSdk---", "激励视频广告播放开始");
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onShow");
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

                @Override
                public void onRewardVerify() {
                    Log.v("---ksadSdk---", "激励视频广告获取激励");
                    Map<String, Object> map = new HashMap<>();
                    map.put("adType", "rewardAd");
                    map.put("onAdMethod", "onVerify");
                    // onVerify is the only event that tells Flutter the reward was earned.
                    FlutterKuaishouadEventPlugin.sendContent(map);
                }

                @Override
                public void onRewardStepVerify(int currentTaskType, int completedTaskType) {
                    // Stepwise reward progress is logged but not forwarded.
                    Log.v("---ksadSdk---", "激励视频广告分阶段获取激励，当前任务类型为：" + currentTaskType + "，当前完成任务类型为：" + completedTaskType);

                }
            });

            // The stored ad is not cleared after showing, so calling this method again reuses it
            // for as long as isAdEnable returns true.
            mRewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            Log.v("---ksadSdk---", "暂无可用激励视频广告，请等待缓存加载或者重新刷新");

        }
    }

}
