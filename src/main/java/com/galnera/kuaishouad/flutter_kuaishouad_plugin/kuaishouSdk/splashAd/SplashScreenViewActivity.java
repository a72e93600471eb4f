/*
 * Shows a full-screen splash ad in its own activity. onCreate reads the intent extras, shows a
 * placeholder and requests the ad. On load, the ad's view fills the container and the ad is kept
 * in SplashAd.ksSplashScreenAd. Events reach Flutter through
 * FlutterKuaishouadEventPlugin.sendContent with adType "splashAd". The activity finishes itself
 * after a load failure, a show error, the end of the ad or a skip.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galnera.kuaishouad.flutter_kuaishouad_plugin.FlutterKuaishouadEventPlugin;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.HashMap;
import java.util.Map;

public class SplashScreenViewActivity extends Activity {


    /**
     * Intent extra keys a caller uses to configure this activity before starting it.
     */
    public static final String KEY_CLOSE_SPLASH_V_PLUS = "close_splash_v_plus";
    public static final String KEY_IS_COLD_START = "cold_start";
    public static final String POS_ID = "pos_id";


    private boolean mColdStart;
    private boolean mCloseSplashVPlus;
    private long posId;


    private ViewGroup mSplashAdContainer;
    private ViewGroup mEmptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_splash_screen);

        // Defaults when an extra is absent: close_splash_v_plus false, cold_start true, pos_id 0.
        mCloseSplashVPlus = getIntent().getBooleanExtra(KEY_CLOSE_SPLASH_V_PLUS, false);
        mColdStart = getIntent().getBooleanExtra(KEY_IS_COLD_START, true);
        posId = getIntent().getLongExtra(POS_ID, 0);

        mEmptyView = findViewById(R.id.splash_ad_empty);
        mSplashAdContainer = findViewById(R.id.splash_ad_container);
        // The placeholder stays visible until the ad actually starts showing, and the container
        // stays hidden until the ad loads.
        mEmptyView.setVisibility(View.VISIBLE);
        mSplashAdContainer.setVisibility(View.GONE);


        requestSplashScreenAd();
    }


    public void requestSplashScreenAd() {
        // The mini window is requested only on a warm start that has not closed it; the defaults
        // give false, while cold_start false with close_splash_v_plus false gives true.
        KsScene scene = new KsScene.Builder(posId)
                .needShowMiniWindow(!mColdStart && !mCloseSplashVPlus)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // On failure the placeholder is shown again, Flutter gets onFail, and the activity
                // closes so control returns to the caller.
                mSplashAdContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                showTips("开屏广告请求失败" + code + msg);
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "splashAd");
                map.put("onAdMethod", "onFail");
                map.put("code", code);
                map.put("msg", msg);
                FlutterKuaishouadEventPlugin.sendContent(map);
                finish();
            }

            @Override
            public void onRequestResult(int adNumber) {
                showTips("开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // The container is made visible before the ad view is attached.
                mSplashAdContainer.setVisibility(View.VISIBLE);
                showTips("开始数据返回成功");
                addView(ksSplashScreenAd);
                // The ad is stored even when addView skipped attaching because the activity is
                // finishing; it is cleared on click, show error, end or skip.
                SplashAd.ksSplashScreenAd = ksSplashScreenAd;
            }
        });
    }

    private void addView(KsSplashScreenAd ksSplashScreenAd) {
        // 展示开屏广告
        View splashView = ksSplashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                showTips("开屏广告点击");
                // A click clears the holder but neither finishes the activity nor notifies
                // Flutter.
                SplashAd.ksSplashScreenAd = null;
            }


            @Override
            public void onAdShowError(int code, String extra) {
                showTips("开屏广告显示错误 " + code + " extra " + extra);
                SplashAd.ksSplashScreenAd = null;
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "splashAd");
                map.put("onAdMethod", "onFail");
                map.put("code", code);
                map.put("msg", extra);
                FlutterKuaishouadEventPlugin.sendContent(map);
                finish();
            }

            @Override
            public void onAdShowEnd() {
                showTips("开屏广告显示结束");
                SplashAd.ksSplashScreenAd = null;
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "splashAd");
                map.put("onAdMethod", "onFinish");
                FlutterKuaishouadEventPlugin.sendContent(map);
                // Finishing after sending the event makes a finished ad close the splash screen.
                finish();
            }

            @Override
            public void onAdShowStart() {
                showTips("开屏广告显示开始");
                // The placeholder is hidden only here, once the ad has really started showing.
                mEmptyView.setVisibility(View.GONE);
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "splashAd");
                map.put("onAdMethod", "onShow");
                FlutterKuaishouadEventPlugin.sendContent(map);

            }

            @Override
            public void onSkippedAd() {
                showTips("用户跳过开屏广告");
                SplashAd.ksSplashScreenAd = null;
                Map<String, Object> map = new HashMap<>();
                map.put("adType", "splashAd");
                map.put("onAdMethod", "onSkip");
                FlutterKuaishouadEventPlugin.sendContent(map);
                // A skip ends the screen the same way as a normal finish, but reports onSkip.
                finish();
            }

            //下载合规弹窗相关回调
            @Override
            public void onDownloadTipsDialogShow() {
                showTips("开屏广告显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                showTips("开屏广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                showTips("开屏广告取消下载合规弹窗");
            }
        });
        // If the activity is already finishing, the ad view is not attached.
        if (!isFinishing()) {
            ViewGroup container = findViewById(R.id.splash_ad_container);
            // Removing older children keeps a single splash view in the container.
            container.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(splashView);
        }

    }


    /**
     * Despite the name, tips only go to the log; nothing is shown on screen.
     */
    void showTips(String logText) {
        Log.v("--ksadSdk--", "showTips " + logText);
    }
}
