/*
 * Requests one interstitial ad for a placement and shows it as soon as the SDK reports it ready,
 * relaying its lifecycle to Flutter. Each request builds a new ad object, stores it in the static
 * field, attaches a listener and then starts the load. Show, click, dismiss and failure each send
 * a map with adType "interactAd" and an onAdMethod name through
 * FlutterBaiduadEventPlugin.sendContent. A failure also carries code 0 and the SDK's reason as
 * msg.
 */
package com.galnera.flutter_baiduad_plugin.interstitialAd;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.galnera.flutter_baiduad_plugin.FlutterBaiduadEventPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告，control callback if necessary
 */
public class InterstitialVideoAd {

    /**
     * Shared by every request: each call replaces it; the listener below shows its own request's ad.
     */
    private static InterstitialAd mInterAd;
    /**
     * 请求插屏广告
     *
     * @param activity        广告展示的上下文 activity
     */
    public static void requestInterstitialAd(String placeId, Activity activity) {
        Log.v("---bdadSdk---", "插屏初始化placeId"+placeId);
        // Capturing the new ad in a final local lets the ready callback show this request's ad
        // even if a later call has already replaced the static field.
        final InterstitialAd interAd = mInterAd = new InterstitialAd(activity, placeId);
        mInterAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.v("---bdadSdk---", "插屏广告加载成功");
                // Showing happens inside onAdReady, so the ad appears only after loading succeeds
                // and the class needs no separate show step.
                interAd.showAd();
            }
            @Override
            public void onAdPresent() {
                Log.v("---bdadSdk---", "插屏广告显示");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","interactAd");
                map.put("onAdMethod","onShow");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                Log.v("---bdadSdk---", "插屏广告点击");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","interactAd");
                map.put("onAdMethod","onClick");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdDismissed() {
                Log.v("---bdadSdk---", "插屏广告关闭");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","interactAd");
                map.put("onAdMethod","onClose");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.v("---bdadSdk---", "广告加载失败"+reason);
                Map<String,Object> map = new HashMap<>();
                map.put("adType","interactAd");
                map.put("onAdMethod","onFail");
                map.put("code",0);
                map.put("msg",reason);
                FlutterBaiduadEventPlugin.sendContent(map);
            }
        });
        if (mInterAd != null) {
            // Loading starts only after the listener is attached, so the callbacks for this load
            // go to that listener.
            mInterAd.loadAd();
        } else Toast.makeText(activity, "先加载再展示", Toast.LENGTH_LONG).show();
    }
}
