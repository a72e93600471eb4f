/*
 * Embeds a splash ad inside a Flutter platform view and reports its events over a per-view method
 * channel. The constructor stores the activity, messenger, view id and creation params. init then
 * reads the placement from the "androidId" param, creates a full-size FrameLayout and a channel
 * named after the view id, and starts loading. The class is its own SDK listener, sending show,
 * click, finish and failure to Dart as channel calls, with failure carrying code 0 and the SDK
 * reason. Flutter obtains the container through getView and tears it down with dispose.
 */
package com.galnera.flutter_baiduad_plugin.splashAd;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class SplashBdView implements PlatformView, SplashInteractionListener {

    private static final String TAG = "---baiduad---";
    private FrameLayout mContainer = null;

    private String placeId;
    Map<String,Object> params;
    int id;
    BinaryMessenger messenger;
    Activity activity;

    private MethodChannel channel;

    private SplashAd splashAD = null;

    public SplashBdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        this.messenger = messenger;
        this.id = id;
        this.params = params;

        init();
    }


    void init() {
        // params must contain "androidId"; a missing key makes toString throw, so construction
        // fails.
        placeId = params.get("androidId").toString();
        mContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(layoutParams);

        // Suffixing the view id gives each embedded splash its own channel, e.g. view 3 uses
        // com.galnera.flutter/SplashAdView_3.
        channel = new MethodChannel(messenger, "com.galnera.flutter/SplashAdView_" + id);
        loadSplashAd();
    }

    private void loadSplashAd() {

        // Clearing first leaves the container holding only what the SDK is about to add.
        mContainer.removeAllViews();

        // 创建开屏参数，设置开屏超时
        RequestParameters.Builder requestBuilder = new RequestParameters.Builder();
        requestBuilder.addExtra("timeout", "4200").addExtra("displayDownloadInfo", "true").addExtra("region_click", "false").addExtra("display_region", "true").addExtra("use_dialog_frame", "true");// 广告落地页是否显示native dialog page。
        splashAD = new SplashAd(activity, placeId, requestBuilder.build(), this);
        splashAD.loadAndShow(mContainer);
    }

    @Override
    public void onLpClosed() {
        // 广告(可能为内嵌的)落地页关闭的回调
        Log.v(TAG, "广告落地页关闭");
    }

    @Override
    public void onAdDismissed() {
        // 开屏消失的回调
        Log.v(TAG, "广告关闭");
        // Unlike SplashAdActivity, nothing is closed here; what happens after onFinish is left to
        // the Dart side.
        channel.invokeMethod("onFinish","");
    }

    @Override
    public void onAdCacheSuccess() {
        Log.v(TAG, "广告加载缓存成功");
    }

    @Override
    public void onADLoaded() {
        // 开屏请求成功回调
        Log.i(TAG, "广告请求成功");
    }

    @Override
    public void onAdFailed(String reason) {
        // 开屏加载失败的回调
        Log.v(TAG, "广告加载失败"+reason);
        Map<String,Object> map = new HashMap<>();
        map.put("code",0);
        map.put("msg",reason);
        channel.invokeMethod("onFail",map);
    }

    @Override
    public void onAdPresent() {
        // 开屏展示成功的回调
        Log.v(TAG, "广告成功展示");
        channel.invokeMethod("onShow","");
    }

    @Override
    public void onAdClick() {
        // 开屏被点击的回调
        Log.v(TAG, "广告被点击");
        channel.invokeMethod("onClick","");
    }

    @Override
    public void onAdCacheFailed() {
        Log.v(TAG, "广告加载缓存失败");
    }

    @Override
    public View getView() {
        return mContainer;
    }

    @Override
    public void dispose() {
        // The SDK ad is destroyed before the container is emptied and released.
        splashAD.destroy();
        mContainer.removeAllViews();
        // After dispose getView returns null.
        mContainer = null;
    }
}
