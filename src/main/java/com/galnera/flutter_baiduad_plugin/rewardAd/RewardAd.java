/*
 * Requests a rewarded video for a placement, plays it once its video has been cached, and reports
 * events to Flutter. Each call replaces the public static mRewardVideoAd, passing a listener to
 * the constructor and then calling load. The listener forwards show, click, close, verified reward
 * and failure as maps tagged adType "rewardAd" through FlutterBaiduadEventPlugin.sendContent. The
 * other callbacks only log.
 */
package com.galnera.flutter_baiduad_plugin.rewardAd;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.galnera.flutter_baiduad_plugin.FlutterBaiduadEventPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励广告，control callback if necessary
 */
public class RewardAd {
    public static final String TAG = "---baiduad---";

    /**
     * Holds the most recent request's ad; the callbacks read this field rather than a captured
     * reference, so a newer request changes which ad they show.
     */
    public static RewardVideoAd mRewardVideoAd;

    /**
     * 请求激励广告
     *
     * @param activity        视频播放的上下文 activity
     */
    public static void requestRewardAd(String placeId, Activity activity) {
        Log.v(TAG, "激励初始化"+placeId);
        mRewardVideoAd = new RewardVideoAd(activity, placeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                // 视频缓存成功后直接展示广告
                Log.v(TAG, "视频缓存成功");
                if (mRewardVideoAd != null) {
                    //展示前检查广告对象是否存在
                    mRewardVideoAd.show();
                }
                // onShow is sent here, after caching and the show call, rather than in onAdShow,
                // which only logs.
                Map<String,Object> map = new HashMap<>();
                map.put("adType","rewardAd");
                map.put("onAdMethod","onShow");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            //视频缓存失败
            @Override
            public void onVideoDownloadFailed() {
                // A cache failure sends nothing to Flutter; in this class only onAdFailed reports
                // an onFail event.
                Log.v(TAG, "视频缓存失败");
            }

            //播放完成回调
            @Override
            public void playCompletion() {
                Log.v(TAG, "playCompletion");
            }

            //视频广告点击时的回调
            @Override
            public void onAdClick() {
                Log.v(TAG, "广告被点击的回调");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","rewardAd");
                map.put("onAdMethod","onClick");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            //视频广告关闭时的回调
            @Override
            public void onAdClose(float playScale) {
                // playScale is only logged; the close event sent to Flutter carries no playback
                // fraction.
                Log.v(TAG, "用户关闭了广告"+playScale);
                Map<String,Object> map = new HashMap<>();
                map.put("adType","rewardAd");
                map.put("onAdMethod","onClose");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            //广告请求成功时的回调
            @Override
            public void onAdLoaded() {
                Log.v(TAG, "请求成功回调");
            }

            //用户观看完视频后的激励回调
            @Override
            public void onRewardVerify(boolean verify) {
                Log.v(TAG, "激励视频奖励回调: "+verify);
                // onVerify is sent only for a verified reward.
                if (!verify) return;
                Map<String,Object> map = new HashMap<>();
                map.put("adType","rewardAd");
                map.put("onAdMethod","onVerify");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            //用户点击跳过时的回调
            @Override
            public void onAdSkip(float playScale) {
                Log.v(TAG, "用户点击跳过: " + playScale);
            }

            //广告因某些原因加载失败时的回调
            @Override
            public void onAdFailed(String reason) {
                Log.v(TAG, "广告失败回调"+reason);
                Map<String,Object> map = new HashMap<>();
                map.put("adType","rewardAd");
                map.put("onAdMethod","onFail");
                // code is fixed at 0, so the SDK's reason string is the only error detail passed
                // on.
                map.put("code",0);
                map.put("msg",reason);
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdShow() {
                Log.v(TAG, "视频开始播放时候的回调");
            }

        }, true);
        Log.v(TAG, "激励初始化mRewardVideoAd"+mRewardVideoAd);
        // Loading starts only after mRewardVideoAd has been assigned, which the cache-success
        // callback relies on to call show.
        mRewardVideoAd.load();
    }

}
