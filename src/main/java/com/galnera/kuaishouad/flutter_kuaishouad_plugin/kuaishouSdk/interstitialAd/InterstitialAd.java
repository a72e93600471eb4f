/*
 * Loads and shows interstitial ads through the SDK and turns each outcome into an event map for
 * Dart. requestInterstitialAd drops any cached ad, asks the load manager for one, and on success
 * caches the first returned ad and shows it at once. showInterstitialAd attaches a listener that
 * forwards clicks, impressions, closes, playback start, end, errors and skips, each tagged adType
 * interactAd with an onAdMethod name, then starts playback. The cached ad is a single static slot
 * shared by both methods.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.interstitialAd;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadEventPlugin;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAd {
    /**
     * Null until a load succeeds; each new request clears it first, so a show called while that
     * request is pending finds nothing.
     */
    private static KsInterstitialAd mKsInterstitialAd;

    public static void requestInterstitialAd(long posId,final Activity activity) {
        mKsInterstitialAd = null;
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                 Log.v("---ksadSdk---", "插屏广告请求失败" + code + msg);
                 Map<String,Object> content = new HashMap<String,Object>();
                 content.put("adType", "interactAd");
                 content.put("onAdMethod", "onFail");
                 content.put("code", code);
                 content.put("msg", msg);
                 // Load failures are the only events that carry the SDK's code and msg, so Dart
                 // can tell why no ad arrived.
                 FlutterKuaishouadEventPlugin.sendContent(content);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.v("---ksadSdk---", "插屏广告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list leaves the slot empty and sends no event to Dart.
                if (list != null && list.size() > 0) {
                    mKsInterstitialAd = list.get(0);
                    Log.v("---ksadSdk---", "插屏广告请求成功");
                    // Showing right after the load means one load call both fetches and displays;
                    // a later showInterstitialAd call shows the same cached ad again.
                    showInterstitialAd(activity);
                }
            }
        });
    }
    public static void showInterstitialAd(Activity activity) {
        if(mKsInterstitialAd != null) {
            // A new listener is set on every show, replacing the one from any earlier show of this
            // ad.
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.v("---ksadSdk---", "插屏广告点击");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onClick");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onAdShow() {
                    Log.v("---ksadSdk---", "插屏广告曝光");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onShow");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onAdClosed() {
                    Log.v("---ksadSdk---", "用户点击插屏关闭按钮");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onClose");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onPageDismiss() {
                    // Page dismissal is only logged; Dart learns of closing from onAdClosed
                    // instead.
                    Log.v("---ksadSdk---", "插屏广告关闭");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.v("---ksadSdk---", "插屏广告播放出错");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onFail");
                    // Playback errors reuse onFail but, unlike load errors, send no code or msg.
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.v("---ksadSdk---", "插屏广告播放完成");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onVideoStop");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onVideoPlayStart() {
                    Log.v("---ksadSdk---", "插屏广告播放开始");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onVideoPlay");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }

                @Override
                public void onSkippedAd() {
                    Log.v("---ksadSdk---", "插屏广告播放跳过");
                    Map<String,Object> content = new HashMap<String,Object>();
                    content.put("adType", "interactAd");
                    content.put("onAdMethod", "onSkip");
                    FlutterKuaishouadEventPlugin.sendContent(content);
                }
            });
            // 执行播放
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            mKsInterstitialAd.showInterstitialAd(activity, config);
        }else {
            // With no cached ad nothing is shown and Dart gets no event, only this log line.
            Log.v("---ksadSdk---", "暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }
}
