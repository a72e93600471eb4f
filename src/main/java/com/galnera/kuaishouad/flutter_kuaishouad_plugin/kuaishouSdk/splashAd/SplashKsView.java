/*
 * Embeds a splash ad as a Flutter platform view. The constructor reads the position id from
 * params, builds a full-size FrameLayout and a MethodChannel for this view, then requests an ad.
 * When the ad loads, its view goes into the container, and this object, as the interaction
 * listener, reports show, finish, skip and failure over the channel. dispose empties the container
 * and drops it, and showAd checks for that before adding a late ad.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class SplashKsView implements PlatformView , KsSplashScreenAd.SplashScreenAdInteractionListener {
    private static final String TAG = "---ksad---";
    Activity activity;
    BinaryMessenger messenger;
    int id;
    Map<String, Object> params;
    private FrameLayout mContainer = null;
    private SplashAd splashAD = null;
    private long posId;
    private MethodChannel channel;

    public SplashKsView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        this.messenger = messenger;
        this.id = id;
        this.params = params;
        init();
    }

    /*初始化，设置容器和广告位ID和请求广告*/
    void init() {
        // params must hold "androidId"; toString lets both 12345 and "12345" parse, while a
        // missing key or non-numeric text throws out of the constructor.
        posId = Long.parseLong(params.get("androidId").toString());
        mContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(layoutParams);
        // The platform view id makes the channel name unique per view, e.g. id 3 gives
        // "com.galnera.flutter/ksSplashAdView_3".
        channel = new MethodChannel(messenger, "com.galnera.flutter/ksSplashAdView_" + id);
        // Loading must come last, since its callbacks use both the container and the channel
        // created above.
        loadSplashAd();

    }

    //请求开屏广告
    private void loadSplashAd() {
        // Clears any earlier ad view so the container holds at most the new one.
        mContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.v(TAG, "开屏广告请求失败" + code + msg);
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("msg", msg);
                // Load failures and show errors both reach Flutter as onFail with a code and msg
                // map.
                channel.invokeMethod("onFail", map);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.v(TAG, "开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                Log.v(TAG, "开始数据返回成功");
                showAd(splashScreenAd);
            }
        });
    }

    //显示广告
    private void showAd(KsSplashScreenAd ad) {
        // Flutter may dispose the view before the ad arrives; then there is no container to show it in.
        if (mContainer == null) return;
        // Passing this makes the callbacks below fire for this ad.
        View splashView = ad.getView(activity, this);
        mContainer.addView(splashView);

    }


    @Override
    public View getView() {
        // Flutter embeds this container; after dispose it returns null.
        return mContainer;
    }

    @Override
    public void dispose() {
        mContainer.removeAllViews();
        mContainer = null;
    }


    //开屏广告点击
    @Override
    public void onAdClicked() {
        // Clicks are only logged; nothing is sent over the channel.
        Log.v(TAG, "开屏广告点击");
    }

    //开屏广告显示错误
    @Override
    public void onAdShowError(int code, String extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", extra);
        channel.invokeMethod("onFail", map);
        Log.v(TAG, "开屏广告显示错误 " + code + " extra " + extra);
    }

    //开屏广告展示完成
    @Override
    public void onAdShowEnd() {
        Log.v(TAG, "开屏广告显示结束");
        // onFinish, onShow and onSkip carry an empty string, so the Dart handler must not expect a
        // map for them.
        channel.invokeMethod("onFinish", "");

    }

    //开屏广告显示开始
    @Override
    public void onAdShowStart() {
        Log.v(TAG, "开屏广告显示开始");
        channel.invokeMethod("onShow", "");

    }

    //用户点击了跳过
    @Override
    public void onSkippedAd() {
        Log.v(TAG, "用户跳过开屏广告");
        channel.invokeMethod("onSkip", "");

    }

    //下载合规弹窗相关回调
    @Override
    public void onDownloadTipsDialogShow() {
        // These download-dialog callbacks only log.
        Log.v(TAG, "开屏广告显示下载合规弹窗");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Log.v(TAG, "开屏广告关闭下载合规弹窗");
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        Log.v(TAG, "开屏广告取消下载合规弹窗");
    }
}
