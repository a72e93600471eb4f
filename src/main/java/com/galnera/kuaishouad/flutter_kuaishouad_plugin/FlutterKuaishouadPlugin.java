/*
 * Registers the method channel Dart uses to drive the ad SDK, and starts the companion event
 * plugin on the same messenger, so calls come in here and ad outcomes go back as events.
 * onMethodCall routes each method name to SDK setup, reward video, interstitial or splash code,
 * passing the current activity. Activity callbacks keep mActivity current, and the first attach
 * also registers the splash platform view factory, which needs the engine binding stored during
 * onAttachedToEngine.
 */
package com.galnera.kuaishouad.flutter_kuaishouad_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.interstitialAd.InterstitialAd;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.rewardVideoAd.RewardVideoAd;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd.SplashKsAdViewFactory;
import com.galnera.kuaishouad.flutter_kuaishouad_plugin.kuaishouSdk.splashAd.SplashScreenViewActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class FlutterKuaishouadPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
  private static String kuaishouChannel = "com.galnera.io/ks.channel";
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;
  private Activity mActivity;
  /**
   * Kept from engine attach because the view factory is registered only once an activity arrives,
   * and that needs this binding's registry and messenger.
   */
  private FlutterPluginBinding mFlutterPluginBinding;
  private Context applicationContext;
  private FlutterKuaishouadEventPlugin eventPlugin;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), kuaishouChannel);
    channel.setMethodCallHandler(this);
    applicationContext = flutterPluginBinding.getApplicationContext();
    mFlutterPluginBinding = flutterPluginBinding;
    eventPlugin = new FlutterKuaishouadEventPlugin();
    // The event plugin is not registered on its own; this call gives it the same messenger, so its
    // channel lives and dies with this one.
    eventPlugin.onAttachedToEngine(flutterPluginBinding);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
      if (call.method.equals("register")) {
            String androidId = call.argument("androidId");
            String appName = call.argument("appName");
            boolean debug = call.argument("debug");
            SdkConfig.Builder configBuilder = new SdkConfig.Builder()
            .appId(androidId)
            .appName(appName)
            .showNotification(true)
            .debug(debug); // 是否开启debug日志
            // Replies with whatever KsAdSDK.init returns; notification display is always on, and
            // only debug logging comes from Dart.
            result.success(KsAdSDK.init(applicationContext, configBuilder.build()));
      }else if(call.method.equals("loadRewardVideoAd")) {
          long androidCodeId = call.argument("androidCodeId");
          RewardVideoAd.requestRewardAd(androidCodeId, mActivity);
          // Success here only means the load was started; the method does not wait to see how the
          // load ends.
          result.success(true);
        }else if(call.method.equals("showRewardVideoAd")) {
          RewardVideoAd.showRewardVideoAd(mActivity, null);
          result.success(true);
        }else if(call.method.equals("loadInterstitialAD")) {
          long androidCodeId = call.argument("androidCodeId");
          InterstitialAd.requestInterstitialAd(androidCodeId, mActivity);
          // Interstitials show themselves when loading finishes, and their failures come back
          // through the event channel, not through this result.
          result.success(true);
        }else if(call.method.equals("showInterstitialAD")) {
          InterstitialAd.showInterstitialAd(mActivity);
          result.success(true);
        }else if(call.method.equals("splashADView")) {
          long androidCodeId = call.argument("androidCodeId");
          goToKuaishouSplashAd(androidCodeId);
          result.success(true);
        }else {
          result.notImplemented();
        }
      
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    eventPlugin.onDetachedFromEngine(binding);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
    // Only this first attach registers the factory; reattaching after a config change just
    // refreshes mActivity.
    mFlutterPluginBinding.getPlatformViewRegistry().registerViewFactory(FlutterKuaishouAdConfig.splashAdView, new SplashKsAdViewFactory(mFlutterPluginBinding.getBinaryMessenger(), mActivity));
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    mActivity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    mActivity = null;
  }

  /**
   * Opens the splash ad as its own activity, marked as not a cold start and carrying the ad
   * position id; it needs an attached activity.
   */
  public void goToKuaishouSplashAd(long androidCodeId) {
    Intent intent = new Intent(mActivity, SplashScreenViewActivity.class);
    intent.putExtra(SplashScreenViewActivity.KEY_IS_COLD_START, false);
    intent.putExtra(SplashScreenViewActivity.POS_ID, androidCodeId);
    mActivity.startActivity(intent);
  }
}
