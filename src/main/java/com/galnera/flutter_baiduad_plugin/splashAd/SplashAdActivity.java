/*
 * Runs a full-screen activity that loads and displays a splash ad for the placement passed in its
 * launch intent, then closes itself. onCreate sets up an edge-to-edge window, inflates the splash
 * layout and hands the ads container to the SDK, which loads and shows the ad in one step. The
 * listener sends show, click, finish and failure events tagged adType "splashAd" through
 * FlutterBaiduadEventPlugin.sendContent. It also hides the placeholder image once the ad appears
 * and finishes the activity on dismissal or failure, and onDestroy releases the SDK ad object.
 */
package com.galnera.flutter_baiduad_plugin.splashAd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.galnera.flutter_baiduad_plugin.FlutterBaiduadEventPlugin;
import com.galnera.flutter_baiduad_plugin.R;

import java.util.HashMap;
import java.util.Map;

public class SplashAdActivity extends Activity {
    private static final String TAG = "---baiduad---";

    /**
     * Intent extra key under which the caller supplies the placement id; onCreate reads it with
     * getStringExtra.
     */
    public static final String PLACE_ID = "place_id"; // 开屏代码位， 必要参数
    private String placeId;
    /**
     * Placeholder image shown until the ad is presented; onAdPresent hides it.
     */
    private ImageView mSplashHolder;

    private SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// transparent status bar, content laid out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before setContentView, which is why this runs at
            // the top of onCreate.
            requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        // The translucent-status flag is cleared and system bar backgrounds enabled so that
        // setStatusBarColor below takes effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Log.e(TAG, "广告SDK的版本号为：" + AdSettings.getSDKVersion());
        mSplashHolder = findViewById(R.id.splash_holder);

        placeId = getIntent().getStringExtra(PLACE_ID);

        fetchSplashAD();
    }

    private void fetchSplashAD() {
        // 将容器传入SDK，将开屏广告大图展示在容器上，开发者可自行指定容器的尺寸规格
        RelativeLayout adsLayout = findViewById(R.id.adsRl);

        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onLpClosed() {
                // 广告(可能为内嵌的)落地页关闭的回调
                Log.v(TAG, "广告落地页关闭");
            }

            @Override
            public void onAdDismissed() {
                // 开屏消失的回调
                Log.v(TAG, "广告关闭");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","splashAd");
                map.put("onAdMethod","onFinish");
                FlutterBaiduadEventPlugin.sendContent(map);
                // onFinish is sent before finish(), so Flutter is told the ad ended before the
                // activity closes.
                finish();
            }

            @Override
            public void onAdCacheSuccess() {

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
                map.put("adType","splashAd");
                map.put("onAdMethod","onFail");
                map.put("code",0);
                map.put("msg",reason);
                FlutterBaiduadEventPlugin.sendContent(map);
                // A failed load also finishes the activity, so the caller never stays on an empty
                // splash screen.
                finish();
            }

            @Override
            public void onAdPresent() {
                // 开屏展示成功的回调
                Log.v(TAG, "广告成功展示");
                mSplashHolder.setVisibility(View.GONE);
                Map<String,Object> map = new HashMap<>();
                map.put("adType","splashAd");
                map.put("onAdMethod","onShow");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdClick() {
                // 开屏被点击的回调
                Log.v(TAG, "广告被点击");
                Map<String,Object> map = new HashMap<>();
                map.put("adType","splashAd");
                map.put("onAdMethod","onClick");
                FlutterBaiduadEventPlugin.sendContent(map);
            }

            @Override
            public void onAdCacheFailed() {

            }
        };

        // 创建开屏参数，设置开屏超时
        RequestParameters.Builder requestBuilder = new RequestParameters.Builder();
        // SplashBdView builds the same extras with the same values.
        requestBuilder.addExtra("timeout", "4200").addExtra("displayDownloadInfo", "true").addExtra("region_click", "false").addExtra("display_region", "true").addExtra("use_dialog_frame", "true");// 广告落地页是否显示native dialog page。
        splashAd = new SplashAd(this, placeId, requestBuilder.build(), listener);
        // loadAndShow both fetches the ad and renders it into adsLayout; the outcome arrives only
        // through the listener.
        splashAd.loadAndShow(adsLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            // Destroying and then nulling the ad releases the SDK object and makes a repeated
            // onDestroy skip it.
            splashAd.destroy();
            splashAd = null;
        }
        finish();
    }

}
